/*
 * Builds the reader paywall's coin store sheet in Jetpack Compose. PaywallStoreScreen collects the
 * StoreComponent state flow, takes the hosting Activity from LocalContext, and passes state and an
 * event callback down to PaywallStoreBody. PaywallStoreBody stacks a PaywallHeader over a rounded,
 * elevated Surface that holds the store content. PaywallContent lays out the package list, then a
 * price row and a balance row. Each user action becomes a StoreEvent sent back through the single
 * onAction callback, so these composables keep no store state of their own, and a package purchase
 * carries the Activity that activityProvider returns at click time.
 */
package io.book.marketplace.ui.feature.reader.paywall.store

import android.app.Activity
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens
import io.book.marketplace.R
import io.book.marketplace.domain.common.model.Discount
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.replenishment.model.CoinsPackage
import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage
import io.book.marketplace.ui.feature.reader.paywall.PaywallHeader
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.coinsPackageColor

@Composable
fun PaywallContent(
    state: StoreState,
    packages: List<PurchasePackage>,
    activityProvider: () -> Activity,
    onAction: (StoreEvent) -> Unit,
    modifier: Modifier
) {
    // Padding covers start, top and end only; the bottom gap comes from the trailing spacer.
    Column(
        modifier = modifier
            .padding(start = SpacingTokens.medium, top = SpacingTokens.medium, end = SpacingTokens.medium)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        spacerHeight(SpacingTokens.small)

        PurchasePackageList(
            state,
            packages,
            activityProvider,
            onAction
        )

        spacerHeight(SpacingTokens.large)

        // The price row puts its label at the start and the discount banner at the end of the same
        // Box, capped at UiTokens.padding like the package list so the columns line up.
        Box(
            Modifier
                .widthIn(max = UiTokens.padding)
                .fillMaxWidth()
        ) {
            // Medium alpha dims the label so the value on the right stands out.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Text(text = stringResource(R.string.paywall_price_label))
            }
            ChapterDiscountBanner(
                state.chapterMetadata,
                Modifier.align(Alignment.CenterEnd)
            )
        }

        spacerHeight(SpacingTokens.small)

        Box(
            Modifier
                .widthIn(max = UiTokens.padding)
                .fillMaxWidth()
        ) {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Text(text = stringResource(R.string.paywall_info_label))
            }
            // The balance is formatted into the string resource with coinsBalance as its argument.
            Text(
                text = stringResource(R.string.device_storage, state.coinsBalance),
                modifier = Modifier.align(Alignment.CenterEnd),
                style = MaterialTheme.typography.body2
            )
        }

        spacerHeight(SpacingTokens.medium)
    }
}

@Composable
fun ChapterDiscountBanner(
    chapter: ChapterMetadata,
    modifier: Modifier
) {
    // Copying into a local val lets the null check smart-cast discount inside the branch.
    val discount: Discount? = chapter.discount
    if (discount != null) {
        Row(modifier) {
            val percent = discount.percent
            // The badge inverts the theme colours, with an onBackground fill and surface text, and
            // RoundedCornerShape takes corners as topStart, topEnd, bottomEnd, bottomStart, so
            // only the bottom-end corner is square.
            Box(
                modifier = Modifier
                    .background(
                        MaterialTheme.colors.onBackground,
                        RoundedCornerShape(8.dp, 8.dp, 0.dp, 8.dp)
                    )
                    .height(16.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(2131886908),
                    modifier = Modifier.padding(horizontal = SpacingTokens.small),
                    color = MaterialTheme.colors.surface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.overline
                )
            }
            spacerWidth(SpacingTokens.small)

            // With a discount the price is drawn in full onBackground colour next to the badge.
            Text(
                text = stringResource(R.string.device_storage, chapter.price),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.body2
            )
        }
    } else {
        // Without a discount only the price is shown, at disabled alpha, so it reads as muted.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
            Text(
                text = stringResource(R.string.device_storage, chapter.price),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

@Composable
fun PurchasePackageList(
    state: StoreState,
    packages: List<PurchasePackage>,
    activityProvider: () -> Activity,
    onAction: (StoreEvent) -> Unit
) {
    // The width cap matches the rows below, so the title, the packages and the price rows share
    // one width.
    Column(Modifier.widthIn(max = UiTokens.padding)) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.amount),
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h5
            )
            // The close icon sends CloseRequested, and its null contentDescription gives it no
            // spoken label.
            IconButton(onClick = { onAction.invoke(StoreEvent.CloseRequested) }) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        spacerHeight(SpacingTokens.medium)
        // Spacers go only between items, never above the first one.
        packages.forEachIndexed { index, purchasePackage ->
            if (index > 0) {
                spacerHeight(SpacingTokens.small)
            }
            // The safe cast yields null when unlockAction is null or is any other UnlockAction
            // kind.
            val coinsUnlockAction = state.unlockAction as? StoreState.UnlockAction.CoinUnlock

            // With a coin unlock available, its button takes the place of the last package
            if (coinsUnlockAction != null && index == packages.lastIndex) {
                // For example, with three packages and a CoinUnlock, indices 0 and 1 render
                // packages and index 2 renders this button, so the third package is not shown. An
                // empty list renders neither. The button shows adUnlock.remained and sends
                // RetryRequested.
                PaywallButton(
                    onClick = { onAction.invoke(StoreEvent.RetryRequested) },
                    text = coinsUnlockAction.unlock.adUnlock.remained.toString(),
                    modifier = Modifier.fillMaxWidth()
                )

            } else {
                // activityProvider runs inside the click lambda, so the Activity is read when the
                // package is tapped, not when it is composed.
                PurchasePackageItem(
                    coinsPackage = purchasePackage,
                    purchasePackage = {
                        onAction.invoke(StoreEvent.PackageSelected(activityProvider(), purchasePackage))
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PurchasePackageItem(
    coinsPackage: PurchasePackage,
    purchasePackage: () -> Unit,
    modifier: Modifier
) {
    // The bonus amount is passed to CoinsPackageItem as extraCount, alongside the package info and
    // the package itself.
    val info: CoinsPackage = coinsPackage.info
    val multi = info.bonus.amount
    // The border colour comes from coinsPackageColor() and falls back to colors.onError when that
    // returns null.
    Card(
        onClick = purchasePackage,
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        border = BorderStroke(
            2.dp,
            coinsPackage.info.coinsPackageColor() ?: MaterialTheme.colors.onError
        )
    ) {
        CoinsPackageItem(
            extraCount = multi,
            coinsPackage = info,
            coinsPackage
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaywallButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier
) {
    // This uses the same card shape as a package item but a fixed onPrimary border, so it sits in
    // the list like a package.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        border = BorderStroke(2.dp, MaterialTheme.colors.onPrimary)
    ) {
        Text(text = text, style = MaterialTheme.typography.button)
    }
}

@Composable
fun PaywallStoreScreen(
    component: StoreComponent,
    modifier: Modifier
) {
    // collectAsState recomposes the screen on every new emission of stateFlow.
    val state by component.stateFlow.collectAsState()
    // The cast throws ClassCastException when the composition's context is not itself an Activity.
    val activity = LocalContext.current as Activity
    // The Activity captured here is what each PackageSelected event later carries.
    PaywallStoreBody(
        state = state,
        activityProvider = { activity },
        onAction = { event -> component.onAction(event) },
        modifier = modifier
    )
}

@Composable
fun PaywallStoreBody(
    state: StoreState,
    activityProvider: () -> Activity,
    onAction: (StoreEvent) -> Unit,
    modifier: Modifier
) {
    Box(modifier) {
        // The column sits at the bottom of the Box, is capped at sheetMaxWidth and scrolls
        // vertically, so a tall header plus store content stays reachable on small screens.
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .widthIn(max = UiTokens.sheetMaxWidth)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // The value is read once into a local, so the type check and the unlock argument below
            // see the same value.
            val unlockAction = state.unlockAction
            // The first argument is true only for a CoinUnlock, and the unlock is null when there
            // is no unlock action. The two lambdas map to RetryRequested and BackRequested.
            PaywallHeader(
                unlockAction is StoreState.UnlockAction.CoinUnlock,
                unlockAction?.unlock,
                { onAction.invoke(StoreEvent.RetryRequested) },
                { onAction.invoke(StoreEvent.BackRequested) },
                Modifier
                    .fillMaxWidth()
                    .padding(SpacingTokens.medium)
            )
            // animateContentSize animates height changes when the inner content changes with
            // state, and heightIn keeps the sheet at least 250dp tall. Only the top corners are
            // rounded, so the sheet meets the bottom edge flush.
            Surface(
                modifier = Modifier
                    .animateContentSize()
                    .heightIn(min = 250.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(36.dp, 36.dp, 0.dp, 0.dp),
                color = MaterialTheme.colors.primaryVariant,
                elevation = 8.dp
            ) {
                // The store content gets the same state, activityProvider and onAction as the
                // body, so its events reach the same component.
                PaywallStoreContent(state, activityProvider, onAction)
            }
        }
    }
}
