package com.calnovo.baseapplication.library.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.audiencemedia.app7161.R

/**
 * The read tab: the user's library.
 */
class LibraryFragment : Fragment() {

    var isToolbarMenuVisible: Boolean = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home_tab, container, false)
        view.findViewById<TextView>(R.id.home_tab_label).setText(R.string.my_library_title)
        return view
    }

    /**
     * The library's toolbar menu is offered only while the user may use the library.
     */
    @Suppress("DEPRECATION")
    fun setToolbarMenuVisibility(visible: Boolean) {
        isToolbarMenuVisible = visible
        setHasOptionsMenu(visible)
    }

    fun openReader(publicationId: Int, issueId: Int, pageIndex: Int?, featuredArticleId: Int?) {
        TODO("issue #7: open issue $issueId of publication $publicationId of the library in the reader")
    }

    fun onDeleteEntitlementViewClicked(issueId: Int) {
        TODO("issue #7: delete issue $issueId from the library")
    }
}
