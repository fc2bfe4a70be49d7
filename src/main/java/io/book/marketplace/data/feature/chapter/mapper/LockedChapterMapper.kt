/*
 * Builds a domain LockedChapter from a LockedChapterResponse. The content goes through
 * ContentCipher.decrypt and the status string goes through ChapterContentStatusMapper. The
 * optional full_unlock block yields the ad limit flag and an optional AdUnlock.
 */
package io.book.marketplace.data.feature.chapter.mapper

import crypto.ContentCipher
import org.mapstruct.factory.Mappers
import io.book.marketplace.data.feature.chapter.model.LockedChapterResponse
import io.book.marketplace.domain.feature.chapter.model.LockedChapter
import javax.crypto.Cipher

open class LockedChapterMapper {

    private val statusMapper: ChapterContentStatusMapper =
        Mappers.getMapper(ChapterContentStatusMapper::class.java)

    fun map(from: LockedChapterResponse): LockedChapter {
        // Reads the shared cipher instance; the value itself is unused.
        val cipher: Cipher = ContentCipher.cipher
        val content = ContentCipher.decrypt(from.content)
        val status = statusMapper.map(from.status)
        // With no full_unlock block, the limit counts as not exceeded.
        val isLimitExceeded = from.fullUnlock?.isLimitExceeded ?: false
        // AdUnlock is built only when full_unlock, initial_goal and goal are all present;
        // initial_goal becomes goal and goal becomes remained, so initial_goal 5 with goal 3 gives
        // AdUnlock(goal = 5, remained = 3).
        val adUnlock = from.fullUnlock
            ?.initialGoal
            ?.takeIf { from.fullUnlock?.goal != null }
            ?.let {
                // The takeIf check above has already seen goal as non-null, which the !! on
                // remained relies on.
                LockedChapter.AdUnlock(
                    goal = it.toInt(),
                    remained = from.fullUnlock?.goal!!.toInt()
                )
            }
        return LockedChapter(
            content = content,
            status = status,
            isAdLimitExceeded = isLimitExceeded,
            adUnlock = adUnlock,
        )
    }
}
