package io.book.marketplace.ui.feature.reader.paywall

import analytics.AdsTracker
import android.app.Application
import appconfig.DataConfigProvider
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.ads.AdsRepository
import io.book.marketplace.data.feature.ads.AppLovinInitializer
import io.book.marketplace.data.feature.ads.CmpManager
import io.book.marketplace.data.feature.ads.mapper.AdsConfigMapper
import io.book.marketplace.data.feature.audio.AudioDataSource
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.ads.model.AdsTrackingData
import io.book.marketplace.domain.feature.chapter.UpdateChapterAvailabilityUseCase
import io.book.marketplace.domain.feature.chapter.model.ChapterRequest
import io.book.marketplace.domain.feature.chapter.model.ChapterStatus
import io.book.marketplace.domain.feature.paywall.GetChapterPaywallUseCase
import io.book.marketplace.ui.feature.Screens
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import io.book.marketplace.ui.feature.reader.paywall.ad.AdComponent
import io.book.marketplace.ui.feature.reader.paywall.ad.AdEventForwarder
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import platform.ActivityProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallJobsTest {
    private val backend = Backend()
    private val screens = Screens(backend)
    private val bookId = BookId("book-lighthouse")
    private val chapterId = ChapterId("lh-3")

    /** C9 and C11: the locked chapter's paywall offers the ad unlock; each reward counts, the last opens it. */
    @Test
    fun rewardedAdsOpenTheLockedChapter() = backend.run {
        backend.signIn()
        screens.awaitProfile()
        val chapters = screens.chaptersRepository()
        val paywall = GetChapterPaywallUseCase(screens.observeProfile(), UpdateChapterAvailabilityUseCase(chapters), chapters)
            .getChapterPaywall(ChapterRequest(bookId, chapterId)).getOrThrow()
        assertEquals(ChapterStatus.PAY_REQUIRED, paywall.status)
        assertFalse(paywall.content.contains("leash"))

        var closed = 0
        var adUnlock = paywall.adUnlock!!
        val ads = AdsRepository(backend.scope, backend.functions(),
            AppLovinInitializer(backend.application, object : DataConfigProvider { override fun sdkKey() = "" }),
            CmpManager(backend.logger), object : ActivityProvider { override val activity = null },
            Mappers.getMapper(AdsConfigMapper::class.java), backend.dispatchers, backend.logger)
        val component = AdComponent("locked_chapter", bookId, chapterId, {}, {}, { closed++ }, { adUnlock = it },
            chapters, AdsTracker(screens.analytics()),
            AudioBookManager(AudioDataSource(backend.application, chapters, backend.dispatchers), backend.scope,
                backend.application), ads)
        val data = AdsTrackingData("local", 0.0, "exact")
        withTimeout(30_000) {
            repeat(adUnlock.goal) {
                val before = adUnlock
                AdEventForwarder(component, before).onRewarded(data)
                while (closed == 0 && adUnlock == before) delay(50)
            }
        }
        assertEquals(1, closed)
        assertEquals(ChapterStatus.AVAILABLE, chapters.getChapterMetadata(bookId, chapterId).getOrThrow().status)
    }
}
