/*
 * Builds 40 random chapter metadata entries once and wraps each in a Chapter with a random status
 * and comment flag. It then picks one of these Chapters as chapter at initialization.
 */
package app.sample

import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.Chapter
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.chapter.model.ChapterStatus
import kotlin.random.Random

/**
 * Sample chapters
 */
internal object SampleChapters {

    const val baseIndex = 0

    /**
     * Indices come from nextInt(10, 30), so 10 to 29, each drawn independently; with 40 chapters
     * and only 20 possible values, duplicates are certain and order is random.
     */
    val chapters = ArrayList<ChapterMetadata>(40).also {
        repeat(40) { i ->
            it.add(
                ChapterMetadata(
                    id = ChapterId(randomUuid()),
                    index = Random.Default.nextInt(10, 30),
                    previewUrl = null,
                    title = randomUuid(),
                    wordCount = Random.Default.nextInt(200, 1200),
                    duration = null,
                )
            )
        }
    }.map {
        Chapter(
            metadata = it,
            status = ChapterStatus.values().random(Random.Default),
            hasComment = Random.Default.nextBoolean(),
        )
    }

    val chapter = chapters.random(Random.Default)

}
