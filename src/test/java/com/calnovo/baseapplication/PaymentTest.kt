/*
 * Opens the payment summary screen for a saved user and checks the rows shown for the stored
 * payment method after loading, adding, editing and deleting it. Adding or updating goes through
 * add, which clicks a button, builds the add-payment screen from the intent started for result,
 * fills and saves it, and hands its result code back to the summary. Network failure is simulated
 * through the services client's offline flag around calls that reach the client.
 */
package com.calnovo.baseapplication

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import cg.PaymentProfile
import com.audiencemedia.app7161.R.id.*
import com.calnovo.baseapplication.purchases.presentation.activity.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    val email = "reader@example.com"
    /**
     * A getter, so each use fetches the client from the app component.
     */
    val c get() = app().component.servicesClient()
    lateinit var a: Activity

    fun open() {
        app().component.userManagerRepository().saveUser(email)
        a = buildActivity(PaymentSummaryActivity::class.java, PaymentSummaryActivity.getCallingIntent(app(), "more")).setup().get()
    }

    /**
     * Returns null for a hidden view, so hidden rows appear as null in rows().
     */
    fun text(id: Int) = a.findViewById<TextView>(id).run { "$text".takeIf { isShown } }
    fun rows() = listOf(tv_payment_method, tv_first_row_item, tv_second_row_item, tv_state).map(::text)
    fun click(id: Int, on: Activity = a) = on.findViewById<TextView>(id).performClick().also { idle() }
    /**
     * Confirms the dialog through its positive button, android.R.id.button1, then idles so the
     * deletion's effects show.
     */
    fun delete() { click(btn_delete); org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.button1).performClick(); idle() }
    /**
     * Takes touchable EditTexts in view-tree order, which is the order texts are paired with in
     * add.
     */
    fun Activity.fields() = window.decorView.touchables.filterIsInstance<EditText>()
    fun add(button: Int, vararg texts: String) = click(button).let {
        val s = shadowOf(a).nextStartedActivityForResult
        buildActivity(AddPaymentMethodActivity::class.java, s.intent).setup().get().apply {
            // zip stops at the shorter list, so extra fields stay untouched when fewer texts are
            // given.
            fields().zip(texts).forEach { (f, t) -> f.setText(t) }
            click(save_payment_method_button, this)
            // Delivers the form's result code back to the summary screen, as the platform would on
            // finish.
            shadowOf(a).receiveResult(s.intent, shadowOf(this).resultCode, null)
        }
    }

    @Test
    fun shows() {
        // Offline only while opening, so the first load fails and shows Retry, and the retry then
        // succeeds.
        c.offline = true
        open()
        c.offline = false
        assertEquals("Retry", text(empty_state_view_cta_b))
        click(empty_state_view_cta_b)
        assertEquals(listOf("Credit card (Visa)", "Rita Reader", "**** **** **** 4242", "IL"), rows())
    }

    @Test
    fun adds() {
        val t = RecordingTracker()
        // Payment profile 7001 is removed first so the screen starts with no method.
        c.deletePaymentProfile(email, 7001)
        open()
        add(add_payment_button, "", "Bo", "4", "", "Ely", "1", "US").run {
            // Blank fields 0 and 3 get "Required", field 1 has no error, and the form stays open.
            assertEquals(listOf("Required", null, "Required", false), listOf(0, 1, 3).map { fields()[it].error } + isFinishing)
        }
        add(add_payment_button, "Al", "Bo", "0000", "Elm", "Ely", "9", "US")
        assertEquals("ActionAddPaymentMethod" to mapOf("source_screen" to "more"), t.events[0])
        assertEquals(listOf("Credit card (Card)", "Al Bo", "**** **** **** ****", "9"), rows())
        a.onBackPressed()
        // Leaving the screen after adding reports RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun editsAndDeletes() {
        c.savePaymentProfile(email, PaymentProfile(0, "paypal"))
        // The user holds subscription 11 during the first delete.
        val s = c.user(email)!!.subscriptions.apply { add(11) }
        open()
        add(btn_update, "Oak", "Ely", "1", "CA")
        assertEquals(listOf("PayPal", "r*****@example.com", null, "1"), rows())
        delete()
        s.clear()
        c.offline = true
        // This delete runs after the subscription is cleared and while offline, so it shows the
        // network snackbar and PayPal stays listed.
        delete()
        assertEquals("No network connection" to "PayPal", text(snackbar_text) to text(tv_payment_method))
        c.offline = false
        // The snackbar action retries online, after which no method remains and the add button
        // shows.
        click(snackbar_action)
        assertEquals("Add payment method", text(add_payment_button))
    }
}
