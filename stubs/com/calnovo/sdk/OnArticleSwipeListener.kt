// Stand-in for the reader SDK: listener told when the reader moves to another article.
package com.calnovo.sdk

interface OnArticleSwipeListener {
    fun onArticleSwiped(issueId: Int, articleId: Int)
}
