/*
 * Bundles several callbacks selected by kind, with two captured values whose meaning depends on
 * the branch. Kind 0 is a disposable effect that wires the photo capture to the signup view model.
 * Kinds 1–3 fill lazy lists or grids with items that share one click handler. Kind 4 reduces an
 * edit-profile error into state. Any other kind handles removed-book actions. Arguments are cast
 * unchecked, so a mismatched kind throws.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import app.imagepicker.PhotoCapture
import io.book.marketplace.domain.feature.discover.model.MoviePromo
import io.book.marketplace.ui.feature.bookdetails.BookTagItem
import io.book.marketplace.ui.feature.discover.ranktab.RankTabLoadingItem
import io.book.marketplace.ui.feature.discover.ranktab.RankTabState
import io.book.marketplace.ui.feature.discover.ranktab.RankedBookItem
import io.book.marketplace.ui.feature.discover.standardtab.MoviePromoItem
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabItem
import io.book.marketplace.ui.feature.editprofile.EditProfileState
import io.book.marketplace.ui.feature.editprofile.EditProfileViewModel
import io.book.marketplace.ui.feature.editprofile.reduceError
import io.book.marketplace.ui.feature.reader.removedbook.RemovedBookAction
import io.book.marketplace.ui.feature.reader.removedbook.RemovedBookViewModel
import kotlinx.coroutines.launch

// The kind selects which of the callbacks this instance runs.
class SignupWelcomeEffectHandler(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            // A SignupWelcomeCallback of kind 0 forwards each selected URI to the view model as
            // OpenUriAction.
            val scope = argument as DisposableEffectScope
            val callback = SignupWelcomeCallback(second as SignUpWelcomeViewModel, 0)
            val imagePicker = first as PhotoCapture
            imagePicker.setOnSelected(callback)
            // The capture is released when the effect leaves composition; onDispose's result is
            // what this branch returns.
            scope.onDispose { imagePicker.release() }
        }
        1 -> {
            val scope = argument as LazyListScope
            val items = first as List<*>
            val onItemClick = second as (Any?) -> Unit
            // Every BookTagItem receives the same click handler.
            scope.items(items) { item -> BookTagItem(item, onItemClick) }
            Unit
        }
        2 -> {
            val scope = argument as LazyGridScope
            val content = first as RankTabState.Content
            val onBookClick = second as (Any?) -> Unit
            // The footer below is added after the ranked items, so it shows at the end of the
            // grid.
            scope.items(content.items) { item -> RankedBookItem(item, onBookClick) }
            // Full-width footer while more items are loading.
            if (content.isLoadingMore) {
                scope.item(span = { GridItemSpan(maxLineSpan) }) { RankTabLoadingItem() }
            }
            Unit
        }
        3 -> {
            val scope = argument as LazyListScope
            val movies: List<MoviePromo> = (first as StandardTabItem.Movies).block.movies
            val onMovieClick = second as (MoviePromo) -> Unit
            // Only the movies inside the Movies block are shown; the cast fails for any other
            // StandardTabItem.
            scope.items(movies) { movie -> MoviePromoItem(movie, onMovieClick) }
            Unit
        }
        4 -> {
            val error = second as Throwable
            val state = argument as EditProfileState
            // The result of reduceError is returned as the new edit-profile state.
            reduceError(first as EditProfileViewModel, error, state)
        }
        else -> {
            val action = argument as RemovedBookAction
            // Close runs the captured callback and never touches the view model.
            if (action == RemovedBookAction.Close) {
                (first as () -> Unit).invoke()
            } else {
                val viewModel = second as RemovedBookViewModel
                if (action == RemovedBookAction.RemoveFromLibrary) {
                    val bookId = viewModel.currentState.bookId
                    // The removal is tracked with source "reader" before it starts.
                    viewModel.analytics.trackRemoveFromLibrary(bookId, "reader")
                    // launch does not wait for removeFromLibrary, and the state is marked loading
                    // right after it is started.
                    viewModel.scope.launch { viewModel.removeFromLibrary() }
                    viewModel.updateState { it.copy(isLoading = true) }
                } else if (action == RemovedBookAction.OpenBookDetails) {
                    // Actions other than these three are ignored.
                    viewModel.openBookDetails(viewModel.router, viewModel.currentState.bookId)
                }
            }
            Unit
        }
    }
}
