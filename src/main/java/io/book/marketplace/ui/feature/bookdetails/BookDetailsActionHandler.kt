/*
 * Routes book-details actions. BackAction calls onNavigateBack, RetryAction hides the rate-book
 * sheet, and IndexAction stores the index in ratingState; none of these three reach the view
 * model. ShowSharePromptAction opens the rate-book sheet and is also forwarded to the view model,
 * and every other action goes straight to the view model. Sheet show and hide run as coroutines
 * launched in the given scope, so they can still be animating after invoke returns.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BookDetailsActionHandler(
    private val onNavigateBack: () -> Unit,
    private val scope: CoroutineScope,
    private val viewModel: BookDetailsViewModel,
    private val rateBookSheetState: ModalBottomSheetState,
    private val ratingState: MutableState<Int?>,
) :
    (BookDetailsAction) -> Unit {

    override fun invoke(action: BookDetailsAction) {
        when {
            action == BookDetailsAction.BackAction -> onNavigateBack()
            action == BookDetailsAction.ShowSharePromptAction -> {
                scope.launch { ShowRateBookSheetCoroutine(rateBookSheetState) }
                viewModel.onAction(action)
            }
            action == BookDetailsAction.RetryAction -> scope.launch { HideRateBookSheetCoroutine(rateBookSheetState) }
            action is BookDetailsAction.IndexAction -> ratingState.value = action.index
            else -> viewModel.onAction(action)
        }
    }
}
