/*
 * Pairs any value with a flag telling whether it is checked.
 */
package io.book.marketplace.domain.common.model

data class CheckedItem<T>(val value: T, val checked: Boolean)
