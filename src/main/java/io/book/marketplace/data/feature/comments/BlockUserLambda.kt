/*
 * Appends a user id to the stored blocked list and writes the list back.
 */
package io.book.marketplace.data.feature.comments

import androidx.datastore.preferences.core.edit
import io.book.marketplace.domain.common.model.UserId

internal suspend fun CommentsRepositoryImpl.blockUserLambda(
    userId: UserId,
) {
    val newList = getBlockedUserIds().toMutableList().also { it.add(userId) }
    dataStore.edit { preferences ->
        blockUserEditLambda(newList, preferences)
    }
    // Emits on blockedUsers only after the DataStore edit has completed.
    blockedUsers.emit(Unit)
}
