/*
 * Tests the sign-in overlay on the read tab of HomeActivity: the options it lists, a completed or
 * a refused sign-in, and its reuse after recreation or a full restart. Each test calls start()
 * itself, so the activity can be destroyed and rebuilt partway through to check what outlives it.
 * session constructs a new UserManagerRepository on every access. signIn() runs the whole round
 * trip: it taps an option, builds the provider activity from the intent home started for a result,
 * submits an e-mail, and returns the provider's result to home.
 */
package com.calnovo.baseapplication

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app7161.R
import com.calnovo.auth.SignInProviderActivity
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryFragment
import com.calnovo.baseapplication.user.presentation.view.fragment.SignInFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import user.UserManagerRepository

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private lateinit var controller: ActivityController<HomeActivity>
    /**
     * A getter, so after start() replaces the controller it refers to the new activity.
     */
    private val home get() = controller.get()
    private val session get() = UserManagerRepository(app())

    private fun start() {
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle()
    }

    private fun select(tab: Int) {
        // Setting selectedItemId selects the item as a tap would and fires the selection listener.
        // The idle then runs the fragment work that the listener posted.
        home.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = tab
        idle()
    }

    /**
     * The cast to a nullable type gives null when no fragment has the tag, but still throws if the
     * tag belongs to another fragment type.
     */
    private fun overlay() = home.supportFragmentManager.findFragmentByTag("SIGN_IN_TAG") as SignInFragment?

    private fun library() = home.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().single()

    private fun options() = overlay()!!.requireView().findViewById<RecyclerView>(R.id.fragment_signin_auth_options_rv)

    /** Taps an option, enters the e-mail on the provider stand-in and hands its result back to home. */
    private fun signIn(option: Int, email: String): Pair<Int, SignInProviderActivity> {
        // findViewHolderForAdapterPosition returns null for an unbound position, so the !! fails
        // if the list was not laid out or the option index is past its end.
        options().findViewHolderForAdapterPosition(option)!!.itemView.performClick()
        // This consumes the recorded start, keeping its intent and its request code.
        val started = shadowOf(home).nextStartedActivityForResult
        val provider = Robolectric.buildActivity(SignInProviderActivity::class.java, started.intent).setup().get()
        provider.emailField.setText(email)
        provider.signInButton.performClick()
        // A refused sign-in stays on the provider; the user then backs out (RESULT_CANCELED).
        shadowOf(home).receiveResult(started.intent, shadowOf(provider).resultCode, shadowOf(provider).resultIntent)
        idle()
        // The request code is returned so that a test can check the code for each option.
        return started.requestCode to provider
    }

    @Test
    fun loggedOutReadTabShowsTheOverlayAndOtherTabsHideIt() {
        start()
        select(R.id.menu_read)
        val fragment = overlay()!!
        assertTrue(fragment.isVisible)
        assertEquals("Start reading", fragment.requireView().findViewById<android.widget.TextView>(R.id.sign_in_title).text)
        val labels = (0 until options().childCount).map { (options().getChildAt(it) as Button).text.toString() }
        assertEquals(listOf("Continue with e-mail", "Continue with Facebook", "Continue with Google", "Continue with your account id"), labels)
        // While logged out, the library's toolbar menu must stay hidden under the overlay.
        assertFalse(library().isToolbarMenuVisible)

        for (tab in listOf(R.id.menu_shop, R.id.menu_search, R.id.menu_explore, R.id.menu_account)) {
            // Read is selected again each round, so the overlay is showing before each switch
            // away.
            select(R.id.menu_read)
            select(tab)
            assertTrue(overlay()!!.isHidden)
        }
    }

    @Test
    fun signingInAsACatalogueUserEndsInOnLoginDoneAndSurvivesARestart() {
        start()
        select(R.id.menu_read)
        val (requestCode, provider) = signIn(0, "Reader@Example.com")

        assertEquals(1001, requestCode)
        assertTrue(provider.isFinishing)
        // The e-mail was typed in mixed case but must be stored in lower case.
        assertEquals("reader@example.com", session.userEmail)
        assertNull(overlay())
        assertEquals(R.id.menu_read, home.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId)
        assertTrue(library().isToolbarMenuVisible)

        // The activity is fully torn down, so the logged-in state checked after start() cannot
        // come from the old instance.
        controller.pause().stop().destroy()
        start()
        select(R.id.menu_read)
        assertNull(overlay())
        assertTrue(library().isToolbarMenuVisible)
    }

    @Test
    fun refusedSignInLeavesTheUserLoggedOutUnderTheOverlay() {
        start()
        select(R.id.menu_read)
        for ((email, message) in listOf("" to "Enter your e-mail", "nobody@example.com" to "No account for nobody@example.com")) {
            val (_, provider) = signIn(0, email)
            assertFalse(provider.isFinishing)
            assertEquals(message, provider.errorText.text.toString())
            assertFalse(session.isUserLogged())
            assertTrue(overlay()!!.isVisible)
            assertFalse(library().isToolbarMenuVisible)
        }
    }

    @Test
    fun overlayIsReusedAfterRecreation() {
        start()
        select(R.id.menu_read)
        controller.recreate()
        idle()
        select(R.id.menu_shop)
        select(R.id.menu_read)
        // Exactly one SignInFragment may exist after recreation, so the restored overlay must be
        // reused rather than a second one added.
        assertEquals(1, home.supportFragmentManager.fragments.count { it is SignInFragment })
        assertTrue(overlay()!!.isVisible)
    }

    @Test
    fun everyOptionStartsTheProviderWithItsRequestCodeAndSignsIn() {
        // Each option gets a new activity, because the overlay is gone after a sign-in. Logout and
        // destroy reset things before the next round.
        val codes = (0 until 4).map { option ->
            start()
            select(R.id.menu_read)
            val (requestCode, _) = signIn(option, "reader@example.com")
            assertNull(overlay())
            assertTrue(session.isUserLogged())
            session.logout()
            controller.pause().stop().destroy()
            requestCode
        }
        // The four options in list order must use request codes 1001, 64206, 1005 and 1006.
        assertEquals(listOf(1001, 64206, 1005, 1006), codes)
    }
}
