/*
 * Carries an issue id, a publication id and optional display names between screens as a
 * Parcelable. writeToParcel and CREATOR must handle the same fields in the same order, so adding a
 * field means changing both.
 */
package magazine

import android.os.Parcel
import android.os.Parcelable

/**
 * What the magazine profile screen is opened on: an issue of a publication, with the names a
 * caller already knows.
 */
data class MagazineProfileParams(
    val issueId: Int,
    val pubId: Int,
    val publicationName: String? = null,
    val issueName: String? = null,
    val coverImage: String? = null
) : Parcelable {

    /**
     * Returns pubId under the longer name; it is not parceled separately.
     */
    val publicationId: Int
        get() = pubId

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(issueId)
        dest.writeInt(pubId)
        // writeString accepts null and readString gives null back, so the optional names survive
        // parceling as null.
        dest.writeString(publicationName)
        dest.writeString(issueName)
        dest.writeString(coverImage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MagazineProfileParams> =
            object : Parcelable.Creator<MagazineProfileParams> {
                override fun createFromParcel(source: Parcel): MagazineProfileParams =
                    MagazineProfileParams(
                        issueId = source.readInt(),
                        pubId = source.readInt(),
                        publicationName = source.readString(),
                        issueName = source.readString(),
                        coverImage = source.readString()
                    )

                override fun newArray(size: Int): Array<MagazineProfileParams?> = arrayOfNulls(size)
            }
    }
}
