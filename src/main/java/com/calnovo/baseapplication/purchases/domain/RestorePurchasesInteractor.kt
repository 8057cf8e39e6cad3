/*
 * Restores in-app purchases for a request id, then passes false to saveSyncLibrary on the injected
 * Auth0AuthenticationView, records a restore analytics action, and returns the restored list
 * unchanged.
 */
package com.calnovo.baseapplication.purchases.domain

import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.library.domain.Auth0AuthenticationView
import uh.GoogleInAppPurchaseInteractor
import vd.CalnovoAnalyticsRepository
import javax.inject.Inject

/**
 * This class represents the Interactor for restoring the User's in-app purchased content.
 */
class RestorePurchasesInteractor @Inject constructor(
    private val googleInAppPurchaseInteractor: GoogleInAppPurchaseInteractor,
    private val syncLibraryServiceRepository: Auth0AuthenticationView,
    private val calnovoAnalyticsRepository: CalnovoAnalyticsRepository
) {

    suspend fun restorePurchases(requestId: Long): List<String> {
        val restored = googleInAppPurchaseInteractor.restore(requestId)
        // Runs only after restore returns; if restore throws, neither this call nor the analytics
        // action happens.
        syncLibraryServiceRepository.saveSyncLibrary(false)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_restore_purchases)
        return restored
    }
}
