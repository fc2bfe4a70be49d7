/*
 * Checks the get, observe and set reader-settings use cases over FakeRepository. Its
 * MutableSharedFlow has replay 1, so it keeps only the last settings emitted, null included. Get
 * reads the current value synchronously. Observe gives a flow that maps null to the default and
 * drops repeated values. Set saves through the repository, so the next Observe collection starts
 * with the new settings. The default is ReaderSettings.default with Background.FIRST, and large
 * differs from it only in its font size of 24.
 */
package io.book.marketplace.domain.feature.reader.settings

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result

class ReaderSettingsUseCasesTest {

    private val dispatchers = CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)
    private val default = ReaderSettings.default(ReaderSettings.Background.FIRST)
    private val large = default.copy(fontSize = 24)

    private class FakeRepository : ReaderSettingsRepository {
        // replay = 1 lets tryEmit succeed with no collector present. A later subscriber or get
        // then sees the last value.
        val settings = MutableSharedFlow<ReaderSettings?>(replay = 1)
        override suspend fun saveSettings(settings: ReaderSettings) {
            this.settings.emit(settings)
        }
        override fun observeSettings(): SharedFlow<ReaderSettings?> = settings
    }

    @Test
    fun getGivesTheDefaultUntilSettingsAreReadThenTheLastValue() {
        val repository = FakeRepository()
        val get = GetReaderSettingsUseCase(repository)
        // Nothing has been emitted yet, so get falls back to the default.
        assertEquals(default, get())

        repository.settings.tryEmit(large)
        assertEquals(large, get.execute())

        // Stored settings that could not be read come as null and give the default again.
        repository.settings.tryEmit(null)
        assertEquals(default, get())
    }

    @Test
    fun observeMapsNullToTheDefaultAndSkipsRepeats() = runBlocking {
        val repository = FakeRepository()
        // Emitted before the use case exists. Replay hands this null to each new collector, which
        // maps it to the default.
        repository.settings.tryEmit(null)
        val observe = ObserveReaderSettingsUseCase(dispatchers, repository)
        assertEquals(default, observe().first())

        val seen = mutableListOf<ReaderSettings>()
        // The replayed null gives default. The emitted null maps to default again and is dropped
        // as a repeat, so take(2) completes on default then large.
        val job = launch(Dispatchers.Unconfined) { observe().take(2).toList(seen) }
        repository.settings.emit(null)
        repository.settings.emit(large)
        // join waits until both values have been collected before the list is checked.
        job.join()
        assertEquals(listOf(default, large), seen)
    }

    @Test
    fun setSavesAndObserversReceiveTheNewSettings() = runBlocking {
        val repository = FakeRepository()
        // execute runs saveSettings, which emits large. The following first() then reads large
        // from the replay.
        val result = SetReaderSettingsUseCase(dispatchers, repository).execute(large)
        assertTrue(result is Result.Success)
        assertEquals(large, ObserveReaderSettingsUseCase(dispatchers, repository)().first())
    }
}
