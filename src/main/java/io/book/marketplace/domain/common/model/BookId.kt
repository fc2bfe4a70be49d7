/*
 * Typed wrapper for a book's string ID that implements java.io.Serializable.
 */
package io.book.marketplace.domain.common.model

import java.io.Serializable

data class BookId(val value: String) : Serializable
