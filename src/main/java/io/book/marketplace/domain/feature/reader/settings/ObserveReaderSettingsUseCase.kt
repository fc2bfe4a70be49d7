/*
 * Turns the repository's stream of saved reader settings into one that never emits null and skips
 * repeats, with the upstream work on io. For example, null followed by a saved value equal to the
 * default yields only one emission.
 */
package io.book.marketplace.domain.feature.reader.settings

import io.book.marketplace.domain.base.NoParamFlowUseCase
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ObserveReaderSettingsUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val readerSettingsRepository: ReaderSettingsRepository,
) : NoParamFlowUseCase<ReaderSettings>() {

    /**
     * Nothing saved yet (null) reads as the default settings; repeated equal settings are
     * skipped. Collected on io.
     */
    override fun createFlow(): Flow<ReaderSettings> =
        readerSettingsRepository.observeSettings()
            .map { it ?: ReaderSettings.default(ReaderSettings.Background.FIRST) }
            .distinctUntilChanged()
            .flowOn(dispatchers.io)

    /**
     * This member invoke takes precedence over the invoke extension in UseCaseExt, so each call
     * returns a newly built createFlow chain.
     */
    operator fun invoke(): Flow<ReaderSettings> = createFlow()
}
