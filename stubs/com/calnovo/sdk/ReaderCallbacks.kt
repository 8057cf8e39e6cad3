// Stand-in for the reader SDK: callbacks the reader calls when it opens an issue or an article.
package com.calnovo.sdk

interface ReaderCallbacks {
    fun onIssueOpened(issueId: Int, publicationId: Int)
    fun onArticleOpened(issueId: Int, articleId: Int)
}
