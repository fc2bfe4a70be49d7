package io.book.marketplace.ui.feature.library.tabs.finished

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.book.marketplace.R
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.feature.library.LibraryAction
import io.book.marketplace.ui.feature.library.LibraryActionButton
import app.reader.theme.SpacingTokens

/**
 * First cell of the finished-books grid, shown above the books. Its click goes to the
 * library-level actioner, which opens editing of the finished books, not to FinishedAction.
 */
internal class EmptyLibraryItem(
    private val actioner: (LibraryAction) -> Unit,
) {
    @Composable
    fun LazyGridItemScope.Content() {
        val action = { actioner(LibraryAction.SetReadingState(UserBookInfo.ReadingState.FINISHED)) }

        LibraryActionButton(
            titleRes = R.string.finished_library_empty_action,
            modifier = Modifier
                .padding(horizontal = SpacingTokens.small)
                .padding(bottom = SpacingTokens.medium),
            onClick = action
        )
    }
}
