/*
 * Backs the thank-you screen after an order. It remembers the order result, picks the single-issue
 * or subscription layout, opens or downloads the bought issue, returns to the shop and sends
 * analytics. Every analytics key and event name is a string resource resolved through the
 * application context. The screen and purchase tracking carry the order's ids only after
 * setOrderDetailData has been called.
 */
package com.calnovo.baseapplication.thankyou.presentation

import analytics.Analytics
import android.app.Application
import android.content.Intent
import cf.OrderResultView
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.Engine
import com.calnovo.services.model.PromotionType
import javax.inject.Inject

class ThankYouPresenter @Inject constructor(
    private val application: Application
) : BasePresenter<ThankYouView>() {

    /**
     * Null until setOrderDetailData runs; tracking then leaves out the order's ids.
     */
    private var orderResultView: OrderResultView? = null

    /**
     * A single purchase of at most one issue shows the issue; anything else shows the
     * subscription.
     */
    fun setOrderDetailData(orderResultView: OrderResultView) {
        this.orderResultView = orderResultView
        // Example: a single purchase of 1 or 0 issues shows the issue; a single purchase of 3
        // issues, or any order that is not a single purchase, shows the subscription.
        if (orderResultView.isSinglePurchase && orderResultView.numberOfIssues <= 1) {
            view?.showSingleIssueData()
        } else {
            view?.showSubscriptionData()
        }
    }

    /** Downloads the issue first where needed; no network, or a download the reader refuses, is shown instead. */
    fun clickOnReadButton(issueId: Int, publicationId: Int) {
        try {
            val engine = CalnovoPro.sdk().engine
            // The connection is read once; a download is started only when the issue is missing
            // and a connection exists.
            val offline = engine.connection == Engine.Connection.NONE
            if (!engine.isDownloaded(issueId) && !offline) engine.download(issueId)
            // isDownloaded is asked again after the download call. A downloaded issue opens the
            // reader; otherwise being offline gives the network error, and being online yet still
            // not downloaded gives the forbidden-download error.
            when {
                engine.isDownloaded(issueId) -> CalnovoPro.openReader(application, issueId, publicationId = publicationId)
                offline -> view?.onNetworkError()
                else -> view?.showForbiddenDownloadError(IllegalStateException("download refused"), issueId, publicationId)
            }
        } catch (e: Exception) {
            // Any exception raised in the try block lands here, including one from opening the
            // reader.
            view?.onUnexpectedError()
        }
    }

    fun clickOnBackToShopButton(issueId: Int, publicationId: Int) {
        val intent = HomeActivity.getCallingIntent(application, R.id.menu_shop)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        application.startActivity(intent)
        view?.closeScreen()
    }

    fun trackScreen() {
        val params = HashMap<String, String>()
        orderResultView?.let {
            params[string(R.string.an_param_issue_id)] = it.issueId.toString()
            params[string(R.string.an_param_publication_id)] = it.publicationId.toString()
        }
        Analytics.trackScreen(string(R.string.an_shop), string(R.string.an_screen_thank_you), params)
    }

    fun trackSingleIssuePurchase(itemType: String) {
        val params = HashMap<String, String>()
        params[string(R.string.an_param_item_type)] = itemType
        orderResultView?.let {
            params[string(R.string.an_param_issue_id)] = it.issueId.toString()
            params[string(R.string.an_param_publication_id)] = it.publicationId.toString()
        }
        Analytics.trackEvent(string(R.string.an_event_purchase_completed), params)
    }

    fun trackSubscriptionPurchase(itemType: String, appliedCampaignCode: String?, promoType: PromotionType?) {
        val params = HashMap<String, String>()
        params[string(R.string.an_param_item_type)] = itemType
        orderResultView?.let {
            params[string(R.string.an_param_publication_id)] = it.publicationId.toString()
        }
        // A null or an empty code both leave the key out.
        if (!appliedCampaignCode.isNullOrEmpty()) {
            params[string(R.string.an_param_applied_campaign_code)] = appliedCampaignCode
        }
        // A null or any other promotion type sets no promotion key.
        val promotionValue = when (promoType) {
            is PromotionType.FreeTrialOffer -> R.string.an_value_promotion_free_trial
            is PromotionType.SinglePaymentIntroductoryOffer -> R.string.an_value_promotion_single_payment
            is PromotionType.RecurrentPaymentIntroductoryOffer -> R.string.an_value_promotion_recurrent_payment
            else -> null
        }
        promotionValue?.let { params[string(R.string.an_param_promotion_type)] = string(it) }
        Analytics.trackEvent(string(R.string.an_event_purchase_completed), params)
    }

    fun trackBuyEventYusp(publicationId: Int, issueId: Int, orderAmount: Double, currencyCode: String) {
        val params = hashMapOf(
            string(R.string.an_param_publication_id) to publicationId.toString(),
            string(R.string.an_param_issue_id) to issueId.toString(),
            string(R.string.an_param_order_amount) to orderAmount.toString(),
            string(R.string.an_param_currency_code) to currencyCode
        )
        Analytics.trackEvent(string(R.string.an_event_yusp_buy), params)
    }

    fun trackSubscribeEventYusp(publicationId: Int, orderAmount: Double, currencyCode: String, numberOfIssues: Int) {
        val params = hashMapOf(
            string(R.string.an_param_publication_id) to publicationId.toString(),
            string(R.string.an_param_order_amount) to orderAmount.toString(),
            string(R.string.an_param_currency_code) to currencyCode,
            string(R.string.an_param_number_of_issues) to numberOfIssues.toString()
        )
        Analytics.trackEvent(string(R.string.an_event_yusp_subscribe), params)
    }

    private fun string(resId: Int): String = application.getString(resId)
}
