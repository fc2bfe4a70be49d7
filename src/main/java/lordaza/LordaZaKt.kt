/*
 * Draws a chapter preview in Compose. LordaZa picks one of two columns depending on whether audio
 * background info is present, then emits a fading bar after it. Header shows a dimmed caption from
 * R.string.locked and a NowPlayingCard for the book and chapter. Content shows the same caption,
 * the chapter title and the chapter text styled by the reader settings. Both columns use the same
 * SpacingTokens padding and spacing.
 */
package lordaza

import app.reader.theme.SpacingTokens
import android.text.SpannableString
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.feature.reader.audio.NowPlayingCard
import io.book.marketplace.ui.feature.reader.ChapterTitle
import io.book.marketplace.ui.uikit.ReaderText
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.LocalReaderSettings
import io.book.marketplace.utils.ui.fontTypeface
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R

@Composable
fun LordaZa(component: LordaZaComponent) {
    // Audio info takes priority: when it is non-null, the chapter text is not shown even though
    // chapterContent is always supplied. The reads inside this branch compile as non-null because
    // audioBackgroundInfo is a stable val.
    if(component.audioBackgroundInfo != null) {
        Header(
            title = component.audioBackgroundInfo.bookTitle,
            subtitle = component.chapterMetadata.title,
            coverUrl = component.audioBackgroundInfo.bookCoverUrl
        )
    }else{
        // Reads the settings from the LocalReaderSettings composition local here and passes them
        // to Content as a plain parameter.
        Content(
            chapterTitle = component.chapterMetadata.title,
            chapterContent = component.chapterContent,
            readerSettings = LocalReaderSettings.current
        )
    }
    // Emitted in both branches, after the header or the content; with no argument it fades into
    // MaterialTheme.colors.background.
    PreviewSplitBar()
}

@Composable
fun Header(title: String, subtitle: String, coverUrl: String) {
    Column(
        modifier = Modifier.padding(horizontal = SpacingTokens.horizontalPadding, vertical = SpacingTokens.verticalPadding)
            .fillMaxWidth(1f),
    ) {
        // Lowers the content alpha to ContentAlpha.disabled only for the caption inside this
        // block; later children are outside this provider and get the surrounding alpha.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
            Text(text = stringResource(R.string.locked), maxLines = 1, style = MaterialTheme.typography.caption)
        }
        spacerHeight(SpacingTokens.spacing)
        // The card adds its own horizontal and vertical padding, so it is inset twice: once by the
        // Column and once by this modifier.
        NowPlayingCard(
            title,
            subtitle,
            coverUrl,
            Modifier.padding(horizontal = SpacingTokens.horizontalPadding, vertical = SpacingTokens.verticalPadding),
        )
    }
}

@Composable
fun Content(
    chapterTitle: String,
    chapterContent: SpannableString,
    readerSettings: ReaderSettings
) {
    Column(
        modifier = Modifier.padding(horizontal = SpacingTokens.horizontalPadding, vertical = SpacingTokens.verticalPadding)
            .fillMaxWidth(1f),
    ) {
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
            Text(text = stringResource(R.string.locked), maxLines = 1, style = MaterialTheme.typography.caption)
        }
        spacerHeight(SpacingTokens.spacing)
        // The title takes only the font size from the settings, while the body text below uses the
        // font.
        ChapterTitle(chapterTitle, readerSettings.fontSize)
        spacerHeight(SpacingTokens.spacing)
        // The text colour comes from the theme's onBackground, not from the settings, and the bare
        // Modifier adds no extra layout.
        ReaderText(chapterContent, readerSettings.font, MaterialTheme.colors.onBackground, Modifier)
    }
}

// Fades the preview into the given color: a gradient half followed by a solid half.
@Composable
fun PreviewSplitBar(color: Color = MaterialTheme.colors.background) {
    // fillMaxSize takes all the space the parent offers, and the two weight(0.5f) children split
    // that height equally; for example, 400 dp gives 200 dp of gradient and 200 dp of solid.
    Column(modifier = Modifier.fillMaxSize()) {
        // The gradient runs top to bottom, from transparent to the colour at 0.95 alpha, so its
        // bottom edge matches the solid half beneath it.
        Spacer(
            Modifier.background(Brush.verticalGradient(listOf(Color.Transparent, color.copy(alpha = 0.95f)))).weight(0.5f)
                .fillMaxWidth(1f)
        )
        // Uses the same 0.95 alpha as the gradient's end, so no seam shows between the two halves.
        Spacer(
            Modifier.background(color.copy(alpha = 0.95f), RectangleShape).weight(0.5f).fillMaxWidth(1f)
        )
    }
}
