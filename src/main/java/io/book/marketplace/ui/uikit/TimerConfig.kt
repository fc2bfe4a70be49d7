package io.book.marketplace.ui.uikit

import timer.TimerEndAction

data class TimerConfig(
    val countTo: Long,
    val onEnd: TimerEndAction
)
