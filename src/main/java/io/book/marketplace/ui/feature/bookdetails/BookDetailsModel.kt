/*
 * Parcelable holder for the book a details screen opens, with an optional list of related book
 * ids. writeToParcel and CREATOR must keep the same field order: id, title, cover URL, a presence
 * flag, then the size and the ids.
 */
package io.book.marketplace.ui.feature.bookdetails

import android.os.Parcel
import android.os.Parcelable
import io.book.marketplace.domain.common.model.BookId
import java.util.ArrayList

data class BookDetailsModel(
    val id: BookId,
    val title: String?,
    val coverUrl: String?,
    private val _bookIds: List<BookId>?,
) : Parcelable {
    /**
     * Falls back to a one-item list holding id when no list was given, so callers never see null.
     */
    val bookIds: List<BookId> get() = _bookIds ?: listOf(id)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(title)
        dest.writeString(coverUrl)
        // Flag 0 marks a null list and 1 a present one, so null and an empty list survive the
        // round trip as different values. For example, ids [a, b] are written as 1, 2, a, b.
        val ids = _bookIds
        if (ids == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ids.size)
            ids.forEach(dest::writeSerializable)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookDetailsModel> =
            object : Parcelable.Creator<BookDetailsModel> {
                override fun createFromParcel(parcel: Parcel): BookDetailsModel {
                    val id = parcel.readSerializable() as BookId
                    val title = parcel.readString()
                    val coverUrl = parcel.readString()
                    // Reads back in exactly the order writeToParcel wrote, so a change to either
                    // side must be mirrored in the other.
                    val bookIds: List<BookId>? = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val ids = ArrayList<BookId>(size)
                        repeat(size) { ids.add(parcel.readSerializable() as BookId) }
                        ids
                    }
                    return BookDetailsModel(id, title, coverUrl, bookIds)
                }

                override fun newArray(size: Int): Array<BookDetailsModel?> =
                    arrayOfNulls(size)
            }
    }
}
