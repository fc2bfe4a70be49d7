/*
 * Renders a book's chapter list: a header built from the book, the chapter count and the refresh
 * callback, then a padded divider, then a lazily composed list with one row per chapter. The class
 * is itself a composable lambda, so callers keep its inputs in constructor fields and call it to
 * draw. Each row's progress comes from calling getContentRange on that chapter with the current
 * selection, and tapping a row reports through onChapterSelected.
 */
package io.book.marketplace.ui.feature.chapters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.Chapter
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata

import app.reader.theme.SpacingTokens
import app.reader.theme.divider

internal class ChaptersContent(
    private val book: BookExtended,
    private val chapters: List<Chapter>,
    private val onRefresh: () -> Unit,
    private val selectedChapter: SelectedChapter?,
    private val onChapterSelected: (ChapterMetadata) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column {
            // The count comes from the list passed in, so the header and the rows always agree on
            // how many chapters there are.
            BookHeader(book, chapters.size, onRefresh)

            Divider(
                modifier = Modifier.padding(horizontal = SpacingTokens.lg),
                color = MaterialTheme.colors.divider()
            )

            LazyColumn {
                items(
                    items = chapters,
                    key = { it.id }
                ) {
                    ChapterListItem(
                        number = it.number,
                        title = it.title,
                        chapterName = it.name,
                        isDownloaded = it.isDownloaded,
                        progress = it.getContentRange(selectedChapter),
                        onClick = {
                            onChapterSelected(it)
                        }
                    )
                }
            }
        }
    }
}
