/*
 * Renders the reader's paywall unlock sheet in Compose from one UnlockState and reports every user
 * action as an UnlockEvent through a single onAction callback. UnlockScreen collects the
 * component's state flow and passes each value to UnlockContent. UnlockContent shows either the
 * two-card coins-or-ads choice or the single coins section, then the note and the auto-unlock
 * switch. UnlockPrice shows either a plain price or a crossed-out original price beside the
 * discounted one. When the state asks for onboarding, AutoUnlockMask dims the screen except for a
 * pill-shaped cutout at the bottom end and shows a tooltip above it.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens
import io.book.marketplace.R
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import io.book.marketplace.ui.feature.reader.paywall.PaywallState
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight

/**
 * Holds the same value as UiTokens.cardHeight. It caps the sheet's width and is also the threshold
 * for centering the mask cutout, so the two places stay in step only while they read the same
 * value.
 */
val Spacing = UiTokens.cardHeight

/**
 * The bubble and its pointer are stacked in one Box, both aligned bottom-end. The bubble's 6dp
 * bottom padding leaves room for the rotated 12dp square to show beneath it as a pointer, 24dp in
 * from the end. Tapping the hint text sends RetryUnlock.
 */
@Composable
fun AutoUnlockTooltip(
    onAction: (UnlockEvent) -> Unit,
    modifier: Modifier,
) {
    Column(modifier) {
        Box {
            Surface(
                modifier = Modifier
                    .padding(bottom = 6.dp)
                    .align(Alignment.BottomEnd),
                shape = MaterialTheme.shapes.large,
            ) {
                Text(
                    text = stringResource(R.string.auto_unlock_hint),
                    modifier = Modifier
                        .clickable { onAction(UnlockEvent.RetryUnlock) }
                        .padding(SpacingTokens.medium),
                )
            }
            // Pointer of the tooltip bubble
            Box(
                Modifier
                    .padding(end = 24.dp)
                    .align(Alignment.BottomEnd)
                    .rotate(45f)
                    .background(MaterialTheme.colors.surface, RectangleShape)
                    .size(12.dp)
            )
        }
        // Adds a gap between the pointer and whatever the caller places below the tooltip; in
        // AutoUnlockMask that is the cutout.
        spacerHeight(SpacingTokens.medium)
    }
}

/**
 * Overlay for auto-unlock onboarding: a dimmed canvas with a hole, a tap zone over the hole, and a
 * tooltip above it. All three use the same horizontalPadding and verticalPadding, so changing one
 * offset without the others makes the hole, the tap zone and the tooltip drift apart.
 */
@Composable
fun AutoUnlockMask(
    onAction: (UnlockEvent) -> Unit,
) {
    // Keyed on Unit, so ShowAdUnlock is sent once each time the mask enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        onAction(UnlockEvent.ShowAdUnlock)
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val topEndBuffer = 46.dp
        val cutoutWidth = 64.dp
        // Keeps the cutout aligned with the centered content on wide screens
        val centeringOffset = if (maxWidth > Spacing) {
            maxWidth / 2 - UiTokens.cardHeight / 2
        } else {
            0.dp
        }
        val horizontalPadding = SpacingTokens.medium + centeringOffset
        val verticalPadding = SpacingTokens.large

        Canvas(
            Modifier
                .clickable(enabled = false, onClick = {})
                .fillMaxSize()
        ) {
            // The cutout's right edge is inset by horizontalPadding and its bottom by
            // SpacingTokens.large, which is the same as verticalPadding. This matches the padding
            // of the tap Box so the hole and the clickable area coincide.
            val right = size.width - horizontalPadding.toPx()
            val bottom = size.height - SpacingTokens.large.toPx()
            val cutout = Path().apply {
                // The rectangle is 64dp by 46dp with a corner radius of half its height (23dp),
                // which gives a pill shape.
                addRoundRect(
                    RoundRect(
                        left = right - cutoutWidth.toPx(),
                        top = bottom - topEndBuffer.toPx(),
                        right = right,
                        bottom = bottom,
                        cornerRadius = CornerRadius(topEndBuffer.toPx() / 2),
                    )
                )
            }
            // ClipOp.Difference paints the 60% black everywhere except inside the cutout path, so
            // the control underneath shows through the hole.
            clipPath(cutout, clipOp = ClipOp.Difference) {
                drawRect(Color.Black.copy(alpha = 0.6f))
            }
        }

        // Transparent clickable zone over the cutout
        Box(
            modifier = Modifier
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                .align(Alignment.BottomEnd)
                .clip(CircleShape)
                .clickable { onAction(UnlockEvent.AutoUnlockChanged(true)) }
                .size(width = cutoutWidth, height = topEndBuffer)
        )
        // The tooltip's bottom padding is the cutout height plus verticalPadding, so it sits
        // directly on top of the cutout. The tap zone declared just before it sends
        // AutoUnlockChanged(true) and is clipped to a circle, so only taps inside that shape
        // count.
        AutoUnlockTooltip(
            onAction,
            Modifier
                .padding(end = horizontalPadding, bottom = topEndBuffer + verticalPadding)
                .align(Alignment.BottomEnd),
        )
    }
}

@Composable
fun UnlockPrice(
    metadata: ChapterMetadata,
) {
    val discount = metadata.discount

    // With a discount, the two outer texts each take weight 1f and share the leftover width
    // equally. This keeps the discounted price in the middle of the row, with the struck-out
    // original right-aligned toward it.
    if (discount != null) {
        Row {
            // Left: crossed-out original price
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                Text(
                    text = metadata.originalPrice.toString(),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1f, fill = true),
                    textDecoration = TextDecoration.LineThrough,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.h6,
                )
            }
            spacerWidth(SpacingTokens.medium)
            Text(
                text = discount.price.toString(),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.typography.h4,
            )

            // Right: discount tag
            spacerWidth(SpacingTokens.medium)
            // wrapContentWidth after weight keeps the tag only as wide as its text inside its half
            // of the row. Its bottom-start corner is square, and the other three are rounded 8dp.
            Text(
                text = stringResource(R.string.discount_label, discount.percent),
                modifier = Modifier
                    .weight(1f, fill = true)
                    .wrapContentWidth()
                    .background(MaterialTheme.colors.secondary, RoundedCornerShape(8.dp, 8.dp, 8.dp, 0.dp))
                    .padding(horizontal = SpacingTokens.medium)
                    .height(16.dp),
                color = MaterialTheme.colors.onSecondary,
                style = MaterialTheme.typography.overline,
            )
        }
    } else {
        // Without a discount only metadata.price is shown; originalPrice is not read in this
        // branch.
        Text(text = metadata.price.toString(), style = MaterialTheme.typography.h4)
    }
}

/**
 * The first part is dimmed to medium alpha and ends with " - ". The second part uses the default
 * colour, with remaining filled into the string resource as its format argument.
 */
@Composable
fun UnlockDiscountNote(remaining: Int) {
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium))) {
                append(stringResource(R.string.unlock_note_discount_expires_in) + " - ")
            }
            append(stringResource(R.string.unlock_note_ad_unlock, remaining))
        },
        style = MaterialTheme.typography.body2,
    )
}

/**
 * Two cards of equal width sit side by side, each with weight 1f. The coins card shows
 * metadata.price and sends ConfirmUnlock. The ads card shows adUnlock.remained and sends
 * ShowAdUnlock.
 */
@Composable
fun UnlockOptions(
    metadata: ChapterMetadata,
    adFullUnlock: PaywallState.AdFullUnlock,
    onAction: (UnlockEvent) -> Unit,
) {
    Column {
        Text(
            stringResource(R.string.description_would_you_like_to),
            Modifier.align(Alignment.Start),
            style = MaterialTheme.typography.h5,
        )
        spacerHeight(SpacingTokens.large)

        Row(
            modifier = Modifier
                .padding(horizontal = SpacingTokens.large)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.large),
        ) {
            // Unlock with coins
            UnlockOption(
                UnlockItem(
                    metadata.price.toString(),
                    R.drawable.ic_coins,
                    R.string.unlock_coins_title,
                    R.string.mark_premium,
                    MaterialTheme.colors.secondary,
                    UnlockItem.UnlockWay.COINS,
                ),
                { onAction(UnlockEvent.ConfirmUnlock) },
                Modifier.weight(1f),
            )
            // Unlock by watching ads
            UnlockOption(
                UnlockItem(
                    adFullUnlock.adUnlock.remained.toString(),
                    R.drawable.ic_ads,
                    R.string.unlock_ads_title,
                    R.string.unlock_ads_subtitle,
                    MaterialTheme.colors.primary,
                    UnlockItem.UnlockWay.ADS,
                ),
                { onAction(UnlockEvent.ShowAdUnlock) },
                Modifier.weight(1f),
            )
        }
    }
}

/**
 * Has no layout container of its own: its icon, texts and button are placed straight into the
 * caller's Column. Their centering and vertical order therefore come from UnlockContent's
 * horizontally centered Column.
 */
@Composable
fun UnlockSection(
    metadata: ChapterMetadata,
    onAction: (UnlockEvent) -> Unit,
) {
    Icon(
        painter = painterResource(R.drawable.ic_lock),
        contentDescription = null,
        tint = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
    )
    spacerHeight(SpacingTokens.large)
    UnlockPrice(metadata)

    spacerHeight(SpacingTokens.small)
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        Text(stringResource(R.string.mark_premium))
    }
    spacerHeight(SpacingTokens.large)
    // The button fills the available width up to UiTokens.maxButtonWidth, because widthIn is
    // applied before fillMaxWidth.
    PrimaryButton(
        stringResource(R.string.mark_premium),
        { onAction(UnlockEvent.ConfirmUnlock) },
        Modifier
            .widthIn(max = UiTokens.maxButtonWidth)
            .fillMaxWidth(),
    )
}

@Composable
fun UnlockScreen(
    component: UnlockComponent,
    modifier: Modifier
) {
    // Each new value on stateFlow triggers a recomposition of UnlockContent with the latest state.
    val state by component.stateFlow.collectAsState()
    UnlockContent(
        state,
        component.onEvent,
        modifier
    )
}

@Composable
fun UnlockContent(
    state: UnlockState,
    onAction: (UnlockEvent) -> Unit,
    modifier: Modifier
) {
    val metadata = state.chapterMetadata
    Box(modifier) {
        // The sheet is pinned to the bottom center and capped at Spacing wide. It scrolls
        // vertically, so content taller than the Box can still be reached.
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .widthIn(max = Spacing)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // Only the top corners are rounded (36dp), because the sheet rests on the bottom edge.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(36.dp, 36.dp, 0.dp, 0.dp),
                elevation = 8.dp,
            ) {
                Column(
                    Modifier.padding(SpacingTokens.large),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The ad option shows for an ad unlock offered to a non-payer; otherwise the
                    // coins section.
                    val adFullUnlock = state.adFullUnlock
                    if (adFullUnlock != null && !adFullUnlock.isPayerStrategy) {
                        UnlockOptions(metadata, adFullUnlock, onAction)
                    } else {
                        UnlockSection(metadata, onAction)
                    }
                    // Both branches are followed by the same note, divider and auto-unlock row.
                    spacerHeight(SpacingTokens.large)
                    UnlockDiscountNote(state.coinsBalance)
                    spacerHeight(SpacingTokens.large)
                    Divider()
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.unlock_automatically), Modifier.weight(1f))
                        // The switch shows state.isAutoUnlockEnabled and sends the toggled value.
                        // Its position changes only when new state arrives.
                        Switch(state.isAutoUnlockEnabled, { onAction(UnlockEvent.AutoUnlockChanged(it)) })
                    }
                }
            }
        }

        // The mask is declared after the sheet inside the same Box, so it is drawn over the sheet,
        // and its fillMaxSize covers this Box.
        if (state.showAutoUnlockOnboarding) {
            AutoUnlockMask(onAction)
        }
    }
}
