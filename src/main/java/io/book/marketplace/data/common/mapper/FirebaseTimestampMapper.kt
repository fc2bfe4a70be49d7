/*
 * Converts a Firebase Timestamp to a Date or to whole epoch seconds.
 */
package io.book.marketplace.data.common.mapper

import com.google.firebase.Timestamp
import java.util.Date
import java.util.concurrent.TimeUnit

open class FirebaseTimestampMapper {

    fun mapToDate(from: Timestamp): Date {
        return from.toDate()
    }

    /**
     * The milliseconds are truncated, not rounded: 1500 ms gives 1 second.
     */
    fun mapToLong(from: Timestamp): Long {
        return TimeUnit.MILLISECONDS.toSeconds(from.toDate().time)
    }
}
