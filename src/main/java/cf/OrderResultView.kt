/*
 * Carries a finished purchase to the thank-you screen as a Parcelable. writeToParcel and
 * createFromParcel must handle the fields in exactly the same order and with the same types, so a
 * new field goes at the same place in both.
 */
package cf

import android.os.Parcel
import android.os.Parcelable

/**
 * The outcome of a completed purchase, handed to the thank-you screen.
 */
data class OrderResultView(
    val issueId: Int,
    val publicationId: Int,
    val issueName: String?,
    val publicationName: String?,
    val currencyCode: String,
    val orderAmount: Double,
    val numberOfIssues: Int,
    val coverImage: String?,
    val isSinglePurchase: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(issueId)
        dest.writeInt(publicationId)
        dest.writeString(issueName)
        dest.writeString(publicationName)
        dest.writeString(currencyCode)
        dest.writeDouble(orderAmount)
        dest.writeInt(numberOfIssues)
        dest.writeString(coverImage)
        // The Boolean travels as an int, 1 or 0. On reading, any non-zero value becomes true.
        dest.writeInt(if (isSinglePurchase) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderResultView> = object : Parcelable.Creator<OrderResultView> {
            // Reads in write order. readString is nullable, so currencyCode falls back to an empty
            // string to fit its non-null type.
            override fun createFromParcel(source: Parcel): OrderResultView = OrderResultView(
                issueId = source.readInt(),
                publicationId = source.readInt(),
                issueName = source.readString(),
                publicationName = source.readString(),
                currencyCode = source.readString().orEmpty(),
                orderAmount = source.readDouble(),
                numberOfIssues = source.readInt(),
                coverImage = source.readString(),
                isSinglePurchase = source.readInt() != 0
            )

            override fun newArray(size: Int): Array<OrderResultView?> = arrayOfNulls(size)
        }
    }
}
