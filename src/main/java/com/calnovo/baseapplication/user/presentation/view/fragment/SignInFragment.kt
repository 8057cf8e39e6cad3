package com.calnovo.baseapplication.user.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.audiencemedia.app7161.R

/**
 * Asks the user to sign in; over the library tab it covers the library while logged out.
 */
class SignInFragment : Fragment() {

    companion object {
        internal const val ARG_TITLE = "TITLE"
        internal const val ARG_SOURCE_SCREEN = "SOURCE_SCREEN"
        internal const val ARG_SHOW_AS_OVERLAY = "SHOW_AS_OVERLAY"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sign_in_prompt, container, false)
        view.findViewById<TextView>(R.id.sign_in_prompt_title).text = arguments?.getString(ARG_TITLE).orEmpty()
        view.findViewById<View>(R.id.sign_in_prompt_button).setOnClickListener { signIn() }
        return view
    }

    private fun signIn() {
        TODO(
            "issue #5: start the sign-in screen for a result (source screen " +
                "${arguments?.getString(ARG_SOURCE_SCREEN)}) and report the login to the host"
        )
    }
}
