/*
 * Holds the unlock paywall's state together with the callbacks and repositories its actions use.
 * The starting UnlockState is seeded with the chapter metadata, the profile's current main wallet
 * balance (0 while no profile is loaded) and the initial ad unlock. The init block then keeps the
 * ad unlock and the coin balance in step with their flows and decides whether the auto-unlock
 * onboarding is shown. Screen events go to onEvent, which is built by NameSupplier from this
 * component. Action classes such as ChangeAutoUnlockDelayed read this component's fields and call
 * updateState.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock

import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.data.feature.replenishment.ReplenishmentRemoteDataSource
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateComponent
import io.book.marketplace.ui.feature.reader.paywall.PaywallState
import io.book.marketplace.ui.feature.reader.paywall.PaywallView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class UnlockComponent(
    val bookId: BookId,
    val chapterId: ChapterId,
    val analyticsPage: String,
    val toggleLoading: (Boolean) -> Unit,
    val showErrorDialog: () -> Unit,
    val closeWithSuccess: () -> Unit,
    val showAd: () -> Unit,
    val navigateUp: () -> Unit,
    chaptersMetadata: List<ChapterMetadata>,
    chapterMetadata: ChapterMetadata,
    adFullUnlock: PaywallState.AdFullUnlock?,
    adFullUnlockSubscription: Flow<PaywallState.AdFullUnlock>,
    val myProfileRepository: MyProfileRepository,
    val replenishmentRepository: ReplenishmentRemoteDataSource,
    val chaptersRepository: ChaptersRepositoryImpl,
    val analyticsManager: AnalyticsManager,
) : StateComponent<UnlockState>(
    UnlockState(
        chapterMetadata,
        false,
        myProfileRepository.getProfile().value?.info?.wallet?.main ?: 0,
        false,
        adFullUnlock
    )
),
    PaywallView {

    /** The screen sends its events here. */
    val onEvent: (UnlockEvent) -> Unit = NameSupplier(this)

    init {
        adFullUnlockSubscription.updateStateOnEach {
            copy(adFullUnlock = it)
        }

        // filterNotNull skips emissions that arrive before the profile loads, so the balance keeps
        // its seeded value until a profile arrives.
        myProfileRepository.getProfile().filterNotNull().updateStateOnEach {
            copy(coinsBalance = it.info.wallet.main)
        }

        // A missing profile or missing settings counts as auto-unlock being off.
        val autoUnlockEnabled =
            myProfileRepository.getProfile().value?.info?.settings?.autoUnlockPaidChapters
                ?: false
        // The auto-unlock onboarding is offered on the chapter three positions after the first paid one
        val unlockedNumber: Int =
            chaptersMetadata.indexOfFirst { c -> !c.isFree } + 3
        // Example: for chapters free, free, paid, and so on, the first paid chapter is at index 2,
        // so the onboarding target is index 5. If no chapter is paid, the target becomes -1 + 3 =
        // 2. If chapterId is not in the list, the position is -1, which never matches a target.
        val currentChapterPosition = chaptersMetadata.indexOfFirst { it.id == chapterId }
        // The onboarding shows only when auto-unlock is off and this chapter sits at the target
        // position. isAutoUnlockEnabled mirrors the setting as read once here.
        updateState {
            copy(
                showAutoUnlockOnboarding = !autoUnlockEnabled && currentChapterPosition == unlockedNumber,
                isAutoUnlockEnabled = autoUnlockEnabled
            )
        }
    }
}
