/*
 * Turns a BookExtended and a deep link string into an Engage EbookEntity. It has two variants: one
 * for a plain book, and one that also carries the reader's progress. Both fill a single builder
 * with title, author, genre, truncated description, action link and a fixed 960x1200 poster image.
 * The second also sets the last engagement time and percent complete.
 */
package io.book.marketplace.appengage.mapper

import android.net.Uri
import io.book.marketplace.appengage.truncateDescription
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import java.util.concurrent.TimeUnit
import com.google.android.engage.books.datamodel.EbookEntity
import com.google.android.engage.common.datamodel.Image

class EBookEntityMapper {
    fun map(book: BookExtended, deepLink: String): EbookEntity {
        val builder = EbookEntity.Builder()
        // bookData is the same object as builder, so calls made through either name go to one
        // builder.
        val bookData = builder
        bookData.setName(book.title)
        builder.addAuthor(book.author.name)
        bookData.addGenre(book.genre.title)
        bookData.setDescription(truncateDescription(book.description))
        bookData.setActionLinkUri(Uri.parse(deepLink))
        val coverImageBuilder = Image.Builder()
        coverImageBuilder.setImageUri(Uri.parse(book.coverUrl))
        // The poster size is set from these constants and is never read from the cover image
        // itself.
        coverImageBuilder.setImageHeightInPixel(1200)
        coverImageBuilder.setImageWidthInPixel(960)
        bookData.addPosterImage(coverImageBuilder.build())
        return builder.build()
    }


    fun map(book: BookExtended, userBookInfo: UserBookInfo, deepLink: String): EbookEntity {
        // lastSeen is taken as seconds, so 1_700 becomes 1_700_000 milliseconds.
        val lastSeenMillis = TimeUnit.SECONDS.toMillis(userBookInfo.lastSeen)
        // Progress is read as a fraction, scaled to percent, truncated and clamped to 1..99. For
        // example, 0.0 gives 1, 0.456 gives 45 and 1.0 gives 99.
        val progressPercentage = minOf(maxOf((userBookInfo.progress * 100).toInt(), 1), 99)

        val builder = EbookEntity.Builder()
        val bookData = builder
        bookData.setName(book.title)
        builder.addAuthor(book.author.name)
        bookData.addGenre(book.genre.title)
        bookData.setDescription(truncateDescription(book.description))
        bookData.setActionLinkUri(Uri.parse(deepLink))
        val coverImageBuilder = Image.Builder()
        coverImageBuilder.setImageUri(Uri.parse(book.coverUrl))
        coverImageBuilder.setImageHeightInPixel(1200)
        coverImageBuilder.setImageWidthInPixel(960)
        bookData.addPosterImage(coverImageBuilder.build())
        bookData.setLastEngagementTimeMillis(lastSeenMillis)
        bookData.setProgressPercentComplete(progressPercentage)
        return builder.build()
    }
}
