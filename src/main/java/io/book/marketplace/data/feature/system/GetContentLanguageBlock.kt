package io.book.marketplace.data.feature.system

import io.book.marketplace.domain.feature.localization.model.Language
import kotlinx.coroutines.flow.first

/**
 * Reads the persisted content display language from
 * [SystemPreferencesStore.contentLanguageKey].
 *
 * Returns `null` when the key is missing or matches no [Language].
 */
class GetContentLanguageBlock(
	private val store: SystemPreferencesStore,
) {

	suspend operator fun invoke(): Language? {
		val raw = store.dataStore.data.first()[store.contentLanguageKey] ?: return null
		return runCatching {
				// Names match case-insensitively; when none match, first throws and runCatching
				// turns that into null.
				Language.entries.first { it.name.equals(raw, ignoreCase = true) }
			}.getOrNull()
	}
}
