/*
 * Displays a single issue cover image under a toolbar titled with the publication name. Both
 * values come from extras written by getCallingIntent.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.audiencemedia.app7161.R
import com.calnovo.core.presentation.view.CalnovoToolbar
import databinding.ActivityIssueCoverBinding
import utils.loadImage
import utils.sanitize

class IssueCoverActivity : BaseIssueCoverActivity() {

    private lateinit var binding: ActivityIssueCoverBinding
    private lateinit var toolbar: CalnovoToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getViews must run first because it assigns the lateinit binding that setData reads.
        // Calling setData earlier would throw.
        getViews()
        setData()
    }

    private fun getViews() {
        binding = ActivityIssueCoverBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar is looked up only after setContentView, since findViewById searches the view
        // hierarchy that call installs.
        setToolbar()
    }

    private fun setData() {
        val imageUrl = intent.extras?.getIssueCoverImage().orEmpty()
        // Missing extras give an empty URL, which is still sanitized and passed to loadImage.
        loadImage(binding.coverImageview, imageUrl.sanitize())
    }

    private fun setToolbar() {
        val publicationName = intent.extras?.getPublicationName()
        toolbar = findViewById(R.id.toolbar)
        toolbar.withActivity(this).withBackButton(true).withTitleVisible(true).withTitle(publicationName.orEmpty())
    }

    companion object {
        const val REQUEST_CODE_ISSUE_COVER = 1020
        private const val EXTRA_PUBLICATION_NAME = "PUBLICATION_NAME"
        private const val EXTRA_ISSUE_COVER_IMAGE = "ISSUE_COVER_IMAGE"

        /**
         * Both getters default to an empty string when the key is absent. The orEmpty calls at
         * their call sites cover a null bundle.
         */
        private fun Bundle.getIssueCoverImage(): String = getString(EXTRA_ISSUE_COVER_IMAGE, "")

        private fun Bundle.getPublicationName(): String = getString(EXTRA_PUBLICATION_NAME, "")

        fun getCallingIntent(context: Context, publicationName: String, issueCoverImage: String): Intent {
            return Intent(context, IssueCoverActivity::class.java).apply {
                putExtra(EXTRA_PUBLICATION_NAME, publicationName)
                putExtra(EXTRA_ISSUE_COVER_IMAGE, issueCoverImage)
            }
        }
    }
}
