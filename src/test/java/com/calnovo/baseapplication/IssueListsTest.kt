/*
 * Exercises the campaign, publication and recommended issue-list screens under Robolectric,
 * checking which issue cards show, which issue id a tapped card hands to the next screen, and what
 * the shared tracker recorded. Every test opens a screen through open, reads the attached rows
 * through names, and taps a row through tap, which reads the profile parameters of the activity
 * that tap started. Analytics are checked through event, which takes the latest event of a given
 * name.
 */
package com.calnovo.baseapplication

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.issue.presentation.presenter.IssueListPresenter
import com.calnovo.baseapplication.issue.presentation.view.activity.CampaignIssueListActivity as Campaign
import com.calnovo.baseapplication.issue.presentation.view.activity.PublicationIssueListActivity as Publication
import com.calnovo.baseapplication.issue.presentation.view.activity.RecommendedIssuesListActivity as Recommended
import magazine.MagazineProfileParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class IssueListsTest {

    /**
     * Created for each test instance before any screen opens, so it sees every event that test's
     * screens record.
     */
    val tracker = RecordingTracker()

    /**
     * setup takes the activity to resumed; idling the main looper for one second then runs the
     * work posted during startup before any assertion reads the list.
     */
    inline fun <reified T : Activity> open(intent: Intent) =
        Robolectric.buildActivity(T::class.java, intent).setup().get().also { idleMainLooper(1, SECONDS) }

    fun Activity.list() = findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Only children currently attached to the RecyclerView are read, so rows scrolled off screen
     * are missing; a null content description becomes the string "null".
     */
    fun Activity.names() = list().run { (0 until childCount).map { "${getChildAt(it).contentDescription}" } }

    fun Activity.tap(i: Int): Int {
        list().getChildAt(i).performClick()
        // Both !! fail the test if the click started no activity or the intent lacks
        // PROFILE_PARAMS.
        return shadowOf(app()).nextStartedActivity.getParcelableExtra<MagazineProfileParams>("PROFILE_PARAMS")!!.issueId
    }

    /**
     * Throws NoSuchElementException when no event of that name was recorded yet.
     */
    fun event(name: String) = tracker.events.last { it.first == name }.second

    @Test
    fun campaignList() {
        val list = open<Campaign>(Campaign.getCallingIntent(app(), "SPRING", "Spring reads", "SPRING", false))
        assertEquals(listOf("April 2026", "Spring 2026", "Coastal Walks"), list.names())
        // Compared as sets, so the order and any repeats of the event values do not matter.
        assertEquals(setOf("Spring reads", "SPRING"), event("action_show_campaign_page").values.toSet())
        assertEquals(201, list.tap(1))
        val click = listOf("", "1", "2", "201", "Metro Herald", "SPRING", "SPRING", "Spring reads")
        // Values are sorted as strings, so the empty value comes first and "201" sorts after "2".
        assertEquals(click, event("click_campaign_page_card").values.sorted())
        list.findViewById<TextView>(R.id.issue_list_filter).text = "walks"
        // idle() runs before names is read so the list reflects the typed filter.
        assertEquals(listOf("Coastal Walks"), list.also { idle() }.names())
    }

    @Test
    fun publicationLists() {
        IssueListPresenter.pageSize = 1
        // The finally block restores the page size even if opening throws, so later tests do not
        // inherit a page size of 1.
        val back = try { open<Publication>(Publication.getCallingIntent(app(), "Recent", "", 0, 1)) } finally {
            IssueListPresenter.pageSize = 20
        }
        assertEquals(listOf("April 2026", "March 2026"), back.names())
        assertEquals("Recent", back.findViewById<TextView>(R.id.toolbar_title).text)
        assertEquals(102, back.tap(0))
        assertEquals("back_issue_list", event("click_issue_profile_card")["clicked_list_name"])
        val special = open<Publication>(Publication.getCallingIntent(app(), "", "Specials", 1, 1))
        assertEquals(listOf("Election Special"), special.names())
        // Screens accumulate in opening order across both publication screens.
        assertEquals(listOf("shop/back_issue_list", "shop/special_issue_list"), tracker.screens)
    }

    @Test
    fun recommendedList() {
        val list = open<Recommended>(Recommended.getCallingIntent(app(), "", "3"))
        assertEquals(listOf("Soups & Stews"), list.names())
        assertEquals(401, list.tap(0))
        // Polls up to 100 times at 20 ms, about two seconds, because the event is not necessarily
        // recorded by the time tap returns.
        repeat(100) { if ("rec_click" !in tracker.eventNames()) Thread.sleep(20) }
        assertEquals("401", event("rec_click")["request_id"])
    }

    @Test
    fun errorViewRetries() {
        // Campaign code "NONE" yields the error view; the code is changed on the presenter before
        // the retry button is pressed.
        val list = open<Campaign>(Campaign.getCallingIntent(app(), "", "", "NONE", false))
        assertEquals(true, list.findViewById<TextView>(R.id.error_view_message).isShown)
        list.presenter.setCampaignCode("SPRING")
        list.findViewById<TextView>(R.id.empty_state_view_cta_b).performClick()
        assertEquals(3, list.also { idle() }.names().size)
    }
}
