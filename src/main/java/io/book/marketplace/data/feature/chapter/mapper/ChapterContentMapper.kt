/*
 * Turns a ChapterContentResponse into the domain ChapterContent: the content text goes through
 * ContentCipher.decrypt, while the status and review action strings go through helper mappers
 * obtained from MapStruct's Mappers factory. The three results are then packed into one
 * ChapterContent.
 */
package io.book.marketplace.data.feature.chapter.mapper

import crypto.ContentCipher
import org.mapstruct.factory.Mappers
import io.book.marketplace.data.feature.chapter.model.ChapterContentResponse
import io.book.marketplace.domain.feature.chapter.model.ChapterContent
import javax.crypto.Cipher

open class ChapterContentMapper {

    private val statusMapper: ChapterContentStatusMapper =
        Mappers.getMapper(ChapterContentStatusMapper::class.java)

    private val chapterReviewActionMapper: ChapterReviewActionMapper =
        Mappers.getMapper(ChapterReviewActionMapper::class.java)

    fun map(from: ChapterContentResponse): ChapterContent {
        // Reads the shared cipher instance; the value itself is unused.
        val cipher: Cipher = ContentCipher.cipher
        val content = ContentCipher.decrypt(from.content)
        // An unknown status or review action string makes the helper mapper throw, so map never
        // returns a partly built ChapterContent.
        val status = statusMapper.map(from.status)
        val reviewAction = chapterReviewActionMapper.map(from.reviewAction)
        return ChapterContent(
            content = content,
            status = status,
            reviewAction = reviewAction,
        )
    }
}
