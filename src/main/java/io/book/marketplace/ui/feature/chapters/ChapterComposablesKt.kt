/*
 * Renders a chapter picker for a book: a header row with the cover and title, followed by a lazily
 * composed list of chapter rows. ChapterList hands the book to BookHeader and each chapter to
 * ChapterRow. For each item it decides whether that chapter is the selected one by comparing ids
 * with selectedChapter. Only the selected row gets the highlighted background, the primary title
 * color and the progress value. Clicks flow back out through onChapterClick with the chapter's
 * metadata, and through onRefresh for the header, which is clickable only when that callback is
 * non-null.
 */
package io.book.marketplace.ui.feature.chapters

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cover.CoverStyle
import io.book.marketplace.R
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.Chapter
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.chapter.model.ChapterStatus
import io.book.marketplace.ui.uikit.BookCover
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.coverSize
import percent.PercentRange
import kotlin.math.roundToInt
import app.reader.theme.SpacingTokens

@Composable
internal fun BookHeader(
    extended: BookExtended,
    position: Int,
    onClick: (() -> Unit)?
) {
    // Clickable is applied before padding, so the whole padded row reacts to taps. With a null
    // onClick, no click handling or ripple is attached at all.
    Row(
        modifier = Modifier
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(SpacingTokens.doubleSpacing, SpacingTokens.tripleSpacing)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BookCover(
            extended.coverUrl,
            CoverStyle.Default,
            Modifier.size(coverSize(100)),
        )
        spacerWidth(SpacingTokens.doubleSpacing)
        // Weight 1f gives the text column all width left between the cover and the arrow, so long
        // titles are cut with an ellipsis instead of pushing the arrow out.
        Column(
            modifier = Modifier.weight(weight = 1f, fill = true),
        ) {
            // With softWrap off, the title breaks only at explicit newlines, so the two-line cap
            // applies to titles that contain them; an overlong line ends in an ellipsis.
            Text(
                text = extended.title,
                style = MaterialTheme.typography.subtitle1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2,
            )
            spacerHeight(SpacingTokens.spacing)
            // The label is drawn with the medium content alpha of the current theme
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Text(
                    text = stringResource(id = R.string.chapter),
                    style = MaterialTheme.typography.body2,
                )
            }
        }
        spacerWidth(SpacingTokens.doubleSpacing)
        // The arrow appears under the same condition as the clickable modifier, so it is shown
        // exactly when the header reacts to taps; it is drawn rotated by 180 degrees.
        if (onClick != null) {
            Icon(
                painter = painterResource(R.drawable.b_v3_ic_arrow),
                contentDescription = "",
                modifier = Modifier.rotate(180f),
            )
        }
    }
}

@Composable
private fun ChapterRow(
    chapter: Chapter,
    isCurrent: Boolean,
    modifier: Modifier,
    progress: PercentRange?,
    onClick: () -> Unit,
) {
    // Clickable comes before background, height and padding, so the click area and ripple cover
    // the full 48dp row, padding included.
    val clickableModifier = modifier.clickable(onClick = onClick)
    // Only the current chapter gets a highlighted background
    val backgroundModifier =
        if (isCurrent) {
            clickableModifier.background(color = MaterialTheme.colors.background)
        } else {
            clickableModifier
        }
    Row(
        modifier =
            backgroundModifier
                .height(48.dp)
                .padding(horizontal = SpacingTokens.doubleSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val chapterTitle = chapter.metadata.title

        // Order matters here: a chapter that is both current and visited still gets the primary
        // color, because the current check is tested first.
        val titleColor =
            when {
                isCurrent -> MaterialTheme.colors.primary
                chapter.isVisited ->
                    MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)

                else -> MaterialTheme.colors.onSurface
            }
        Text(
            text = chapterTitle,
            color = titleColor,
            style = MaterialTheme.typography.body2,
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = SpacingTokens.doubleSpacing, bottom = 0.dp)
                .weight(weight = 1f, fill = true)
        )

        val status = chapter.status
        // The locked label wins over progress, so a pay-required current chapter never shows a
        // percentage. A progress value of 0.456 becomes 45.6, rounds to 46 and shows as "46%".
        // When neither case applies, the subtitle is null and no caption is drawn.
        val subtitle =
            when {
                status == ChapterStatus.PAY_REQUIRED -> stringResource(id = R.string.locked)
                progress != null -> "${(progress.value * 100).roundToInt()}%"
                else -> null
            }

        subtitle?.let {
            // The locked label is dimmed to the disabled alpha, while a percentage uses the full
            // onSurface color.
            val subtitleColor =
                if (chapter.status == ChapterStatus.PAY_REQUIRED) {
                    MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
                } else {
                    MaterialTheme.colors.onSurface
                }

            Text(
                text = it,
                color = subtitleColor,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}

/**
 * Shows the book header above the list of its chapters.
 *
 * @param book Book metadata and cover info.
 * @param chapters Chapters to display.
 * @param selectedChapter Currently selected chapter used for highlighting and progress.
 * @param onChapterClick Callback triggered when a chapter is clicked.
 * @param onRefresh Callback triggered when the book header is clicked; when null the header
 * is not clickable and shows no arrow.
 * @param modifier External Modifier applied to the root.
 */
@Composable
fun ChapterList(
    book: BookExtended,
    chapters: List<Chapter>,
    selectedChapter: SelectedChapter?,
    onChapterClick: (ChapterMetadata) -> Unit,
    onRefresh: (() -> Unit)?,
    modifier: Modifier,
) {
    Surface(
        modifier = modifier
    ) {
        Column {
            BookHeader(
                extended = book,
                position = chapters.size,
                onClick = onRefresh,
            )
            LazyColumn {
                // Keying by id keeps each row's composition tied to its chapter when the list
                // changes order; LazyColumn rejects duplicate keys, so ids must be unique within
                // chapters.
                items(chapters, key = { it.id }) { chapter ->
                    val isCurrent = chapter.id == selectedChapter?.id

                    // Only the selected row receives progress, so every other row can show at most
                    // the locked label.
                    val progress = if (isCurrent) selectedChapter?.progress else null

                    val rowModifier = Modifier.fillMaxWidth()

                    // The lambda is remembered per callback and chapter, so ChapterRow gets the
                    // same onClick instance across recompositions until either input changes.
                    val clickHandler =
                        remember(onChapterClick, chapter) {
                            { onChapterClick(chapter.metadata) }
                        }

                    ChapterRow(
                        chapter = chapter,
                        isCurrent = isCurrent,
                        modifier = rowModifier,
                        progress = progress,
                        onClick = clickHandler,
                    )
                }
            }
        }
    }
}
