// Stand-in for the reader SDK: its entry point; keeps what it is initialized with and opens the stand-in reader.
package com.calnovo.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.calnovo.sdk.reader.ReaderActivity

object CalnovoPro {

    @Volatile
    private var instance: CalnovoSdk? = null

    fun initialize(
        application: Application,
        apiConfiguration: CalnovoApiConfiguration,
        configuration: CalnovoConfiguration,
        callbacks: ReaderCallbacks
    ) {
        instance = CalnovoSdk(application, apiConfiguration, configuration, callbacks)
    }

    fun sdk(): CalnovoSdk =
        instance ?: throw IllegalStateException("CalnovoPro.initialize() must be called first")

    /**
     * Starts the stand-in reader on the issue, or on one of its articles when [articleId] is given,
     * and reports the opening to the ReaderCallbacks.
     */
    @Suppress("LongParameterList")
    fun openReader(
        context: Context,
        issueId: Int,
        articleId: Int? = null,
        publicationId: Int? = null,
        articleTitle: String? = null,
        publicationName: String? = null,
        isFeaturedArticle: Boolean = false,
        pageIndex: Int? = null
    ) {
        val callbacks = sdk().callbacks
        // Opened by ids alone, the reader names the article and publication from its own catalogue.
        val issue = sdk().services.issue(issueId)
        val issuePublicationId = publicationId ?: issue!!.publicationId
        val intent = ReaderActivity.getCallingIntent(
            context = context,
            issueId = issueId,
            publicationId = issuePublicationId,
            articleId = articleId,
            articleTitle = articleTitle ?: articleId?.let { sdk().services.article(it)?.title },
            publicationName = publicationName ?: issue?.publicationName,
            isFeaturedArticle = isFeaturedArticle,
            pageIndex = pageIndex
        )
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        callbacks.onIssueOpened(issueId, issuePublicationId)
        articleId?.let { callbacks.onArticleOpened(issueId, it) }
    }
}
