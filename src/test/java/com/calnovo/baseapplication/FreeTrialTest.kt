/*
 * Tests the free-trial screen for product 11 through its call-to-action button. Cases cover the
 * offer and screen tracking for a signed-in user, a subscriber going back to the shop, sign-in for
 * a signed-out user, a trial that succeeds only once billing holds the product, and error
 * snackbars with retry. subscriptions is the test user's set read from the app component's
 * services client, so assertions see what the screen stored and not what it shows.
 */
package com.calnovo.baseapplication

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import com.audiencemedia.app7161.R
import com.calnovo.auth.SignInProviderActivity
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.FreeTrialActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FreeTrialTest {

    private val email = "reader@example.com"
    /**
     * A getter, so each read fetches the current set. The !! fails if the services know no such
     * user.
     */
    private val subscriptions get() = app().component.servicesClient().user(email)!!.subscriptions
    private lateinit var a: FreeTrialActivity
    private val cta = R.id.activity_free_trial_cta_b

    private fun open(id: Long = 11, user: Boolean = true) {
        if (user) app().component.userManagerRepository().saveUser(email)
        // Optionally signs the user in first, then builds the screen for the given product id and
        // idles so loading has finished before any check.
        a = Robolectric.buildActivity(FreeTrialActivity::class.java, FreeTrialActivity.getCallingIntent(app(), id, false)).setup().get()
        idle()
    }

    /**
     * Gives null for a view that isn't shown, so an assertion can tell a hidden text from an empty
     * one.
     */
    private fun text(id: Int) = a.findViewById<TextView>(id).run { text.toString().takeIf { isShown } }

    private fun click(id: Int) = a.findViewById<TextView>(id).performClick().also { idle() }

    @Test
    fun signedInUserSeesTheOffer() {
        open()
        assertEquals(
            listOf("Read everything in Newsstand free during your trial.", "Start free trial", "Free trial, then $39.99. Cancel any time."),
            listOf(R.id.activity_free_trial_message_tv, cta, R.id.activity_free_trial_disclaimer_tv).map(::text)
        )
        // The list must contain exactly one Analytics log line, so the product page is tracked
        // once on open.
        assertEquals(listOf("screen shop/screen_product_page {product_id=11}"), ShadowLog.getLogsForTag("Analytics").map { it.msg })
    }

    @Test
    fun subscriberGoesBackToShop() {
        subscriptions += 11
        open()
        // A subscriber gets no disclaimer, and the button becomes Back to shop. Tapping it starts
        // Home on the shop tab and finishes this screen.
        assertEquals(null to "Back to shop", text(R.id.activity_free_trial_disclaimer_tv) to text(cta))
        click(cta)
        val home = shadowOf(a).nextStartedActivity
        assertEquals(listOf(HomeActivity::class.java.name, R.id.menu_shop, true), listOf(home.component!!.className, home.getIntExtra("SELECTED_TAB", 0), a.isFinishing))
    }

    @Test
    fun loggedOutUserSignsIn() {
        subscriptions += 11
        open(user = false)
        click(cta)
        val s = shadowOf(a).nextStartedActivityForResult
        // Sign-in is started for result with request code 1001. An OK result carrying the email
        // then leaves, for this subscriber, Back to shop and RESULT_OK on the screen.
        assertEquals(SignInProviderActivity::class.java.name to 1001, s.intent.component!!.className to s.requestCode)
        shadowOf(a).receiveResult(s.intent, Activity.RESULT_OK, Intent().putExtra(SignInProviderActivity.EXTRA_EMAIL, email))
        a.onBackPressed()
        assertEquals("Back to shop" to Activity.RESULT_OK, text(cta) to shadowOf(a).resultCode)
    }

    @Test
    fun trialIsAnUnpaidPurchase() {
        open()
        click(cta)
        // The first tap finds product 11 unpaid: a snackbar says the trial didn't start and
        // nothing is subscribed. Once "11" is added to billing's purchases, the second tap
        // subscribes to 11.
        assertEquals(a.getString(R.string.free_trial_not_started) to 0, text(R.id.snackbar_text) to subscriptions.size)
        app().component.billing().purchases += "11"
        click(cta)
        assertEquals("Back to shop" to setOf(11L), text(cta) to subscriptions)
    }

    @Test
    fun errorsOfferRetry() {
        // Product 99 fails with a general error. With the network down the message names the
        // connection, and Retry after it returns loads the offer.
        open(99)
        assertEquals("Something went wrong" to "Retry", text(R.id.snackbar_text) to text(R.id.snackbar_action))
        val network = shadowOf(app().getSystemService(ConnectivityManager::class.java))
        network.setDefaultNetworkActive(false)
        open()
        assertEquals("No network connection", text(R.id.snackbar_text))
        network.setDefaultNetworkActive(true)
        click(R.id.snackbar_action)
        assertEquals("Start free trial", text(cta))
    }
}
