/*
 * Presenter for the home screen. It records session and screen analytics, and reloads all tabs
 * when NetworkMonitor reports a returning connection. It also decides where opened issues and
 * articles lead and hands the resulting intents to the view. registerServices and
 * unregisterServices should be paired, because the monitor keeps its first listener until
 * unregister. Lookups of issues, articles and ownership go straight to NewsstandsService, and
 * results reach the view only when one is attached.
 */
package com.calnovo.baseapplication.home.presentation.view.activity

import analytics.Analytics
import android.app.Application
import androidx.annotation.StringRes
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.domain.service.ConnectionListener
import com.calnovo.baseapplication.home.domain.service.NetworkMonitor
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.sdk.reader.ReaderActivity
import ei.NewsstandsService
import magazine.MagazineProfileParams
import com.calnovo.sdk.article.domain.model.ArticleInformation
import javax.inject.Inject
import tabs.HomeTabs.FragmentKey
import user.UserManagerRepository

class HomePresenter @Inject constructor(
    private val application: Application,
    private val userManagerRepository: UserManagerRepository,
    private val networkMonitor: NetworkMonitor,
    private val newsstandsService: NewsstandsService
) : BasePresenter<HomeView>() {

    fun registerSessionStart() {
        Analytics.trackEvent(application.getString(R.string.home_an_event_session_start))
    }

    /**
     * While registered, a connection that comes back reloads every tab.
     */
    fun registerServices() {
        // The view is read when the connection returns, not at registration, so the reload reaches
        // whichever view is attached then, or none.
        networkMonitor.register(object : ConnectionListener {
            override fun onConnectionAvailable() {
                view?.reloadAllTabs()
            }
        })
    }

    fun unregisterServices() {
        networkMonitor.unregister()
    }

    /**
     * A boolean resource, so its value is fixed by the resource configuration rather than changed
     * at runtime.
     */
    fun isLatestNewsIncluded(): Boolean = application.resources.getBoolean(R.bool.latest_news_included)

    fun isUserLogged(): Boolean = userManagerRepository.isUserLogged()

    fun onFragmentShown(fragmentKey: FragmentKey) {
        // Each tab key maps to one screen name, and Explore is named by its own flag. For example,
        // Explore with isLatestNewsIncluded true is reported as the latest-news screen.
        @StringRes val screenName = when (fragmentKey) {
            is FragmentKey.Shop -> R.string.home_an_screen_shop
            is FragmentKey.Read -> R.string.home_an_screen_library
            is FragmentKey.Search -> R.string.home_an_screen_search
            is FragmentKey.Explore ->
                if (fragmentKey.isLatestNewsIncluded) R.string.home_an_screen_latest_news else R.string.home_an_screen_explore
            is FragmentKey.Account -> R.string.home_an_screen_more
        }
        Analytics.trackScreen(application.getString(R.string.home_an_section), application.getString(screenName))
    }

    /**
     * Replays the explore link with this app's latest-news setting, so that the explore tab shows
     * the named tab's featured list.
     */
    fun openFeaturedArticlesList(exploreTab: String) {
        // The latest-news flag comes from resources, not from the current tab key.
        view?.navigate(
            HomeActivity.getCallingIntentExplore(application, exploreTab = exploreTab, latestNews = isLatestNewsIncluded())
        )
    }

    /**
     * Opens the article in the reader; the reader answers request 1002 with the article when the
     * user goes on to its issue.
     */
    fun openFeaturedArticle(issueId: Int, articleId: Int, exploreTab: String) {
        // Both lookups run before the check. If either is missing, the unexpected error is shown
        // and nothing opens.
        val issue = newsstandsService.getIssue(issueId)
        val article = newsstandsService.getArticle(articleId)
        if (issue == null || article == null) {
            view?.showUnexpectedError()
            return
        }
        // The request code lets the view recognise the reader's answer, and the remaining
        // arguments are passed to the reader unchanged.
        view?.navigate(
            ReaderActivity.getCallingIntent(
                application, issueId, issue.publicationId, articleId, article.title, issue.publicationName, true
            ),
            REQUEST_FEATURED_ARTICLE
        )
    }

    /**
     * An issue of the user's library opens in the reader; any other opens its magazine profile.
     */
    fun openMagazineProfileOrReader(
        publicationId: Int,
        issueId: Int,
        pageIndex: Int?,
        featuredArticleId: Int?,
        sourceScreen: String?
    ) {
        // Ownership is checked for the email the repository holds at call time. Page index and
        // featured article are used only on the reader path; the profile path drops them.
        if (newsstandsService.ownsIssue(userManagerRepository.userEmail, issueId)) {
            view?.openReader(publicationId, issueId, pageIndex, featuredArticleId)
        } else {
            // A null sourceScreen is sent as an empty value.
            view?.navigate(
                MagazineProfileActivity.getCallingIntent(
                    application,
                    MagazineProfileParams(issueId = issueId, pubId = publicationId),
                    sourceScreenValue = sourceScreen.orEmpty()
                )
            )
        }
    }

    /**
     * Unlike openMagazineProfileOrReader, this always opens the profile, and it passes the
     * publication name taken from the article.
     */
    fun openIssueDetail(article: ArticleInformation.Full, sourceScreen: String) {
        view?.navigate(
            MagazineProfileActivity.getCallingIntent(
                application,
                MagazineProfileParams(
                    issueId = article.issueId,
                    pubId = article.publicationId,
                    publicationName = article.publicationName
                ),
                sourceScreenValue = sourceScreen
            )
        )
    }

    companion object {
        /**
         * Request code under which the view receives the reader's answer to openFeaturedArticle.
         */
        const val REQUEST_FEATURED_ARTICLE = 1002
    }
}
