/*
 * Lists the events the unlock screen sends to the component's onEvent; AutoUnlockChanged carries
 * the new toggle value.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock

sealed interface UnlockEvent {
    object DismissError : UnlockEvent
    object RetryUnlock : UnlockEvent
    object ConfirmUnlock : UnlockEvent
    object ShowAdUnlock : UnlockEvent
    class AutoUnlockChanged(val enabled: Boolean) : UnlockEvent
    object NavigateBack : UnlockEvent
}
