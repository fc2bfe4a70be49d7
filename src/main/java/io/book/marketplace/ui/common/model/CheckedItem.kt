/*
 * UI-layer copy of the domain value-and-checked-flag pair, plus its converter.
 */
package io.book.marketplace.ui.common.model

import io.book.marketplace.domain.common.model.CheckedItem as CommonCheckedItem

data class CheckedItem<T>(
    val value: T,
    val checked: Boolean,
)

fun <T> CommonCheckedItem<T>.toUiModel() = CheckedItem(value, checked)
