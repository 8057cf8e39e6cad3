/*
 * Checks the reader SDK that the app configures on start: its API and reader settings, the screens
 * and events the reader reports, and where its conversion boxes, paywalls, download notifications,
 * archive action and share button lead. Each test opens the reader on issue 101 through
 * CalnovoPro.openReader and builds ReaderActivity from the intent that call started, then clicks
 * buttons found by label anywhere in its window. configure rebuilds the dependency graph over an
 * application whose string and boolean resources can be replaced and initializes the reader again,
 * so later reader() calls see the new values; the default values are in effect until a test calls
 * it.
 */
package com.calnovo.baseapplication

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.aycrsubscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.baseapplication.di.DaggerAppComponent
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.FreeTrialActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.profile.presentation.view.ProfileActivity
import com.calnovo.sdk.AutoDeleteMode
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.Engine
import com.calnovo.sdk.ReaderMode
import com.calnovo.sdk.reader.ReaderActivity
import de.CalnovoSdkRepository
import magazine.MagazineProfileParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tracking.ReaderAnalyticsTracker

@RunWith(RobolectricTestRunner::class)
class ReaderTest {

    private val tracker = RecordingTracker()

    private fun s(id: Int) = app().getString(id)

    /**
     * Null when nothing was started since the last call, so it also proves no activity was opened.
     */
    private fun next(): Intent? = shadowOf(app()).nextStartedActivity

    /** The stand-in reader on article 1001 of issue 101, or on the whole issue. */
    private fun reader(articleId: Int? = 1001): ReaderActivity {
        // openReader itself only starts an activity; the started intent is taken with next() and
        // built into ReaderActivity here.
        CalnovoPro.openReader(app(), 101, articleId, articleTitle = "Editor's letter", publicationName = "Daily Planet")
        return Robolectric.buildActivity(ReaderActivity::class.java, next()).setup().get()
    }

    private fun ReaderActivity.buttons(label: String): List<Button> {
        // Flattens the view tree to its leaves; ViewGroups are not returned themselves.
        fun walk(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else listOf(v)
        return walk(window.decorView).filterIsInstance<Button>().filter { it.text.toString() == label }
    }

    /**
     * single fails if the label matches no button or more than one.
     */
    private fun ReaderActivity.click(label: String) = buttons(label).single().performClick()

    /** What the reader's Share button hands to the share sheet, or null when it offers none. */
    private fun shared(reader: ReaderActivity = reader()): String? = reader.buttons("Share").singleOrNull()?.let {
        it.performClick()
        // The button starts a chooser, so the shared text sits in the Intent wrapped under
        // EXTRA_INTENT.
        next()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
    }

    /** Initializes the reader again through a graph over the app with configuration values replaced. */
    private fun configure(vararg values: Pair<Int, Any>) {
        // Later pairs with the same id replace earlier ones; ids not listed fall back to the real
        // resources.
        val replaced = values.toMap()
        val base = app().resources
        val configured = object : Application() {
            // The wrapper uses the real app as its base context, so everything except resources
            // behaves as the app does.
            init { attachBaseContext(app()) }
            private val res = object : Resources(base.assets, base.displayMetrics, base.configuration) {
                // A value of the wrong type fails the as? cast and also falls back, so a Boolean
                // given for a string id is ignored.
                override fun getString(id: Int): String = replaced[id] as? String ?: base.getString(id)
                override fun getBoolean(id: Int): Boolean = replaced[id] as? Boolean ?: base.getBoolean(id)
            }
            override fun getResources(): Resources = res
        }
        // A fresh graph built over the wrapper makes the reader read the replaced values.
        DaggerAppComponent.factory().create(configured).readerSdkFacade().initializeReader()
    }

    private fun assertProfile(intent: Intent?, openReader: Boolean): Intent {
        assertEquals(MagazineProfileActivity::class.java.name, intent!!.component!!.className)
        assertEquals(MagazineProfileParams(101, 1), intent.getParcelableExtra(MagazineProfileActivity.EXTRA_PROFILE_PARAMS))
        // The default is the opposite of the expected value, so a missing extra fails the check
        // either way.
        assertEquals(openReader, intent.getBooleanExtra(MagazineProfileActivity.EXTRA_OPEN_READER, !openReader))
        return intent
    }

    @Test
    fun appStartInitializesTheReaderWithItsConfigurationAndTheAnalyticsTracker() {
        with(CalnovoPro.sdk().apiConfiguration) {
            assertEquals("[newsstand-client, newsstand-secret, 1, 1, 1, localhost]",
                "${listOf(clientId, clientSecret, newsstandId, applicationId, projectId, host)}")
        }
        with(CalnovoPro.sdk().configuration) {
            assertEquals(listOf(true, true, true, false, true, ReaderMode.PDF, AutoDeleteMode.NEVER, true, true),
                listOf(bookmarkEnabled, notificationsEnabled, ttsEnabled, mobileDataDownloadsAllowed,
                    thumbnailsNavigationEnabled, defaultReaderMode, defaultAutoDeleteMode, pdfModeEnabled, textModeEnabled))
            // Exactly one tracker is registered, and it is the analytics one.
            assertTrue(trackers.single() is ReaderAnalyticsTracker)
        }
        reader()
        // Opening the article reader records a single screen.
        assertEquals(listOf("reader/article_reader"), tracker.screens)
    }

    @Test
    fun conversionBoxAndPaywallOpenTheIssueProfileAndTrackTheClick() {
        val reader = reader()
        reader.click("Conversion box")
        assertProfile(next(), openReader = false)
        reader.click("Conversion box: read")
        assertProfile(next(), openReader = true)
        reader.click("Paywall")
        // The paywall's intent also carries FLAG_ACTIVITY_NEW_TASK, unlike the two conversion box
        // intents.
        assertTrue(assertProfile(next(), openReader = false).flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // Builds the expected event for one click; only the destination screen and the paywall
        // flag differ between the three clicks.
        fun click(openReader: Boolean, paywall: Boolean) = s(R.string.an_click_cta) to mapOf(
            "publication_id" to "1", "issue_id" to "101", "article_id" to "1001",
            "article_name" to "Editor's letter", "publication_name" to "Daily Planet",
            "source_screen" to s(R.string.an_screen_article_reader),
            "dest_screen" to s(if (openReader) R.string.an_screen_issue_reader else R.string.an_screen_issue_profile),
            "paywall" to "$paywall", "featured_article" to "false"
        )
        // The tracker must hold exactly these three events, in click order.
        assertEquals(listOf(click(false, false), click(true, false), click(false, true)), tracker.events)
    }

    @Test
    fun meteredBannerFollowsThePaywallConfiguration() {
        reader().click("Metered paywall")
        // With the default paywall configuration the metered banner opens the issue profile with
        // this source-screen extra.
        assertEquals("sourcescreen_article_counter_cta",
            assertProfile(next(), openReader = false).getStringExtra(MagazineProfileActivity.EXTRA_SOURCE_SCREEN))

        // Paywall mode "aycr" sends the banner to the start-reading page instead of the profile.
        configure(R.string.config_paywall_mode to "aycr")
        reader().click("Metered paywall")
        val page = Robolectric.buildActivity(AycrStartReadingActivity::class.java, next()).setup().get()
        fun text(id: Int) = page.findViewById<TextView>(id).text.toString()
        assertEquals("Read everything in Daily Planet free during your trial.", text(R.id.activity_free_trial_message_tv))
        assertEquals("Free trial, then $39.99. Cancel any time.", text(R.id.activity_free_trial_disclaimer_tv))
        page.findViewById<Button>(R.id.activity_free_trial_cta_b).performClick()
        val trial = next()!!
        assertEquals(FreeTrialActivity::class.java.name, trial.component!!.className)
        // The 0 default makes a missing product id fail the check.
        assertEquals(11L, trial.getLongExtra("PRODUCT_ID", 0))

        // Mode "none" makes the banner start nothing.
        configure(R.string.config_paywall_mode to "none")
        reader().click("Metered paywall")
        assertNull(next())
    }

    @Test
    fun downloadNotificationsOpenTheReadTabOrTheProfile() {
        val engine = CalnovoPro.sdk().engine
        val notifications = shadowOf(app().getSystemService(NotificationManager::class.java))
        // Notifications are looked up by the issue id; tapping one sends its content intent and
        // returns the activity it started.
        fun tap(issueId: Int, title: String, screen: Class<*>) = notifications.getNotification(issueId).run {
            assertEquals(title, extras.getString(Notification.EXTRA_TITLE))
            contentIntent.send()
            next()!!.apply { assertEquals(screen.name, component!!.className) }
        }
        fun readTab(issueId: Int, title: String) =
            assertEquals(R.id.menu_read, tap(issueId, title, HomeActivity::class.java).getIntExtra("SELECTED_TAB", 0))

        engine.download(101)
        readTab(101, "Downloading")
        // idle() lets the first download finish so its notification shows completion.
        idle()
        readTab(101, "Download completed")
        // Issue 999 produces a failed download.
        engine.download(999)
        readTab(999, "Download failed")
        // With no connection the download pauses and still points at the Read tab.
        engine.connection = Engine.Connection.NONE
        engine.download(102)
        readTab(102, "Download paused: no internet")
        engine.connection = Engine.Connection.MOBILE
        engine.download(301)
        // On mobile data the paused notification opens the profile screen instead, in a new task.
        val profile = tap(301, "Download paused: waiting for Wi-Fi", ProfileActivity::class.java)
        assertTrue(profile.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun archiveThisIssueArchivesTheIssueInTheUsersLibrary() {
        // The user is saved so the archive is stored under that account.
        app().component.userManagerRepository().saveUser("reader@example.com")
        // Without an article id the reader opens on the whole issue and offers the archive action.
        reader(articleId = null).click(s(R.string.archive_this_issue))
        assertTrue(101 in app().component.servicesClient().user("reader@example.com")!!.archived)
        assertEquals(s(R.string.archived_successfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun storyLinkRulesChooseTheShareListener() {
        val link = R.string.config_story_link_url to "https://localhost/story"
        configure(link)
        // With a story link, the share text is the article title, a newline, and the link with
        // publication, issue and article ids as query parameters.
        assertEquals("Editor's letter\nhttps://localhost/story?publicationId=1&issueId=101&articleId=1001", shared())
        configure(link, R.bool.config_share_article_enabled to false)
        assertNull(shared())
        // This call replaces the whole set of overrides, so article sharing is enabled again, and
        // an empty link falls back to title and publication name.
        configure(R.string.config_story_link_url to "")
        assertEquals("Editor's letter, from Daily Planet", shared())
        // Opening through CalnovoSdkRepository gives the same share text as CalnovoPro.openReader.
        CalnovoSdkRepository(app()).openReader(101, articleId = 1001)
        assertEquals("Editor's letter, from Daily Planet", shared(Robolectric.buildActivity(ReaderActivity::class.java, next()).setup().get()))
        configure(link, R.bool.config_link_share_disabled to true)
        // Link sharing disabled hides the Share button even when a link is configured.
        assertNull(shared())
    }
}
