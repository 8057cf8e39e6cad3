/*
 * Drives the library tab of the home screen for a signed-in user and checks which entries each of
 * its four tabs lists, which bulk actions the selection mode offers, and which reader extras taps
 * and deep links produce. The fragment, its list and the action-mode menu are looked up again on
 * each access through getters, so they follow whatever the latest tab click or action changed. Tab
 * contents are read by clicking a tab with shown; action states are read from the first four
 * action-mode items.
 */
package com.calnovo.baseapplication

import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.UserManagerRepository

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /**
     * The user is saved before the activity is built, so the library loads for that account; the
     * saveUser result is discarded by let.
     */
    private val home = UserManagerRepository(app()).saveUser("reader@example.com")
        .let { buildActivity(HomeActivity::class.java, HomeActivity.getCallingIntent(app(), R.id.menu_read)).setup().get() }
    /**
     * Re-queried on every use; single fails if there is not exactly one LibraryFragment.
     */
    private val lib get() = home.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().single()
    private val list get() = lib.requireView().findViewById<ListView>(R.id.home_tab_content)
    private val mh = "Metro Herald: Spring 2026"

    private fun shown(tab: Int): String {
        ((list.parent as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(tab).performClick()
        // Items are joined with ", ", so an empty tab returns "".
        return (0 until list.count).joinToString { "${list.getItemAtPosition(it)}" }
    }

    /** Long-presses row 0. States of download, archive, unarchive, delete: + on, . off, - hidden. */
    private fun press() = list.onItemLongClickListener.onItemLongClick(list, null, 0, 0).let { states() }

    /**
     * Reads items 0 to 3 in menu order; for example "++-+" means download and archive enabled,
     * unarchive hidden, delete enabled.
     */
    private fun states() = (0..3).joinToString("") { mode().getItem(it).run { if (!isVisible) "-" else if (isEnabled) "+" else "." } }

    /**
     * !! fails the test when no action mode is active.
     */
    private fun mode() = lib.actionMode!!.menu

    private fun act(id: Int) = mode().performIdentifierAction(id, 0)

    /**
     * idle() runs after the menu is fetched so items invalidated by the fragment are current when
     * they are inspected.
     */
    private fun menu() = home.findViewById<Toolbar>(R.id.toolbar_content).menu.also { idle() }

    @Test
    fun tabsListTheLibraryAndDeleteEntitlementRemoves() {
        // Tabs 0 to 3 joined by "|"; tabs 2 and 3 start empty.
        assertEquals("$mh, Daily Planet: March 2026|Editor's letter||", (0..3).joinToString("|") { shown(it) })
        // Removing entitlement 201 drops the Metro Herald row from tab 0.
        lib.onDeleteEntitlementViewClicked(201)
        assertEquals("Daily Planet: March 2026", shown(0))
    }

    @Test
    fun bulkActionsFollowTheSelectionAndUpdateTheTabs() {
        assertEquals("++-+", press())
        act(R.id.action_download)
        assertEquals(mh, shown(2))
        // The list now shows tab 2, where download is hidden and unarchive is disabled.
        assertEquals("-+.+", press())
        act(R.id.action_archive)
        assertEquals(mh, shown(3))
        // In tab 3 the archived row offers unarchive, while archive is hidden and download
        // disabled.
        assertEquals(".-++", press())
        lib.actionMode!!.finish()
        assertEquals(0, list.checkedItemCount)
        shown(0)
        // Selection mode entered from the toolbar with nothing checked leaves every visible action
        // disabled.
        menu().performIdentifierAction(R.id.library_select, 0)
        assertEquals("..-.", states())
        list.performItemClick(null, 0, 0)
        act(R.id.action_delete)
        // Deleting from tab 0 empties tab 0 while the archived copy stays in tab 3.
        assertEquals("$mh/", shown(3) + "/" + shown(0))
        shown(1)
        assertEquals("---+", press())
        act(R.id.action_delete)
        // Deleting the only entry in tab 1 also ends the action mode.
        assertEquals(null to "", lib.actionMode to shown(1))
    }

    @Test
    fun tapsAndDeepLinksOpenTheReaderAndMenuFollowsVisibility() {
        // Reads an int extra from the most recently started activity; !! fails if that intent has
        // no extras.
        val extra = { key: String -> shadowOf(app()).nextStartedActivity.extras!!.getInt(key) }
        list.performItemClick(null, 1, 0)
        assertEquals(101, extra("READER_ISSUE_ID"))
        home.openReader(2, 201, 7, null)
        assertEquals(7, extra("READER_PAGE_INDEX"))
        shown(1)
        // Row 0 of tab 1 is the article entry, so the reader gets an article id rather than only
        // an issue id.
        list.performItemClick(null, 0, 0)
        assertEquals(1001, extra("READER_ARTICLE_ID"))
        lib.setToolbarMenuVisibility(false)
        assertEquals(null, menu().findItem(R.id.library_select))
        lib.setToolbarMenuVisibility(true)
        assertEquals("Select", menu().findItem(R.id.library_select).title)
    }
}
