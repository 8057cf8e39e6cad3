package com.calnovo.baseapplication.di

import android.app.Application
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.initialization.data.repository.CalnovoReaderRepository
import com.calnovo.baseapplication.issue.presentation.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.FreeTrialActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.PublicationIssueListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.RecommendedIssuesListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.TocListActivity
import com.calnovo.baseapplication.profile.presentation.view.MoreFragment
import com.calnovo.baseapplication.profile.presentation.viewmodel.NotificationsPreferencesViewModel
import com.calnovo.baseapplication.purchases.presentation.activity.PaymentSummaryActivity
import com.calnovo.baseapplication.thankyou.presentation.ThankYouActivity
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import facade.ReaderSdkFacade
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {

    fun readerSdkFacade(): ReaderSdkFacade

    fun inject(activity: HomeActivity)
    fun inject(activity: CampaignIssueListActivity)
    fun inject(activity: PublicationIssueListActivity)
    fun inject(activity: RecommendedIssuesListActivity)
    fun inject(activity: FreeTrialActivity)
    fun inject(activity: TocListActivity)
    fun inject(activity: PaymentSummaryActivity)
    fun inject(activity: ThankYouActivity)
    fun inject(fragment: MoreFragment)
    fun inject(viewModel: NotificationsPreferencesViewModel)

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance application: Application): AppComponent
    }
}

/**
 * Binds the interfaces that the app's classes implement.
 */
@Module
interface AppModule {

    @Binds
    @Singleton
    fun readerSdkFacade(repository: CalnovoReaderRepository): ReaderSdkFacade
}
