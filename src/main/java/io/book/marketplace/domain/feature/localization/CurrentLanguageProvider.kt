/*
 * Returns the stored content language, blocking the calling thread until the preferences store
 * answers; a failed or missing value yields EN.
 */
package io.book.marketplace.domain.feature.localization

import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.feature.localization.model.Language
import kotlinx.coroutines.runBlocking

class CurrentLanguageProvider(private val systemRepository: SystemPreferencesStore) {
    fun getLanguage(): Language = runBlocking {
        systemRepository.fetchContentLanguage().getOrNull() ?: Language.EN
    }
}
