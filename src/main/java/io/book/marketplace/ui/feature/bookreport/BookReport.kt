/*
 * Packs a book's id, title and author into an Android Parcel and rebuilds them through the static
 * CREATOR.
 */
package io.book.marketplace.ui.feature.bookreport

import android.os.Parcel
import android.os.Parcelable
import io.book.marketplace.domain.common.model.BookId
import kotlin.jvm.JvmField

class BookReport(val bookId: BookId, val bookTitle: String, val authorName: String) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, because a Parcel is read
     * back sequentially.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(bookId)
        dest.writeString(bookTitle)
        dest.writeString(authorName)
    }

    class Creator : Parcelable.Creator<BookReport> {
        override fun createFromParcel(parcel: Parcel): BookReport =
            BookReport(
                parcel.readSerializable() as BookId,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<BookReport?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Makes CREATOR a static Java field, which Android looks up by reflection when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookReport> = Creator()
    }
}
