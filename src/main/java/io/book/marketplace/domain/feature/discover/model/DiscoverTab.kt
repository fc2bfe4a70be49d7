/*
 * Lists the discover tabs, each paired with a fixed internalId string.
 */
package io.book.marketplace.domain.feature.discover.model

enum class DiscoverTab(val internalId: String) {
    TOP("top"),
    RANK("rank"),
    NEW("new"),
    ;
}
