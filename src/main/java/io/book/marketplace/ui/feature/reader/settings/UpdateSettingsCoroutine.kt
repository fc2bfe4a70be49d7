/*
 * A suspend block that saves new reader settings through the view model's use case.
 */
package io.book.marketplace.ui.feature.reader.settings

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import kotlinx.coroutines.CoroutineScope

internal class UpdateSettingsCoroutine(
    private val viewModel: ReaderSettingsViewModel,
    private val newSettings: ReaderSettings
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused, and the screen state is not set here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setReaderSettingsUseCase.execute(newSettings)
    }
}
