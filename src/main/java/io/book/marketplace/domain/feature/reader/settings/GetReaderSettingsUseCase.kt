package io.book.marketplace.domain.feature.reader.settings

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings

class GetReaderSettingsUseCase(
    private val readerSettingsRepository: ReaderSettingsRepository,
) {

    /**
     * The settings as last read, without waiting: the repository's replayed value, or the
     * default settings when none has been read or saved yet. Later changes come from
     * ObserveReaderSettingsUseCase.
     */
    fun execute(): ReaderSettings =
        readerSettingsRepository.observeSettings().replayCache.lastOrNull()
            ?: ReaderSettings.default(ReaderSettings.Background.FIRST)

    operator fun invoke(): ReaderSettings = execute()
}
