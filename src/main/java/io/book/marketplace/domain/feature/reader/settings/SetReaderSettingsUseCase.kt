/*
 * Saves new reader display settings through the repository on the io dispatcher.
 */
package io.book.marketplace.domain.feature.reader.settings

import io.book.marketplace.domain.base.EmptyResultUseCase
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import kotlinx.coroutines.withContext

class SetReaderSettingsUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val readerSettingsRepository: ReaderSettingsRepository,
) : EmptyResultUseCase<ReaderSettings>() {

    /**
     * Saves on io; observers of the settings then receive the new value.
     */
    override suspend fun perform(param: ReaderSettings) =
        withContext(dispatchers.io) {
            // withContext suspends the caller until the save finishes, and any exception thrown by
            // saveSettings propagates out of perform.
            readerSettingsRepository.saveSettings(param)
        }
}
