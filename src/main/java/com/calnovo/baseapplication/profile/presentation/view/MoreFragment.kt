/*
 * Turns four rows of the fragment_more layout into entry points: three open activities and one
 * restores purchases in a coroutine. Restoring shows the host activity's blocking progress if the
 * activity offers one and reports the outcome in a toast. The progress is hidden in every case
 * afterwards.
 */
package com.calnovo.baseapplication.profile.presentation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.CalnovoApplication
import com.calnovo.baseapplication.purchases.domain.RestorePurchasesInteractor
import com.calnovo.baseapplication.purchases.presentation.activity.GiapMigrationInfoActivity
import com.calnovo.baseapplication.purchases.presentation.activity.PaymentSummaryActivity
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import progress.BlockingProgressView

/**
 * The account tab: preferences, payment info, restoring purchases and the Google Play
 * purchase migration info.
 */
class MoreFragment : Fragment() {

    @Inject
    lateinit var restorePurchasesInteractor: RestorePurchasesInteractor

    /**
     * Injection happens here, before onCreateView, so the interactor is set before any row can be
     * tapped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CalnovoApplication).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_more, container, false)
        view.findViewById<View>(R.id.more_preferences_row).setOnClickListener {
            startActivity(Intent(requireContext(), ProfileActivity::class.java))
        }
        view.findViewById<View>(R.id.more_payment_info_row).setOnClickListener {
            startActivity(PaymentSummaryActivity.getCallingIntent(requireContext(), getString(R.string.an_more)))
        }
        view.findViewById<View>(R.id.more_restore_purchases_row).setOnClickListener {
            restorePurchases()
        }
        view.findViewById<View>(R.id.more_giap_migration_info_row).setOnClickListener {
            startActivity(GiapMigrationInfoActivity.getCallingIntent(requireContext()))
        }
        return view
    }

    private fun restorePurchases() {
        // Progress shows only when the activity implements BlockingProgressView; otherwise the
        // restore runs without it.
        val progressView = activity as? BlockingProgressView
        progressView?.showBlockingProgress()
        // The coroutine is tied to the fragment's lifecycle, so leaving the screen cancels the
        // restore.
        lifecycleScope.launch {
            try {
                // An empty result means nothing was restored, which gets its own message.
                val restored = restorePurchasesInteractor.restorePurchases(System.currentTimeMillis())
                showMessage(if (restored.isEmpty()) R.string.more_restore_purchases_none else R.string.more_restore_purchases_done)
            } catch (e: CancellationException) {
                // Rethrown so that cancellation is not reported as an error toast.
                throw e
            } catch (e: Exception) {
                showMessage(R.string.unexpected_error)
            } finally {
                // Runs on success, failure and cancellation alike.
                progressView?.hideBlockingProgress()
            }
        }
    }

    private fun showMessage(@StringRes messageId: Int) {
        // The fragment may be detached by the time the restore finishes; in that case no toast is
        // shown.
        context?.let { Toast.makeText(it, messageId, Toast.LENGTH_LONG).show() }
    }
}
