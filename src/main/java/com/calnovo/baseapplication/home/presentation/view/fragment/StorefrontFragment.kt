package com.calnovo.baseapplication.home.presentation.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import magazine.MagazineProfileParams

/**
 * The shop tab.
 */
class StorefrontFragment : HomeTabFragment(R.string.tab_title_shop) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    fun refresh() {
        showLines(newsstandsService.getLatestIssues().map { "${it.publicationName}: ${it.name}" })
    }

    /**
     * Opens the magazine profile of the publication's latest issue.
     */
    fun onSubscriptionDeeplinkOpened(publicationId: Int) {
        val issue = newsstandsService.getLatestIssues(publicationId, 1).firstOrNull()
        if (issue == null) {
            Toast.makeText(requireContext(), R.string.unexpected_error, Toast.LENGTH_LONG).show()
            return
        }
        startActivity(
            MagazineProfileActivity.getCallingIntent(
                requireContext(),
                MagazineProfileParams(issueId = issue.id, pubId = publicationId, publicationName = issue.publicationName)
            )
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) refresh()
    }
}
