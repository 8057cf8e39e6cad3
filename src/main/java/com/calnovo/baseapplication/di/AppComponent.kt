/*
 * Declares the app's singleton Dagger graph. A factory takes the Application, and accessors expose
 * the reader facade, services client, user repository and billing interactor. One inject method
 * exists per screen or view-model type that receives fields. AppModule binds
 * CalnovoReaderRepository as the ReaderSdkFacade.
 */
package com.calnovo.baseapplication.di

import android.app.Application
import com.calnovo.baseapplication.aycrsubscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.home.presentation.view.fragment.HomeTabFragment
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryFragment
import com.calnovo.baseapplication.initialization.data.repository.CalnovoReaderRepository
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
import com.calnovo.baseapplication.user.presentation.view.fragment.SignInFragment
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import facade.ReaderSdkFacade
import javax.inject.Singleton
import uh.GoogleInAppPurchaseInteractor
import com.calnovo.services.NewsstandServicesClient
import user.UserManagerRepository

/**
 * Singleton-scoped bindings such as the facade live as long as this component, which
 * CalnovoApplication creates once in onCreate.
 */
@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {

    fun readerSdkFacade(): ReaderSdkFacade

    /**
     * Each inject overload is reached only through a matching branch in CalnovoApplication.inject.
     * An overload added here without a branch there never runs.
     */
    fun inject(activity: HomeActivity)
    fun inject(activity: CampaignIssueListActivity)
    fun inject(activity: PublicationIssueListActivity)
    fun inject(activity: RecommendedIssuesListActivity)
    fun inject(activity: FreeTrialActivity)
    fun inject(activity: TocListActivity)
    fun inject(activity: PaymentSummaryActivity)
    fun inject(activity: ThankYouActivity)
    fun inject(fragment: MoreFragment)
    fun inject(fragment: LibraryFragment)
    fun inject(fragment: HomeTabFragment)
    fun inject(activity: AycrStartReadingActivity)

    fun servicesClient(): NewsstandServicesClient
    fun userManagerRepository(): UserManagerRepository
    fun inject(fragment: SignInFragment)
    fun inject(viewModel: NotificationsPreferencesViewModel)
    fun inject(activity: MagazineProfileActivity)
    fun billing(): GoogleInAppPurchaseInteractor

    @Component.Factory
    interface Factory {
        /**
         * Binding the Application instance is what lets constructor-injected classes such as
         * NetworkMonitor and the presenters receive it.
         */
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
