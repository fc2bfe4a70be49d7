/*
 * Describes the weekly readers screen as loading, error or content, each holding the promo flag
 * and an optional profile to open via the base getters. Content adds rewards, three nullable
 * podium readers, the remaining readers and the user's own rating summary.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.weeklyreaders.model.TopWeeklyReaders
import io.book.marketplace.ui.uikit.BadgeStyle

abstract class WeeklyReaderState(
    private val _showPromo: Boolean,
    private val _openProfile: UserId?,
) {
    val showPromo get() = _showPromo

    val openProfile get() = _openProfile

    class LoadingState(
        showPromo: Boolean,
        openProfile: UserId?,
    ) : WeeklyReaderState(showPromo, openProfile)

    class ErrorState(
        showPromo: Boolean,
        openProfile: UserId?,
    ) : WeeklyReaderState(showPromo, openProfile)

    /**
     * Its private constructor properties only feed the base class, which still serves showPromo
     * and openProfile, yet they count in equals, hashCode and copy.
     */
    data class Content(
        private val _showPromo: Boolean,
        private val _openProfile: UserId?,
        val rewards: List<Int>,
        val firstReader: RatedUser?,
        val secondReader: RatedUser?,
        val thirdReader: RatedUser?,
        val otherReaders: List<RatedUser>,
        val myRatingState: MyRatingState,
    ) : WeeklyReaderState(_showPromo, _openProfile) {

        data class RatedUser(
            val user: TopWeeklyReaders.User,
            val isMyProfile: Boolean,
        )

        data class MyRatingState(
            val name: String,
            val avatarUrl: String?,
            val position: Int,
            val chapters: ChapterProgress,
            val avatarFeature: BadgeStyle?,
        ) {
            /**
             * Progress is either one chapter index or a start and end pair.
             */
            sealed class ChapterProgress {
                class SingleChapter(val chapterIndex: Int) : ChapterProgress()
                class ChapterRange(val start: Int, val end: Int) : ChapterProgress()
            }
        }
    }
}
