/*
 * Holds when a block expires; expireAt may be null.
 */
package io.book.marketplace.domain.feature.myprofile.model

data class BlockInfo(
    val expireAt: Long?,
)
