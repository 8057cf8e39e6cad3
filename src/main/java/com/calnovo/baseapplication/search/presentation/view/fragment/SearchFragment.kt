package com.calnovo.baseapplication.search.presentation.view.fragment

import android.os.Bundle
import android.view.View
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.presentation.view.fragment.HomeTabFragment
import navigation.HomeNavigator

/**
 * The search tab. Once its view exists it tells the home screen, which replays a pending search.
 */
class SearchFragment : HomeTabFragment(R.string.search) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? HomeNavigator)?.onSearchFragmentLoaded()
    }

    /**
     * A blank or missing query searches nothing.
     */
    fun performSearch(query: String?) {
        if (query.isNullOrBlank()) return
        label?.text = getString(R.string.search_results_title, query)
        showLines(newsstandsService.search(query).map { "${it.publicationName}: ${it.name}" })
    }
}
