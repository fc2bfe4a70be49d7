/*
 * The three click outcomes of the support screen, each mapped to one action by SupportScreen.
 */
package io.book.marketplace.ui.feature.contactsupport

internal sealed interface ContactSupportState {
    object InitialState : ContactSupportState
    object LoadingState : ContactSupportState
    object ErrorState : ContactSupportState
}
