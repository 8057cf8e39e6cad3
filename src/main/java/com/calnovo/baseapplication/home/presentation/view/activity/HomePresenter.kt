package com.calnovo.baseapplication.home.presentation.view.activity

import analytics.Analytics
import android.app.Application
import androidx.annotation.StringRes
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.domain.service.ConnectionListener
import com.calnovo.baseapplication.home.domain.service.NetworkMonitor
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.sdk.article.domain.model.ArticleInformation
import javax.inject.Inject
import tabs.HomeTabs.FragmentKey
import user.UserManagerRepository

class HomePresenter @Inject constructor(
    private val application: Application,
    private val userManagerRepository: UserManagerRepository,
    private val networkMonitor: NetworkMonitor
) : BasePresenter<HomeView>() {

    fun registerSessionStart() {
        Analytics.trackEvent(application.getString(R.string.home_an_event_session_start))
    }

    /**
     * While registered, a connection that comes back reloads every tab.
     */
    fun registerServices() {
        networkMonitor.register(object : ConnectionListener {
            override fun onConnectionAvailable() {
                view?.reloadAllTabs()
            }
        })
    }

    fun unregisterServices() {
        networkMonitor.unregister()
    }

    fun isLatestNewsIncluded(): Boolean = application.resources.getBoolean(R.bool.latest_news_included)

    fun isUserLogged(): Boolean = userManagerRepository.isUserLogged()

    fun onFragmentShown(fragmentKey: FragmentKey) {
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

    fun openFeaturedArticlesList(exploreTab: String) {
        TODO("issue #3: open the featured-articles list of explore tab $exploreTab (screens of issue #8)")
    }

    fun openFeaturedArticle(issueId: Int, articleId: Int, exploreTab: String) {
        TODO("issue #3: open featured article $articleId of issue $issueId ($exploreTab) in the reader (issue #4)")
    }

    fun openMagazineProfileOrReader(
        publicationId: Int,
        issueId: Int,
        pageIndex: Int?,
        featuredArticleId: Int?,
        sourceScreen: String?
    ) {
        TODO(
            "issue #3: call view.openReader for an issue of the user's library, else open the " +
                "magazine profile (issue #9) of issue $issueId, publication $publicationId"
        )
    }

    fun openIssueDetail(article: ArticleInformation.Full, sourceScreen: String) {
        TODO("issue #3: open the magazine profile (issue #9) of the article's issue, from $sourceScreen")
    }
}
