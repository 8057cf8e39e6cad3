/*
 * Application entry point that builds the Dagger graph once at startup and injects screens on
 * request. The component must be assigned in onCreate before anything uses it, because inject and
 * the archive callback both read it and a lateinit access before assignment throws. The reader
 * facade is then configured in order: the analytics tracker first, then initialization, then the
 * end-of-issue archive action.
 */
package com.calnovo.baseapplication

import android.app.Application
import com.calnovo.baseapplication.aycrsubscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.baseapplication.di.AppComponent
import com.calnovo.baseapplication.di.DaggerAppComponent
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.home.presentation.view.fragment.HomeTabFragment
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryFragment
import com.calnovo.baseapplication.issue.presentation.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.FreeTrialActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.PublicationIssueListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.RecommendedIssuesListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.TocListActivity
import com.calnovo.baseapplication.profile.presentation.view.MoreFragment
import com.calnovo.baseapplication.profile.presentation.viewmodel.NotificationsPreferencesViewModel
import com.calnovo.baseapplication.purchases.presentation.activity.PaymentSummaryActivity
import com.calnovo.baseapplication.thankyou.presentation.ThankYouActivity
import tracking.ReaderAnalyticsTracker
import com.calnovo.baseapplication.user.presentation.view.fragment.SignInFragment

/**
 * Builds the injection graph and initializes the reader when the app starts.
 */
class CalnovoApplication : Application() {

    /**
     * Assigned once in onCreate; the private setter keeps other classes from replacing the graph.
     */
    lateinit var component: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        // Must exist before the lines below, which take the facade, services client and user
        // repository from it.
        component = DaggerAppComponent.factory().create(this)
        component.readerSdkFacade().run {
            // The tracker is added before initializeReader runs. The archive action reads the
            // user's email when it fires, not when it is set.
            addAnalyticTracker(ReaderAnalyticsTracker())
            initializeReader()
            // "Archive this issue" at the end of an issue archives it in the signed-in user's library.
            setThankYouCallbackAction { issue ->
                component.servicesClient().archive(component.userManagerRepository().userEmail, issue.issueId)
            }
        }
    }

    /**
     * Fills the @Inject fields of a screen; screens without any are left as they are.
     */
    fun inject(target: Any) {
        // Dispatches on the runtime type to the matching typed inject overload, and the first
        // matching branch wins. Any object matching no branch falls through without an error.
        component.run {
            when (target) {
                is HomeActivity -> inject(target)
                is CampaignIssueListActivity -> inject(target)
                is PublicationIssueListActivity -> inject(target)
                is RecommendedIssuesListActivity -> inject(target)
                is FreeTrialActivity -> inject(target)
                is TocListActivity -> inject(target)
                is PaymentSummaryActivity -> inject(target)
                is ThankYouActivity -> inject(target)
                is MoreFragment -> inject(target)
                is LibraryFragment -> inject(target)
                is HomeTabFragment -> inject(target)
                is AycrStartReadingActivity -> inject(target)
                is SignInFragment -> inject(target)
                is NotificationsPreferencesViewModel -> inject(target)
                is MagazineProfileActivity -> inject(target)
            }
        }
    }
}
