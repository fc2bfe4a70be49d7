/*
 * Converts the loaded weekly-readers state into the screen's UI state. An error is checked first.
 * Next, a missing rating position, reader list or profile gives the loading state. Otherwise the
 * first three users fill podium slots and the rest form a list, with the viewer's entry flagged,
 * and the viewer's own card gets chapter progress and a badge.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.weeklyreaders.model.TopWeeklyReaders
import io.book.marketplace.ui.uikit.BadgeStyle

internal fun WeeklyReadersState.toUiModel(): WeeklyReaderState {
    val showPromo = this.showPromo
    val openProfile = this.openProfile
    // The error check runs before the null checks, so the error shows even when data is partly
    // loaded, and it drops openProfile.
    if (isError) return WeeklyReaderState.ErrorState(
        showPromo = showPromo,
        openProfile = null
    )
    val myRatingPosition = this.myRatingPosition ?: return WeeklyReaderState.LoadingState(showPromo, null)
    val topWeeklyReaders = this.topWeeklyReaders ?: return WeeklyReaderState.LoadingState(showPromo, null)
    val myProfile = this.myProfile ?: return WeeklyReaderState.LoadingState(showPromo, null)
    val topRewards = topWeeklyReaders.rewards.take(3)
    // getOrNull leaves a podium slot null when fewer than three users exist.
    val firstReader = topWeeklyReaders.users.getOrNull(0)?.toReaderItem(myProfile.info.id)
    val secondReader = topWeeklyReaders.users.getOrNull(1)?.toReaderItem(myProfile.info.id)
    val thirdReader = topWeeklyReaders.users.getOrNull(2)?.toReaderItem(myProfile.info.id)
    // The guard keeps subList from running with fewer than three users; for example, five users
    // yield indices 3 and 4.
    val otherReaders = if (topWeeklyReaders.users.size <= 3) emptyList() else {
        topWeeklyReaders.users.subList(3, topWeeklyReaders.users.size).map {
            it.toReaderItem(myProfile.info.id)
        }
    }
    val myUser = topWeeklyReaders.users.firstOrNull { it.id == myProfile.info.id }
    // If the viewer is absent or has no count, the range runs from the last user's count plus one
    // to the list size; for example, a last count of 12 with 10 users gives 13 to 10.
    val chapterProgress = if (myUser?.chaptersCount == null) {
        WeeklyReaderState.Content.MyRatingState.ChapterProgress.ChapterRange(
            start = (topWeeklyReaders.users.lastOrNull()?.chaptersCount ?: 0) + 1,
            end = topWeeklyReaders.users.size
        )
    } else {
        WeeklyReaderState.Content.MyRatingState.ChapterProgress.SingleChapter(
            chapterIndex = myUser.chaptersCount
        )
    }
    // Positions 1 to 3 get podium badges; any other position gets Premium only for subscribers,
    // otherwise no badge.
    val badge = when (myRatingPosition) {
        1 -> {
            BadgeStyle.WeeklyReader1
        }

        2 -> {
            BadgeStyle.WeeklyReader2
        }

        3 -> {
            BadgeStyle.WeeklyReader3
        }

        else -> {
            if (myProfile.info.hasSubscription) {
                BadgeStyle.Premium
            } else {
                null
            }
        }
    }
    val myRatingState = WeeklyReaderState.Content.MyRatingState(
        name = myProfile.info.name,
        avatarUrl = myProfile.info.avatarUrl,
        position = myRatingPosition,
        chapters = chapterProgress,
        avatarFeature = badge,
    )
    return WeeklyReaderState.Content(
        _showPromo = this.showPromo,
        _openProfile = openProfile,
        rewards = topRewards,
        firstReader = firstReader,
        secondReader = secondReader,
        thirdReader = thirdReader,
        otherReaders = otherReaders,
        myRatingState = myRatingState,
    )
}

private fun TopWeeklyReaders.User.toReaderItem(myId: UserId?): WeeklyReaderState.Content.RatedUser {
    // A null viewer id never matches, so no item is marked as the viewer.
    return WeeklyReaderState.Content.RatedUser(user = this, isMyProfile = myId != null && id == myId)
}
