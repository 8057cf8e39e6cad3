/*
 * Holds the domain logic behind an issue profile screen: it loads TOC items and recommendations,
 * opens the reader, cancels downloads, shares issues and records user actions. Most tracking
 * methods build a SparseArray keyed by string resource ids and pass it to
 * CalnovoAnalyticsRepository. Methods ending in Yusp send the same actions to
 * RecommendationsInteractor inside blocks launched through CoroutineHelper.launch. Purchase
 * tracking splits by PurchaseMode into a single-issue path and a subscription path. Each path
 * sends a screen-specific event, then adds more entries to the same params object and sends a
 * shared purchase event.
 */
package com.calnovo.baseapplication.issue.domain.magazineprofile

import tocmodel.IssueTocInformationList
import android.util.SparseArray
import bf.IssueTocMapper
import magazine.MagazineProfileParams
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.issue.domain.RecommendationsInteractor
import com.calnovo.sdk.R as SdkR
import com.calnovo.services.model.PromotionType
import com.calnovo.services.model.request.PurchaseMode
import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.SubscriptionDto
import de.CalnovoSdkRepository
import ei.NewsstandsService
import eh.CoroutineDispatchers
import eh.CoroutineHelper
import javax.inject.Inject
import lh.NewsstandsDatabaseRepository
import oi.SharingRepository
import ph.ReviewInteractor
import pi.ShareMagazineData
import analytics.Analytics
import vd.CalnovoAnalyticsRepository
import configuration.AppConfigurationRepository
import resources.ResourcesRepository
import java.util.HashMap

/**
 * Keeps no mutable state of its own: every constructor property is a val and the companion object
 * holds only constants, so all state lives in the injected collaborators.
 */
class MagazineProfileInteractor @Inject constructor(
    private val configurationRepository: AppConfigurationRepository,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val calnovoSdkRepository: CalnovoSdkRepository,
    private val calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    private val resourcesRepository: ResourcesRepository,
    private val sharingRepository: SharingRepository,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val newsstandsService: NewsstandsService,
    private val reviewInteractor: ReviewInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Returns null when the newsstand configuration flag is off. Otherwise it reads the stored
     * newsstand id and requests up to 100 TOC items for the publication.
     */
    suspend fun getIssueTocInformationList(publicationId: Int): IssueTocInformationList? =
        if (!configurationRepository.isNewsstandEnabled())
            null
        else {
            // Reads the newsstand record from the local database on every call, and its id scopes
            // the service request together with the publication id.
            val newsstandId = newsstandsDatabaseRepository.getNewsstandInfo().id
            IssueTocMapper.transformToIssueTocList(
                newsstandsService.getIssueTocItems(newsstandId, publicationId, 100)
            )
        }

    /**
     * Returns null when recommendations are disabled. Otherwise it asks for page PAGE_TO_RETRIEVE
     * (1) with ITEMS_TO_RETRIEVE (25) items under SERVICE_PATH, which is the same path string the
     * show and click Yusp trackers send.
     */
    suspend fun getRecommendations(publicationId: Int): List<IssueItemDto>? =
        if (!recommendationsInteractor.areRecommendationsEnabled)
            null
        else recommendationsInteractor.getRecommendations(
            publicationId,
            ITEMS_TO_RETRIEVE,
            PAGE_TO_RETRIEVE,
            SERVICE_PATH
        )

    /**
     * Keys are string resource ids and values are already formatted strings, which is the same
     * pattern every SparseArray-based tracker here follows.
     */
    fun trackOpenIssueMoreInfoEvent(issueId: Int, publicationId: Int) {
        val params = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
        }
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_detail_more, params)
    }

    fun trackClickSignInReaderAppEvent() {
        calnovoAnalyticsRepository.trackSimpleEvent(R.string.an_click_sign_in_reader_app)
    }

    fun trackClickStartReadingReaderAppEvent() {
        calnovoAnalyticsRepository.trackSimpleEvent(R.string.an_click_start_reading_reader_app)
    }

    /**
     * Besides the two ids, adds a list-type value resolved through getAnalyticsValue rather than a
     * literal string.
     */
    fun trackOpenTocListClickEvent(issueId: Int, publicationId: Int) {
        val params: SparseArray<String> = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            put(
                R.string.an_param_list_type,
                calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_issue_profile_list_type_articles)
            )
        }
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_view_all, params)
    }

    /**
     * Unlike the Int-based trackers, this takes both ids as strings and stores them unchanged.
     */
    fun trackOnOpenCategoryClick(issueId: String, publicationId: String) {
        val eventParams = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, issueId)
            put(R.string.an_param_publication_id, publicationId)
        }
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_category, eventParams)
    }

    @SuppressWarnings("LongParameterList")
    fun trackClickIssueProfileCard(
        publicationId: Int,
        issueId: Int,
        recommendationId: String?,
        position: Int,
        listName: String,
        sourceScreen: String,
        articleId: Int? = null
    ) {
        // The article id key is added only when articleId is non-null, so card clicks without an
        // article send no article entry. The source-screen key comes from the SDK resources rather
        // than the app ones.
        val cardClickedParams = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            articleId?.let { put(R.string.zsdk_an_param_article_id, it.toString()) }
            put(R.string.an_param_clicked_card_position, position.toString())
            put(R.string.an_param_clicked_list_name, listName)
            put(SdkR.string.an_param_source_screen, sourceScreen)
        }

        calnovoAnalyticsRepository.trackEvent(
            eventNameResId = R.string.an_click_issue_profile_card,
            eventParams = cardClickedParams
        )
        // The match is case-sensitive. For example, "Recommended for you" matches, but
        // "recommended issues" does not, because it contains neither "Recommended" nor
        // "recommendation". recommendationId may be null and is forwarded unchanged as the request
        // id.
        if (listName.contains("Recommended") || listName.contains("recommendation"))
            trackRecClickEventYusp(publicationId, recommendationId)
    }

    fun trackStartPurchase() {
        // Identified by a literal event name string instead of a resource id.
        calnovoAnalyticsRepository.trackNamedEvent("ClickStartPurchase")
    }

    /**
     * Called only from openReader. isCheckout chooses the access-type value: true gives the
     * checkout value and false gives the entitlement value.
     */
    private fun trackOpenIssueClickEvent(issueId: Int, publicationId: String, isCheckout: Boolean) {
        val eventParams = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId)
            put(R.string.an_param_issue_id, issueId.toString())
            when (isCheckout) {
                true -> put(
                    R.string.an_param_access_type,
                    calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_access_type_checkout)
                )
                false -> put(
                    R.string.an_param_access_type,
                    calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_access_type_entitlement)
                )
            }
        }
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_read, eventParams)
    }

    /**
     * Sends through trackEventWithParams, not trackEvent, and mixes app and SDK resource keys.
     */
    fun trackClickCheckout(publicationId: Int, issueId: Int, publicationName: String) {
        val eventParams = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            put(SdkR.string.an_param_publication_name, publicationName)
        }
        calnovoAnalyticsRepository.trackEventWithParams(R.string.an_click_issue_add_library, eventParams)
    }

    @SuppressWarnings("LongParameterList")
    fun trackClickPurchase(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        publicationName: String,
        subscription: SubscriptionDto?,
        selectedScheduleFrequency: String,
        checkoutType: PurchaseMode,
        bannerCampaignId: String?,
        sourceScreen: String
    ) {
        // Only SINGLE_ISSUE and SUBSCRIPTION produce events, and any other PurchaseMode does
        // nothing. subscription, selectedScheduleFrequency and bannerCampaignId are used only on
        // the subscription path, and publicationName is not used by either path.
        when (checkoutType) {
            PurchaseMode.SINGLE_ISSUE ->
                trackOnClickSingleIssueEvents(issueId, publicationId, productType, sourceScreen)

            PurchaseMode.SUBSCRIPTION -> trackOnClickSubscriptionEvents(
                issueId,
                publicationId,
                productType,
                subscription,
                bannerCampaignId,
                selectedScheduleFrequency,
                sourceScreen
            )

            else -> {}
        }
    }

    @SuppressWarnings("LongParameterList")
    private fun trackOnClickSubscriptionEvents(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        subscription: SubscriptionDto?,
        bannerCampaignId: String?,
        selectedScheduleFrequency: String,
        sourceScreen: String
    ) {
        // Sends buy-init without an issue id, leaving it at its null default.
        trackBuyInitEventYusp(publicationId, productType = productType)
        val params = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.an_param_publication_id, publicationId.toString())
            put(
                R.string.an_param_item_type,
                resourcesRepository.getString(R.string.an_param_item_type_subscription)
            )
            put(SdkR.string.an_param_source_screen, sourceScreen)
            // A non-empty bannerCampaignId takes precedence and is the only subscription-related
            // entry added in that case. Otherwise, when subscription is non-null, the campaign id
            // comes from the first price's coupon campaign code (only if it is non-empty),
            // followed by the product name, type, renewal frequency and issue count. A null
            // subscription with no banner id adds none of these.
            if (bannerCampaignId.isNullOrEmpty()) {
                subscription?.let {
                    it.prices?.firstOrNull()?.couponDto?.let { couponDto ->
                        if (couponDto.campaignCode.isNullOrEmpty().not())
                            put(SdkR.string.an_param_banner_campaign_id, couponDto.campaignCode)
                    }
                    put(SdkR.string.an_param_subscription_name, it.product.name)
                    // The type name comes from SubscriptionType.getType, so for example a product
                    // type of 3 is sent as "Time".
                    put(
                        R.string.an_param_subscription_type,
                        SubscriptionType.getType(it.product.type).name
                    )
                    put(SdkR.string.an_param_renewal_frequency, selectedScheduleFrequency)
                    // A null credits value is reported as "1".
                    put(SdkR.string.an_param_campaign_num_issues, (it.product.credits ?: 1).toString())
                }
            } else put(SdkR.string.an_param_banner_campaign_id, bannerCampaignId)
            put(SdkR.string.an_param_source_screen, sourceScreen)
        }
        // The promotion-type entry is put into params only after this call, and the same
        // SparseArray is then passed on to the purchase event.
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_subscribe, params)

        // Purchase Param
        if (subscription?.promotionType == PromotionType.FreeTrialOffer) {
            params.put(
                R.string.an_param_promotion_type,
                calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_promotion_free_trial)
            )
        } else if (subscription?.promotionType == PromotionType.SinglePaymentIntroductoryOffer) {
            params.put(
                R.string.an_param_promotion_type,
                calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_promotion_single_payment)
            )
        } else if (subscription?.promotionType == PromotionType.RecurrentPaymentIntroductoryOffer) {
            params.put(
                R.string.an_param_promotion_type,
                calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_promotion_recurrent_payment)
            )
        }
        // Sent with the subscribe params, plus a promotion type when subscription's promotionType
        // is one of the three offers checked above. A null subscription or any other promotion
        // type leaves that key out.
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_purchase, params)
    }

    private fun trackOnClickSingleIssueEvents(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        sourceScreen: String
    ) {
        // Unlike the subscription path, buy-init here includes the issue id.
        trackBuyInitEventYusp(publicationId, issueId, productType)
        val params = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.an_param_publication_id, publicationId.toString())
        }
        // The buy event gets only the two ids. The source screen and item type are added
        // afterwards for the purchase event that follows.
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_buy, params)
        params.put(SdkR.string.an_param_source_screen, sourceScreen)
        params.put(
            R.string.an_param_item_type,
            resourcesRepository.getString(R.string.an_param_item_type_single_issue)
        )
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_purchase, params)
    }

    /**
     * Steps run in order: the SDK opens the reader, then the read analytics event, the Yusp read
     * event and finally the review request. If the suspending openReader throws, none of the later
     * steps run.
     */
    suspend fun openReader(issueId: Int, publicationId: Int, isCheckout: Boolean) {
        calnovoSdkRepository.openReader(issueId)
        trackOpenIssueClickEvent(issueId, publicationId.toString(), isCheckout)
        trackReadEventYusp(issueId, publicationId)
        reviewInteractor.requestReview()
    }

    /**
     * Non-suspending wrapper: the cancel call runs inside CoroutineHelper.launch with a newly
     * constructed CoroutineDispatchers instance, not the injected coroutineDispatchers.
     */
    fun cancelDownload(issueId: Int) {
        CoroutineHelper.launch(
            { calnovoSdkRepository.cancelDownload(issueId) },
            dispatchers = CoroutineDispatchers()
        )
    }

    fun shareMagazine(
        issueId: Int,
        issueName: String,
        publicationId: Int,
        publicationName: String
    ) {
        // Does nothing when sharing is disabled in the app configuration.
        if (configurationRepository.isSharingEnabled()) {
            sharingRepository.shareMagazine(
                ShareMagazineData(
                    issueId = issueId,
                    issueName = issueName,
                    publicationId = publicationId,
                    publicationName = publicationName
                )
            )
        }
    }

    fun shouldHandleGooglePurchase(): Boolean {
        return configurationRepository.isGooglePurchaseHandled()
    }

    /**
     * Unlike the other trackers, this resolves every key to a string through resourcesRepository,
     * collects them in a HashMap and calls the static Analytics.trackEvent. It then also sends a
     * Yusp view event for the publication.
     */
    fun trackOpenIssueProfileEvent(
        issueId: Int, publicationId: Int, publicationName: String, sourceScreen: String
    ) {
        val analyticsParams = HashMap<String, String>().apply {
            put(
                resourcesRepository.getString(R.string.an_param_publication_id),
                publicationId.toString()
            )
            put(
                resourcesRepository.getString(SdkR.string.an_param_publication_name),
                publicationName
            )
            put(
                resourcesRepository.getString(R.string.an_param_issue_id),
                issueId.toString()
            )
            put(
                resourcesRepository.getString(SdkR.string.an_param_source_screen),
                sourceScreen
            )
        }
        Analytics.trackEvent(
            eventName = resourcesRepository.getString(R.string.an_event_open_issue_profile),
            params = analyticsParams
        )
        trackViewEventYusp(publicationId)
    }

    /**
     * Sends only the publication ids of the given params, in list order, under SERVICE_PATH.
     */
    fun trackShowRecommendActionEventYusp(recommendations: List<MagazineProfileParams>) {
        CoroutineHelper.launch({
            recommendationsInteractor.trackShowRecommendActionEvent(
                servicePath = SERVICE_PATH,
                publicationIds = recommendations.map { it.publicationId }
            )
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * Each private Yusp helper below wraps a single RecommendationsInteractor call in
     * CoroutineHelper.launch using the injected dispatchers, so the public methods can call them
     * without suspending.
     */
    private fun trackRecClickEventYusp(publicationId: Int, recommendationId: String?) {
        CoroutineHelper.launch({
            recommendationsInteractor.trackRecClickEvent(
                servicePath = SERVICE_PATH,
                publicationId = publicationId,
                requestId = recommendationId
            )
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * issueId defaults to null, and the subscription path relies on that default.
     */
    private fun trackBuyInitEventYusp(
        publicationId: Int,
        issueId: Int? = null,
        productType: Int
    ) {
        CoroutineHelper.launch({
            recommendationsInteractor.trackBuyInitEvent(
                publicationId = publicationId,
                issueId = issueId,
                productType = productType
            )
        }, dispatchers = coroutineDispatchers)
    }

    private fun trackViewEventYusp(publicationId: Int) {
        CoroutineHelper.launch({
            recommendationsInteractor.trackViewEvent(publicationId = publicationId)
        }, dispatchers = coroutineDispatchers)
    }

    private fun trackReadEventYusp(issueId: Int, publicationId: Int) {
        CoroutineHelper.launch({
            recommendationsInteractor.trackReadEvent(
                issueId = issueId,
                publicationId = publicationId
            )
        }, dispatchers = coroutineDispatchers)
    }

    enum class SubscriptionType {
        SingleIssue, Access, Time, Count;

        companion object {
            /**
             * Maps 2 to Count, 3 to Time and 4 to Access. Every other value, including 0, 1 and
             * negative numbers, falls back to SingleIssue.
             */
            fun getType(productType: Int): SubscriptionType {
                return when (productType) {
                    2 -> Count
                    3 -> Time
                    4 -> Access
                    else -> SingleIssue
                }
            }
        }
    }

    /**
     * Recommendation paging values and the service path shared by getRecommendations, the show
     * tracker and the click tracker.
     */
    companion object {
        private const val ITEMS_TO_RETRIEVE = 25
        private const val PAGE_TO_RETRIEVE = 1
        private const val SERVICE_PATH = "A_ITEM_YMAL"
    }
}
