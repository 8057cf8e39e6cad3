package com.calnovo.baseapplication.search.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.audiencemedia.app7161.R
import navigation.HomeNavigator

/**
 * The search tab. Once its view exists it tells the home screen, which replays a pending search.
 */
class SearchFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home_tab, container, false)
        view.findViewById<TextView>(R.id.home_tab_label).setText(R.string.search)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? HomeNavigator)?.onSearchFragmentLoaded()
    }

    fun performSearch(query: String?) {
        TODO("issue #8: search the catalogue for \"$query\" and show the results")
    }
}
