/*
 * Shows the post-purchase confirmation screen for an order passed in by getCallingIntent, together
 * with an optional campaign code and promotion type. onCreate inflates the layout, wires both
 * buttons, fills the cover, name and price, passes the order to the presenter and records purchase
 * analytics. The ThankYouView overrides switch the wording between single issue and subscription,
 * show progress and report errors. Each error snackbar offers a retry that repeats the read
 * request. The order extras are read from the intent again on every property access, and download
 * error events are collected only while the screen is resumed.
 */
package com.calnovo.baseapplication.thankyou.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cf.OrderResultView
import com.audiencemedia.app7161.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.issue.presentation.view.custom.ForbiddenDownloadDialog
import com.calnovo.baseapplication.purchases.presentation.activity.BaseActivity
import com.calnovo.core.presentation.view.CalnovoToolbar
import com.calnovo.sdk.presentation.events.EventManager
import com.calnovo.services.model.PromotionType
import utils.DialogUtils
import utils.hide
import utils.buildImageUrl
import utils.loadImage
import currency.CurrencyUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.binding.ThankYouLayoutBinding

/**
 * The activity is its own click listener, so onClick tells the read and back buttons apart by view
 * id.
 */
class ThankYouActivity : BaseActivity(), ThankYouView, View.OnClickListener {

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    public override lateinit var presenter: ThankYouPresenter

    // Read from the intent on every access; fails if the extra is missing
    private val orderResultView: OrderResultView
        get() = requireNotNull(intent.extras?.let { getOrderResultView(it) })

    private lateinit var binding: ThankYouLayoutBinding

    private lateinit var toolbar: CalnovoToolbar

    /**
     * Kept between calls; it is only replaced when both ids are non-null.
     */
    private var forbiddenDownloadDialog: ForbiddenDownloadDialog? = null

    /**
     * Null when the intent has no extras or no campaign code was put in.
     */
    private val appliedCampaignCode: String?
        get() = intent.extras?.let { getAppliedCampaignCode(it) }

    private val promoType: PromotionType?
        get() = intent.extras?.let { getPromoType(it) }

    /**
     * Every exit reports RESULT_OK, so a caller cannot tell from the result code how the screen
     * was left.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Must run before anything touches binding or toolbar, since both are lateinit and would throw
     * if read earlier.
     */
    private fun getViews() {
        binding = ThankYouLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = findViewById(R.id.toolbar)
        toolbar.withActivity(this)
            .withBackButton(true)
            .withTitleVisible(true)
            .withTitle(getString(R.string.title_thank_you_page))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.read_button -> {
                presenter.clickOnReadButton(orderResultView.issueId, orderResultView.publicationId)
            }

            R.id.back_button -> {
                presenter.clickOnBackToShopButton(
                    orderResultView.issueId,
                    orderResultView.publicationId
                )
            }
        }
    }

    /**
     * Order matters: views must exist before listeners and data are set. setInitialData and
     * trackPurchase read orderResultView, so a missing order extra throws here, during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViews()
        setViewsListener()
        setInitialData()
        trackPurchase()
        onSubscribeDownloadErrorEvent()
    }

    private fun onSubscribeDownloadErrorEvent() {
        lifecycleScope.launch {
            // The collection is cancelled whenever the activity drops below RESUMED and restarted
            // on the next resume, so error events are handled only while the screen is in the
            // foreground.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                eventManager.collectErrorEvents(this@ThankYouActivity)
            }
        }
    }

    /**
     * The snackbar stays until dismissed. Its retry repeats the read request, and the null checks
     * cover showSnackbar returning null.
     */
    override fun onNetworkError() {
        val message = getString(R.string.network_error)
        val snackbar =
            DialogUtils.showSnackbar(this, message, Snackbar.LENGTH_INDEFINITE)
        snackbar?.setAction(getString(R.string.retry)) {
            presenter.clickOnReadButton(orderResultView.issueId, orderResultView.publicationId)
        }
        snackbar?.show()
    }

    override fun onResume() {
        super.onResume()
        presenter.trackScreen()
    }

    /**
     * Same indefinite snackbar and read-button retry as onNetworkError, with only the message
     * changed.
     */
    override fun onUnexpectedError() {
        val message = getString(R.string.unexpected_error)
        val snackbar =
            DialogUtils.showSnackbar(this, message, Snackbar.LENGTH_INDEFINITE)
        snackbar?.setAction(getString(R.string.retry)) {
            presenter.clickOnReadButton(orderResultView.issueId, orderResultView.publicationId)
        }
        snackbar?.show()
    }

    override fun showForbiddenDownloadError(
        exception: Throwable,
        issueId: Int?,
        publicationId: Int?
    ) {
        // If either id is null, no new dialog is built, and the line after re-shows the previously
        // created dialog, if there is one.
        issueId?.let {
            publicationId?.let {
                forbiddenDownloadDialog =
                    ForbiddenDownloadDialog.newInstance(issueId = issueId, publicationId = publicationId)
            }
        }
        forbiddenDownloadDialog?.show(supportFragmentManager, ForbiddenDownloadDialog.TAG)
    }

    override fun showLoading(disablePurchase: Boolean) {
        DialogUtils.showProgressDialog(this)
    }

    override fun hideLoading() {
        DialogUtils.hideProgressDialog(this)
    }

    override fun showSingleIssueData() {
        binding.tvOrderContainsTitle.setText(R.string.issue_title)
        binding.tvOrderContainsContent.text = orderResultView.issueName
        binding.readButton.text = getString(R.string.read_issue)
    }

    override fun showSubscriptionData() {
        // A null promoType counts as not a free trial.
        val isFreeTrial = promoType is PromotionType.FreeTrialOffer

        if (isFreeTrial) {
            // Replaces the order amount set in setInitialData with a zero price in the order's
            // currency.
            binding.tvTotalPrice.text = CurrencyUtils.formatPrice(orderResultView.currencyCode, 0.0)
        }

        // Example: 12 issues and no trial shows the package title with the count. With 0 issues,
        // or with any free trial, both order-contents rows are hidden instead.
        if (orderResultView.numberOfIssues != 0 && !isFreeTrial) {
            binding.tvOrderContainsTitle.setText(R.string.package_title)
            binding.tvOrderContainsContent.text =
                getString(R.string.subscribe_description, orderResultView.numberOfIssues)
        } else {
            binding.tvOrderContainsTitle.hide()
            binding.tvOrderContainsContent.hide()
        }
        binding.readButton.text = getString(R.string.read_latest_issue)
    }

    private fun setViewsListener() {
        binding.readButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
    }

    private fun setInitialData() {
        loadImage(
            binding.ivPublicationCover,
            buildImageUrl(orderResultView.coverImage),
            RoundedCorners(resources.getDimensionPixelOffset(R.dimen.rounded_image_corner))
        )

        binding.tvPublicationName.text = orderResultView.publicationName
        binding.tvTotalPrice.text =
            CurrencyUtils.formatPrice(orderResultView.currencyCode, orderResultView.orderAmount)
        presenter.setOrderDetailData(orderResultView)
    }

    private fun trackPurchase() {
        // Example: isSinglePurchase with numberOfIssues 2 falls through to the subscription
        // branch, so only a single purchase of at most one issue is tracked as a single issue.
        if (orderResultView.isSinglePurchase && orderResultView.numberOfIssues <= 1) {
            val itemType = getString(R.string.an_param_item_type_single_issue)
            presenter.trackSingleIssuePurchase(itemType)
            presenter.trackBuyEventYusp(
                orderResultView.publicationId,
                orderResultView.issueId,
                orderResultView.orderAmount,
                orderResultView.currencyCode
            )
        } else {
            val itemType = getString(R.string.an_param_item_type_subscription)
            presenter.trackSubscriptionPurchase(
                itemType,
                appliedCampaignCode,
                promoType
            )
            presenter.trackSubscribeEventYusp(
                orderResultView.publicationId,
                orderResultView.orderAmount,
                orderResultView.currencyCode,
                orderResultView.numberOfIssues
            )
        }
    }

    companion object {
        private const val EXTRA_ORDER_RESULT_VIEW = "ORDER_RESULT_VIEW"
        private const val EXTRA_APPLIED_CAMPAIGN_CODE = "APPLIED_CAMPAIGN_CODE"
        private const val EXTRA_ORDER_PROMO_TYPE = "ORDER_PROMO_TYPE"
        /**
         * Request code for callers that start this screen for a result; finish always answers
         * RESULT_OK.
         */
        const val REQUEST_CODE_THANK_YOU = 1010

        /**
         * The campaign code and promoType may be null. A null value is still put under its key and
         * is read back as null.
         */
        fun getCallingIntent(
            context: Context,
            orderResultView: OrderResultView,
            appliedCampaignCode: String?,
            promoType: PromotionType?
        ): Intent =
            Intent(context, ThankYouActivity::class.java).apply {
                putExtra(EXTRA_ORDER_RESULT_VIEW, orderResultView)
                putExtra(EXTRA_APPLIED_CAMPAIGN_CODE, appliedCampaignCode)
                putExtra(EXTRA_ORDER_PROMO_TYPE, promoType)
            }

        private fun getAppliedCampaignCode(extras: Bundle): String? =
            extras.getString(EXTRA_APPLIED_CAMPAIGN_CODE, null)

        /**
         * Throws when the order extra is missing, so the requireNotNull in the orderResultView
         * property only trips when the intent has no extras at all.
         */
        private fun getOrderResultView(extras: Bundle) =
            extras.getParcelable<OrderResultView>(EXTRA_ORDER_RESULT_VIEW)
                ?: throw IllegalArgumentException("Required value was null.")

        /**
         * Returns null when no promotion type was supplied, which showSubscriptionData and the
         * tracking calls treat as no promotion.
         */
        private fun getPromoType(extras: Bundle) =
            extras.getParcelable<PromotionType>(EXTRA_ORDER_PROMO_TYPE)
    }
}
