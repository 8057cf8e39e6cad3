// Stand-in for the reader SDK: the reader screen; shows the issue/article ids and the buttons the configuration wires,
// and reports its screen to the configuration's trackers.
package com.calnovo.sdk.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.article.domain.model.ArticleInformation

class ReaderActivity : AppCompatActivity() {

    private val issueId: Int
        get() = requireNotNull(intExtra(EXTRA_ISSUE_ID)) { "Missing $EXTRA_ISSUE_ID" }

    private val publicationId: Int
        get() = requireNotNull(intExtra(EXTRA_PUBLICATION_ID)) { "Missing $EXTRA_PUBLICATION_ID" }

    private val articleId: Int?
        get() = intExtra(EXTRA_ARTICLE_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdk = CalnovoPro.sdk()
        val configuration = sdk.configuration
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }

        content.addView(TextView(this).apply { text = "Issue $issueId" })
        intExtra(EXTRA_PAGE_INDEX)?.let { content.addView(TextView(this).apply { text = "Page $it" }) }
        val article = currentArticle()
        if (article != null) {
            content.addView(TextView(this).apply { text = "Article ${article.id}" })
            configuration.conversionBoxAction?.let { action ->
                content.addView(button("Conversion box") { action(this, article, false) })
                content.addView(button("Conversion box: read") { action(this, article, true) })
            }
            configuration.paywallConversionButtonAction?.let { action ->
                content.addView(button("Paywall") { action(this, article) })
            }
            if (article.isFeaturedArticle) content.addView(button("Go to issue") {
                setResult(RESULT_OK, Intent().putExtra("FEATURED_ARTICLE_BUNDLE_KEY", article))
                finish()
            })
            configuration.shareStoryLinkListener?.let { listener ->
                content.addView(button("Share") { listener.onShareArticle(this, article) })
            }
        }
        configuration.meteredPaywallBannerAction?.let { action ->
            content.addView(button("Metered paywall") { action(this, publicationId, issueId) })
        }
        sdk.preferences.thankYouForReadingButton?.let { thankYou ->
            content.addView(button(getString(thankYou.buttonText)) {
                thankYou.action(CalnovoProPreferences.IssueViewIdentifier(issueId, publicationId))
                Toast.makeText(this, getString(thankYou.successMessage), Toast.LENGTH_SHORT).show()
            })
        }

        setContentView(ScrollView(this).apply { addView(content) })
        val screen = if (article == null) "issue_reader" else "article_reader"
        val params = listOfNotNull("issue_id" to "$issueId", "publication_id" to "$publicationId",
            article?.let { "article_id" to "${it.id}" }).toMap()
        configuration.trackers.forEach { it.trackScreen("reader", screen, params) }
    }

    private fun currentArticle(): ArticleInformation.Full? = articleId?.let { id ->
        ArticleInformation.Full(
            id = id,
            issueId = issueId,
            publicationId = publicationId,
            title = intent.getStringExtra(EXTRA_ARTICLE_TITLE).orEmpty(),
            publicationName = intent.getStringExtra(EXTRA_PUBLICATION_NAME).orEmpty(),
            isFeaturedArticle = intent.getBooleanExtra(EXTRA_IS_FEATURED_ARTICLE, false)
        )
    }

    private fun intExtra(key: String): Int? =
        if (intent.hasExtra(key)) intent.getIntExtra(key, 0) else null

    private fun button(label: String, onClick: () -> Unit) = Button(this).apply {
        text = label
        setOnClickListener { onClick() }
    }

    companion object {
        private const val EXTRA_ISSUE_ID = "READER_ISSUE_ID"
        private const val EXTRA_PUBLICATION_ID = "READER_PUBLICATION_ID"
        private const val EXTRA_ARTICLE_ID = "READER_ARTICLE_ID"
        private const val EXTRA_ARTICLE_TITLE = "READER_ARTICLE_TITLE"
        private const val EXTRA_PUBLICATION_NAME = "READER_PUBLICATION_NAME"
        private const val EXTRA_IS_FEATURED_ARTICLE = "READER_IS_FEATURED_ARTICLE"
        private const val EXTRA_PAGE_INDEX = "READER_PAGE_INDEX"

        /**
         * The article extras are put only when [articleId] is given; without it the reader shows the
         * whole issue and offers no article call-to-action.
         */
        @Suppress("LongParameterList")
        fun getCallingIntent(
            context: Context,
            issueId: Int,
            publicationId: Int,
            articleId: Int? = null,
            articleTitle: String? = null,
            publicationName: String? = null,
            isFeaturedArticle: Boolean = false,
            pageIndex: Int? = null
        ): Intent = Intent(context, ReaderActivity::class.java).apply {
            putExtra(EXTRA_ISSUE_ID, issueId)
            pageIndex?.let { putExtra(EXTRA_PAGE_INDEX, it) }
            putExtra(EXTRA_PUBLICATION_ID, publicationId)
            publicationName?.let { putExtra(EXTRA_PUBLICATION_NAME, it) }
            articleId?.let {
                putExtra(EXTRA_ARTICLE_ID, it)
                putExtra(EXTRA_ARTICLE_TITLE, articleTitle)
                putExtra(EXTRA_IS_FEATURED_ARTICLE, isFeaturedArticle)
            }
        }
    }
}
