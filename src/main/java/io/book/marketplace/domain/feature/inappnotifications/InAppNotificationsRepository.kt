package io.book.marketplace.domain.feature.inappnotifications

import io.book.marketplace.domain.feature.inappnotifications.model.InAppNotification
import kotlinx.coroutines.flow.Flow

/** The in-app notification shown over the screens. */
interface InAppNotificationsRepository {

    // null means that no notification is shown
    val inAppNotifications: Flow<InAppNotification?>

    fun publish(notification: InAppNotification)
}
