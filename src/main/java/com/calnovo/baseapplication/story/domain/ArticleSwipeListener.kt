/*
 * Implements the reader's article-swipe callback; each swipe is only written to the debug log with
 * its article and issue ids.
 */
package com.calnovo.baseapplication.story.domain

import android.util.Log
import com.calnovo.sdk.OnArticleSwipeListener
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Told by the reader when it moves to another article.
 */
@Singleton
class ArticleSwipeListener @Inject constructor() : OnArticleSwipeListener {

    override fun onArticleSwiped(issueId: Int, articleId: Int) {
        Log.d(TAG, "Swiped to article $articleId of issue $issueId")
    }

    private companion object {
        const val TAG = "ArticleSwipeListener"
    }
}
