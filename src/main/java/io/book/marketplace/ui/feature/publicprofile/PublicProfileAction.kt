/*
 * Defines the actions the public profile screen sends to its view model; BookOpened acknowledges
 * that a requested book navigation has already run.
 */
package io.book.marketplace.ui.feature.publicprofile

import io.book.marketplace.domain.feature.book.model.BookSimple

sealed interface PublicProfileAction {
    data object Retry : PublicProfileAction
    data object Back : PublicProfileAction
    data object BookOpened : PublicProfileAction
    data object Initialize : PublicProfileAction
    data class OpenBook(val book: BookSimple) : PublicProfileAction
}
