/*
 * Renders the reader's end-of-chapter footer. ChapterFooter collects ChapterFooterView.stateFlow,
 * builds a back handler and an action forwarder, and passes them to ChapterFooterLayout. The
 * layout draws the title, the author, the counter buttons, a tinted image and a next-chapter
 * button. Every click becomes either a back press on the hosting activity or a ChapterFooterAction
 * sent to component.handleAction through SubmitActionReference. FooterButtonRow and ActionButton
 * hold no state of their own and get all callbacks and counts from the layout.
 */
package io.book.marketplace.ui.feature.reader.chapterfooter

import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.ui.feature.reader.ChapterTitle
import io.book.marketplace.ui.uikit.ButtonHeight
import io.book.marketplace.ui.uikit.ButtonMaxWidth
import io.book.marketplace.ui.uikit.ButtonKit.ButtonSecondary
import io.book.marketplace.ui.uikit.ContentMaxWidth
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.ui.uikit.ReaderText
import io.book.marketplace.ui.uikit.spacerHeight
import android.text.SpannedString
import app.reader.theme.SpacingTokens

/**
 * Outlined button at ButtonHeight with zero elevation in its default, pressed and disabled states
 * and a border in the theme's onBackground colour; FooterIconButtonContent fills its RowScope
 * content.
 */
@Composable
fun ActionButton(
    iconRes: Int,
    label: String?,
    endIconRes: Int?,
    onClick: () -> Unit,
    modifier: Modifier,
) = OutlinedButton(
    onClick = onClick,
    modifier = modifier.height(ButtonHeight),
    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
    border = BorderStroke(ButtonDefaults.OutlinedBorderSize, MaterialTheme.colors.onBackground),
) {
    FooterIconButtonContent(label, iconRes, endIconRes)
}

/**
 * Two half-width buttons sit above one full-width button; the two counts become badges on the
 * upper buttons, and only the lower button gets a text label.
 */
@Composable
fun FooterButtonRow(
    nextIconRes: Int?,
    prevIconRes: Int?,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier,
) = Column(
    modifier = modifier,
) {
    Row {
        // Both upper buttons take weight(1f), so they split whatever width the row has left after
        // the textGap spacer equally.
        ActionButton(
            iconRes = 2131165598,
            label = null,
            endIconRes = nextIconRes,
            onClick = onPrevious,
            modifier = Modifier.weight(1f),
        )
        spacerWidth(SpacingTokens.textGap)
        ActionButton(
            iconRes = 2131165472,
            label = null,
            endIconRes = prevIconRes,
            onClick = onNext,
            modifier = Modifier.weight(1f),
        )
    }
    spacerHeight(SpacingTokens.textGap)
    ActionButton(
        iconRes = 2131165643,
        label = stringResource(2131886835),
        endIconRes = null,
        onClick = onSubmit,
        modifier = Modifier
            .fillMaxWidth()
            .height(ButtonHeight),
    )
}

@Composable
fun ChapterFooter(component: ChapterFooterView, modifier: Modifier) {
    // collectAsState without an initial value reads the StateFlow's current value, and each new
    // emission recomposes the footer.
    val state by component.stateFlow.collectAsState()
    val activity = LocalContext.current as? ComponentActivity
    // If the context is not a ComponentActivity, the cast gives null and the click does nothing;
    // remember keyed on activity keeps a single lambda per activity.
    val onBack: () -> Unit = remember(activity) { { activity?.onBackPressedDispatcher?.onBackPressed() } }
    // Keeping one forwarder per component gives onAction a stable identity, so the remember blocks
    // in ChapterFooterLayout that key on it keep their lambdas across recompositions.
    val onAction = remember(component) { SubmitActionReference(component) }
    ChapterFooterLayout(
        state = state,
        onBack = onBack,
        onAction = onAction,
        modifier = modifier
    )
}

@Composable
fun ChapterFooterLayout(
    state: ChapterFooterState,
    onBack: () -> Unit,
    onAction: (ChapterFooterAction) -> Unit,
    modifier: Modifier,
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .widthIn(max = ContentMaxWidth),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    val settings = state.readerSettings
    // The title follows settings.fontSize; the author line is set in the reader's font.
    ChapterTitle(state.title, settings.fontSize)
    spacerHeight(SpacingTokens.textGap)
    ReaderText(
        SpannedString(state.authorName),
        settings.font,
        MaterialTheme.colors.secondaryVariant,
        Modifier,
    )
    spacerHeight(SpacingTokens.sectionGap)
    // These click lambdas are rebuilt only when onAction or onBack changes identity.
    val onLike = remember(onAction) { { onAction(ChapterFooterAction.OpenDonations) } }
    val onComments = remember(onAction) { { onAction(ChapterFooterAction.OpenComments) } }
    val onBackClick = remember(onBack) { { onBack() } }
    // The first button shows donationsCount and opens donations. The second shows commentsCount
    // and opens the comments. The full-width third goes back.
    FooterButtonRow(
        nextIconRes = state.donationsCount,
        prevIconRes = state.commentsCount,
        onPrevious = onLike,
        onNext = onComments,
        onSubmit = onBackClick,
        modifier = Modifier
            .widthIn(max = ButtonMaxWidth)
            .fillMaxWidth(),
    )
    spacerHeight(SpacingTokens.sectionGap)
    // Decorative image: the null contentDescription hides it from accessibility services. It is
    // tinted with the error colour at disabled alpha and capped at 270dp wide.
    Image(
        painter = painterResource(2131165521),
        contentDescription = null,
        modifier = Modifier.widthIn(max = 270.dp),
        colorFilter = ColorFilter.tint(MaterialTheme.colors.error.copy(alpha = ContentAlpha.disabled)),
    )
    spacerHeight(SpacingTokens.sectionGap)
    val onNextChapter = remember(onAction) { { onAction(ChapterFooterAction.OpenNextChapter) } }
    // The content lambda runs in RowScope, which SecondaryButtonContent needs as its receiver; the
    // padding is textGap horizontally and compactGap vertically.
    ButtonSecondary(
        onClick = onNextChapter,
        modifier = Modifier
            .widthIn(max = ButtonMaxWidth)
            .fillMaxWidth(),
        padding = PaddingValues(
            SpacingTokens.textGap,
            SpacingTokens.compactGap,
            SpacingTokens.textGap,
            SpacingTokens.compactGap,
        ),
    ) {
        SecondaryButtonContent(state)
    }
}
