package com.calnovo.baseapplication.story.domain

import android.util.Log
import com.calnovo.sdk.OnArticleSwipeListener
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Told by the reader when it moves to another article; keeps the last article reached.
 */
@Singleton
class ArticleSwipeListener @Inject constructor() : OnArticleSwipeListener {

    var lastSwipedIssueId: Int? = null
        private set

    var lastSwipedArticleId: Int? = null
        private set

    override fun onArticleSwiped(issueId: Int, articleId: Int) {
        lastSwipedIssueId = issueId
        lastSwipedArticleId = articleId
        Log.d(TAG, "Swiped to article $articleId of issue $issueId")
    }

    private companion object {
        const val TAG = "ArticleSwipeListener"
    }
}
