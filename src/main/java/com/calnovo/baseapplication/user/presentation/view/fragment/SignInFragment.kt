/*
 * Shows a title and one button for each sign-in option; a button starts the provider's sign-in
 * screen from the host activity, using that option's request code. The host passes the result to
 * onActivityResult here. When the result is OK and the code belongs to an option, the returned
 * email is saved as the signed-in user. Injection in onAttach fills the repository before any
 * result can arrive.
 */
package com.calnovo.baseapplication.user.presentation.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentSigninBinding
import com.audiencemedia.app7161.R
import com.calnovo.auth.SignInProviderActivity
import com.calnovo.baseapplication.CalnovoApplication
import decoration.AuthOptionsItemDecoration
import javax.inject.Inject
import user.UserManagerRepository

/**
 * Asks the user to sign in; over the library tab it covers the library while logged out.
 */
class SignInFragment : Fragment() {

    companion object {
        /**
         * Keys of the fragment's arguments; only the title is read in this class.
         */
        internal const val ARG_TITLE = "TITLE"
        internal const val ARG_SOURCE_SCREEN = "SOURCE_SCREEN"
        internal const val ARG_SHOW_AS_OVERLAY = "SHOW_AS_OVERLAY"
    }

    /**
     * The sign-in options; the request code tells the host (HomeActivity.onActivityResult) which
     * login finished.
     */
    enum class AuthOption(@StringRes val title: Int, val requestCode: Int) {
        /**
         * Each request code must be distinct, since onActivityResult maps a code back to an
         * option; the entries' order is also the order of the buttons.
         */
        EMAIL(R.string.sign_in_option_email, 1001),
        FACEBOOK(R.string.sign_in_option_facebook, 64206),
        GOOGLE(R.string.sign_in_option_google, 1005),
        ACCOUNT_ID(R.string.sign_in_option_account_id, 1006)
    }

    @Inject
    lateinit var userManagerRepository: UserManagerRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CalnovoApplication).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSigninBinding.inflate(inflater, container, false)
        // A missing title argument shows an empty title.
        binding.signInTitle.text = arguments?.getString(ARG_TITLE).orEmpty()
        binding.fragmentSigninAuthOptionsRv.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(AuthOptionsItemDecoration(context, R.dimen.horizontal_item_space))
            adapter = AuthOptionsAdapter()
        }
        return binding.root
    }

    /**
     * The host starts the provider, so that its own onActivityResult receives the option's code.
     */
    @Suppress("DEPRECATION")
    private fun signIn(option: AuthOption) {
        val intent = SignInProviderActivity.getCallingIntent(requireContext(), getString(option.title))
        // Started from the activity, not the fragment, so this fragment's onActivityResult sees
        // the result only when the host forwards it.
        requireActivity().startActivityForResult(intent, option.requestCode)
    }

    /**
     * Called by the host before it runs onLoginDone: a provider's successful result signs the user in.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Example: request code 1005 with RESULT_OK saves the email, while a cancelled result or
        // an unknown code saves nothing. A result without the email extra also saves nothing.
        if (resultCode == Activity.RESULT_OK && AuthOption.entries.any { it.requestCode == requestCode }) {
            data?.getStringExtra(SignInProviderActivity.EXTRA_EMAIL)?.let { userManagerRepository.saveUser(it) }
        }
    }

    private inner class AuthOptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = AuthOption.entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(Button(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The position indexes AuthOption.entries directly, since getItemCount returns its
            // size.
            val option = AuthOption.entries[position]
            (holder.itemView as Button).apply {
                setText(option.title)
                setOnClickListener { signIn(option) }
            }
        }
    }
}
