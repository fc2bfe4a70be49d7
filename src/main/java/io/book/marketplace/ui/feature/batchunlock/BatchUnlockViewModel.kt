/*
 * Drives the batch-unlock screen. It reads the book, chapter and screen context from the saved
 * state and keeps the balance in step with the observed profile. It also loads unlock options at
 * creation and unlocks chapters for a chosen option. Each repository call sets a loading mode
 * first and then exactly one of the success or error states.
 */
package io.book.marketplace.ui.feature.batchunlock

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.ChaptersUnlockOption
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.UiDestination
import io.book.marketplace.ui.common.UnitEvents
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class BatchUnlockViewModel(
    savedStateHandle: SavedStateHandle,
    observeProfileUseCase: ObserveProfileUseCase,
    val chaptersRepository: ChaptersRepositoryImpl,
    val analyticsManager: AnalyticsManager
) : StateViewModel<BatchUnlockState>(
    BatchUnlockState.EMPTY
) {

    /**
     * Both ids are required: a missing id or chapter_id throws at construction.
     */
    val bookId: BookId =
        BookId(requireNotNull(savedStateHandle.get<String>("id")))
    val chapterId: ChapterId =
        ChapterId(requireNotNull(savedStateHandle.get<String>("chapter_id")))
    /**
     * A missing value throws NullPointerException, and text naming no UiDestination constant makes
     * valueOf throw.
     */
    val screenContext: UiDestination = UiDestination.valueOf(savedStateHandle.get<String>("screen_context")!!)

    val eventChannel: UnitEvents = UnitEvents()

    init {
        // Null profiles are dropped, and a profile equal to the previous one is skipped, before
        // the main wallet balance is copied in.
        updateStateOnEach(
            BatchUnlockStateUpdater()::invoke,
            observeProfileUseCase.execute().filterNotNull().distinctUntilChanged()
        )
        loadChaptersUnlockOptions()
    }

    internal fun loadChaptersUnlockOptions() {
        viewModelScope.launch {
            reduceState { withOptionsLoading() }
            // On failure the error state is set and return@launch skips the success step, so
            // loading is cleared on both paths.
            val options = chaptersRepository.getUnlockOptions(bookId, chapterId).getOrElse {
                reduceState { withOptionsError() }
                return@launch
            }
            reduceState { withUnlockOptions(options) }
        }
    }

    fun unlockChapters(unlockOption: ChaptersUnlockOption) {
        viewModelScope.launch {
            reduceState { withUnlockLoading() }
            // Only the option's id is sent. On failure isErrorEvent is raised and the loaded
            // options are kept; on success closeScreen is set.
            chaptersRepository.unlockChapters(bookId, chapterId, unlockOption.id).getOrElse {
                reduceState { withUnlockError() }
                return@launch
            }
            reduceState { withUnlockSuccess() }
        }
    }
}
