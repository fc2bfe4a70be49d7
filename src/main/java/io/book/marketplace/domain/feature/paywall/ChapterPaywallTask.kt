/*
 * Builds the paywall state for one chapter: it loads the book's chapters and that chapter's
 * metadata in parallel, reads the current profile, asks the ads-limit use case whether to offer ad
 * unlocking, and packs the results into a ChapterPaywall.
 */
package io.book.marketplace.domain.feature.paywall

import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.chapter.UpdateChapterAvailabilityUseCase.UpdateParams
import io.book.marketplace.domain.feature.chapter.model.ChapterRequest
import io.book.marketplace.domain.feature.paywall.model.ChapterPaywall
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import result.getOrThrow

internal class ChapterPaywallTask(
    private val useCase: GetChapterPaywallUseCase,
    private val request: ChapterRequest
) {

    suspend fun invoke(): ChapterPaywall = coroutineScope {
        // Both loads start together; if either throws, coroutineScope cancels the other and
        // rethrows.
        val chaptersTask = async { useCase.chaptersRepository.getChapters(request.bookId) }
        val lockedChapterContentTask = async {
            useCase.chaptersRepository.getChapterMetadata(request.bookId, request.chapterId).getOrThrow()
        }
        val book = chaptersTask.await().getOrThrow()
        val content = lockedChapterContentTask.await()
        // Throws NoSuchElementException when the requested chapter id is missing from the loaded
        // list.
        val chapter = book.first { it.id == request.chapterId }
        val profile = useCase.subscribeToProfileUpdatesUseCase.execute().filterNotNull().first()
        // A price equal to the balance counts as enough, for example price 5 with a main wallet of
        // 5.
        val balanceEnough = chapter.price <= profile.info.wallet.main
        val shouldOfferAdsLimitDialog = useCase.shouldShowAdsLimitDialogUseCase(
            UpdateParams(request.bookId, content.isAdLimitExceeded)
        ).getOrThrow()
        // When the ad limit is exceeded, the unlock count is withheld as null.
        val availableToUnlock = if (content.isAdLimitExceeded) {
            null
        } else {
            content.adUnlock
        }

        ChapterPaywall(
            lockedContent = content.content,
            lockStatus = content.status,
            book = book,
            chapter = chapter,
            canOfferUnlockForAds = shouldOfferAdsLimitDialog,
            hasEnoughBalance = balanceEnough,
            availableToUnlockCount = availableToUnlock,
            isPayer = profile.info.isPayer
        )
    }
}
