package io.book.marketplace.ui.feature.reader.endbook

/**
 * What the end of an ongoing book asks of the reader: to allow notifications, or (already allowed)
 * to wait for the next chapters.
 */
sealed interface EndBookEvent {
    object RequestNotification : EndBookEvent
    object EnableNotifications : EndBookEvent
}
