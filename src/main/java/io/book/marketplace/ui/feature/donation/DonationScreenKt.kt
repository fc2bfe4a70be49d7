/*
 * Renders the donation screen as a chain of composables: DonationScreen gets the view model from
 * Hilt, DonationRoute collects its state, DonationScaffold adds a back bar and asks for the first
 * load, and DonationStateContent shows a spinner, a retry view or the gift picker. Every user
 * event travels up as a DonationAction through one onAction callback. DonationRoute handles Back
 * itself and forwards every other action to the view model. The content shows recent donations, a
 * grid of selectable gifts and a bottom row with the coin balance and a send button. The openStore
 * and sendAvailable flags in the content state are each answered with an action sent back.
 */
package io.book.marketplace.ui.feature.donation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import io.book.marketplace.R
import io.book.marketplace.domain.feature.donation.model.DonationGift
import io.book.marketplace.domain.feature.donation.model.LastDonations
import io.book.marketplace.ui.navigation.SubscriptionMenuAction
import io.book.marketplace.ui.uikit.ProfileComponents.AvatarRow
import io.book.marketplace.ui.uikit.AvatarSize
import io.book.marketplace.ui.uikit.ContentMaxWidth
import io.book.marketplace.ui.uikit.ErrorDialog
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.ui.uikit.IconDialog
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.ButtonKit.PrimaryButton
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.eventHandler
import io.book.marketplace.utils.ui.quantityString
import store.OpenStoreAction
import app.reader.theme.SpacingLarge
import app.reader.theme.SpacingMedium
import app.reader.theme.SpacingSmall

/**
 * Lays out the loaded screen and reacts to its one-shot flags. A Dismiss action is sent to close
 * either dialog.
 */
@Composable
private fun DonationContent(
    content: DonationUiState.Content,
    openStore: OpenStoreAction,
    onAction: (DonationAction) -> Unit,
) {
    // Keyed on the flag, so the block runs again only when openStore changes. A flag that stays
    // true therefore opens the store once. Because the check is == true, both null and false skip
    // it. The OpenStore action is sent after the store call, so the view model learns the store
    // was opened.
    LaunchedEffect(content.openStore) {
        if (content.openStore == true) {
            openStore()
            onAction(DonationAction.OpenStore)
        }
    }
    // Works the same way as the store effect: only a change of sendAvailable to true sends
    // SendAvailable, and null or false send nothing.
    LaunchedEffect(content.sendAvailable) {
        if (content.sendAvailable == true) {
            onAction(DonationAction.SendAvailable)
        }
    }

    Surface(color = MaterialTheme.colors.primaryVariant) {
        Column(modifier = Modifier.fillMaxSize()) {
            LastDonationsSection(content.donationConfig.lastDonations, Modifier.padding(SpacingMedium))
            // Adaptive(96.dp) fits as many columns as have at least 96dp each; for example, 360dp
            // of width gives 3 columns. weight(1f) gives the grid the height left between the
            // header and the bottom row, so the send row is never pushed off screen.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(96.dp),
                modifier = Modifier.weight(1f),
            ) {
                // A gift is marked selected by equality with content.selectedGift. When nothing is
                // selected, no card gets a border. Tapping a card reports GiftSelected with that
                // gift.
                items(content.donationConfig.donationGifts) { gift ->
                    DonationGiftCard(
                        gift = gift,
                        selected = gift == content.selectedGift,
                        onClick = { onAction(DonationAction.GiftSelected(gift)) },
                        modifier = Modifier.padding(SpacingSmall),
                    )
                }
            }
            // The send button is enabled only once a gift is chosen. The number shown is the coin
            // balance, not the gift's price.
            DonationAmountRow(content.coinsBalance, content.selectedGift != null, onAction)
        }
    }

    if (content.showErrorDialog) {
        ErrorDialog(onDismiss = { onAction(DonationAction.Dismiss) })
    }

    // onDismissRequest does nothing, so tapping outside the dialog does not close it. Only the
    // confirm callback sends Dismiss. The icon comes from the selected gift and is null if none is
    // selected.
    if (content.showSuccessDialog) {
        IconDialog(
            onDismissRequest = {},
            onConfirm = { onAction(DonationAction.Dismiss) },
            iconUrl = content.selectedGift?.iconUrl,
            title = stringResource(2131886414),
            text = stringResource(2131886416),
            confirmText = stringResource(2131886927),
            dismissText = stringResource(2131886425),
        )
    }
}

/**
 * A clickable card of fixed 96dp height whose image fills it. A selected card is drawn with a 2dp
 * onBackground border; an unselected one has no border at all.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DonationGiftCard(
    gift: DonationGift,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val border = if (selected) BorderStroke(2.dp, MaterialTheme.colors.onBackground) else null
    Card(
        onClick = onClick,
        modifier = modifier.height(96.dp),
        shape = MaterialTheme.shapes.large,
        border = border,
    ) {
        AsyncImage(
            model = gift.iconUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * LaunchedEffect(Unit) runs LoadConfig once each time this scaffold enters composition, not on
 * every recomposition. Later loads come only from the retry button. The scaffold's inner padding
 * is passed down so content does not sit under the top bar.
 */
@Composable
private fun DonationScaffold(
    state: DonationUiState,
    openStore: OpenStoreAction,
    onAction: (DonationAction) -> Unit,
) {
    LaunchedEffect(Unit) {
        onAction(DonationAction.LoadConfig)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { onAction(DonationAction.Back) }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        DonationStateContent(
            state = state,
            openStore = openStore,
            onAction = onAction,
            modifier = Modifier.padding(padding),
        )
    }
}

/**
 * Registers a handler on viewModel.effects whose callback ignores the effect value and always
 * calls openSubscription. Back never reaches the view model; it goes straight to onBackPressed.
 */
@Composable
private fun DonationRoute(
    viewModel: DonationViewModel,
    onBackPressed: () -> Unit,
    openStore: OpenStoreAction,
    openSubscription: SubscriptionMenuAction,
) {
    val state by viewModel.uiState.collectAsState()
    eventHandler(viewModel.effects) { openSubscription.invoke() }
    DonationScaffold(
        state = state,
        openStore = openStore,
        onAction = { action ->
            // Closing is handled by the caller; everything else goes to the view model
            if (action == DonationAction.Back) onBackPressed() else viewModel.onAction(action)
        },
    )
}

/**
 * The public entry point. It supplies the view model through hiltViewModel, so the instance
 * follows that function's scoping to the current navigation entry or owner.
 */
@Composable
fun DonationScreen(
    onBackPressed: () -> Unit,
    openStore: OpenStoreAction,
    openSubscription: SubscriptionMenuAction,
) {
    DonationRoute(
        viewModel = hiltViewModel<DonationViewModel>(),
        onBackPressed = onBackPressed,
        openStore = openStore,
        openSubscription = openSubscription,
    )
}

/**
 * The when covers Loading, Failure and Content. Loading and Failure are centered in the full-size
 * Box. The retry view is capped at ContentMaxWidth and padded at the sides. Retry sends the same
 * LoadConfig action as the first load.
 */
@Composable
private fun DonationStateContent(
    state: DonationUiState,
    openStore: OpenStoreAction,
    onAction: (DonationAction) -> Unit,
    modifier: Modifier,
) {
    Box(modifier = modifier.fillMaxSize()) {
        when (state) {
            DonationUiState.Loading -> CircularProgress(modifier = Modifier.align(Alignment.Center))

            DonationUiState.Failure -> EmptyViewWithRetry(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = SpacingLarge)
                    .widthIn(max = ContentMaxWidth)
                    .fillMaxWidth(),
                onRetryClick = { onAction(DonationAction.LoadConfig) },
            )

            is DonationUiState.Content -> DonationContent(state, openStore, onAction)
        }
    }
}

/**
 * Chooses the header by count alone. Zero shows the empty state, and any other value, even a
 * negative one, shows the summary.
 */
@Composable
private fun LastDonationsSection(
    donations: LastDonations,
    modifier: Modifier,
) {
    if (donations.count == 0) {
        EmptyDonations(modifier)
    } else {
        LastDonationSummary(donations, modifier)
    }
}

/**
 * The empty-state header is a 48dp image, a title, and a subtitle drawn at disabled alpha so it
 * reads as secondary.
 */
@Composable
private fun EmptyDonations(modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(2131165555),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
        )
        spacerHeight(SpacingMedium)
        Text(
            text = stringResource(R.string.donation_empty_list_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5,
        )
        spacerHeight(SpacingSmall)
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
            Text(
                text = stringResource(R.string.donation_empty_list_subtitle),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Shows the avatars of the latest donors above a line of text. For count 3, the line is "3" in
 * onBackground color, a space, then the result of quantityString called with 3. The caption below
 * is drawn at disabled alpha.
 */
@Composable
private fun LastDonationSummary(
    donations: LastDonations,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AvatarRow(donations.last, AvatarSize.M)
        spacerHeight(SpacingMedium)
        // The count is highlighted, followed by the pluralized label
        val text = buildAnnotatedString {
            withStyle(SpanStyle(color = MaterialTheme.colors.onBackground)) {
                append(donations.count.toString())
            }
            append(" ")
            append(quantityString(2131755008, donations.count))
        }
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5,
        )
        spacerHeight(SpacingSmall)
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
            Text(
                text = stringResource(R.string.donation_sultan_text),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * A bottom bar lifted to BottomAppBarElevation. The label is drawn at medium alpha, the amount in
 * body2, and a weighted Spacer pushes the button to the right edge. The button keeps a minimum
 * width of 100dp and sends Send when it is enabled.
 */
@Composable
private fun DonationAmountRow(
    amount: Int,
    enabled: Boolean,
    onAction: (DonationAction) -> Unit,
) {
    Surface(elevation = AppBarDefaults.BottomAppBarElevation) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SpacingMedium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Text(text = stringResource(R.string.donation_thank_text))
            }
            spacerWidth(SpacingSmall)
            ProvideTextStyle(MaterialTheme.typography.body2) {
                Text(text = amount.toString())
            }
            Spacer(Modifier.weight(1f))
            PrimaryButton(
                text = stringResource(2131886822),
                onClick = { onAction(DonationAction.Send) },
                modifier = Modifier.widthIn(min = 100.dp),
                enabled = enabled,
            )
        }
    }
}
