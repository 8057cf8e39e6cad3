/*
 * Shows the search tab's results. performSearch remembers the query and updates the tab label.
 * Once the result views exist, it hands a loader, a row-text builder and a click action to the
 * base tab's showPage. When the connection comes back, the remembered query is searched again.
 */
package com.calnovo.baseapplication.search.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentSearchResultBinding
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.domain.service.ConnectionListener
import com.calnovo.baseapplication.home.presentation.view.fragment.HomeTabFragment
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import magazine.MagazineProfileParams
import navigation.HomeNavigator

/**
 * The search tab. Once its view exists it tells the home screen, which replays a pending search.
 */
class SearchFragment : HomeTabFragment(R.string.search), ConnectionListener {

    private var binding: FragmentSearchResultBinding? = null
    private var query: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState).also {
            // Inflated into the base tab's view and attached to it, so that view must be a
            // ViewGroup.
            binding = FragmentSearchResultBinding.inflate(inflater, it as ViewGroup, true)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? HomeNavigator)?.onSearchFragmentLoaded()
    }

    /**
     * A blank or missing query searches nothing.
     */
    fun performSearch(query: String?) {
        // The query is stored before the binding check, so a search asked for before the view
        // exists is kept and replayed by onConnectionAvailable.
        if (query.isNullOrBlank()) return
        this.query = query
        label?.text = getString(R.string.search_results_title, query)
        val page = binding ?: return
        showPage(page.recyclerView, page.viewstubEmtpySearchSearchResult, page.viewstubErrorViewSearchResult,
            { newsstandsService.search(query) }, { "${it.publicationName}: ${it.name}" }) {
            startActivity(MagazineProfileActivity.getCallingIntent(requireContext(),
                MagazineProfileParams(it.id, it.publicationId, it.publicationName, it.name, it.coverImage)))
        }
    }

    override fun onConnectionAvailable() = performSearch(query)
}
