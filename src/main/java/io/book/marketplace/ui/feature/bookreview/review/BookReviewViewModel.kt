/*
 * Drives the book review screen by holding a BookReviewState built from the saved "id" and
 * "review_type" arguments and turning each ReviewAction into a state reduction or a launched
 * coroutine. Text changes go through UpdateReviewTextLambda with the current rating, and rating
 * changes reuse the current text, so both end in validateAndUpdateReview. Posting goes to
 * PostReviewAction and sharing to ShareReviewLambda, which read the shareLinkManager and tracking
 * held here. Loading runs in BookReviewInitLoader, started from init and again on Refresh or
 * Retry.
 */
package io.book.marketplace.ui.feature.bookreview.review

import analytics.BookReviewTracking
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.bookreview.BookReviewRepositoryImpl
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.bookreview.model.BookReviewType
import io.book.marketplace.manager.sharelink.ShareLinkManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SharedEvents
import kotlinx.coroutines.launch
import usecase.ReviewLengthValidationUseCase
import usecase.ReviewValidationUseCase
import usecase.WordCountUseCase

/**
 * Construction throws IllegalStateException if either saved argument is missing, and valueOf
 * throws IllegalArgumentException if "review_type" is not a BookReviewType name.
 */
internal class BookReviewViewModel(
    savedStateHandle: SavedStateHandle,
    val isReviewValidUseCase: ReviewValidationUseCase,
    val isReviewMaxLengthValidUseCase: ReviewLengthValidationUseCase,
    val calculateWordsCountUseCase: WordCountUseCase,
    val booksRepository: BookRepository,
    val shareLinkManager: ShareLinkManager,
    val bookReviewRepository: BookReviewRepositoryImpl,
    val tracking: BookReviewTracking,
) : StateViewModel<BookReviewState>(
    BookReviewState(
        BookId(savedStateHandle.get<String>("id") ?: throw IllegalStateException("Required value was null.")),
        BookReviewType.valueOf(savedStateHandle.get<String>("review_type")
            ?: throw IllegalStateException("Required value was null.")),
        true,
        false,
        false,
        false,
        false,
        null,
        null,
        null,
        null,
        false,
        null,
        null
    )
) {

    /** The review's web address, sent once each time the user asks to view it. */
    public val openWebLinkEvents: SharedEvents<String> = SharedEvents()

    init {
        // Resets the review to empty and invalid. BookReviewInitLoader is launched only after this
        // reset.
        reduceState {
            copy(
                showFinish = false,
                selectedRating = null,
                reviewText = null,
                wordsCount = 0,
                isPostReviewAvailable = false
            )
        }

        viewModelScope.launch { with(BookReviewInitLoader(this@BookReviewViewModel)) { load() } }
    }

    public fun validateAndUpdateReview(rating: Int?, text: String?) {
        // A review needs a 1..5 rating and 80 to 300 words in at most 5000 characters.
        val isRatingValid = rating != null && rating in 1..5
        // For example, 120 words in 700 characters with rating 4 passes, while the same text with
        // no rating stores the text but leaves posting unavailable.
        val isTextValid = if (text != null) {
            // Blank text fails before any words are counted.
            text.isNotBlank() &&
                calculateWordsCountUseCase.countWords(text) >= 80 &&
                calculateWordsCountUseCase.countWords(text) <= 300 &&
                text.length <= 5000
        } else {
            // A null text is always invalid.
            false
        }
        // A null text is counted as an empty string, so a word count is stored even when the text
        // fails validation.
        val wordCount = calculateWordsCountUseCase.countWords(text ?: "")

        // Rating and text are stored as given even when invalid. Only isPostReviewAvailable records
        // the result of the checks.
        reduceState(ReviewStateUpdate(rating, text, wordCount, isRatingValid && isTextValid))
    }

    /**
     * Back on the intro or finish view closes the screen; on the review form it asks first.
     * The close result is true once the review has been posted.
     */
    public fun submitAction(action: ReviewAction) {
        // Every branch reads this one snapshot, not the state left by reductions made in the same
        // call.
        val state = currentState
        when (action) {
            is ReviewAction.TextChanged -> viewModelScope.launch(block = UpdateReviewTextLambda(this, action.newValue))
            is ReviewAction.RatingSelected -> validateAndUpdateReview(action.rating, state.reviewText)
            // The !! calls rely on isPostReviewAvailable being true only after
            // validateAndUpdateReview passed, which requires both rating and text to be non-null.
            ReviewAction.Submit -> if (state.isPostReviewAvailable) {
                // isLoading is set before the post coroutine starts.
                reduceState { copy(isLoading = true) }
                viewModelScope.launch { PostReviewAction(state.reviewText!!, state.selectedRating!!, this@BookReviewViewModel).invoke() }
            }
            is ReviewAction.RequestActivity -> state.reviewUrl?.let { url ->
                viewModelScope.launch(block = ShareReviewLambda(this, action.activity, url))
            }
            // Does nothing until the state holds a reviewUrl.
            ReviewAction.Save -> state.reviewUrl?.let { openWebLinkEvents.mutableEvents.tryEmit(it) }
            ReviewAction.Edit -> reduceState { copy(showInto = false) }
            ReviewAction.Back -> if (state.showInto || state.showFinish) {
                reduceState(CloseResultUpdate(state.showFinish))
            } else {
                reduceState { copy(showExitDialog = true) }
            }
            // Unlike Back, Cancel closes from any view without asking.
            ReviewAction.Cancel -> reduceState(CloseResultUpdate(state.showFinish))
            ReviewAction.Clear -> reduceState { copy(showExitDialog = false) }
            // Clears any error and shows loading before the loader runs again.
            ReviewAction.Refresh, ReviewAction.Retry -> {
                reduceState { copy(isLoading = true, isError = false) }
                viewModelScope.launch { with(BookReviewInitLoader(this@BookReviewViewModel)) { load() } }
            }
        }
    }
}
