/*
 * Builds a tab state whose books list is updateList over the holder's books, a copy of book with
 * inLibraryTemp set to inLibrary, and a LambdaDispatcher on book.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import app.navigation.LambdaDispatcher

import io.book.marketplace.base.utils.updateList

internal class BookStatusUpdater(

    val stateHolder: BestMatchStateHolderImpl,

    val book: BookWithUserInfoState,

    val inLibrary: Boolean,

    ) : Function1<StandardTabView.State, StandardTabView.State> {

    override fun invoke(state: StandardTabView.State): StandardTabView.State {

        // Only the other fields come from the argument. books is read from stateHolder's mutable
        // state, which must hold a StandardTabView.State or the cast throws.
        return state.copy(
            books = updateList(
                (stateHolder.state.mutableState.value as StandardTabView.State).books,
                book.copy(inLibraryTemp = inLibrary),
                LambdaDispatcher(book, 3)
            )
        )

    }

}
