// Stand-in for the backend client models: the introductory offer a subscription comes with.
package com.calnovo.services.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelled as its tag; reading it back gives the same object, so `==` and `is` keep working.
 */
sealed class PromotionType(private val tag: String) : Parcelable {

    data object FreeTrialOffer : PromotionType(TAG_FREE_TRIAL)

    data object SinglePaymentIntroductoryOffer : PromotionType(TAG_SINGLE_PAYMENT)

    data object RecurrentPaymentIntroductoryOffer : PromotionType(TAG_RECURRENT_PAYMENT)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
    }

    companion object {
        private const val TAG_FREE_TRIAL = "FreeTrialOffer"
        private const val TAG_SINGLE_PAYMENT = "SinglePaymentIntroductoryOffer"
        private const val TAG_RECURRENT_PAYMENT = "RecurrentPaymentIntroductoryOffer"

        @JvmField
        val CREATOR: Parcelable.Creator<PromotionType> = object : Parcelable.Creator<PromotionType> {
            override fun createFromParcel(source: Parcel): PromotionType =
                when (val tag = source.readString()) {
                    TAG_FREE_TRIAL -> FreeTrialOffer
                    TAG_SINGLE_PAYMENT -> SinglePaymentIntroductoryOffer
                    TAG_RECURRENT_PAYMENT -> RecurrentPaymentIntroductoryOffer
                    else -> throw IllegalArgumentException("Unknown promotion type: $tag")
                }

            override fun newArray(size: Int): Array<PromotionType?> = arrayOfNulls(size)
        }
    }
}
