/*
 * Builds ten random tags once, each titled by a UUID string repeated five to nine times (180 to
 * 324 characters), and exposes the first as tag.
 */
package app.sample

import io.book.marketplace.domain.feature.booktag.model.BookTag
import kotlin.random.Random

/**
 * Sample tags
 */
internal object SampleTags {

    val tags: ArrayList<BookTag> = ArrayList<BookTag>(10).also {
        repeat(10) { _ ->
            it.add(
                BookTag(
                    id = randomUuid(),
                    title = randomUuid().repeat(Random.Default.nextInt(5, 10))
                )
            )
        }
    }

    val tag = tags[0]

}
