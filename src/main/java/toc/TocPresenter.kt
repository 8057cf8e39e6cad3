package toc

import analytics.Analytics
import com.audiencemedia.app7161.R
import com.calnovo.core.presentation.presenter.BasePresenter
import javax.inject.Inject
import resources.ResourcesRepository

class TocPresenter @Inject constructor(
    private val resourcesRepository: ResourcesRepository
) : BasePresenter<TocView>() {

    fun trackScreen(issueId: Int, publicationId: Int) {
        Analytics.trackScreen(
            resourcesRepository.getString(R.string.an_shop),
            resourcesRepository.getString(R.string.an_screen_issue_stories_list),
            mapOf(
                resourcesRepository.getString(R.string.an_param_issue_id) to issueId.toString(),
                resourcesRepository.getString(R.string.an_param_publication_id) to publicationId.toString()
            )
        )
    }

    fun getIssueTocInformationList(issueId: Int) {
        TODO("issue #11: load the issue's table of contents from the catalogue and show it")
    }

    @Suppress("LongParameterList")
    fun openStory(
        publicationId: Int,
        issueId: Int,
        articleId: Int,
        listName: String,
        position: Int,
        sourceScreen: String
    ) {
        TODO("issue #11: open the reader on the article (download first; a forbidden download shows its error) and track the click")
    }
}
