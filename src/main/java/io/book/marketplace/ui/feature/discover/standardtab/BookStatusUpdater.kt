package io.book.marketplace.ui.feature.discover.standardtab

import app.navigation.LambdaDispatcher

import io.book.marketplace.base.utils.updateList

internal class BookStatusUpdater(

    val stateHolder: BestMatchStateHolderImpl,

    val book: BookWithUserInfoState,

    val inLibrary: Boolean,

    ) : Function1<BestMatchStateHolder.State, BestMatchStateHolder.State> {

    override fun invoke(state: BestMatchStateHolder.State): BestMatchStateHolder.State {

        // Books come from the holder's current state, not from the state argument. All other
        // fields are copied from the argument.
        return state.copy(
            books = updateList(
                (stateHolder.state.mutableState.value as BestMatchStateHolder.State).books,
                book.copy(inLibrary = inLibrary),
                LambdaDispatcher(book, 3)
            )
        )

    }

}
