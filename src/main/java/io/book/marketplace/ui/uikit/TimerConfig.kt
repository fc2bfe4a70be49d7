/*
 * A data class, so equals also compares onEnd, which is a lambda, by reference.
 */
package io.book.marketplace.ui.uikit

data class TimerConfig(
    val countTo: Long,
    val onEnd: () -> Unit
)
