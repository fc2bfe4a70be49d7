/*
 * Switches the app's content language on the io dispatcher: it maps the chosen Language to a code,
 * writes that code into the preferences DataStore, and only after the write completes asks the app
 * lifecycle to restart.
 */
package io.book.marketplace.domain.feature.localization

import androidx.datastore.preferences.core.edit
import io.book.marketplace.data.feature.system.SetContentLanguageWriter
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.base.EmptyResultUseCase
import io.book.marketplace.domain.feature.localization.model.Language
import kotlinx.coroutines.withContext
import io.book.marketplace.domain.common.CoroutineDispatchers
import tracking.AppLifecycle

class SetContentLanguageAndReloadAppUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val appLifecycle: AppLifecycle,
    private val systemRepository: SystemPreferencesStore,
) : EmptyResultUseCase<Language>() {

    override suspend fun perform(param: Language) {
        withContext(dispatchers.io) {
            // Stores the mapped language code in the preferences, then restarts the app
            val languageCode = systemRepository.languageMapper.map(param)
            systemRepository.dataStore.edit(SetContentLanguageWriter(systemRepository, languageCode))
            // Runs only after edit returns with the write persisted, so the restarted app reads
            // the new code.
            appLifecycle.triggerRestart()
        }
    }
}
