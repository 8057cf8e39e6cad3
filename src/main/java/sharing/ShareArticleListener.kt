package sharing

import android.app.Activity
import com.calnovo.sdk.article.domain.model.ArticleInformation

/**
 * Handed to the reader SDK, which calls it when the user shares the article being read.
 */
interface ShareArticleListener {
    fun onShareArticle(activity: Activity, article: ArticleInformation.Full)
}
