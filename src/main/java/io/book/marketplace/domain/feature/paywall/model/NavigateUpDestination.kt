/*
 * Lists the destinations a paywall can navigate up to; only one exists.
 */
package io.book.marketplace.domain.feature.paywall.model

enum class NavigateUpDestination {
    SPECIAL_OFFER,
}
