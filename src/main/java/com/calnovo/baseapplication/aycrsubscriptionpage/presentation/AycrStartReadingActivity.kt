/*
 * Shows the free-trial offer for the publication id passed in the intent. It fetches the offer and
 * the publication name from the services client, fills in the texts and price, and reveals the
 * offer card. The card's button opens FreeTrialActivity with the offer's id. The field-injected
 * servicesClient must be set before onCreate reaches the offer lookup.
 */
package com.calnovo.baseapplication.aycrsubscriptionpage.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.ActivityFreeTrialBinding
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.issue.presentation.view.activity.FreeTrialActivity
import com.calnovo.baseapplication.purchases.presentation.activity.BaseActivity
import com.calnovo.core.presentation.presenter.Presenter
import com.calnovo.services.NewsstandServicesClient
import currency.CurrencyUtils
import javax.inject.Inject
import utils.show

/**
 * The all-you-can-read subscription page the reader's metered banner leads to; it offers the free
 * trial (FreeTrialActivity).
 */
class AycrStartReadingActivity : BaseActivity() {

    /**
     * No presenter; the screen calls the services client itself.
     */
    override val presenter: Presenter? = null

    @Inject lateinit var servicesClient: NewsstandServicesClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFreeTrialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra reads as publication 0.
        val publicationId = intent.getIntExtra(EXTRA_PUBLICATION_ID, 0)
        // A publication without a trial offer leaves the offer card hidden.
        val offer = servicesClient.trialOffer(publicationId) ?: return
        title = offer.getString("name")
        with(binding) {
            activityFreeTrialMessageTv.text = getString(
                R.string.free_trial_description,
                servicesClient.publication(publicationId)?.name
            )
            // The price is formatted with the offer's own currency code before it goes into the
            // disclaimer.
            activityFreeTrialDisclaimerTv.text = getString(
                R.string.aycr_free_trial_text,
                CurrencyUtils.formatPrice(offer.getString("currency"), offer.getDouble("price"))
            )
            activityFreeTrialCtaB.text = getString(R.string.start_reading)
            activityFreeTrialCtaB.setOnClickListener {
                startActivity(
                    FreeTrialActivity.getCallingIntent(this@AycrStartReadingActivity, offer.getLong("id"), false)
                )
            }
            // Revealed last, once every text and the click listener are set.
            activityFreeTrialContainerCv.show()
        }
    }

    companion object {
        const val EXTRA_ISSUE_ID = "ISSUE_ID"
        const val EXTRA_PUBLICATION_ID = "PUBLICATION_ID"

        /**
         * Builds the intent with both ids under the keys above.
         */
        fun getCallingIntent(context: Context, issueId: Int, publicationId: Int): Intent =
            Intent(context, AycrStartReadingActivity::class.java).apply {
                putExtra(EXTRA_ISSUE_ID, issueId)
                putExtra(EXTRA_PUBLICATION_ID, publicationId)
            }
    }
}
