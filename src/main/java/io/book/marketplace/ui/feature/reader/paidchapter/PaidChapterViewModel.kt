/*
 * Drives the screen shown for a chapter that must be unlocked before it can be read. Construction
 * builds a default state, sets two split-group flags, reads the book and chapter ids from the
 * saved state, and picks a screen name from the reader's control type. The init block feeds
 * profile updates into the state's debug info, then starts a coroutine that announces the chapter
 * on the shared chapter bus and marks it locked. Every derived flow here comes from the base
 * class's single state, so all updates go through that state.
 */
package io.book.marketplace.ui.feature.reader.paidchapter

import io.book.marketplace.data.feature.ads.AdsRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.ui.feature.reader.ChapterContentFormatter
import io.book.marketplace.base.utils.flowFromResource
import io.book.marketplace.base.utils.toStateFlow
import io.book.marketplace.data.feature.chapter.ChaptersRepository
import io.book.marketplace.data.feature.config.InSplitGroupUseCase
import io.book.marketplace.domain.base.invoke
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.UnlockChapterUseCase
import io.book.marketplace.domain.feature.config.model.SplitKey
import io.book.marketplace.domain.feature.inappnotifications.TryShowInAppNotificationUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.domain.feature.paidchapter.GetLockedChapterStateUseCase
import io.book.marketplace.domain.feature.paidchapter.GetNavigateUpDestinationUseCase
import io.book.marketplace.domain.feature.reader.settings.GetReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.domain.feature.replenishment.ChangeAutoUnlockStatusUseCase
import io.book.marketplace.domain.feature.userbooks.ObserveUserBookInfoUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.billing.BillingManager
import io.book.marketplace.manager.billing.PurchaseTracking
import io.book.marketplace.ui.base.StateViewModel as BaseViewModel
import io.book.marketplace.ui.common.ActionEvent
import io.book.marketplace.ui.feature.reader.ChapterChangedEventBus
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tracking.AdsTracking

class PaidChapterViewModel(
    savedStateHandle: SavedStateHandle,
    getReaderSettingsUseCase: GetReaderSettingsUseCase,
    subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    private val dispatchers: CoroutineDispatchers,
    private val observeUserBookInfoUseCase: ObserveUserBookInfoUseCase,
    private val getNavigateUpDestinationUseCase: GetNavigateUpDestinationUseCase,
    private val getLockedChapterStateUseCase: GetLockedChapterStateUseCase,
    private val unlockChapterUseCase: UnlockChapterUseCase,
    private val changeAutoUnlockStatusUseCase: ChangeAutoUnlockStatusUseCase,
    private val tryShowInAppNotificationUseCase: TryShowInAppNotificationUseCase,
    private val billingManager: BillingManager,
    private val chapterChangedEventBus: ChapterChangedEventBus,
    private val chapterContentFormatter: ChapterContentFormatter,
    private val adsRepository: AdsRepository,
    private val analyticsManager: AnalyticsManager,
    private val audioBookManager: AudioBookManager,
    private val purchaseTracking: PurchaseTracking,
    private val adsTracking: AdsTracking,
    chaptersRepository: ChaptersRepository,
    inSplitGroupUseCase: InSplitGroupUseCase,
) : BaseViewModel<PaidChapterState>(
    initialState = PaidChapterState(
        false, false, false, null, null, null, null,
        PaidChapterState.Content(null, false, false, null, false),
        null, false, false, null, false, false,
    ).run {
        /**
         * The positional defaults fill every field first, and copy then overrides only the two
         * split flags. Each flag is queried once, at construction, so a later change in group
         * membership is not seen by this instance.
         */
        copy(
            showPaywallSub = inSplitGroupUseCase.invoke(SplitKey.PAYWALL_SUB),
            splitAdsLockedChapter = inSplitGroupUseCase(
                splitKey = SplitKey.SPLIT_ADS_LOCKED_CHAPTER,
            ),
        )
    }
) {
    // Keeps the injected repository, seen only through the ChaptersRepository interface.
    private val chaptersRepository: ChaptersRepository = chaptersRepository

    // The !! makes construction throw a NullPointerException when the navigation arguments lack
    // "id" or "chapter_id", so both keys must be present before this ViewModel is created.
    private val bookId = BookId(savedStateHandle.get<String>("id")!!)
    private val chapterId = ChapterId(savedStateHandle.get<String>("chapter_id")!!)

    private var job: Job? = null

    // Rebuilds PaidChapterStateFlows on every state emission. The initial value is computed from
    // state.value right away, so collectors have a value before the map first runs.
    private val repositoryState = state
        .map { PaidChapterStateFlows.from(it) }
        .toStateFlow(viewModelScope, initialValue = PaidChapterStateFlows.from(state.value))

    // Read once at construction, so later settings changes do not alter screenName or anything
    // else derived from these settings here.
    private val readerSettings = getReaderSettingsUseCase()

    private val unlockEvents = ActionEvent()
    private val navigateEvents = ActionEvent()

    // Holds null until notifyChapterChanged sets it; lockedState exposes the same value read-only
    // to the rest of the class.
    private val lockedStateFlow = MutableStateFlow<PaidChapterState.LockedState?>(null)
    private val lockedState: StateFlow<PaidChapterState.LockedState?> =
        lockedStateFlow.asStateFlow()

    // For example, controlType AUDIO gives "audio_locked_chapter", and any other control type
    // gives "locked_chapter".
    private val screenName = when (readerSettings.controlType) {
        ReaderSettings.ControlType.AUDIO -> "audio_locked_chapter"
        else -> "locked_chapter"
    }

    init {
        // Each emitted resource replaces only debugInfo, built from that resource and its user
        // info, which is null when the resource has no data yet.
        val profileUpdates = subscribeToProfileUpdatesUseCase().flowFromResource()
        collectIntoState(
            { resource -> copy(debugInfo = resource.toState(resource.data?.userInfo)) },
            profileUpdates,
        )
        authAction { }

        viewModelScope.launch {
            notifyChapterChanged()
        }
    }

    // Uses tryEmit, which does not suspend, then sets the locked state to LockedState(true, null).
    // The bus emission comes first, so listeners learn of this chapter before lockedState changes.
    private fun notifyChapterChanged() {
        chapterChangedEventBus.events.tryEmit(chapterId)
        lockedStateFlow.value = PaidChapterState.LockedState(true, null)
    }
}
