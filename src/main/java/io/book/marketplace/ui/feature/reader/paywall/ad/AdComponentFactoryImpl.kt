/*
 * Builds the paywall's ad component for one locked chapter, combining the caller's page name, ids
 * and callbacks with the chapters repository, ads tracker, audio manager and ads repository this
 * factory holds. The caller's values come first in the constructor call and the four held
 * dependencies follow, in their own order.
 */
package io.book.marketplace.ui.feature.reader.paywall.ad

import analytics.AdsTracker
import io.book.marketplace.data.feature.ads.AdsRepository
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.LockedChapter
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager

/** Builds the paywall's ad component over the app's repositories, ads tracker and audio manager. */
class AdComponentFactoryImpl(
    private val chaptersRepository: ChaptersRepositoryImpl,
    private val adsTracking: AdsTracker,
    private val audioBookManager: AudioBookManager,
    private val adsRepository: AdsRepository,
) : AdComponentFactory {
    /**
     * The callbacks let the component toggle the loading state, show an error, close the paywall
     * with success and report changes to the ad unlock count.
     */
    override fun create(
        analyticsPage: String,
        bookId: BookId,
        chapterId: ChapterId,
        toggleAdLoading: (Boolean) -> Unit,
        showErrorDialog: () -> Unit,
        closeWithSuccess: () -> Unit,
        onAdUnlockStateChanged: (LockedChapter.AdUnlock) -> Unit,
    ) = AdComponent(
        analyticsPage, bookId, chapterId, toggleAdLoading, showErrorDialog, closeWithSuccess, onAdUnlockStateChanged,
        chaptersRepository, adsTracking, audioBookManager, adsRepository,
    )
}
