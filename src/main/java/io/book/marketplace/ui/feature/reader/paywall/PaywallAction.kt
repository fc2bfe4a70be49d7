/*
 * Closed set of five singleton actions, so a when over them needs no else.
 */
package io.book.marketplace.ui.feature.reader.paywall

sealed interface PaywallAction {
    object Primary : PaywallAction
    object Secondary : PaywallAction
    object Tertiary : PaywallAction
    object Quaternary : PaywallAction
    object Quinary : PaywallAction
}
