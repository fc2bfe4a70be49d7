/*
 * Builds the paywall model for a chapter being opened by combining the book's chapter list, the
 * requested chapter, the ad-limit check and the first non-null profile. The steps are awaited one
 * after another, and a failed Result, an unknown chapter id or any thrown exception ends as a
 * failed Result instead of propagating.
 */
package io.book.marketplace.domain.feature.paywall

import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.base.invoke
import io.book.marketplace.domain.feature.chapter.UpdateChapterAvailabilityUseCase
import io.book.marketplace.domain.feature.chapter.model.ChapterRequest
import io.book.marketplace.domain.feature.chapter.model.LockedChapter
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.domain.feature.paywall.model.ChapterPaywall

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import result.getOrThrow

class GetChapterPaywallUseCase(
    private val subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    private val shouldShowAdsLimitDialogUseCase: UpdateChapterAvailabilityUseCase,
    private val chaptersRepository: ChaptersRepositoryImpl,
) {
    /**
     * Получает paywall для урока, который открывается.
     * */
    suspend fun getChapterPaywall(
        request: ChapterRequest,
    ): Result<ChapterPaywall> = runCatching {
        coroutineScope {
            // getOrThrow turns a failed repository Result into an exception, which the enclosing
            // runCatching turns back into a failed Result.
            val chaptersMetadata = chaptersRepository.getChapters(request.bookId).getOrThrow()
            val chapter = chaptersRepository.getChapterMetadata(request.bookId, request.chapterId).getOrThrow()

            // first throws if the list has no chapter with this id, so a chapter missing from the
            // book's list fails the whole call.
            val chapterMetadata = chaptersMetadata.first { it.id == request.chapterId }

            // The chapter's own ad-limit flag is passed along with the book id, and the returned
            // value becomes showLimitExceedDialog.
            val showAdsLimitDialog = shouldShowAdsLimitDialogUseCase(
                UpdateChapterAvailabilityUseCase.UpdateParams(request.bookId, chapter.isAdLimitExceeded)
            ).getOrThrow()
            val lockedChapter = chapter as? LockedChapter
            // adUnlock is null when the chapter is free, even if it is a LockedChapter, and also
            // when the chapter is not a LockedChapter at all.
            val adUnlock = if (chapterMetadata.isFree) null else lockedChapter?.adUnlock

            // Suspends until the profile flow emits a non-null value and uses only that first one.
            val profile = subscribeToProfileUpdatesUseCase.execute().filterNotNull().first()
            val isPayer = profile.info.isPayer

            // Unlockable now: ads remain to watch, or the main wallet covers the price. Otherwise
            // the paywall offers the store.
            val isAvailableToUnlock =
                adUnlock?.remained?.let { it > 0 } ?: false || profile.info.wallet.main >= chapterMetadata.price

            ChapterPaywall(
                content = chapter.content ?: "",
                status = chapter.status,

                chaptersMetadata = chaptersMetadata,
                chapterMetadata = chapterMetadata,

                showLimitExceedDialog = showAdsLimitDialog,
                isAvailableToUnlock = isAvailableToUnlock,
                adUnlock = adUnlock,
                isPayer = isPayer
            )
        }
    }
}
