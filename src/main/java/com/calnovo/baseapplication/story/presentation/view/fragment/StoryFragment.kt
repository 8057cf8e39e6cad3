/*
 * Builds a tab strip over a ViewPager, with one featured-articles page for each explore tab the
 * newsstands service returns when the view is created. tabs and pages are parallel lists: index i
 * of one belongs to index i of the other. Every page loads when the view is created and again
 * whenever the connection comes back, and pull-to-refresh reloads just its own page.
 */
package com.calnovo.baseapplication.story.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.FeaturedArticlesPageBinding
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.domain.service.ConnectionListener
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.home.presentation.view.fragment.HomeTabFragment
import com.google.android.material.tabs.TabLayout

/**
 * The explore tab, or the latest-news tab when the setting includes latest news: one page of
 * featured articles per explore tab of the catalogue.
 */
class StoryFragment : HomeTabFragment(R.string.tab_title_explore), ConnectionListener {

    companion object {
        private const val ARG_LATEST_NEWS_INCLUDED = "LATEST_NEWS_INCLUDED"

        fun newInstance(isLatestNewsIncluded: Boolean): StoryFragment = StoryFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_LATEST_NEWS_INCLUDED, isLatestNewsIncluded) }
        }
    }

    /**
     * False when there are no arguments or the flag was never set.
     */
    private val isLatestNewsIncluded: Boolean
        get() = arguments?.getBoolean(ARG_LATEST_NEWS_INCLUDED, false) ?: false

    private var tabs = emptyList<String>()
    private var pages = emptyList<FeaturedArticlesPageBinding>()
    private var pager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        tabs = newsstandsService.getExploreTabs()
        // Pages are inflated without a parent; the adapter adds and removes their roots as the
        // pager asks.
        pages = tabs.map { tab ->
            FeaturedArticlesPageBinding.inflate(inflater).apply {
                root.tag = tab
                swipeRefreshLayout.setOnRefreshListener { load(tab, this) }
            }
        }
        val pager = ViewPager(requireContext()).apply {
            adapter = object : PagerAdapter() {
                override fun getCount() = pages.size
                override fun getPageTitle(position: Int) = tabs[position]
                // instantiateItem returns the page root itself, so identity is what matches a view
                // to its item.
                override fun isViewFromObject(view: View, item: Any) = view === item
                override fun instantiateItem(container: ViewGroup, position: Int) =
                    pages[position].root.also { container.addView(it) }
                override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
            }
        }
        this.pager = pager
        // setupWithViewPager takes the titles from getPageTitle, so the strip shows the tab names.
        view.addView(TabLayout(requireContext()).apply { setupWithViewPager(pager) })
        // A height of 0 with weight 1 lets the pager fill the height left below the tab strip,
        // when the base view is a vertical LinearLayout.
        view.addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isLatestNewsIncluded) label?.setText(R.string.tab_title_latest_news)
        onConnectionAvailable()
        // Opens on the "free" tab when the catalogue has one; otherwise the first page stays.
        selectTabFromDeeplink("free")
    }

    /**
     * Null while the pager does not exist, since -1 matches no tab.
     */
    val selectedTab: String?
        get() = tabs.getOrNull(pager?.currentItem ?: -1)

    /**
     * Shows the page of the named explore tab; an unknown tab leaves the current one.
     */
    fun selectTabFromDeeplink(tab: String) {
        // Example: with tabs ["news", "free"], "free" selects page 1.
        if (tab in tabs) pager?.currentItem = tabs.indexOf(tab)
    }

    override fun onConnectionAvailable() = tabs.forEachIndexed { i, tab -> load(tab, pages[i]) }

    private fun load(tab: String, page: FeaturedArticlesPageBinding) = with(page) {
        showPage(recyclerView, viewstubEmptyView, viewstubErrorView, { newsstandsService.getFeaturedArticles(tab) }, { it.title }) {
            (activity as? HomeActivity)?.presenter?.openFeaturedArticle(it.issueId, it.id, tab)
        }
        // Stops the refresh spinner once showPage has been called.
        swipeRefreshLayout.isRefreshing = false
    }
}
