/*
 * Shows an alert whose title and message are string resource ids, closed by its OK button.
 * newInstance puts everything into the fragment's arguments Bundle, which the framework keeps when
 * it recreates the fragment. onCreateDialog reads the title and message back from it, and the
 * optional issue and publication ids reach callers through the two properties.
 */
package com.calnovo.baseapplication.issue.presentation.view.custom

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.audiencemedia.app7161.R

/**
 * Tells the user that an issue may not be downloaded: a title, a message and an OK button.
 */
class ForbiddenDownloadDialog : DialogFragment() {

    /**
     * Null when newInstance got no issue id; the key check matters because getInt returns 0 for a
     * missing key.
     */
    val issueId: Int?
        get() = arguments?.takeIf { it.containsKey(ARG_ISSUE_ID) }?.getInt(ARG_ISSUE_ID)

    val publicationId: Int?
        get() = arguments?.takeIf { it.containsKey(ARG_PUBLICATION_ID) }?.getInt(ARG_PUBLICATION_ID)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment was not made through newInstance, since there would be no
        // arguments to read.
        val arguments = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments.getInt(ARG_TITLE))
            .setMessage(arguments.getInt(ARG_MESSAGE))
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    companion object {
        const val TAG = "ForbiddenDownloadDialog"

        private const val ARG_TITLE = "ERROR_TITLE"
        private const val ARG_MESSAGE = "ERROR_MESSAGE"
        private const val ARG_ISSUE_ID = "ISSUE_ID"
        private const val ARG_PUBLICATION_ID = "PUBLICATION_ID"

        fun newInstance(
            @StringRes errorTitle: Int = R.string.forbidden_download_title,
            @StringRes errorMessage: Int = R.string.forbidden_download_message,
            issueId: Int? = null,
            publicationId: Int? = null
        ): ForbiddenDownloadDialog {
            val arguments = Bundle().apply {
                putInt(ARG_TITLE, errorTitle)
                putInt(ARG_MESSAGE, errorMessage)
                // The ids are stored only when given, so the getters above can tell a missing id
                // from a real one.
                issueId?.let { putInt(ARG_ISSUE_ID, it) }
                publicationId?.let { putInt(ARG_PUBLICATION_ID, it) }
            }
            return ForbiddenDownloadDialog().also { it.arguments = arguments }
        }
    }
}
