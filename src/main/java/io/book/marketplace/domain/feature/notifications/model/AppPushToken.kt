/*
 * Pairs a user identifier with a push token string.
 */
package io.book.marketplace.domain.feature.notifications.model

import io.book.marketplace.domain.common.model.UserId

data class AppPushToken(
    val userId: UserId,
    val token: String,
)
