/*
 * Opens ThankYouActivity for a single-issue order or a subscription order and checks the text
 * shown, the analytics params recorded, where the read and back buttons lead, and that buying on
 * the profile screen ends on this screen. The tracker is a field, so it is registered before any
 * activity starts. texts() gives null for a view that is not shown, so hidden rows compare as null
 * in the expected lists.
 */
package com.calnovo.baseapplication

import android.widget.TextView
import androidx.core.view.children
import cf.OrderResultView
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity as P
import com.calnovo.baseapplication.thankyou.presentation.ThankYouActivity as T
import com.calnovo.sdk.*
import com.calnovo.services.model.PromotionType
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ThankYouTest {
    val t = RecordingTracker()
    val issue = OrderResultView(102, 1, "April 2026", "Metro Herald", "USD", 4.99, 1, null, true)
    /**
     * The subscription order differs from the single issue only in the copied numberOfIssues and
     * isSinglePurchase values.
     */
    val sub = issue.copy(numberOfIssues = 12, isSinglePurchase = false)
    fun open(o: OrderResultView = issue, c: String? = null, p: PromotionType? = null) =
        Robolectric.buildActivity(T::class.java, T.getCallingIntent(app(), o, c, p)).setup().get()
    /**
     * The !! throws for an id missing from the layout. A present but hidden view yields null.
     */
    fun T.texts(vararg ids: Int) = ids.map { findViewById<TextView>(it)!!.run { "$text".takeIf { isShown } } }
    fun T.click(id: Int) = apply { findViewById<TextView>(id)!!.performClick(); idle() }
    /**
     * Reads the most recent event with that name; it throws if none was recorded and gives null if
     * the key is absent.
     */
    fun ev(e: String, k: String) = t.events.last { it.first == e }.second[k]
    fun next() = Shadows.shadowOf(app()).nextStartedActivity
    /**
     * Swaps the order so that the left side is the actual value and the argument is the expected
     * one.
     */
    infix fun Any?.eq(x: Any?) = Assert.assertEquals(x, this)
    val rows = intArrayOf(R.id.tv_order_contains_title, R.id.tv_order_contains_content, R.id.read_button)

    @Test
    fun singleIssue() {
        open().texts(R.id.tv_publication_name, R.id.tv_total_price, *rows) eq
            listOf("Metro Herald", "$4.99", "Issue", "April 2026", "Read issue")
        ev("event_purchase_completed", "item_type") eq "single_issue"
        ev("event_yusp_buy", "issue_id") eq "102"
    }

    @Test
    fun subscription() {
        open(sub, "C1", PromotionType.SinglePaymentIntroductoryOffer).texts(*rows) eq listOf("Package", "12 issues", "Read latest issue")
        listOf("campaign_code", "promotion_type").map { ev("event_purchase_completed", it) } eq listOf("C1", "promotion_single_payment")
        // For a free trial the price must read $0.00 and the first two rows must be hidden;
        // take(3) keeps the price and those two rows.
        open(sub, null, PromotionType.FreeTrialOffer).texts(R.id.tv_total_price, *rows).take(3) eq listOf("$0.00", null, null)
    }

    @Test
    fun reads() {
        // With no connection the first read tap must show a Retry; the connection is set to WIFI
        // before that Retry is pressed.
        val e = CalnovoPro.sdk().engine.apply { connection = Engine.Connection.NONE }
        val a = open().click(R.id.read_button)
        e.connection = Engine.Connection.WIFI
        // Flag 1 is View.FIND_VIEWS_WITH_TEXT, which matches ignoring case and by substring, so
        // the first view found is taken.
        ArrayList<android.view.View>().also { a.window.decorView.findViewsWithText(it, "Retry", 1) }[0].performClick()
        next().component?.className eq "com.calnovo.sdk.reader.ReaderActivity"
        open(issue.copy(issueId = 999)).click(R.id.read_button)
            .supportFragmentManager.fragments.single().tag eq "ForbiddenDownloadDialog"
        idle()
        ShadowToast.getTextOfLatestToast() eq "Download failed"
    }

    @Test
    fun backToShop() {
        val a = open().click(R.id.back_button)
        next().getIntExtra("SELECTED_TAB", 0) eq R.id.menu_shop
        Shadows.shadowOf(a).resultCode eq android.app.Activity.RESULT_OK
    }

    @Test
    fun boughtOnProfile() {
        app().component.userManagerRepository().saveUser("reader@example.com")
        val p = Robolectric.buildActivity(P::class.java, P.getCallingIntent(app(), magazine.MagazineProfileParams(102, 0))).setup().get()
        // The issue id is added to the purchases before the price tap, so the purchase looks
        // completed.
        p.billing.purchases += "102"
        // Picks the first direct child whose text starts with "$"; a child that is not a TextView
        // becomes "null" and is skipped.
        p.content.children.first { "${(it as? TextView)?.text}".startsWith("$") }.performClick()
        Robolectric.buildActivity(T::class.java, next()).setup().get().texts(*rows)[1] eq "April 2026"
    }
}
