/*
 * Opens the magazine profile screen for various issues and users and checks its visible texts, the
 * activity each control starts, and the analytics events it records. Each test builds the screen
 * with open, which saves the given user before setup, then clicks children of the content
 * container by the start of their text and compares the resulting intent or value with eq. Events
 * are read with ev, which polls the shared tracker because events need not be recorded by the time
 * a click returns.
 */
package com.calnovo.baseapplication

import android.content.Intent
import android.widget.TextView
import androidx.core.view.children
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.*
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity as P
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.reader.ReaderActivity
import magazine.MagazineProfileParams
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class MagazineProfileTest {
    val t = RecordingTracker()
    // The user is saved while the intent is built, before setup, so the screen starts signed in;
    // user = null saves no one.
    fun open(id: Int, read: Boolean = false, user: String? = "reader@example.com"): P = Robolectric.buildActivity(P::class.java,
        P.getCallingIntent(app(), MagazineProfileParams(id, 0), read, "src").also { user?.let(app().component.userManagerRepository()::saveUser) }
    ).setup().get()
    // Children that are not TextViews contribute "null" to the joined string.
    val P.texts get() = content.children.joinToString { "${(it as? TextView)?.text}" }
    fun next() = Shadows.shadowOf(app()).nextStartedActivity
    // Clicks the first child whose text starts with l and returns the next started activity, which
    // is null when the click started none.
    fun P.click(l: String) = content.children.first { "${(it as? TextView)?.text}".startsWith(l) }.performClick().let { next() }
    // A Class argument is compared by its name and an Intent receiver by its component class name;
    // any other values are compared directly, as in a toast text against "Not paid".
    infix fun Any?.eq(x: Any?) = assertEquals((x as? Class<*>)?.name ?: x, (this as? Intent)?.component?.className ?: this)
    // Tries up to 401 times with a 5 ms sleep; runCatching turns the missing-event exception into
    // null, and a present event with no such key gives "", so the default key just waits for the
    // event. firstNotNullOf fails the test if the event never appears.
    fun ev(name: String, key: String = "") = (0..400).firstNotNullOf {
        Thread.sleep(5); runCatching { t.events.last { it.first == name }.second[key] ?: "" }.getOrNull() }

    @Test
    fun opens() {
        val texts = open(102).texts
        for (s in listOf("April 2026", "$4.99", "Who is running", "Metro Herald")) assertTrue(s in texts)
        ev("event_open_issue_profile", "source_screen") eq "src"
        ev("rec_show")
    }

    @Test
    fun reads() {
        // Issue 101 counts as entitled for this user, so Read starts the reader directly.
        open(101).click("Read") eq ReaderActivity::class.java
        ev("click_issue_profile_read", "access_type") eq "access_type_entitlement"
        ev("click_start_reading_reader_app")
        // With the read flag the screen starts the reader during setup, without any click.
        open(102, true)
        next() eq ReaderActivity::class.java
        ev("click_issue_profile_read", "access_type") eq "access_type_checkout"
    }

    @Test
    fun addsFreeIssue() {
        val a = open(401)
        // The first dialog is cancelled, the second confirmed; each dialog must close.
        for (b in listOf(R.id.btn_cancel, R.id.btn_positive)) {
            a.click("Add")
            ShadowDialog.getLatestDialog().run { findViewById<TextView>(b).performClick(); isShowing eq false }
        }
        ev("click_issue_add_library")
        assertTrue("Read issue" in a.texts)
    }

    @Test
    fun buysUnpaid() {
        val a = open(102)
        a.click("$")
        ShadowToast.getTextOfLatestToast() eq "Not paid"
        a.click("Subscribe")
        ev("click_issue_profile_subscribe", "subscription_type") eq "Time"
        ev("click_issue_purchase", "promotion_type") eq "promotion_free_trial"
        ev("click_issue_profile_subscribe", "banner_campaign_id") eq "SPRING"
        // Adding purchase "11" lets the next Subscribe produce an order result instead of the
        // earlier unpaid path.
        a.billing.purchases += "11"
        a.click("Subscribe")!!.getParcelableExtra<cf.OrderResultView>("ORDER_RESULT_VIEW")!!.orderAmount eq 39.99
        assertTrue(11L in app().component.servicesClient().user("reader@example.com")!!.subscriptions)
    }

    @Test
    fun redrawsAfterSignIn() {
        val c = Robolectric.buildActivity(P::class.java, P.getCallingIntent(app(), MagazineProfileParams(102, 0))).setup()
        c.get().click("Sign in") eq HomeActivity::class.java
        app().component.userManagerRepository().saveUser("reader@example.com")
        // Cycling the lifecycle after saving the user redraws the screen so the price shows.
        assertTrue("$4.99" in c.pause().stop().restart().start().resume().get().texts)
    }

    @Test
    fun opensScreens() {
        // Issue 102 is downloaded first so Cancel has a download to remove.
        val e = CalnovoPro.sdk().engine.apply { download(102) }
        val a = open(102)
        a.click("Share")!!.action eq Intent.ACTION_CHOOSER
        a.content.getChildAt(0).performClick()
        next() eq IssueCoverActivity::class.java
        a.click("Back") eq PublicationIssueListActivity::class.java
        a.click("View all") eq TocListActivity::class.java
        a.content.children.last().performClick()
        next() eq RecommendedIssuesListActivity::class.java
        a.click("Metro") eq P::class.java
        ev("rec_click")
        a.click("Cancel")
        // Polls up to about two seconds for the download to disappear.
        assertTrue((0..400).any { Thread.sleep(5); !e.isDownloaded(102) })
    }

    @Test
    fun moreControls() {
        // No user saved, so the Sign in control is shown.
        val a = open(102, user = null)
        a.click("More")
        assertTrue("2026-04-01" in a.texts)
        a.click("Category") eq HomeActivity::class.java
        a.click("Sign in") eq HomeActivity::class.java
        for (e in listOf("click_issue_detail_more", "click_issue_category", "click_sign_in_reader_app")) ev(e)
    }
}
