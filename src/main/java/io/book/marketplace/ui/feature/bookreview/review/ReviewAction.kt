/*
 * Defines the user intents the review screen sends upward: objects for commands without
 * parameters, and classes for those that carry text, a rating or an activity.
 */
package io.book.marketplace.ui.feature.bookreview.review

import androidx.activity.ComponentActivity

sealed interface ReviewAction {

    class TextChanged(val newValue: String) : ReviewAction

    object Submit : ReviewAction

    object Cancel : ReviewAction

    object Retry : ReviewAction

    object Back : ReviewAction

    object Clear : ReviewAction

    object Refresh : ReviewAction

    class RatingSelected(val rating: Int) : ReviewAction

    class RequestActivity(val activity: ComponentActivity) : ReviewAction

    object Edit : ReviewAction

    object Save : ReviewAction
}
