package io.book.marketplace.ui.feature.reader.paywall.ad

import analytics.AdsTracker
import app.serialization.SerializerFn
import app.ui.AdLoadingToggle
import io.book.marketplace.data.feature.ads.AdsRepository
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.ui.base.BaseComponent
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import io.book.marketplace.ui.feature.reader.paywall.CloseWithSuccessRef
import io.book.marketplace.ui.feature.reader.paywall.ShowErrorDialogRef

/**
 * Holds everything AdEventForwarder reads: ids and page for tracking, UI callbacks and the
 * repository it polls. The polling coroutine is launched in the coroutineScope from BaseComponent.
 */
class AdComponent(
    val analyticsPage: String,
    val bookId: BookId,
    val chapterId: ChapterId,
    val toggleAdLoading: AdLoadingToggle,
    val showErrorDialog: ShowErrorDialogRef,
    val closeWithSuccess: CloseWithSuccessRef,
    val onAdUnlockStateChanged: SerializerFn,
    val chaptersRepository: ChaptersRepositoryImpl,
    val adsTracking: AdsTracker,
    val audioBookManager: AudioBookManager,
    val adsRepository: AdsRepository,
) : BaseComponent()
