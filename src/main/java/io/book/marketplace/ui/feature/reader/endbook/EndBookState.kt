/*
 * Three singleton states that select what the end-of-book sheet shows.
 */
package io.book.marketplace.ui.feature.reader.endbook

sealed interface EndBookState {

	object IdleState : EndBookState
	object LoadingStateValue : EndBookState
	object FailedState : EndBookState
}
