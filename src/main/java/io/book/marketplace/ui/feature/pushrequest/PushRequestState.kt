/*
 * Holds the prompt variant and whether the screen should close now.
 */
package io.book.marketplace.ui.feature.pushrequest

data class PushRequestState(
    val uiType: UiType,
    val closeScreen: Boolean,
)
