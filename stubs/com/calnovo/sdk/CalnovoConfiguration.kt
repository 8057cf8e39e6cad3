// Stand-in for the reader SDK: the reader configuration and its builder; it keeps every setting it is given.
package com.calnovo.sdk

import android.app.Activity
import android.content.Context
import com.calnovo.sdk.article.domain.model.ArticleInformation
import sharing.ShareArticleListener
import tracking.AnalyticsTracker

class CalnovoConfiguration private constructor(
    val context: Context,
    val bookmarkEnabled: Boolean,
    val notificationsEnabled: Boolean,
    val ttsEnabled: Boolean,
    val mobileDataDownloadsAllowed: Boolean,
    val thumbnailsNavigationEnabled: Boolean,
    val defaultReaderMode: ReaderMode,
    val defaultAutoDeleteMode: AutoDeleteMode,
    val pdfModeEnabled: Boolean,
    val textModeEnabled: Boolean,
    val shareStoryLinkListener: ShareArticleListener?,
    val conversionBoxAction: ((Activity, ArticleInformation.Full, Boolean) -> Unit)?,
    val paywallConversionButtonAction: ((Activity, ArticleInformation.Full) -> Unit)?,
    val meteredPaywallBannerAction: ((Activity, Int, Int) -> Unit)?,
    val articleSwipeListener: OnArticleSwipeListener?,
    val trackers: List<AnalyticsTracker>
) {

    class Builder(private val context: Context) {
        private var bookmarkEnabled = false
        private var notificationsEnabled = false
        private var ttsEnabled = false
        private var mobileDataDownloadsAllowed = false
        private var thumbnailsNavigationEnabled = false
        private var defaultReaderMode = ReaderMode.PDF
        private var defaultAutoDeleteMode = AutoDeleteMode.NEVER
        private var pdfModeEnabled = true
        private var textModeEnabled = false
        private var shareStoryLinkListener: ShareArticleListener? = null
        private var conversionBoxAction: ((Activity, ArticleInformation.Full, Boolean) -> Unit)? = null
        private var paywallConversionButtonAction: ((Activity, ArticleInformation.Full) -> Unit)? = null
        private var meteredPaywallBannerAction: ((Activity, Int, Int) -> Unit)? = null
        private var articleSwipeListener: OnArticleSwipeListener? = null
        private val trackers = mutableListOf<AnalyticsTracker>()

        fun enableBookmark(enabled: Boolean): Builder = apply { bookmarkEnabled = enabled }

        fun enableNotifications(enabled: Boolean): Builder = apply { notificationsEnabled = enabled }

        fun enableTTS(enabled: Boolean): Builder = apply { ttsEnabled = enabled }

        fun allowMobileDataDownloads(allowed: Boolean): Builder =
            apply { mobileDataDownloadsAllowed = allowed }

        fun enableThumbnailsNavigation(enabled: Boolean): Builder =
            apply { thumbnailsNavigationEnabled = enabled }

        fun setDefaultReaderMode(mode: ReaderMode): Builder = apply { defaultReaderMode = mode }

        fun setDefaultAutoDeleteMode(mode: AutoDeleteMode): Builder =
            apply { defaultAutoDeleteMode = mode }

        fun enablePdfMode(enabled: Boolean): Builder = apply { pdfModeEnabled = enabled }

        fun enableTextMode(enabled: Boolean): Builder = apply { textModeEnabled = enabled }

        fun enableShareStoryLink(listener: ShareArticleListener?): Builder =
            apply { shareStoryLinkListener = listener }

        fun enableConversionBoxAction(
            action: (Activity, ArticleInformation.Full, Boolean) -> Unit
        ): Builder = apply { conversionBoxAction = action }

        fun enablePaywallConversionButtonAction(
            action: (Activity, ArticleInformation.Full) -> Unit
        ): Builder = apply { paywallConversionButtonAction = action }

        /**
         * The action gets the publication id, then the issue id.
         */
        fun enableMeteredPaywallBannerAction(action: (Activity, Int, Int) -> Unit): Builder =
            apply { meteredPaywallBannerAction = action }

        fun setArticleSwipeListener(listener: OnArticleSwipeListener): Builder =
            apply { articleSwipeListener = listener }

        fun addTracker(tracker: AnalyticsTracker): Builder = apply { trackers.add(tracker) }

        fun build(): CalnovoConfiguration = CalnovoConfiguration(
            context = context.applicationContext ?: context,
            bookmarkEnabled = bookmarkEnabled,
            notificationsEnabled = notificationsEnabled,
            ttsEnabled = ttsEnabled,
            mobileDataDownloadsAllowed = mobileDataDownloadsAllowed,
            thumbnailsNavigationEnabled = thumbnailsNavigationEnabled,
            defaultReaderMode = defaultReaderMode,
            defaultAutoDeleteMode = defaultAutoDeleteMode,
            pdfModeEnabled = pdfModeEnabled,
            textModeEnabled = textModeEnabled,
            shareStoryLinkListener = shareStoryLinkListener,
            conversionBoxAction = conversionBoxAction,
            paywallConversionButtonAction = paywallConversionButtonAction,
            meteredPaywallBannerAction = meteredPaywallBannerAction,
            articleSwipeListener = articleSwipeListener,
            trackers = trackers.toList()
        )
    }
}
