package io.book.marketplace.ui.feature.reader.scroll

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooter
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentImpl
import io.book.marketplace.ui.uikit.HtmlView
import io.book.marketplace.utils.ui.fontTypeface
import io.book.marketplace.utils.ui.noRippleClickable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import app.reader.theme.SpacingTokens

@Composable
private fun ChapterScrollScreen(
    footer: ChapterFooterComponentImpl,
    state: ChapterScrollState,
    initialIndex: () -> Int,
    actioner: (ChapterScrollAction) -> Unit,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .noRippleClickable(onClick = { actioner(ChapterScrollAction.ContentClickAction) })
            .fillMaxSize()
    ) {
        // Keyed on the paragraph list, so a new list gets a fresh scroll state at initialIndex().
        // The LaunchedEffects keyed on listState then restart too.
        val listState = remember(key1 = state.paragraphs) {
            LazyListState(firstVisibleItemIndex = initialIndex(), firstVisibleItemScrollOffset = 0)
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(), state = listState
        ) {
            items(
                items = state.paragraphs,
                key = { (id) -> id },
                contentType = { "paragraph" },
            ) { paragraph ->
                HtmlView(
                    content = paragraph.content,
                    fontFamily = state.readerSettings.font.fontTypeface(),
                    fontSize = state.readerSettings.fontSize,
                    color = MaterialTheme.colors.onBackground.toArgb(),
                    modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding),
                )
            }
            item {
                ChapterFooter(component = footer)
            }
        }

        // snapshotFlow skips repeated equal values, so this fires each time the end becomes
        // reached. It also fires at once when the content fits the screen.
        LaunchedEffect(listState) {
            snapshotFlow { listState.canScrollForward }
                .filter { canScrollForward -> !canScrollForward }
                .collect {
                    actioner(ChapterScrollAction.ContentScrollAction)
                }
        }

        // Reports the first visible paragraph as the current reading position.
        LaunchedEffect(listState) {
            // Emits the prefixed key, not the raw paragraph id. The second distinctUntilChanged
            // drops a repeat when the footer briefly sits between two reports of the same
            // paragraph.
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.firstOrNull()?.key }
                .distinctUntilChanged()
                .filterIsInstance<String>()
                .filter { it.startsWith("paragraph_id_") }
                .distinctUntilChanged()
                .collect { itemKey ->
                    actioner(ChapterScrollAction.ScrollToParagraph(itemKey))
                }
        }
    }
}

@Composable
fun ChapterScrollRoute(
    component: ChapterScrollViewModel,
    modifier: Modifier = Modifier
) {
    val state = component.stateFlow.collectAsState()
    ChapterScrollScreen(
        state = state.value,
        footer = component.chapterFooterComponent,
        initialIndex = component::getCurrentParagraph,
        actioner = component::submitAction,
        modifier = modifier
    )
}
