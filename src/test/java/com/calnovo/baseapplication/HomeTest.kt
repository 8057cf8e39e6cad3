/*
 * Tests HomeActivity's bottom-bar tabs, back handling, search, deep links, activity results and
 * reconnect handling. The activity is built through a controller held in a field, so later intents
 * reach the same instance through newIntent. The bar, pager and title are getters, so they always
 * read the controller's current activity. Tabs are found among the fragment manager's fragments by
 * class-name prefix in bar order. A tab's content is read as its list items joined, or else as
 * plain text.
 */
package com.calnovo.baseapplication

import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.base.presentation.custom.CalnovoBottomNavigationView
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.story.presentation.view.fragment.StoryFragment
import com.calnovo.sdk.article.domain.model.ArticleInformation
import com.calnovo.sdk.reader.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import user.UserManagerRepository

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val tracker = RecordingTracker()
    private lateinit var controller: ActivityController<HomeActivity>
    private val activity get() = controller.get()
    private val bar get() = activity.findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)
    private val pager get() = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager)

    /**
     * setup() brings the activity to resumed, and idle() lets queued loading finish before the
     * test looks at it.
     */
    private fun start(intent: Intent = Intent(app(), HomeActivity::class.java)): HomeActivity {
        controller = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        idle()
        return activity
    }

    private fun signIn() = UserManagerRepository(app()).saveUser("reader@example.com")

    /**
     * position indexes the class-name prefixes in bar order, for example 3 gives Story. first()
     * throws if that tab's fragment has not been created yet.
     */
    private fun tab(position: Int) = activity.supportFragmentManager.fragments.first {
        it.javaClass == listOf("Storefront", "Library", "Search", "Story", "More")[position]
            .let { name -> it.javaClass.takeIf { c -> c.simpleName.startsWith(name) } }
    }

    /**
     * A ListView is read as its items joined with ", "; any other content view must be a TextView.
     */
    private fun textOf(position: Int) = tab(position).requireView().findViewById<View>(R.id.home_tab_content)
        .let { v -> (v as? ListView)?.run { (0 until count).joinToString { "${getItemAtPosition(it)}" } } ?: (v as TextView).text.toString() }

    private fun nextStarted() = shadowOf(app()).nextStartedActivity

    private fun title() = activity.findViewById<TextView>(R.id.toolbar_title)

    @Test
    fun startOpensTheShopTabWithTheLogoAndTracksTheStart() {
        start()
        assertEquals(R.id.menu_shop, bar.selectedItemId)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.toolbar_logo).visibility)
        assertTrue(tracker.eventNames().containsAll(listOf("event_app_start", "session_start")))
    }

    @Test
    fun tappingEachTabShowsItAndBackReturnsToTheSelectedTabFirst() {
        start()
        val titles = listOf(null, "My library", "Search", "Explore", "Account")
        val clicks = listOf("click_menu_shop", "click_menu_read", "click_search", "click_menu_explore", "click_menu_more")
        bar.tabIds.forEachIndexed { position, id ->
            bar.selectedItemId = id
            idle()
            assertEquals(position, pager.currentItem)
            // The title counts only where it is visible, and always on the search tab. Position 0
            // expects null, so the shop shows no title, only the logo checked in the start test.
            assertEquals(titles[position], title().text.toString().takeIf { position == 2 || title().visibility == View.VISIBLE })
            // Only the search tab has visible toolbar menu items.
            assertEquals(position == 2, activity.findViewById<Toolbar>(R.id.toolbar_content).menu.hasVisibleItems())
            // Each selection's latest tracked event is its click, and after the loop the latest
            // screen is home/more.
            assertEquals(clicks[position], tracker.eventNames().last())
        }
        assertEquals("home/more", tracker.screens.last())
        // The first back returns to the shop tab, and only the second back finishes the activity.
        activity.onBackPressed()
        assertEquals(R.id.menu_shop, bar.selectedItemId)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun searchSavesTheQueryAndSearchesItWhetherTheTabExistsOrNot() {
        // A search intent at start searches even before the search tab is selected. A later query
        // goes out as a new ACTION_SEARCH intent and is delivered back through newIntent.
        start(HomeActivity.getCallingIntentSearch(app(), Intent.ACTION_SEARCH, "planet"))
        assertTrue(tab(2).requireView().rows().contains("Daily Planet: April 2026"))
        bar.selectedItemId = R.id.menu_search
        idle()
        val field = activity.findViewById<Toolbar>(R.id.toolbar_content).menu.findItem(R.id.menu_home_search).actionView as SearchView
        field.setQuery("coastal", true)
        val sent = nextStarted()
        assertEquals(Intent.ACTION_SEARCH, sent.action)
        controller.newIntent(sent)
        assertEquals(listOf("Trail & Summit: Coastal Walks"), tab(2).requireView().rows())
        val uri = Uri.parse("content://com.audiencemedia.app7161.RecentSearchProvider/suggestions")
        val saved = mutableListOf<String>()
        // The recent-search provider is written in the background, so it is queried up to 50
        // times, 20 ms apart, until at least two queries appear.
        repeat(50) {
            if (saved.size < 2) {
                Thread.sleep(20)
                saved.clear()
                app().contentResolver.query(uri, null, null, null, null)!!.use { while (it.moveToNext()) saved += it.getString(it.getColumnIndexOrThrow("query")) }
            }
        }
        assertEquals(setOf("planet", "coastal"), saved.toSet())
    }

    @Test
    fun deepLinksSelectTabsAndOpenProfilesTheReaderOrTheFeaturedList() {
        signIn()
        start(HomeActivity.getCallingIntent(app(), R.id.menu_read))
        assertEquals(R.id.menu_read, bar.selectedItemId)

        // A shop link with a publication id opens that magazine's profile, and resume() lets the
        // activity act on the new intent.
        controller.newIntent(HomeActivity.getCallingIntent(app(), R.id.menu_shop, publicationId = 3)).resume()
        assertEquals(MagazineProfileActivity::class.java.name, nextStarted().component!!.className)

        // An Explore link without latest news only selects the Explore tab at the given sub-tab.
        // With latest news, a separate activity is started carrying EXPLORE_TAB.
        controller.newIntent(HomeActivity.getCallingIntentExplore(app(), exploreTab = "latest"))
        assertEquals(R.id.menu_explore, bar.selectedItemId)
        assertEquals("latest", (tab(3) as StoryFragment).selectedTab)
        controller.newIntent(HomeActivity.getCallingIntentExplore(app(), exploreTab = "free", latestNews = true))
        assertEquals("free", nextStarted().getStringExtra("EXPLORE_TAB"))

        // A featured article opens the reader for result with request code 1002. The next start is
        // then drained so the following check sees only the profile link's start.
        controller.newIntent(HomeActivity.getCallingIntentFeaturedArticle(app(), 201, 2001)).pause().resume()
        val forResult = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1002, forResult.requestCode)
        assertEquals(ReaderActivity::class.java.name, forResult.intent.component!!.className)
        nextStarted()

        // For the signed-in user, issue 101 of publication 1 opens the reader and issue 301 opens
        // the profile. The ids are then removed from the intent, so another pause and resume
        // starts nothing.
        controller.newIntent(HomeActivity.getCallingIntentMagazineProfile(app(), 101, 1, sourceScreen = "push")).pause().resume()
        assertEquals(ReaderActivity::class.java.name, nextStarted().component!!.className)
        controller.newIntent(HomeActivity.getCallingIntentMagazineProfile(app(), 301, 3, sourceScreen = "push")).pause().resume()
        assertEquals(MagazineProfileActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(activity.intent.hasExtra("ISSUE_ID") || activity.intent.hasExtra("PUBLICATION_ID"))
        controller.pause().resume()
        assertNull(nextStarted())

        // An unknown tab id falls back to shop with no title shown, and back then finishes at
        // once.
        controller.newIntent(HomeActivity.getCallingIntent(app(), R.id.action_archive))
        assertEquals(R.id.menu_shop, bar.selectedItemId)
        assertFalse(title().visibility == View.VISIBLE)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun linksThatStartTheAppFindTheirTabs() {
        signIn()
        // The same links work when they start the activity and not only through newIntent.
        // destroy() ends the first activity before the second starts.
        start(HomeActivity.getCallingIntentMagazineProfile(app(), 101, 1, sourceScreen = "push"))
        assertEquals(ReaderActivity::class.java.name, nextStarted().component!!.className)
        controller.destroy()
        start(HomeActivity.getCallingIntent(app(), R.id.menu_shop, publicationId = 3))
        assertEquals(MagazineProfileActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun resultsOpenTheArticlesIssueFinishLoginsAndDeleteIssues() {
        start()
        val article = ArticleInformation.Full(2001, 201, 2, "Parks reopen", "Metro Herald", true)
        // Result 1002 carrying a featured article opens the profile of that article's issue.
        shadowOf(activity).callOnActivityResult(1002, Activity.RESULT_OK, Intent().putExtra("FEATURED_ARTICLE_BUNDLE_KEY", article))
        assertEquals(MagazineProfileActivity::class.java.name, nextStarted().component!!.className)

        signIn()
        // After sign-in, result 64206 switches to the library, which then lists March 2026. A
        // result carrying EXTRA_ACTION_DELETE_ISSUE 101 removes that entry.
        shadowOf(activity).callOnActivityResult(64206, Activity.RESULT_OK, null)
        idle()
        assertEquals(R.id.menu_read, bar.selectedItemId)
        assertTrue(textOf(1).contains("March 2026"))
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, Intent().putExtra("EXTRA_ACTION_DELETE_ISSUE", 101))
        assertFalse(textOf(1).contains("March 2026"))
        bar.selectedItemId = R.id.menu_shop
        // Result 1004 with EXTRA_IS_DISCOVER_NEW_MAGAZINES moves from the shop to the library tab.
        shadowOf(activity).callOnActivityResult(1004, Activity.RESULT_OK, Intent().putExtra("EXTRA_IS_DISCOVER_NEW_MAGAZINES", true))
        idle()
        assertEquals(R.id.menu_read, bar.selectedItemId)
    }

    @Test
    fun aReturningConnectionReloadsTheTabsAndErrorsAndProgressShow() {
        start()
        bar.selectedItemId = R.id.menu_read
        idle()
        signIn()
        // Every registered network callback sees a loss and then a return. After that the library
        // reloads and shows the now signed-in user's issue.
        val network = ShadowNetwork.newInstance(1)
        shadowOf(app().getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach {
            it.onLost(network)
            it.onAvailable(network)
        }
        idle()
        assertTrue(textOf(1).contains("March 2026"))
        activity.showUnexpectedError()
        assertEquals(app().getString(R.string.unexpected_error), ShadowToast.getTextOfLatestToast())
        activity.showBlockingProgress()
        // The blocking progress must add exactly one child to the content view, which
        // hideBlockingProgress takes away again.
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
        val shown = content.childCount
        activity.hideBlockingProgress()
        assertEquals(shown - 1, content.childCount)
    }

    @Test
    fun unknownTabsFallBackToShopAndRequestCodesReplayOnlyWithoutAPublication() {
        start(HomeActivity.getCallingIntent(app(), R.id.action_archive))
        assertEquals(R.id.menu_shop, bar.selectedItemId)
        signIn()
        // Request code 1001 with a publication id leaves the library empty, while the same code
        // without one reloads it with the user's issues.
        controller.newIntent(HomeActivity.getCallingIntent(app(), R.id.menu_read, requestCode = 1001, publicationId = 1))
        assertEquals("", textOf(1))
        controller.newIntent(HomeActivity.getCallingIntent(app(), R.id.menu_read, requestCode = 1001))
        assertTrue(textOf(1).contains("March 2026"))
    }
}
