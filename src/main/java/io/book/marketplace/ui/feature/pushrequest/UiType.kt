/*
 * Lists the prompt variants, each needing a branch in the screen.
 */
package io.book.marketplace.ui.feature.pushrequest

enum class UiType {
    STANDARD,
}
