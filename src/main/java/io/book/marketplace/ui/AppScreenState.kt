package io.book.marketplace.ui

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.inappnotifications.model.InAppNotification
import io.book.marketplace.manager.deeplink.DeepLink

/**
 * What the app host shows above its navigation: the screen to open once (deep link, reader,
 * subscriptions, account block), the in-app notification, and the start-up flags.
 */
data class AppScreenState(
    val openScreen: ScreenEvent? = null,
    val isBlocked: Boolean = false,
    val showNotification: Boolean = false,
    /** Kept after the notification hides, so it can animate out. */
    val lastNotification: InAppNotification? = null,
) {
    /** A screen AdditionalRoutingHandler opens once. */
    sealed interface ScreenEvent {
        /** Reopens the reader on the book of the last session. */
        data class BookOpened(val bookId: BookId) : ScreenEvent

        /** Hands the pending deep link to the current route. */
        data object Closed : ScreenEvent

        /** Opens a deep link on top of "main". */
        data class DeepLinkEvent(val link: DeepLink) : ScreenEvent

        /** Opens the subscription promo. */
        data object Back : ScreenEvent

        /** Opens the account-block screen with the back stack cleared. */
        data object Idle : ScreenEvent
    }

    companion object {
        val DEFAULT = AppScreenState()
    }
}
