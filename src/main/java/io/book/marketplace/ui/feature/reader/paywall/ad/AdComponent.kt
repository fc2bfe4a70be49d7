/*
 * Shows a rewarded ad that can unlock a locked chapter, reporting to the paywall through the
 * callbacks it is built with. show turns the loading indicator on and stops audio before launching
 * the ad in the component's coroutine scope. The AdEventForwarder it creates reads this
 * component's public fields to track events, clear loading, show errors or close with success.
 */
package io.book.marketplace.ui.feature.reader.paywall.ad

import analytics.AdsTracker
import io.book.marketplace.data.feature.ads.AdsRepository
import io.book.marketplace.data.feature.ads.ShowAdsInternalCoroutine
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.LockedChapter
import io.book.marketplace.ui.base.BaseComponent
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import kotlinx.coroutines.launch

class AdComponent(
    val analyticsPage: String,
    val bookId: BookId,
    val chapterId: ChapterId,
    val toggleAdLoading: (Boolean) -> Unit,
    val showErrorDialog: () -> Unit,
    val closeWithSuccess: () -> Unit,
    val onAdUnlockStateChanged: (LockedChapter.AdUnlock) -> Unit,
    val chaptersRepository: ChaptersRepositoryImpl,
    val adsTracking: AdsTracker,
    val audioBookManager: AudioBookManager,
    val adsRepository: AdsRepository,
) : BaseComponent() {

    /**
     * Stops audio and shows a rewarded ad for this chapter; its events go to an AdEventForwarder
     * that holds the ad unlock as it stood before the ad.
     */
    fun show(adUnlock: LockedChapter.AdUnlock) {
        toggleAdLoading(true)
        audioBookManager.stopPlayback()
        coroutineScope.launch {
            // The ad runs in a launched coroutine, so show returns at once; loading stays on until
            // a forwarder callback turns it off.
            ShowAdsInternalCoroutine(adsRepository, AdEventForwarder(this@AdComponent, adUnlock), AD_UNIT_ID, null)()
        }
    }

    private companion object {
        const val AD_UNIT_ID = "de939ae90261e12d"
    }
}
