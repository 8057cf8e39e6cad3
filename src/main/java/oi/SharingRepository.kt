/*
 * Builds ACTION_SEND chooser intents for sharing an issue or an article. Issues are shared from
 * the application context. Articles are shared through one of two ShareArticleListener objects
 * that start the chooser from the activity they are given: one shares a link built on the
 * configured story link URL, and the other shares formatted text. Both build their intent through
 * chooser.
 */
package oi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import com.audiencemedia.app7161.R
import com.calnovo.sdk.article.domain.model.ArticleInformation
import configuration.AppConfigurationRepository
import javax.inject.Inject
import pi.ShareMagazineData
import sharing.ShareArticleListener

/**
 * Shares issues and the reader's articles through the system's share sheet.
 */
class SharingRepository @Inject constructor(
    private val application: Application,
    private val configurationRepository: AppConfigurationRepository
) {

    /**
     * Shares a link to the article, built on the configured story link URL.
     */
    private val linkShareListener = object : ShareArticleListener {
        override fun onShareArticle(activity: Activity, article: ArticleInformation.Full) {
            // Query parameters are appended to the base URL. For example, base U without a query,
            // with publication 2, issue 3 and article 7, gives
            // U?publicationId=2&issueId=3&articleId=7.
            val link = Uri.parse(configurationRepository.getStoryLinkUrl()).buildUpon()
                .appendQueryParameter(PARAM_PUBLICATION_ID, article.publicationId.toString())
                .appendQueryParameter(PARAM_ISSUE_ID, article.issueId.toString())
                .appendQueryParameter(PARAM_ARTICLE_ID, article.id.toString())
                .build()
            // The shared text is the title, a newline and the link, and the title is also used as
            // the subject.
            activity.startActivity(chooser(article.title, "${article.title}\n$link"))
        }
    }

    /**
     * Shares the article's title and publication as text, for apps without a story link URL.
     */
    private val textShareListener = object : ShareArticleListener {
        override fun onShareArticle(activity: Activity, article: ArticleInformation.Full) {
            val text = application.getString(
                R.string.share_article_text,
                article.title,
                article.publicationName
            )
            activity.startActivity(chooser(article.title, text))
        }
    }

    fun shareMagazine(data: ShareMagazineData) {
        val text = application.getString(
            R.string.share_magazine_text,
            data.issueName,
            data.publicationName
        )
        // The application is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        application.startActivity(
            chooser(data.publicationName, text).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun getShareListener(): ShareArticleListener? = linkShareListener

    fun getStoryLinkListener(): ShareArticleListener? = textShareListener

    private fun chooser(subject: String, text: String): Intent {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // The send intent is wrapped in a chooser titled from share_chooser_title, so the user
        // picks the target app every time.
        return Intent.createChooser(send, application.getString(R.string.share_chooser_title))
    }

    companion object {
        private const val PARAM_PUBLICATION_ID = "publicationId"
        private const val PARAM_ISSUE_ID = "issueId"
        private const val PARAM_ARTICLE_ID = "articleId"
    }
}
