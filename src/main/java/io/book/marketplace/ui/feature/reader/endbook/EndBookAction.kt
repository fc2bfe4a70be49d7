/*
 * Defines the actions the end-of-book feature can carry: going back, dismissing, or passing a host
 * ComponentActivity.
 */
package io.book.marketplace.ui.feature.reader.endbook

import androidx.activity.ComponentActivity

sealed interface EndBookAction {

    object Back : EndBookAction

    object Dismiss : EndBookAction

    class ActivityHost(
        val activity: ComponentActivity
    ) : EndBookAction
}
