/*
 * Sets up and starts the reader SDK, CalnovoPro, for the app and connects the SDK's callbacks back
 * to app screens and analytics. A lazily built configuration builder carries feature flags from
 * the settings and configuration repositories, plus handlers for conversion-box, paywall and
 * metered-banner actions. Each handler opens an activity from the Application context, and the two
 * CTA handlers also send an analytics event. initializeReader builds that configuration,
 * initializes the SDK and then sets the pending intents for download notifications.
 * setThankYouCallbackAction reaches the SDK through CalnovoPro.sdk(), the same call
 * initializeReader uses once CalnovoPro.initialize has run.
 */
package com.calnovo.baseapplication.initialization.data.repository

import callbacks.readerCallbacks
import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.aycrsubscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.issue.domain.SharingRepositoryInteractor
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.profile.presentation.view.ProfileActivity
import com.calnovo.baseapplication.story.domain.ArticleSwipeListener
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.article.domain.model.ArticleInformation
import magazine.MagazineProfileParams
import settings.ReaderConfigurationRepository
import util.asStringValue
import javax.inject.Inject
import sharing.ShareArticleListener
import analytics.Analytics
import tracking.AnalyticsTracker
import facade.ReaderSdkFacade
import paywall.PaywallState
import paywall.PaywallStateResolver
import configuration.AppConfigurationRepository
import resources.ResourcesRepository
import user.UserManagerRepository

class CalnovoReaderRepository @Inject constructor(
    private val application: Application,
    private val userManagerRepository: UserManagerRepository,
    private val readerConfigurationRepository: ReaderConfigurationRepository,
    private val configurationRepository: AppConfigurationRepository,
    private val resourcesRepository: ResourcesRepository,
    private val sharingRepositoryInteractor: SharingRepositoryInteractor,
    private val articleSwipeListener: ArticleSwipeListener
) : ReaderSdkFacade {

    companion object {
        private const val TAB_MENU_ID_EXTRA = "SELECTED_TAB"
    }

    /**
     * Created once, on first access. addAnalyticTracker and initializeReader use this same
     * builder, so a tracker added before initializeReader is part of the configuration passed to
     * build().
     */
    override val readerConfiguration: CalnovoConfiguration.Builder by lazy {
        CalnovoConfiguration
            .Builder(application)
            .enableBookmark(true)
            .enableNotifications(true)
            .enableTTS(true)
            .allowMobileDataDownloads(readerConfigurationRepository.canDownloadUsingCellular())
            .enableThumbnailsNavigation(readerConfigurationRepository.shouldEnableThumbnailNavigation())
            .setDefaultReaderMode(readerConfigurationRepository.getDefaultReadingModeForReaderSDK())
            .setDefaultAutoDeleteMode(readerConfigurationRepository.getAutoDeleteMode())
            .enablePdfMode(configurationRepository.isPdfModeEnabled())
            .enableTextMode(configurationRepository.isTextModeEnable())
            .enableShareStoryLink(getShareArticleListener())
            .enableConversionBoxAction { _, calnovoCTAArticle, openReader ->

                startMagazineProfileFromConvertBox(
                    calnovoCTAArticle.issueId,
                    calnovoCTAArticle.publicationId,
                    openReader
                )

                // openReader comes straight from the SDK callback and selects the destination
                // screen in the event. The paywall flag is false here, while the featured flag
                // comes from the article.
                trackClickCTAArticleReader(
                    calnovoCTAArticle.publicationId,
                    calnovoCTAArticle.issueId,
                    calnovoCTAArticle.id,
                    calnovoCTAArticle.title,
                    calnovoCTAArticle.publicationName,
                    resourcesRepository.getString(R.string.an_screen_article_reader),
                    openReader,
                    false,
                    calnovoCTAArticle.isFeaturedArticle
                )
            }
            .enablePaywallConversionButtonAction { _, calnovoCTAArticle ->

                startMagazineProfileFromConvertBox(
                    calnovoCTAArticle.issueId,
                    calnovoCTAArticle.publicationId,
                    false
                )

                // Paywall-button taps always report openReader false, so the destination is the
                // issue profile, with paywall true and featured false.
                trackClickCTAArticleReader(
                    calnovoCTAArticle.publicationId,
                    calnovoCTAArticle.issueId,
                    calnovoCTAArticle.id,
                    calnovoCTAArticle.title,
                    calnovoCTAArticle.publicationName,
                    resourcesRepository.getString(R.string.an_screen_article_reader),
                    false,
                    true,
                    false
                )
            }
            .enableMeteredPaywallBannerAction { _, publicationId, issueId ->
                val state = PaywallStateResolver().resolve(configurationRepository)
                // The state is resolved on every tap, not when the builder is made. For any state
                // other than these two, the tap does nothing.
                if (state is PaywallState.MeteredPaywallState){
                    startMagazineProfileFromMeteredPaywallConvertBox(issueId, publicationId)
                } else if (state is PaywallState.AycrSubscriptionState){
                    startAycrSubscriptionPage(issueId, publicationId)
                }
            }
            .setArticleSwipeListener(articleSwipeListener)
    }

    override fun addAnalyticTracker(tracker: AnalyticsTracker) {
        readerConfiguration.addTracker(tracker)
    }

    @SuppressLint("WrongConstant")
    override fun initializeReader() {
        // Must come before CalnovoPro.sdk() below, and it consumes the lazy builder with every
        // tracker added so far.
        CalnovoPro.initialize(
            application,
            getCalnovoApiConfiguration(),
            readerConfiguration.build(),
            readerCallbacks()
        )

        // CalnovoPro.sdk() is used only after CalnovoPro.initialize() above; moving this block earlier
        // would reach the engine before it is set up.
        CalnovoPro.sdk().engine.apply {
            // Completed, failed and in-progress download notifications all open the library tab of
            // HomeActivity.
            downloadCompletedPendingIntent = getLibraryIntent()
            downloadErrorPendingIntent = getLibraryIntent()
            downloadProgressPendingIntent = getLibraryIntent()

            // A download paused while on mobile data opens the profile screen, while a pause for
            // lack of internet goes back to the library tab.
            downloadPausedMobileDataPendingIntent = getProfileIntent()
            downloadPausedNoInternetPendingIntent = getLibraryIntent()
        }
    }

    // ----------------------------------------------------------------------------
    // Configuration preparation methods
    // ----------------------------------------------------------------------------
    private fun getLibraryIntent() = Intent(application, HomeActivity::class.java).apply {
        // Tells HomeActivity which menu tab to select.
        putExtra(TAB_MENU_ID_EXTRA, R.id.menu_read)
    }

    private fun getProfileIntent() = Intent(application, ProfileActivity::class.java)

    private fun getShareArticleListener(): ShareArticleListener? {
        // Branches are checked in order. The share listener needs a non-empty story link URL and
        // link sharing not disabled. The story-link listener is used when the URL is empty,
        // whatever isLinkShareDisabled returns. For example, with sharing and story links enabled,
        // a non-empty URL and link sharing disabled, neither branch matches and the reader gets
        // null.
        return when {
            configurationRepository.isShareArticleEnabled() &&
                    configurationRepository.isStoryLinkEnabled() &&
                    configurationRepository.getStoryLinkUrl().isNotEmpty() &&
                    !configurationRepository.isLinkShareDisabled() ->
                sharingRepositoryInteractor.getSharingRepository().getShareListener()
            configurationRepository.isShareArticleEnabled() &&
                    configurationRepository.isStoryLinkEnabled() &&
                    configurationRepository.getStoryLinkUrl().isEmpty() ->
                sharingRepositoryInteractor.getSharingRepository().getStoryLinkListener()
            else -> null
        }
    }

    /**
     * Client id and secret go through asStringValue, while the newsstand id comes from the user
     * manager and the other values are read directly from resources.
     */
    private fun getCalnovoApiConfiguration() =
        CalnovoApiConfiguration(
            asStringValue(resourcesRepository.getString(R.string.zenith_client_id)),
            asStringValue(resourcesRepository.getString(R.string.zenith_client_secret)),
            userManagerRepository.getNewsstandId(),
            resourcesRepository.getInt(R.integer.zenith_application_id),
            resourcesRepository.getInt(R.integer.zenith_project_id),
            resourcesRepository.getString(R.string.zenith_host)
        )

    // ----------------------------------------------------------------------------
    // Intent builder methods and their respective parameters
    // ----------------------------------------------------------------------------
    private fun startAycrSubscriptionPage(issueId: Int, publicationId: Int) {
        val intent = AycrStartReadingActivity.getCallingIntent(
            context = application,
            issueId = issueId,
            publicationId = publicationId
        )

        // An activity started from an Application context rather than an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses to start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    private fun startMagazineProfileFromConvertBox(
        issueId: Int,
        publicationId: Int,
        openReader: Boolean
    ) {
        val intent = MagazineProfileActivity.getCallingIntent(
            context = application,
            profileParams = MagazineProfileParams(
                issueId = issueId,
                pubId = publicationId
            ),
            openReader = openReader
        )

        // Same requirement as above, because the context is the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        application.startActivity(intent)
    }

    private fun startMagazineProfileFromMeteredPaywallConvertBox(
        issueId: Int,
        publicationId: Int
    ) {
        // Unlike the conversion-box path, this passes a source-screen value from the SDK's string
        // resources and no openReader argument.
        val intent = MagazineProfileActivity.getCallingIntent(
            context = application,
            profileParams = MagazineProfileParams(
                issueId = issueId,
                pubId = publicationId
            ),

            sourceScreenValue = resourcesRepository.getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_article_counter_cta)
        )

        // The Application context again needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    private fun trackClickCTAArticleReader(
        publicationId: Int,
        issueId: Int,
        articleId: Int,
        articleName: String,
        publicationName: String,
        sourceScreen: String,
        openReader: Boolean,
        isPaywallCtaArticle: Boolean,
        isFeaturedArticle: Boolean
    ) {
        // Keys are resource strings from both the app and the SDK, and every value is a string,
        // with numbers and booleans converted by toString, so true becomes "true".
        val properties = hashMapOf<String, String>()
        properties[resourcesRepository.getString(R.string.an_param_publication_id)] =
            publicationId.toString()
        properties[resourcesRepository.getString(R.string.an_param_issue_id)] = issueId.toString()
        properties[resourcesRepository.getString(R.string.an_param_article_id)] =
            articleId.toString()
        properties[resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_article_name)] =
            articleName
        properties[resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_publication_name)] =
            publicationName
        properties[resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_source_screen)] =
            sourceScreen
        // For example, openReader true records the issue reader as the destination, and false
        // records the issue profile.
        if (openReader) {
            properties[resourcesRepository.getString(R.string.an_param_dest_screen)] =
                resourcesRepository.getString(R.string.an_screen_issue_reader)
        } else {
            properties[resourcesRepository.getString(R.string.an_param_dest_screen)] =
                resourcesRepository.getString(R.string.an_screen_issue_profile)
        }
        properties[resourcesRepository.getString(R.string.an_param_paywall)] =
            isPaywallCtaArticle.toString()
        properties[resourcesRepository.getString(R.string.an_param_featured_article)] =
            isFeaturedArticle.toString()
        // The event name is also a resource string, so the event and its keys can be changed
        // without code changes.
        Analytics.trackEvent(resourcesRepository.getString(R.string.an_click_cta), properties)
    }

    /**
     * Uses CalnovoPro.sdk(), so it depends on the SDK having been initialized by initializeReader.
     * The action receives the issue identifier when the thank-you button is pressed, and the two
     * string resources supply the button label and the success message.
     */
    override fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit) {
        CalnovoPro.sdk().preferences.setThankYouForReadingButtonAction(
            R.string.archive_this_issue,
            action,
            R.string.archived_successfully
        )
    }
}
