/*
 * Answers feature switches and a few strings from the app's resources. Each call reads the
 * resources again and nothing is cached, so callers such as the sharing and paywall code get the
 * current resource value on every call.
 */
package configuration

import android.app.Application
import com.audiencemedia.app7161.R
import javax.inject.Inject

/**
 * The app's build-time switches, read from the resources in values/configuration.xml.
 */
class AppConfigurationRepository @Inject constructor(private val application: Application) {

    /**
     * Resources.getBoolean throws Resources.NotFoundException when the id has no bool value.
     */
    private fun flag(id: Int): Boolean = application.resources.getBoolean(id)

    fun isPdfModeEnabled(): Boolean = flag(R.bool.config_pdf_mode_enabled)

    fun isTextModeEnable(): Boolean = flag(R.bool.config_text_mode_enabled)

    fun isShareArticleEnabled(): Boolean = flag(R.bool.config_share_article_enabled)

    fun isStoryLinkEnabled(): Boolean = flag(R.bool.config_story_link_enabled)

    /**
     * SharingRepository uses this as the base URI and appends the article's query parameters to
     * it.
     */
    fun getStoryLinkUrl(): String = application.getString(R.string.config_story_link_url)

    fun isLinkShareDisabled(): Boolean = flag(R.bool.config_link_share_disabled)

    fun isNewsstandEnabled(): Boolean = flag(R.bool.config_newsstand_enabled)

    fun isSharingEnabled(): Boolean = flag(R.bool.config_sharing_enabled)

    fun isGooglePurchaseHandled(): Boolean = flag(R.bool.config_google_purchase_handled)

    fun areRecommendationsEnabled(): Boolean = flag(R.bool.config_recommendations_enabled)

    fun isCalnovoProject(): Boolean = flag(R.bool.config_calnovo_project)

    /**
     * "metered", "aycr" or "none": which paywall the reader's metered banner leads to.
     */
    fun getPaywallMode(): String = application.getString(R.string.config_paywall_mode)
}
