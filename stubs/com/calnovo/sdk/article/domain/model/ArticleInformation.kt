// Stand-in for the reader SDK: the article the reader hands to the app's call-to-action callbacks.
package com.calnovo.sdk.article.domain.model

import android.os.Parcel
import android.os.Parcelable

sealed class ArticleInformation : Parcelable {

    data class Full(
        val id: Int,
        val issueId: Int,
        val publicationId: Int,
        val title: String,
        val publicationName: String,
        val isFeaturedArticle: Boolean
    ) : ArticleInformation() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeInt(issueId)
            dest.writeInt(publicationId)
            dest.writeString(title)
            dest.writeString(publicationName)
            dest.writeInt(if (isFeaturedArticle) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Full> = object : Parcelable.Creator<Full> {
                override fun createFromParcel(source: Parcel): Full = Full(
                    id = source.readInt(),
                    issueId = source.readInt(),
                    publicationId = source.readInt(),
                    title = requireNotNull(source.readString()),
                    publicationName = requireNotNull(source.readString()),
                    isFeaturedArticle = source.readInt() != 0
                )

                override fun newArray(size: Int): Array<Full?> = arrayOfNulls(size)
            }
        }
    }
}
