package io.book.marketplace.ui.common.error

/** An error as a screen shows it: the text the reader sees, and what caused it. */
data class UiError(
    val message: String,
    val cause: Throwable? = null,
)
