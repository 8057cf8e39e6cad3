/*
 * Opens TocListActivity for an issue and checks the story list, the article id passed to the
 * reader, the recorded analytics, refresh and retry while offline, and the download gate for an
 * issue that is not owned. tap() clicks the shown text and falls back to its parent when the text
 * handles no click, then idles so the results land. reader() reads the article id from the next
 * started activity.
 */
package com.calnovo.baseapplication

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.issue.presentation.view.activity.TocListActivity
import com.calnovo.baseapplication.issue.presentation.view.custom.ForbiddenDownloadDialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TocTest {
    val t = RecordingTracker()
    val net = app().component.servicesClient()
    fun open(issue: Int) = buildActivity(TocListActivity::class.java, TocListActivity.getCallingIntent(app(), issue, 1)).setup().get()
    val TocListActivity.texts get() = window.decorView.texts()
    /**
     * performClick returns false when the view has no click listener, which sends the click to the
     * parent; the cast fails if that parent is not a View.
     */
    fun TocListActivity.tap(s: String) = window.decorView.shown().first { it.text == s }.let { it.performClick() || (it.parent as View).performClick() }.let { idle() }
    /**
     * Gives null when nothing was started and 0 when the extra is missing.
     */
    fun reader() = shadowOf(app()).nextStartedActivity?.getIntExtra("READER_ARTICLE_ID", 0)

    @Test
    fun listsIssue() {
        val a = open(101)
        assertEquals(listOf("In this issue", "Editor's letter", "What is in this issue", "The new bridge", "A city crossing opens"), a.texts)
        assertTrue("shop/screen_issue_stories_list" in t.screens)
    }

    @Test
    fun opensStory() {
        open(201).tap("Parks reopen")
        assertEquals(2001, reader())
        val p = t.events.last { it.first == "click_issue_profile_card" }.second
        // The keys are mapped in order; a missing key gives null and fails the comparison.
        assertEquals(listOf("list_recent_issues", "0", "screen_issue_stories_list", "2001"),
            listOf("clicked_list_name", "clicked_card_position", "source_screen", "article_id").map(p::get))
    }

    @Test
    fun refreshReloads() {
        val a = open(101)
        net.offline = true
        a.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).let {
            (it.javaClass.getDeclaredField("mListener").apply { isAccessible = true }.get(it) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
        assertEquals("Retry", a.texts.last())
    }

    @Test
    fun errorRetries() {
        // Issue id -1 must show the error text and a Retry below the title.
        assertEquals(listOf("In this issue", "Something went wrong. Check your connection and try again.", "Retry"), open(-1).texts)
        net.offline = true
        val a = open(101)
        // Opened offline, the list itself must show no text at all.
        assertEquals(0, a.findViewById<View>(R.id.recycler_view).texts().size)
        net.offline = false
        a.tap("Retry")
        // After the online retry, index 3 must match the position "The new bridge" has in
        // listsIssue.
        assertEquals("The new bridge", a.texts[3])
    }

    @Test
    fun forbiddenUnlessOwnedOrFree() {
        val a = open(101)
        a.tap("The new bridge")
        // While logged out, the tap must start no reader and must show the dialog instead.
        assertNull(reader())
        val d = a.supportFragmentManager.findFragmentByTag(ForbiddenDownloadDialog.TAG) as ForbiddenDownloadDialog
        assertEquals(listOf("Download not allowed", "This issue cannot be downloaded to this device.", "OK"), d.requireDialog().window!!.decorView.texts())
        app().component.userManagerRepository().saveUser("reader@example.com")
        a.tap("The new bridge")
        // With a saved user, the same tap must start the reader at article 1002.
        assertEquals(1002, reader())
    }
}
