/*
 * Lists the user intents the author profile screen sends to AuthorProfileViewModel.onAction,
 * including the OpenBook/BookOpened pair that sets and clears a pending book.
 */
package io.book.marketplace.ui.feature.authorprofile

import io.book.marketplace.domain.feature.book.model.Book

internal sealed interface AuthorProfileAction {
    data object Reload: AuthorProfileAction
    data object Back: AuthorProfileAction
    data class OpenBook(val book: Book): AuthorProfileAction
    data object BookOpened : AuthorProfileAction
    data object ShareAuthor: AuthorProfileAction
    data object Retry: AuthorProfileAction
}
