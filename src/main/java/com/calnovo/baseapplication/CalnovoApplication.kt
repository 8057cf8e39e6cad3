package com.calnovo.baseapplication

import android.app.Application
import com.calnovo.baseapplication.di.AppComponent
import com.calnovo.baseapplication.di.DaggerAppComponent
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.FreeTrialActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.PublicationIssueListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.RecommendedIssuesListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.TocListActivity
import com.calnovo.baseapplication.profile.presentation.view.MoreFragment
import com.calnovo.baseapplication.profile.presentation.viewmodel.NotificationsPreferencesViewModel
import com.calnovo.baseapplication.purchases.presentation.activity.PaymentSummaryActivity
import com.calnovo.baseapplication.thankyou.presentation.ThankYouActivity

/**
 * Builds the injection graph and initializes the reader when the app starts.
 */
class CalnovoApplication : Application() {

    lateinit var component: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        component = DaggerAppComponent.factory().create(this)
        component.readerSdkFacade().initializeReader()
    }

    /**
     * Fills the @Inject fields of a screen; screens without any are left as they are.
     */
    fun inject(target: Any) {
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
                is NotificationsPreferencesViewModel -> inject(target)
            }
        }
    }
}
