/*
 * Builds an UnlockComponent for the locked chapter lh-3 whose error and close callbacks write into
 * a shared outcome flow, then sends UnlockEvents and checks the wallet, the chapter status and
 * saved settings. Tests wait on outcome, so they wait for whichever callback fires rather than for
 * the component's internal work. Each test signs in before unlockComponent, which waits for the
 * signed-in profile to load.
 */
package io.book.marketplace.ui.feature

import android.app.Application
import appinfo.AppInfo
import backend.DocumentStore
import deviceinfo.DeviceInfo
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.replenishment.ReplenishmentRemoteDataSource
import io.book.marketplace.data.feature.replenishment.mapper.CoinsPackageMapper
import io.book.marketplace.data.feature.replenishment.mapper.SubscriptionStatusMapper
import io.book.marketplace.data.feature.replenishment.mapper.WeeklyCoinsConfigMapper
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.chapter.model.ChapterStatus
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockComponent
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Unlocking a paid chapter with coins from the paywall's unlock component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallUnlockTest {

    private val backend = Backend()
    private val screens = Screens(backend)
    private val book = BookId("book-lighthouse")
    private val locked = ChapterId("lh-3")

    /** What the paywall's callbacks did: closed with success, or showed the error dialog. */
    private val outcome = MutableStateFlow<String?>(null)

    /**
     * Call only after signIn: awaitProfile waits for a profile and fails after 10 seconds if none
     * appears.
     */
    private suspend fun unlockComponent(): UnlockComponent {
        screens.awaitProfile()
        val chapters = listOf(ChapterMetadata(ChapterId("lh-1"), 0, null, "The Lamp", 100, null),
            ChapterMetadata(ChapterId("lh-2"), 0, null, "The Letter", 100, null),
            ChapterMetadata(locked, 5, null, "Locked", 100, null))
        // Of the callbacks, only the second and third do anything, setting outcome to error or
        // closed; the last listed chapter, the locked one, is passed as the current chapter.
        return UnlockComponent(book, locked, "locked_chapter", {}, { outcome.value = "error" },
            { outcome.value = "closed" }, {}, {}, chapters, chapters.last(), null, emptyFlow(),
            screens.profileRepository,
            ReplenishmentRemoteDataSource(backend.dispatchers, AppInfo(), DeviceInfo(), backend.functions(),
                Mappers.getMapper(CoinsPackageMapper::class.java), Mappers.getMapper(SubscriptionStatusMapper::class.java),
                Mappers.getMapper(WeeklyCoinsConfigMapper::class.java)),
            screens.chaptersRepository(), screens.analytics())
    }

    @Test
    fun confirmingSpendsThePriceFromTheWalletAndOpensTheText() = backend.run {
        val uid = backend.signIn()
        val chapters = screens.chaptersRepository()
        // Kept to compare the text length once the chapter is unlocked.
        val before = chapters.getChapterContent(book, locked).getOrThrow()
        assertEquals(ChapterStatus.PAY_REQUIRED, before.status)
        val component = unlockComponent()
        // A newly signed-in wallet is expected to hold 20 coins.
        assertEquals(20, component.stateFlow.value.coinsBalance)

        component.onEvent(UnlockEvent.ConfirmUnlock)
        assertEquals("closed", outcome.await { it != null })
        // The wallet drops from 20 to 15, a 5-coin spend.
        assertEquals(15L, backend.wallet(uid))
        val after = chapters.getChapterContent(book, locked).getOrThrow()
        assertEquals(ChapterStatus.AVAILABLE, after.status)
        // The unlocked content is expected to be longer than the locked preview read before.
        assertTrue(after.content.length > before.content.length)
        // The component's own balance catches up to 15 later, so it is awaited rather than read at
        // once.
        component.stateFlow.await { it.coinsBalance == 15 }
    }

    @Test
    fun tooFewCoinsShowsTheErrorAndChangesNothing() = backend.run {
        val uid = backend.signIn()
        DocumentStore.update("users/$uid", mapOf("wallet.main" to 3L))
        val component = unlockComponent()

        component.onEvent(UnlockEvent.ConfirmUnlock)
        // With 3 coins the error callback fires, and the asserts after it check that neither the
        // wallet nor lh-3 changed.
        assertEquals("error", outcome.await { it != null })
        assertEquals(3L, backend.wallet(uid))
        assertEquals(ChapterStatus.PAY_REQUIRED, screens.chaptersRepository().getChapterContent(book, locked).getOrThrow().status)
    }

    @Test
    fun backSpendsNothingAndTheAutoUnlockToggleIsSaved() = backend.run {
        val uid = backend.signIn()
        val component = unlockComponent()
        // Auto-unlock starts off for a new user.
        assertFalse(component.stateFlow.value.isAutoUnlockEnabled)

        // Back is sent first; the toggle afterwards is still handled by the same component.
        component.onEvent(UnlockEvent.NavigateBack)
        component.onEvent(UnlockEvent.AutoUnlockChanged(true))
        assertTrue(component.stateFlow.value.isAutoUnlockEnabled)
        withTimeout(10_000) {
            // The setting is saved asynchronously; the as? cast yields null while settings is
            // missing, so the loop keeps polling until the nested flag is true.
            while ((DocumentStore.get("users/$uid")!!["settings"] as? Map<*, *>)?.get("auto_unlock_paid_chapters") != true) {
                delay(10)
            }
        }
        // Neither back nor the toggle spent anything: the wallet is still at its starting 20.
        assertEquals(20L, backend.wallet(uid))
    }
}
