/*
 * Builds the paywall's unlock component for one locked chapter, combining the caller's ids, page
 * name, callbacks, chapter list and ad unlock state with the profile, replenishment, chapters and
 * analytics objects this factory holds. The caller's values go first, in parameter order, and the
 * four held dependencies follow. The chapter list is passed along with the single chapter being
 * unlocked.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock

import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.data.feature.replenishment.ReplenishmentRemoteDataSource
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.feature.reader.paywall.PaywallState
import kotlinx.coroutines.flow.Flow

/** Builds the paywall's unlock component over the app's profile, replenishment and chapter repositories. */
class UnlockComponentFactoryImpl(
    private val myProfileRepository: MyProfileRepository,
    private val replenishmentRepository: ReplenishmentRemoteDataSource,
    private val chaptersRepository: ChaptersRepositoryImpl,
    private val analyticsManager: AnalyticsManager,
) : UnlockComponentFactory {
    /**
     * adFullUnlock is the value at creation time and may be null, while the subscription here is
     * typed to carry non-null values. Every argument is passed in the same order it is declared.
     */
    override fun createComponent(
        bookId: BookId,
        chapterId: ChapterId,
        analyticsPage: String,
        toggleLoading: (Boolean) -> Unit,
        showErrorDialog: () -> Unit,
        closeWithSuccess: () -> Unit,
        showAd: () -> Unit,
        navigateUp: () -> Unit,
        chaptersMetadata: List<ChapterMetadata>,
        chapterMetadata: ChapterMetadata,
        adFullUnlock: PaywallState.AdFullUnlock?,
        adFullUnlockSubscription: Flow<PaywallState.AdFullUnlock>,
    ) = UnlockComponent(
        bookId, chapterId, analyticsPage, toggleLoading, showErrorDialog, closeWithSuccess, showAd, navigateUp,
        chaptersMetadata, chapterMetadata, adFullUnlock, adFullUnlockSubscription, myProfileRepository,
        replenishmentRepository, chaptersRepository, analyticsManager,
    )
}
