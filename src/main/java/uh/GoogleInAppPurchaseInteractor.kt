package uh

import androidx.annotation.VisibleForTesting
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stand-in for Google Play billing. The store knows no purchase of this user, so a restore finds
 * nothing; only a test's own call adds product ids to [purchases].
 */
@Singleton
class GoogleInAppPurchaseInteractor @Inject constructor() {

    /**
     * Product ids the stand-in store holds as bought.
     */
    @VisibleForTesting
    val purchases: MutableList<String> = mutableListOf()

    /**
     * Returns the product ids of the purchases the store holds (none unless a test added some).
     */
    suspend fun restore(requestId: Long): List<String> = purchases.toList()

    /**
     * Buys [productId]: completed only when the store holds it (a test's own call), otherwise unpaid.
     */
    fun purchase(productId: String): Boolean = productId in purchases
}
