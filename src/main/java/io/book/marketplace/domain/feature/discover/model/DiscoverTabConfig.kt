/*
 * Wraps an ordered list of DiscoverBlock variants in a single configuration value.
 */
package io.book.marketplace.domain.feature.discover.model

data class DiscoverTabConfig(
    val blocks: List<DiscoverBlock>
)
