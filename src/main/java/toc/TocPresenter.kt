/*
 * Drives the table-of-contents screen. It reports the screen to analytics with the issue and
 * publication ids as string parameters. It loads an issue's contents and hands the view either the
 * list or an error. It opens a story in the reader only after a free-or-owned check. Every view
 * call goes through view?., so a call made while no view is attached updates nothing on screen,
 * but the fetch, tracking, download and reader opening still run.
 */
package toc

import analytics.Analytics
import bf.IssueTocMapper
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.issue.domain.magazineprofile.MagazineProfileInteractor
import com.calnovo.core.presentation.presenter.BasePresenter
import de.CalnovoSdkRepository
import ei.NewsstandsService
import javax.inject.Inject
import resources.ResourcesRepository
import user.UserManagerRepository

class TocPresenter @Inject constructor(
    private val resourcesRepository: ResourcesRepository,
    private val newsstandsService: NewsstandsService,
    private val userManagerRepository: UserManagerRepository,
    private val calnovoSdkRepository: CalnovoSdkRepository,
    private val magazineProfileInteractor: MagazineProfileInteractor
) : BasePresenter<TocView>() {

    fun trackScreen(issueId: Int, publicationId: Int) {
        // Section, screen name and parameter keys all come from string resources, so the ids are
        // the only values supplied by the caller.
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
        view?.showLoading(true)
        // runCatching catches an exception from the fetch or from the mapping, and either one is
        // reported as a network error. A mapping that yields null is reported as an unexpected
        // error instead.
        val result = runCatching { IssueTocMapper.transformToIssueTocList(newsstandsService.getIssueToc(issueId)) }
        // Loading is hidden before the outcome is reported, so the spinner is gone whether the
        // list, a network error or an unexpected error follows.
        view?.hideLoading()
        result.onFailure { view?.onNetworkError() }.onSuccess { list ->
            if (list == null) view?.onUnexpectedError() else view?.showTocList(list)
        }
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
        // The click is tracked before the access check, so a story that is then refused is still
        // counted.
        magazineProfileInteractor.trackClickIssueProfileCard(
            publicationId, issueId, null, position, listName, sourceScreen, articleId
        )
        // Only an issue that is free or in the user's library may be downloaded.
        if (newsstandsService.getIssue(issueId)?.isFree != true &&
            !newsstandsService.ownsIssue(userManagerRepository.userEmail, issueId)
        ) {
            // getIssue returning null makes the issue count as not free, so it opens only if
            // ownsIssue is true. A signed-out user's email is passed on as null.
            view?.showForbiddenDownloadError(R.string.forbidden_download_title, R.string.forbidden_download_message)
            return
        }
        // The download is requested before the reader is opened at the article.
        calnovoSdkRepository.download(issueId)
        calnovoSdkRepository.openReader(issueId, publicationId, articleId)
    }
}
