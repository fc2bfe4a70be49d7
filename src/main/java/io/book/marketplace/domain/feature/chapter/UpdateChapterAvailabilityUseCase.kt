/*
 * Reconciles a requested availability with the book's ad-unlocked state. It returns true only when
 * availability is requested for a book that is not unlocked. When availability is withdrawn from
 * an unlocked book, it runs ClearAdsLimitDialogsShownBlock on the stored preferences.
 */
package io.book.marketplace.domain.feature.chapter

import androidx.datastore.preferences.core.edit
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.data.feature.chapter.ClearAdsLimitDialogsShownBlock
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.common.model.BookId

class UpdateChapterAvailabilityUseCase(
    private val chaptersRepository: ChaptersRepositoryImpl,
) : KindedUseCase<UpdateChapterAvailabilityUseCase.UpdateParams, Boolean>(1) {

    override suspend fun invokeWithParam(param: UpdateParams): Boolean {
        return applyAvailability(param)
    }

    suspend fun applyAvailability(
        params: UpdateParams,
    ): Boolean {
        val isAvailable = params.available
        val isUnlocked = chaptersRepository.isBookAdUnlocked(params.bookId)
        // Available with unlocked, and unavailable with locked, both fall through to false with no
        // side effect.
        if (isAvailable && !isUnlocked) return true

        if (!isAvailable && isUnlocked) {
            // DataStore edit passes mutable preferences to the block, commits them in one
            // transaction and suspends until they are written.
            chaptersRepository.dataStore.edit { ClearAdsLimitDialogsShownBlock(chaptersRepository)(it) }
        }

        return false
    }

    class UpdateParams(
        val bookId: BookId,
        val available: Boolean,
    )
}
