/*
 * Lays out a card-style item in two layers. On top, an optional button sits in the top-end corner.
 * Below it is a column holding a scrollable text block (label, title, optional custom content,
 * subtitle) and then either a timer section or a full-width action button. The choice depends only
 * on whether the TimerConfig is non-null. When it is non-null, buttonText, onClick and enabled go
 * unused. The outer column sizes itself to its minimum intrinsic height, and the text block takes
 * the weighted remainder.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens

class ListItemContent(
    private val onLeadingClick: (() -> Unit)?,
    private val book: TimerConfig?,
    private val buttonText: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val title: String,
    private val content: (@Composable () -> Unit)?,
    private val subtitle: String,
    private val label: String,
) {


    @Composable
    operator fun invoke() {
        Box(modifier = Modifier
        ) {
            // Drawn only when onLeadingClick is non-null. Because the Box stacks its children,
            // this button overlaps the corner of the column. The column's 50 dp top padding keeps
            // the text below it.
            onLeadingClick?.let {
                ButtonKit.ColoredBorderButton(
                    MaterialTheme.colors.primaryVariant,
                    MaterialTheme.colors.error,
                    onClick = it,
                    modifier = Modifier
                        .padding(SpacingTokens.extraSmall)
                        .align(Alignment.TopEnd),
                )
            }

            Column(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .padding(
                        start = SpacingTokens.medium,
                        top = 50.dp,
                        end = SpacingTokens.medium,
                        bottom = SpacingTokens.medium,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,

            ){
                // Weight 1 lets this block take the height left after the bottom control is
                // measured. The vertical scroll lets long text scroll instead of pushing that
                // control out of view.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ){
                    spacerHeight(SpacingTokens.extraSmall)

                    // The label is drawn with disabled content alpha, so it reads dimmer than the
                    // title below it.
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                        Text(text = label)
                    }

                    spacerHeight(SpacingTokens.tiny)

                    Text(
                        text = title,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h5,
                        )

                    // The medium spacer is added only together with the content, so a null content
                    // leaves no extra gap between title and subtitle.
                    content?.let {
                        spacerHeight(SpacingTokens.medium)
                        it()
                    }

                    spacerHeight(SpacingTokens.medium)

                    Text(
                        text = subtitle,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2,
                        )

                    // The large gap closes the scrollable block, so the subtitle never sits
                    // directly on the bottom control.
                    spacerHeight(SpacingTokens.large)
                }

                // A non-null TimerConfig shows the timer section in place of the action button.
                // The second argument is passed as null.
                book?.let {
                    ButtonKit.TimerSection(
                        book = it,
                        null,
                    )
                } ?: run {
                    ButtonKit.ContainedButton(
                        text = buttonText,
                        onClick = onClick,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = enabled,
                    )
                }
            }
        }
    }
}
