/*
 * Start-up checks. Every listed view binding must inflate its layout under the app theme, and each
 * bound view must be non-null and of the right kind. The launcher intent must open HomeActivity on
 * the shop tab with the bottom bar visible.
 */
package com.calnovo.baseapplication

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.base.presentation.custom.CalnovoBottomNavigationView
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Binding classes are named as strings and loaded by reflection. All but the last sit in
     * app.binding, and the last is in databinding.
     */
    private val bindings = listOf(
        "ActivityAddPaymentMethodBinding", "ActivityBundleThankYouBinding", "ActivityChangePasswordBinding",
        "ActivityFreeTrialBinding", "ActivityGiapMigrationInfoBinding", "ActivityHomeBinding",
        "BookmarkCheckableLayerBinding", "BottomSheetElementBinding", "CardFormViewBinding",
        "CardFormViewExpiresCvvBinding", "CustomSortDialogRowBinding", "DialogAddIssueBinding",
        "FeaturedArticlesPageBinding", "FragmentForgotPasswordBinding", "FragmentOnboardingStepBinding",
        "FragmentPartialSignupBinding", "FragmentSearchResultBinding", "FragmentSigninBinding",
        "PaymentMethodCallToActionBinding", "PaymentSecuredBraintreeViewBinding",
        "PurchaseCartSummaryViewBinding", "SelectAllViewBinding", "StorefrontBannerPagerItemBinding",
        "TitledRecyclerBinding", "ActivityTocListBinding", "PaymentSummaryBinding", "PaymentSummaryViewBinding",
        "PaymentInformationViewBinding", "ThankYouLayoutBinding", "ErrorViewBinding", "BillingInfoFormBinding",
        "PaypalFormBinding", "PurchaseCartViewBinding"
    ).map { "app.binding.$it" } + "databinding.ActivityIssueCoverBinding"

    @Test
    fun everyBindingInflatesItsLayoutAndFindsEachView() {
        // The theme wrapper gives the layouts the app theme's attributes while they inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        for (name in bindings) {
            val type = Class.forName(name)
            // The one-argument inflate is used when the class has it. Otherwise the parent-taking
            // form gets a throwaway FrameLayout, since bindings of merge layouts offer only that
            // form.
            val binding = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 1 }
                ?.invoke(null, inflater)
                ?: type.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(context))
            assertViewsFound(name, binding as ViewBinding)
        }
    }

    private fun assertViewsFound(name: String, binding: ViewBinding) {
        assertNotNull(name, binding.root)
        // The public fields are the bound views. An included layout shows up as a nested binding
        // and is checked the same way, and the dotted field path is used as each failure message.
        for (field in binding.javaClass.fields) {
            val value = field.get(binding)
            assertNotNull("$name.${field.name}", value)
            if (value is ViewBinding) assertViewsFound("$name.${field.name}", value)
            else assertTrue("$name.${field.name}", value is View)
        }
    }

    @Test
    fun launcherIntentStartsHomeWithTheShopTabSelected() {
        val context = RuntimeEnvironment.getApplication()
        // The manifest's launcher entry must point at HomeActivity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(HomeActivity::class.java.name, launch.component!!.className)

        // A copy of the launch intent is used, so the activity gets the same action and categories
        // as a real launch.
        val activity = Robolectric.buildActivity(HomeActivity::class.java, Intent(launch)).setup().get()

        val bar = activity.findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(R.id.menu_shop, bar.selectedItemId)
    }
}
