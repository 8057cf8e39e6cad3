/*
 * Robolectric tests of the account area. They cover the profile screen reached through the
 * reader's paused-download notification, with its Library, Reader, Download and Notifications
 * preferences, and the More tab's restore, preferences, payment and migration rows. A single empty
 * compose rule attaches to whichever activity a test builds. Switches are found by title plus
 * being toggleable. Each stored value is checked by reading it back through a new repository, a
 * newly built app component or the services client, so a test shows the tap reached storage and
 * not only the switch.
 */
package com.calnovo.baseapplication

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.base.presentation.custom.CalnovoBottomNavigationView
import com.calnovo.baseapplication.di.DaggerAppComponent
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.library.domain.Auth0AuthenticationView
import com.calnovo.baseapplication.profile.presentation.view.ProfileActivity
import com.calnovo.baseapplication.purchases.presentation.activity.GiapMigrationInfoActivity
import com.calnovo.baseapplication.purchases.presentation.activity.PaymentSummaryActivity
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.AutoDeleteMode
import com.calnovo.sdk.ReaderMode
import androidx.lifecycle.ViewModelProvider
import com.calnovo.baseapplication.profile.presentation.viewmodel.NotificationsPreferencesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import settings.ReaderConfigurationRepository
import user.UserManagerRepository

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Created empty so it can attach to the Compose content of activities that Robolectric builds
     * inside each test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Undoes the main dispatcher swap made by the notifications test, so later tests get the
     * normal main dispatcher back.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    /** Opens the profile the way the reader's "download paused on mobile data" notification does. */
    private fun openProfile(): ProfileActivity {
        // The same intent the reader SDK gives its notification; the !! makes the test fail here
        // if the SDK has none.
        val intent = CalnovoPro.sdk().engine.downloadPausedMobileDataPendingIntent!!
        // setup() takes the activity through create, start and resume, so its Compose content
        // exists before any query runs.
        return Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
    }

    /**
     * Requiring isToggleable keeps the match to the switch and not to any other node showing the
     * same text.
     */
    private fun switch(title: String) = compose.onNode(hasText(title) and isToggleable())

    private fun moreTab(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The More rows live under the account tab, so the rows are looked up only after the tab
        // is selected and the work is idled.
        home.findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.menu_account
        idle()
        return home
    }

    @Test
    fun downloadPausedNotificationOpensTheProfile() {
        // Checks the notification's target class before the screen is opened, so a wrong target
        // fails on this line.
        assertEquals(ProfileActivity::class.java.name,
            CalnovoPro.sdk().engine.downloadPausedMobileDataPendingIntent!!.component!!.className)
        openProfile()
        compose.onNodeWithText("Preferences").assertExists()
    }

    @Test
    fun preferencesListOpensEachScreenAndLibraryAndReaderShowTheirSwitches() {
        val activity = openProfile()
        // All four preference entries must be listed before one is opened.
        listOf("Library", "Download", "Reader", "Notifications").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("Library").performClick()
        compose.onAllNodes(isToggleable()).assertCountEquals(2)
        // Both switches start off. Turning on "Delete old issues" turns "Delete read issues" back
        // off, so only one can be on, and the stored mode ends as AFTER_30_DAYS.
        switch("Delete read issues").assertIsOff().performClick().assertIsOn()
        switch("Delete old issues").assertIsOff().performClick().assertIsOn()
        switch("Delete read issues").assertIsOff()
        assertEquals(AutoDeleteMode.AFTER_30_DAYS, ReaderConfigurationRepository(app()).getAutoDeleteMode())
        // Back returns to the preferences list so the Reader entry can be opened next.
        activity.onBackPressedDispatcher.onBackPressed()
        compose.onNodeWithText("Reader").performClick()
        compose.onAllNodes(isToggleable()).assertCountEquals(2)
        // Page thumbnails is expected on by default. Turning Text mode on stores TEXT as the
        // reader's default mode.
        switch("Page thumbnails").assertIsOn()
        switch("Text mode").performClick().assertIsOn()
        assertEquals(ReaderMode.TEXT, ReaderConfigurationRepository(app()).getDefaultReadingModeForReaderSDK())
    }

    @Test
    fun downloadSwitchShowsAndStoresMobileDataForTheNextReaderConfiguration() {
        openProfile()
        compose.onNodeWithText("Download").performClick()
        switch("Use mobile data").assertIsOff().performClick().assertIsOn()
        // A newly built app component builds the reader configuration, which shows that the stored
        // flag reaches the next configuration and not just the screen.
        val configuration = DaggerAppComponent.factory().create(app()).readerSdkFacade().readerConfiguration.build()
        assertTrue(configuration.mobileDataDownloadsAllowed)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun notificationsLoadTheUsersSettingsSaveToTheServicesAndReportAFailedSave() {
        // A StandardTestDispatcher holds main coroutines until the scheduler advances, which lets
        // the test see the loading dialog before loading ends.
        val main = StandardTestDispatcher()
        Dispatchers.setMain(main)
        val user = UserManagerRepository(app())
        user.saveUser("reader@example.com")
        val activity = openProfile()
        compose.onNodeWithText("Notifications").performClick()
        // The dialog stays up while settings load and is gone once the queued work has run.
        compose.onNode(isDialog()).assertExists()
        main.scheduler.advanceUntilIdle()
        compose.onNode(isDialog()).assertDoesNotExist()
        // The expected states are the signed-in user's settings as loaded, not defaults of the
        // screen.
        switch("New issues").assertIsOn()
        switch("Offers").assertIsOff().performClick()
        main.scheduler.advanceUntilIdle()
        switch("Offers").assertIsOn()
        val viewModel = ViewModelProvider(activity)[NotificationsPreferencesViewModel::class.java]
        // Reads the settings back through the view model's services client, proving the Offers tap
        // was saved as marketing.
        assertTrue(viewModel.servicesClient.notificationSettings("reader@example.com")!!.marketing)
        // After logout the save fails: the sign-in message appears and New issues stays on, its
        // value before the tap.
        user.logout()
        switch("New issues").performClick()
        main.scheduler.advanceUntilIdle()
        compose.onNodeWithText("Sign in to change your notification settings").assertExists()
        switch("New issues").assertIsOn()
    }

    @Test
    fun restorePurchasesFindsNothingSavesTheSyncFlagTracksAndTellsTheUser() {
        val tracker = RecordingTracker()
        val home = moreTab()
        home.findViewById<View>(R.id.more_restore_purchases_row).performClick()
        idle()
        // With nothing to restore, the user gets a toast, the library-sync flag stays false and
        // the restore action is tracked.
        assertEquals("No purchases were found to restore", ShadowToast.getTextOfLatestToast())
        assertFalse(Auth0AuthenticationView(app()).shouldSyncLibrary())
        assertTrue("action_restore_purchases" in tracker.eventNames())
    }

    @Test
    fun preferencesPaymentAndMigrationRowsOpenTheirScreens() {
        val tracker = RecordingTracker()
        val home = moreTab()
        home.findViewById<View>(R.id.more_preferences_row).performClick()
        assertEquals(ProfileActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.findViewById<View>(R.id.more_payment_info_row).performClick()
        val payment = shadowOf(home).nextStartedActivity
        assertEquals(PaymentSummaryActivity::class.java.name, payment.component!!.className)
        // The payment screen is told it was opened from "more".
        assertEquals("more", payment.getStringExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN"))

        home.findViewById<View>(R.id.more_giap_migration_info_row).performClick()
        val info = shadowOf(home).nextStartedActivity
        assertEquals(GiapMigrationInfoActivity::class.java.name, info.component!!.className)
        // The info screen is built from the intent that was started, so it gets the same extras as
        // in the app.
        val screen = Robolectric.buildActivity(GiapMigrationInfoActivity::class.java, info).setup().get()
        val texts = listOf(R.id.info_text1, R.id.info_text2, R.id.info_text3)
            .map { screen.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf(R.string.giap_migration_info_1, R.string.giap_migration_info_2, R.string.giap_migration_info_3)
            .map { screen.getString(it) }, texts)
        val toolbar = screen.findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.toolbar_title)
        // Title text and visibility are compared as one pair, so a failure shows both.
        assertEquals("Payment info" to View.VISIBLE, toolbar.text.toString() to toolbar.visibility)
        // Opening the info screen tracks the more/giap_migration_info screen.
        assertTrue("more/giap_migration_info" in tracker.screens)
    }
}
