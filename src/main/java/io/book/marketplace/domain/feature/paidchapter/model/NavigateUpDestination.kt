/*
 * Names the possible destinations for up-navigation; SPECIAL_OFFER is the only one.
 */
package io.book.marketplace.domain.feature.paidchapter.model

enum class NavigateUpDestination {
    SPECIAL_OFFER
}
