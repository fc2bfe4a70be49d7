/*
 * Wraps a user identifier string in its own type.
 */
package io.book.marketplace.domain.common.model

data class UserId(val value: String)
