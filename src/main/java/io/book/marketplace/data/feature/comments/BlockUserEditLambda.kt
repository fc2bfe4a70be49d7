/*
 * Maps each user id to its value, encodes the list as JSON with gson and stores it under
 * blockedUsersKey, replacing the earlier value.
 */
package io.book.marketplace.data.feature.comments

import androidx.datastore.preferences.core.MutablePreferences
import io.book.marketplace.domain.common.model.UserId

internal suspend fun CommentsRepositoryImpl.blockUserEditLambda(
    newList: List<UserId>,
    preferences: MutablePreferences,
) {
    val ids = newList.map { it.value }
    val json = gson.toJson(ids)
    preferences[blockedUsersKey] = json
}
