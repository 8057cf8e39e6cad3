// Stand-in for the reader SDK: reader preferences, here the "thank you for reading" button shown at the end of an issue.
package com.calnovo.sdk

import androidx.annotation.StringRes

class CalnovoProPreferences internal constructor() {

    data class IssueViewIdentifier(val issueId: Int, val publicationId: Int)

    class ThankYouForReadingButton(
        @StringRes val buttonText: Int,
        val action: (IssueViewIdentifier) -> Unit,
        @StringRes val successMessage: Int
    )

    var thankYouForReadingButton: ThankYouForReadingButton? = null
        private set

    fun setThankYouForReadingButtonAction(
        @StringRes buttonText: Int,
        action: (IssueViewIdentifier) -> Unit,
        @StringRes successMessage: Int
    ) {
        thankYouForReadingButton = ThankYouForReadingButton(buttonText, action, successMessage)
    }
}
