/*
 * Turns ad events into analytics tracking and paywall callbacks for one AdComponent. Click,
 * display and hide events are only tracked, while errors and failures clear the loading flag, and
 * errors also show the error dialog. A reward calls the repository, waits, then polls the chapter
 * metadata until the chapter is available or its ad unlock differs from the one captured before
 * the ad.
 */
package io.book.marketplace.ui.feature.reader.paywall.ad

import io.book.marketplace.data.feature.ads.AdsRepository
import io.book.marketplace.data.utils.runWithRetry
import io.book.marketplace.domain.common.model.BookAndChapterIds
import io.book.marketplace.domain.feature.ads.model.AdsTrackingData
import io.book.marketplace.domain.feature.chapter.model.ChapterStatus
import io.book.marketplace.domain.feature.chapter.model.LockedChapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdEventForwarder(
    private val component: AdComponent,
    private val adUnlock: LockedChapter.AdUnlock,
) : AdsRepository.AdsEventListener {

    override fun onError(code: Int) {
        component.adsTracking.trackError(code, component.analyticsPage)
        component.toggleAdLoading(false)
        component.showErrorDialog()
    }

    override fun onClicked(data: AdsTrackingData) {
        val ids = BookAndChapterIds(component.bookId, component.chapterId)
        component.adsTracking.trackClicked(component.analyticsPage, data, ids)
    }

    override fun onRewarded(data: AdsTrackingData) {
        component.coroutineScope.launch {
            // The watched ad counts towards this chapter's ad unlock on the server.
            component.chaptersRepository.getLordaZa(component.bookId, component.chapterId)
            // Waits 1.5 seconds before the first poll.
            delay(1500)
            // Polls the chapter until the reward shows up; throwing makes the retry go on.
            runWithRetry(15, 2500L) {
                val metadata = component.chaptersRepository.getChapterMetadata(
                    bookId = component.bookId,
                    chapterId = component.chapterId,
                ).getOrThrow()
                if (metadata.status == ChapterStatus.AVAILABLE) {
                    component.closeWithSuccess()
                } else {
                    val freshUnlock = metadata.adUnlock
                    // An ad unlock equal to the one held from before the ad means the reward has
                    // not shown up yet, so this throws to poll again.
                    if (freshUnlock == null || adUnlock == freshUnlock) {
                        error("Still waiting ad unlock")
                    } else {
                        // A changed unlock ends polling without closing: the paywall gets the new
                        // state and loading is cleared.
                        component.onAdUnlockStateChanged(freshUnlock)
                        component.toggleAdLoading(false)
                    }
                }
            }
            // Clears loading once polling ends, also after closeWithSuccess.
            component.toggleAdLoading(false)
        }
    }

    override fun onHidden(data: AdsTrackingData) {
        val ids = BookAndChapterIds(component.bookId, component.chapterId)
        component.adsTracking.trackHidden(component.analyticsPage, data, ids)
    }

    override fun onFailed() {
        component.toggleAdLoading(false)
    }

    override fun onDisplayed(data: AdsTrackingData) {
        val ids = BookAndChapterIds(component.bookId, component.chapterId)
        component.adsTracking.trackDisplayed(component.analyticsPage, data, ids)
    }
}
