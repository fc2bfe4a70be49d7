package io.book.marketplace.appengage.mapper

import android.net.Uri
import io.book.marketplace.appengage.truncateDescription
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import java.util.concurrent.TimeUnit
import m4.a_2
import n4.f_2

/**
 * Stateless. Both overloads fill the same base fields; keep the shared steps identical between
 * them.
 */
class EBookEntityMapper {
    fun map(book: BookExtended, deepLink: String): a_2 {
        val builder = a_2.a_3()
        val bookData = builder.b
        bookData.a = book.title
        builder.a.d(book.author.name)
        bookData.c.d(book.genre.title)
        bookData.e = book.description.truncateDescription()
        bookData.d = Uri.parse(deepLink)
        val coverImageBuilder = f_2.a_2()
        coverImageBuilder.a = Uri.parse(book.coverUrl)
        // Both overloads use these fixed cover values; change them together.
        coverImageBuilder.b = 1200
        coverImageBuilder.c = 960
        bookData.b.a.f(listOf(f_2(coverImageBuilder)))
        return a_2(builder)
    }


    /**
     * Same as the first overload, plus the last-seen time and progress fields.
     */
    fun map(book: BookExtended, userBookInfo: UserBookInfo, deepLink: String): a_2 {
        // lastSeen is read as seconds and stored as milliseconds, e.g. 90 becomes 90000.
        val lastSeenMillis = TimeUnit.SECONDS.toMillis(userBookInfo.lastSeen)
        // A fraction like 0.456 gives 45. The result is clamped to 1..99, so 0 becomes 1 and 1.0
        // becomes 99.
        val progressPercentage = minOf(maxOf((userBookInfo.progress * 100).toInt(), 1), 99)

        val builder = a_2.a_3()
        val bookData = builder.b
        bookData.a = book.title
        builder.a.d(book.author.name)
        bookData.c.d(book.genre.title)
        bookData.e = book.description.truncateDescription()
        bookData.d = Uri.parse(deepLink)
        val coverImageBuilder = f_2.a_2()
        coverImageBuilder.a = Uri.parse(book.coverUrl)
        coverImageBuilder.b = 1200
        coverImageBuilder.c = 960
        bookData.b.a.f(listOf(f_2(coverImageBuilder)))
        bookData.f = lastSeenMillis
        bookData.g = progressPercentage
        return a_2(builder)
    }
}
