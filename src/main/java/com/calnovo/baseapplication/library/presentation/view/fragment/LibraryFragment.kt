package com.calnovo.baseapplication.library.presentation.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.domain.service.ConnectionListener
import com.calnovo.baseapplication.home.presentation.view.fragment.HomeTabFragment
import com.calnovo.sdk.CalnovoPro
import javax.inject.Inject
import user.UserManagerRepository

/**
 * The read tab: the user's library.
 */
class LibraryFragment : HomeTabFragment(R.string.my_library_title), ConnectionListener {

    @Inject
    lateinit var userManagerRepository: UserManagerRepository

    var isToolbarMenuVisible: Boolean = false
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reload()
    }

    private fun reload() {
        showLines(newsstandsService.getUserLibrary(userManagerRepository.userEmail).map { "${it.publicationName}: ${it.name}" })
    }

    override fun onConnectionAvailable() = reload()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) reload()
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
        CalnovoPro.openReader(requireContext(), issueId, articleId = featuredArticleId, publicationId = publicationId)
    }

    fun onDeleteEntitlementViewClicked(issueId: Int) {
        newsstandsService.removeFromUserLibrary(userManagerRepository.userEmail, issueId)
        reload()
    }
}
