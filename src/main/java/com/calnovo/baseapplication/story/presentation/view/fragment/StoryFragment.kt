package com.calnovo.baseapplication.story.presentation.view.fragment

import android.os.Bundle
import android.view.View
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.presentation.view.fragment.HomeTabFragment

/**
 * The explore tab, or the latest-news tab when the setting includes latest news.
 */
class StoryFragment : HomeTabFragment(R.string.tab_title_explore) {

    companion object {
        private const val ARG_LATEST_NEWS_INCLUDED = "LATEST_NEWS_INCLUDED"

        fun newInstance(isLatestNewsIncluded: Boolean): StoryFragment = StoryFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_LATEST_NEWS_INCLUDED, isLatestNewsIncluded) }
        }
    }

    private val isLatestNewsIncluded: Boolean
        get() = arguments?.getBoolean(ARG_LATEST_NEWS_INCLUDED, false) ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isLatestNewsIncluded) label?.setText(R.string.tab_title_latest_news)
        selectTabFromDeeplink("free")
    }

    var selectedTab: String? = null
        private set

    /**
     * Shows the featured articles of the named explore tab; an unknown tab leaves the current one.
     */
    fun selectTabFromDeeplink(tab: String) {
        val articles = newsstandsService.getFeaturedArticles(tab)
        if (articles.isEmpty()) return
        selectedTab = tab
        showLines(articles.map { it.title })
    }
}
