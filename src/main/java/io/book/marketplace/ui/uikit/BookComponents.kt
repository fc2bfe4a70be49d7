/*
 * Reusable Jetpack Compose pieces for book screens: collapsible long text with a fading expand
 * button, a padded snackbar host, an empty-state placeholder, icon buttons, icon-plus-label rows
 * and one-line info summaries. BookInfoSummary turns a BookExtended into a list of strings and
 * hands it to JoinedInfoText. TintedIcon picks a tint from the theme and passes it to
 * IconWithLabel. The only remembered state is the expanded flag in ExpandableText. Colors and
 * alpha are read from MaterialTheme and composition locals during composition, so they follow
 * whichever theme is active where each piece is placed.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import formatting.CountFormatter
import io.book.marketplace.R
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.book.model.BookStatus
import io.book.marketplace.ui.common.ScreenSizeLocals
import io.book.marketplace.utils.ui.LocalStringResources
import io.book.marketplace.utils.ui.buildStyledText
import app.reader.theme.AppColors
import app.reader.theme.SpacingTokens

/**
 * Holds no state of its own; each member is a composable function.
 */
object BookComponents {
    @Composable
    fun ExpandableText(
        text: String,
        modifier: Modifier,
    ) {
        // Remembered per call site, so it survives recomposition but resets when the composable
        // leaves the composition; nothing sets it back to false, so once expanded the text stays
        // expanded. With 301 characters and expanded false, showMore is true and only 4 lines
        // show; with exactly 300 characters the text is shown in full even if it wraps past 4
        // lines.
        var expanded by remember { mutableStateOf(false) }
        // Long texts stay collapsed to a few lines until the user expands them
        val showMore = text.length > 300 && !expanded

        // animateContentSize animates the height change when maxLines jumps from 4 to unlimited
        // after the tap.
        Box(modifier = modifier.animateContentSize()) {
            Text(
                text = text,
                maxLines = if (showMore) 4 else Int.MAX_VALUE,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.subtitle1,
            )

            if (showMore) {
                // The Row is overlaid on the bottom-end corner of the Box, on top of the last
                // visible line. A null indication means the tap shows no ripple. IntrinsicSize.Min
                // makes the Row as tall as its label, so the fillMaxHeight spacers match the
                // label's height.
                Row(
                    modifier = Modifier
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                        ) { expanded = true }
                        .height(IntrinsicSize.Min)
                        .align(Alignment.BottomEnd),
                ) {
                    // Fades the end of the collapsed text into the expand button
                    Spacer(
                        modifier = Modifier
                            .background(
                                Brush.horizontalGradient(
                                    listOf(Color.Transparent, MaterialTheme.colors.primaryVariant),
                                ),
                            )
                            .fillMaxHeight()
                            .width(16.dp),
                    )
                    // A solid band in the gradient's end color bridges the fade and the label,
                    // leaving a gap before the words.
                    Spacer(
                        modifier = Modifier
                            .background(MaterialTheme.colors.primaryVariant, RectangleShape)
                            .fillMaxHeight()
                            .width(8.dp),
                    )
                    // The label's opaque primaryVariant background hides the ellipsized text
                    // underneath; the whole Row, not only this label, reacts to the tap.
                    Text(
                        text = stringResource(R.string.view_more_button_msg),
                        modifier = Modifier.background(MaterialTheme.colors.primaryVariant, RectangleShape),
                        color = MaterialTheme.colors.onPrimary,
                        style = MaterialTheme.typography.subtitle1,
                    )
                }
            }
        }
    }

    @Composable
    fun SnackbarHostWithPadding(
        snackbarHostState: SnackbarHostState,
        modifier: Modifier,
    ) {
        // The caller's modifier is applied first, then full width and medium padding are added on
        // top of it.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = modifier
                .fillMaxWidth()
                .padding(SpacingTokens.medium),
            snackbar = { data -> Snackbar(snackbarData = data) },
        )
    }

    /**
     * Default arguments are evaluated during composition, so stringResource and MaterialTheme can
     * be used in them and follow the current locale and theme; the default text passes a SpanStyle
     * in the onPrimary color to buildStyledText.
     */
    @Composable
    fun PlaceholderWithText(
        modifier: Modifier = Modifier,
        text: AnnotatedString = buildStyledText(
            stringResource(R.string.empty_placeholder_title),
            SpanStyle(color = MaterialTheme.colors.onPrimary),
        ),
        title: String = stringResource(R.string.empty_placeholder_msg),
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image is 160dp when ScreenSizeLocals.isNotCompact() returns true and 100dp
            // otherwise.
            Image(
                painter = painterResource(R.drawable.reading_book_placeholder),
                contentDescription = null,
                modifier = Modifier.size(if (ScreenSizeLocals.isNotCompact()) 160.dp else 100.dp),
            )

            spacerHeight(SpacingTokens.medium)

            Text(
                text = text,
                style = MaterialTheme.typography.h5,
            )

            spacerHeight(SpacingTokens.medium)

            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }
    }

    @Composable
    fun IconActionButton(
        onClick: () -> Unit,
        color: Color = Color.Unspecified,
    ) {
        // With the default Unspecified color, takeOrElse falls back to the current content color
        // carrying the current content alpha; an explicit color is used as given, alpha included.
        val tint = color.takeOrElse { LocalContentColor.current.copy(alpha = LocalContentAlpha.current) }
        IconButton(onClick = onClick) {
            Icon(
                painter = painterResource(R.drawable.ic_action_star),
                contentDescription = null,
                tint = tint,
            )
        }
    }

    @Composable
    fun CountWithIcon(
        iconSize: Dp,
        count: Int,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_rating_star),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
            )

            spacerWidth(SpacingTokens.small)

            // The count is shown unformatted, for example 1200 as "1200", unlike TintedIcon, which
            // goes through CountFormatter.
            Text(text = count.toString())
        }
    }

    @Composable
    fun IconWithLabel(
        painter: Painter,
        color: Color,
        text: String,
        modifier: Modifier,
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tint keeps the color's RGB but replaces its alpha with LocalContentAlpha, so any
            // alpha the caller set is dropped and the icon dims with the surrounding content
            // alpha.
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = color.copy(alpha = LocalContentAlpha.current),
            )

            Spacer(modifier = Modifier.width(SpacingTokens.small))

            Text(text = text)
        }
    }

    @Composable
    fun BookInfoSummary(
        book: BookExtended,
        modifier: Modifier = Modifier,
    ) {
        // Items appear in this order: genre, chapter count, status, then grade. The when is used
        // as a value with no else, so it compiles only because these branches cover every
        // BookStatus; a new status would need a branch here. For example, a grade of 12 becomes
        // "12+".
        val items =
            listOf(
                book.genre.title,
                stringResource(R.string.chapters_count_msg, CountFormatter.formatCount(book.chaptersCount)),
                LocalStringResources.current.let { strings ->
                    when (book.status) {
                        BookStatus.COMPLETED -> strings.getString(R.string.book_complete_msg)
                        BookStatus.ONGOING -> strings.getString(R.string.book_continuing_msg)
                    }
                },
                "${book.grade}+",
            )

        JoinedInfoText(
            items = items,
            modifier = modifier,
        )
    }

    @Composable
    fun JoinedInfoText(
        items: List<String>,
        modifier: Modifier = Modifier,
    ) {
        // The text is joined with " | " and kept to one ellipsized line, for example "A", "B", "C"
        // becomes "A | B | C"; an empty list gives an empty string.
        Text(
            text = items.joinToString(" | "),
            modifier = modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.caption,
        )
    }

    @Composable
    fun ContrastAlphaContent(
        alpha: Float,
        modifier: Modifier = Modifier,
    ) {
        // The text has no explicit color, so it takes the content color at high alpha. The alpha
        // argument is only printed as a number, for example 0.38 as "0.38", and does not affect
        // drawing.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
            Text(text = alpha.toString(), modifier = modifier)
        }
    }

    @Composable
    fun TintedIcon(
        count: Long,
        modifier: Modifier = Modifier,
    ) {
        val painter = painterResource(R.drawable.ic_folder)
        // The light or dark tint is chosen from the theme. IconWithLabel then replaces the tint's
        // alpha with the current content alpha, and the count is formatted through CountFormatter.
        val tint = if (MaterialTheme.colors.isLight) {
            AppColors.iconTintLight
        } else {
            AppColors.iconTintDark
        }
        IconWithLabel(
            painter = painter,
            color = tint,
            text = CountFormatter.formatCount(count),
            modifier = modifier,
        )
    }
}
