package com.calnovo.baseapplication.story.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.audiencemedia.app7161.R

/**
 * The explore tab, or the latest-news tab when the setting includes latest news.
 */
class StoryFragment : Fragment() {

    companion object {
        private const val ARG_LATEST_NEWS_INCLUDED = "LATEST_NEWS_INCLUDED"

        fun newInstance(isLatestNewsIncluded: Boolean): StoryFragment = StoryFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_LATEST_NEWS_INCLUDED, isLatestNewsIncluded) }
        }
    }

    private val isLatestNewsIncluded: Boolean
        get() = arguments?.getBoolean(ARG_LATEST_NEWS_INCLUDED, false) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home_tab, container, false)
        view.findViewById<TextView>(R.id.home_tab_label).setText(
            if (isLatestNewsIncluded) R.string.tab_title_latest_news else R.string.tab_title_explore
        )
        return view
    }

    fun selectTabFromDeeplink(tab: String) {
        TODO("issue #8: show the explore tab named \"$tab\"")
    }
}
