package lordaza

import app.reader.theme.SpacingTokens
import android.text.SpannableString
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.x0_2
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
import io.book.marketplace.ui.feature.reader.ReaderTitleText
import io.book.marketplace.ui.uikit.ReaderText
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.utils.ui.secondaryState
import io.book.marketplace.utils.ui.fontTypeface
import resources.StringResources

@Composable
fun LordaZa(component: LordaZaComponent) {
    // Audio info replaces the text body. The header shows the audio title, with the chapter title
    // as its subtitle.
    if(component.audioBackgroundInfo != null) {
        Header(
            title = component.audioBackgroundInfo.title,
            subtitle = component.chapterMetadata.title,
            coverUrl = component.audioBackgroundInfo.coverUrl
        )
    }else{
        Content(
            chapterTitle = component.chapterMetadata.title,
            chapterContent = component.chapterContent,
            readerSettings = secondaryState.current
        )
    }
    // The split bar is drawn after either branch, so both layouts fade out the same way.
    PreviewSplitBar()
}

@Composable
fun Header(title: String, subtitle: String, coverUrl: String) {
    Column(
        modifier = x0_2.c(
            Modifier.padding(horizontal = SpacingTokens.horizontalPadding, vertical = SpacingTokens.verticalPadding),
            1f
        ),
    ) {
        // Disabled content alpha makes the label read as secondary to the content below it.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
            Text(text = StringResources.string(2131886478), maxLines = 1, style = MaterialTheme.typography.j)
        }
        spacerWidth(SpacingTokens.spacing)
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
        modifier = x0_2.c(
            Modifier.padding(horizontal = SpacingTokens.horizontalPadding, vertical = SpacingTokens.verticalPadding),
            1f
        ),
    ) {
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
            Text(text = StringResources.string(2131886478), maxLines = 1, style = MaterialTheme.typography.j)
        }
        spacerWidth(SpacingTokens.spacing)
        // The title uses the reader's font size, so it scales with the body text.
        ReaderTitleText(
            text = chapterTitle,
            fontSize = readerSettings.fontSize,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        spacerWidth(SpacingTokens.spacing)
        // Line spacing is a third of the font size. For example, a size of 18 gives 6.
        ReaderText(
            text = chapterContent,
            textStyle = readerSettings.font.fontTypeface(),
            fontSize = readerSettings.fontSize,
            textColor = MaterialTheme.colors.d().toArgb(),
            lineSpacing = readerSettings.fontSize.toFloat() / 3,
        )
    }
}

// Fades the preview into the given color: a gradient half followed by a solid half.
@Composable
fun PreviewSplitBar(color: Color = MaterialTheme.colors.b()) {
    Column(modifier = x0_2.b(Modifier, 1f)) {
        // The gradient half ends at the same 95% alpha the solid half uses, so the two halves meet
        // without a visible step.
        j_2.a(
            x0_2.c(
                Modifier.background(Brush.b(listOf(Color.h, color.copy(alpha = 0.95f)))).weight(0.5f),
                1f
            )
        )
        // Equal 0.5 weights split the bar's height evenly between the fade and the solid fill.
        j_2.a(
            x0_2.c(
                Modifier.background(color.copy(alpha = 0.95f), RectangleShape).weight(0.5f),
                1f
            )
        )
    }
}
