/*
 * Checks the storefront tab of HomeActivity: the rows it lists, what a cover and each "view all"
 * link start, which events rebuild the rows, and the publication deep link. rows() finds the row
 * views by position inside the StorefrontFragment's view on every call, so it always returns the
 * current instances. reloads() uses that to tell a rebuild from a kept row.
 */
package com.calnovo.baseapplication

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.home.presentation.view.custom.IssueCoversView
import com.calnovo.baseapplication.home.presentation.view.fragment.StorefrontFragment
import magazine.MagazineProfileParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShopTest {

    private val controller by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().also { idle() } }

    private fun rows(): List<IssueCoversView> {
        val shop = controller.get().supportFragmentManager.fragments.first { it is StorefrontFragment }
        val tab = (shop.requireView() as ViewGroup).getChildAt(0) as ViewGroup
        // Assumes that the fragment root's first child holds the rows in its last child, and that
        // each row is an IssueCoversView; any other layout fails a cast.
        return (tab.getChildAt(tab.childCount - 1) as ViewGroup).children.map { it as IssueCoversView }.toList()
    }

    private fun next() = shadowOf(app()).nextStartedActivity

    private fun profile() = next().getParcelableExtra<MagazineProfileParams>("PROFILE_PARAMS")!!.let { it.issueId to it.pubId }

    /**
     * Compares identity, not content: the first row must be a different view object after the
     * action. The idle lets work posted by the action run first.
     */
    private fun reloads(action: () -> Unit) {
        val before = rows()[0]
        action()
        idle()
        assertNotSame(before, rows()[0])
    }

    private fun viewAll(row: Int) = rows()[row].findViewById<View>(R.id.tv_view_all).performClick()

    @Test
    fun rowsListTheCatalogueAndACoverOpensItsIssue() {
        assertEquals(
            listOf("Latest issues", "Spring reads", "Daily Planet", "Metro Herald", "Trail & Summit", "City Kitchen"),
            rows().map { it.title }
        )
        assertEquals(2, rows()[2].findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        val covers = rows()[1].findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView creates no child views until it is laid out, so without this
        // getChildAt(1) would return null.
        covers.layout(0, 0, 999, 400)
        covers.getChildAt(1).performClick()
        // The second cover of "Spring reads" must open issue 201 of publication 2.
        assertEquals(201 to 2, profile())
    }

    @Test
    fun viewAllOpensTheCampaignOrBackIssuesListAndRowsWithoutCodeDoNothing() {
        viewAll(1)
        val campaign = next()
        assertEquals("Spring reads", campaign.getStringExtra("LIST_TITLE"))
        assertEquals("SPRING", campaign.getStringExtra("EXTRA_CAMPAIGN_CODE"))
        viewAll(3)
        assertEquals("2", next().getStringExtra("ISSUE_LIST_IDENTIFIER"))
        viewAll(0)
        // The "Latest issues" row has no code to open, so clicking its link must start nothing.
        assertNull(next())
    }

    @Test
    fun refreshAConnectionAndALoginReloadTheRows() {
        reloads { controller.newIntent(HomeActivity.getCallingIntent(app(), R.id.menu_shop)) }
        // Creates a Network with netId 1 to pass to the registered callbacks, which then see a
        // loss followed by a return.
        val network = ShadowNetwork.newInstance(1)
        reloads {
            shadowOf(app().getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach {
                it.onLost(network)
                it.onAvailable(network)
            }
        }
        // 1001 is the request code that SignInTest expects from the e-mail sign-in option.
        reloads { shadowOf(controller.get()).callOnActivityResult(1001, Activity.RESULT_OK, null) }
    }

    @Test
    fun subscriptionDeepLinkOpensThePublicationsLatestIssueOrShowsTheError() {
        controller.newIntent(HomeActivity.getCallingIntent(app(), R.id.menu_shop, publicationId = 3)).resume()
        assertEquals(302 to 3, profile())
        // Publication 99 is absent from the catalogue, so the expected outcome is the
        // unexpected_error toast rather than a launch.
        controller.newIntent(HomeActivity.getCallingIntent(app(), R.id.menu_shop, publicationId = 99)).resume()
        assertEquals(app().getString(R.string.unexpected_error), ShadowToast.getTextOfLatestToast())
    }
}
