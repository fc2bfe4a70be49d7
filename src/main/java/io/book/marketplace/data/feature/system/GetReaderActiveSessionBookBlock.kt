package io.book.marketplace.data.feature.system

import io.book.marketplace.domain.common.model.BookId
import kotlinx.coroutines.flow.first

/**
 * Reads the persisted active-session book ID from [SystemPreferencesStore.activeSessionBookIdKey].
 *
 * Returns `null` if the key is absent.
 */
class GetReaderActiveSessionBookBlock(
	private val store: SystemPreferencesStore,
) {

	suspend operator fun invoke(): BookId? {
		// Takes a single snapshot of the preferences, so later changes to the stored ID are not
		// observed.
		val raw = store.dataStore.data.first()[store.activeSessionBookIdKey] ?: return null
		return BookId(raw)
	}
}
