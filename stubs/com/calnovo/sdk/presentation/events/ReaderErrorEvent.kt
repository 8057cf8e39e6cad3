// Stand-in for the reader SDK: a download error the reader reports to the screen that is showing.
package com.calnovo.sdk.presentation.events

data class ReaderErrorEvent(val issueId: Int, val message: String)
