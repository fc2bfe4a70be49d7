/*
 * Removes the stored log-events entry from preferences being edited; other keys are left as they
 * are.
 */
package io.book.marketplace.data.feature.logger.internal.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal fun MutablePreferences.clearEvents(
    logEventsKey: Preferences.Key<String>
) {
    this.remove(
        key = logEventsKey,
    )
}
