package callbacks

import android.util.Log
import com.calnovo.sdk.ReaderCallbacks

private const val TAG = "ReaderCallbacks"

/**
 * The callbacks the reader SDK is initialized with; they log every issue and article it opens.
 */
fun readerCallbacks(): ReaderCallbacks = object : ReaderCallbacks {
    override fun onIssueOpened(issueId: Int, publicationId: Int) {
        Log.i(TAG, "Issue opened: issueId=$issueId, publicationId=$publicationId")
    }

    override fun onArticleOpened(issueId: Int, articleId: Int) {
        Log.i(TAG, "Article opened: issueId=$issueId, articleId=$articleId")
    }
}
