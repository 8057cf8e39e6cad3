/*
 * Drives the search and explore tabs of HomeActivity through Robolectric and checks the visible
 * text, the issue a tap opens, and what the offline and retry paths show. The top-level extensions
 * turn a view tree into the strings of its shown TextViews, so assertions compare plain lists.
 * Each test gets a new HomeActivity built when the class is constructed and finds the tab
 * fragments by type. It switches the services client's offline flag before the call that should
 * fail or succeed.
 */
package com.calnovo.baseapplication

import android.view.*
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.search.presentation.view.fragment.SearchFragment
import com.calnovo.baseapplication.story.presentation.view.fragment.StoryFragment
import com.calnovo.sdk.reader.ReaderActivity
import magazine.MagazineProfileParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Idles the main looper first so that posted updates land before the walk, then recurses depth
 * first and keeps only TextViews whose isShown is true. Buttons are TextViews too, so labels such
 * as "Retry" are included; ViewGroups themselves never are.
 */
fun View.shown(): List<TextView> = idle().let {
    if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).shown() } else listOfNotNull((this as? TextView)?.takeIf { it.isShown })
}

/**
 * String interpolation turns each CharSequence into a String, so the result compares equal to
 * String literals.
 */
fun View.texts() = shown().map { "${it.text}" }

fun View.rows() = findViewById<View>(R.id.recycler_view).texts()

@RunWith(RobolectricTestRunner::class)
class SearchExploreTest {

    val net = app().component.servicesClient()
    val home = buildActivity(HomeActivity::class.java).setup()
    // Takes the first attached fragment of type T and throws IndexOutOfBoundsException if there is
    // none; reified is needed to filter by a generic type.
    inline fun <reified T> tab() = home.get().supportFragmentManager.fragments.filterIsInstance<T>()[0]
    // This is a getter, so it queries the fragment manager again on every use and sees fragments
    // added later.
    val search get() = tab<SearchFragment>()
    val story get() = tab<StoryFragment>()
    val results get() = search.requireView()
    fun page(tab: String) = story.requireView().findViewWithTag<View>(tab)
    fun View.tap(text: String) = shown().first { it.text == text }.performClick()
    // nextStartedActivity removes the intent it returns, so each call reads the next launch; the
    // !! fails if nothing was started or the PROFILE_PARAMS extra is missing.
    fun opened() = shadowOf(app()).nextStartedActivity.getParcelableExtra<MagazineProfileParams>("PROFILE_PARAMS")!!.issueId

    @Test
    fun searchListsAndOpens() {
        // Offline is set first so that any request would fail; the assertion then expects only
        // "Search" for a null and a blank query.
        net.offline = true
        listOf(null, " ").forEach(search::performSearch)
        assertEquals(listOf("Search"), results.texts())
        net.offline = false
        search.performSearch("planet")
        assertEquals(3, results.rows().count { "Planet" in it })
        results.tap("Daily Planet: April 2026")
        assertEquals(102, opened())
    }

    @Test
    fun searchRule() {
        search.performSearch("TRAIL walks")
        // Mixed case and a word taken from the middle of the title still match this one row.
        // "planet coastal" must end in the empty-state text.
        assertEquals(listOf("Trail & Summit: Coastal Walks"), results.rows())
        search.performSearch("planet coastal")
        assertEquals("Nothing here yet", results.texts().last())
    }

    @Test
    fun explorePages() {
        assertEquals(listOf("Parks reopen", "Winter soup"), page("free").rows())
        // "unknown" comes last, yet the selection stays "latest", so an unrecognised deep-link tab
        // leaves the current tab in place.
        listOf("latest", "unknown").forEach(story::selectTabFromDeeplink)
        assertEquals("latest", story.selectedTab)
        net.offline = true
        val swipe = page("latest").findViewById<View>(R.id.swipe_refresh_layout)
        (swipe.javaClass.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as OnRefreshListener).onRefresh()
        assertEquals("Retry", page("latest").texts().last())
    }

    @Test
    fun featuredToIssue() {
        page("free").tap("Parks reopen")
        val h = shadowOf(home.get())
        // The featured story starts an activity for a result; its intent is replayed into a real
        // ReaderActivity, and that activity's result is handed back to home.
        val i = h.nextStartedActivityForResult.intent
        val r = buildActivity(ReaderActivity::class.java, i).setup().get()
        r.window.decorView.tap("Go to issue")
        h.receiveResult(i, shadowOf(r).resultCode, shadowOf(r).resultIntent)
        assertEquals(201, opened())
    }

    @Test
    fun featuredList() {
        // Negating the presenter's current value makes the intent always ask for the opposite
        // latest-news setting.
        home.newIntent(HomeActivity.getCallingIntentExplore(app(), exploreTab = "latest", latestNews = !home.get().presenter.isLatestNewsIncluded()))
        // Home reacts by starting another activity; that intent is fed back into the same
        // activity.
        home.newIntent(shadowOf(app()).nextStartedActivity)
        assertEquals("Spring budget", page(story.selectedTab!!).rows()[0])
    }

    @Test
    fun errorRetries() {
        net.offline = true
        search.performSearch("walks")
        // The first Retry happens while offline, so a Retry button must still be shown for the
        // second tap to find it.
        results.tap("Retry")
        net.offline = false
        results.tap("Retry")
        assertEquals(listOf("Trail & Summit: Coastal Walks"), results.rows())
    }
}
