/*
 * Emits the in-app notification to display, with null meaning none. Published notifications are
 * queued in a shared flow. Each collector starts at null, then shows each notification until three
 * seconds pass or a refresh signal arrives, and emits null before taking the next.
 */
package io.book.marketplace.data.feature.inappnotification

import io.book.marketplace.domain.feature.inappnotifications.InAppNotificationsRepository
import io.book.marketplace.domain.feature.inappnotifications.model.InAppNotification
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

class InAppNotificationRepositoryImpl : InAppNotificationsRepository {

    /**
     * When five notifications are already buffered, tryEmit in publish drops the new one instead
     * of suspending.
     */
    private val notificationEvents = MutableSharedFlow<InAppNotification>(extraBufferCapacity = 5)
    private val refreshSignals = MutableSharedFlow<Unit>()
    private val delayMillis: Long = 3000L

    // null means that no notification is shown
    override val inAppNotifications: Flow<InAppNotification?> = flow {
        emit(null)
        notificationEvents.collect { notification ->
            emit(notification)
            merge(
                flow {
                    delay(delayMillis)
                    emit(Unit)
                },
                refreshSignals,
            ).first()
            emit(null)
        }
    }

    override fun publish(notification: InAppNotification) {
        notificationEvents.tryEmit(notification)
    }
}
