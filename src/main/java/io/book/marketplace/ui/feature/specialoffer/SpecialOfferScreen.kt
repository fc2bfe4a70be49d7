/*
 * Renders a special-offer screen that shows a spinner, an empty placeholder or offer details,
 * depending on the OfferContent state it is given. There are three SpecialOfferScreen overloads,
 * each delegating to the next. The parameterless one fetches a Hilt view model, the middle one
 * collects that model's state and closes the screen when asked, and the stateless one draws
 * whatever state it receives. Every user action becomes a SpecialOfferIntent passed to the view
 * model's submitAction, and results come back only as new state, including the exit dialog, error
 * dialog and closeScreen flags.
 */
package io.book.marketplace.ui.feature.specialoffer

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.R
import io.book.marketplace.ui.common.isTablet
import io.book.marketplace.ui.uikit.AppBarWithBack
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.ui.uikit.NoDataEmptyView
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.showBadgeDialog
import io.book.marketplace.ui.uikit.showConfirmDialog
import io.book.marketplace.utils.ui.buildStyledText
import app.reader.theme.Dimens
import app.reader.theme.appColors

/**
 * Draws a box of fixed 76dp height with the title and dimmed subtitle stacked at the start and an
 * icon at the end. The count value goes straight to painterResource, so callers pass a drawable id
 * such as R.drawable.in_app.
 */
@Composable
fun OfferBanner(
    title: String,
    subtitle: String,
    count: Int,
    modifier: Modifier,
) {
    Box(modifier = modifier.height(76.dp)) {
        Column(modifier = Modifier.align(Alignment.CenterStart)) {
            Text(text = title, style = MaterialTheme.typography.h6)
            spacerHeight(Dimens.small)
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                Text(text = subtitle)
            }
        }
        // The icon has a null contentDescription, so accessibility services treat it as
        // decorative.
        Image(
            painter = painterResource(count),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(36.dp)
        )
    }
}

/**
 * Stateless overload that reads only the state argument and reports each action through actioner,
 * which lets it be driven without a view model.
 */
@Composable
fun SpecialOfferScreen(
    state: OfferContent,
    activityProvider: () -> Activity,
    actioner: (SpecialOfferIntent) -> Unit
) {
    // Keyed on Unit, so RefreshIntent is sent once when this enters composition, not on every
    // recomposition. It is sent again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        actioner(SpecialOfferIntent.RefreshIntent)
    }

    // System back does not navigate directly; it sends BackIntent, leaving the view model to
    // decide, for example by raising showExitDialog.
    BackHandler { actioner(SpecialOfferIntent.BackIntent) }

    // The flag is read from the base state, so the dialog can appear over the Loading, Empty or
    // Content branch alike. Its first callback sends CloseIntent and its second sends
    // RestoreIntent.
    if (state.showExitDialog) {
        showConfirmDialog(
            { actioner(SpecialOfferIntent.CloseIntent) },
            { actioner(SpecialOfferIntent.RestoreIntent) },
            stringResource(R.string.ui_special_offer_skip_dialog_title),
            stringResource(R.string.ui_special_offer_skip_dialog_button)
        )
    }

    // The top bar's back arrow sends the same BackIntent as the system back key, so both routes
    // behave identically.
    Scaffold(
        topBar = {
            AppBarWithBack(
                title = stringResource(R.string.ui_special_offer_page_title),
                onBackPressed = { actioner(SpecialOfferIntent.BackIntent) }
            )
        },
        backgroundColor = MaterialTheme.colors.primaryVariant
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Loading centres a spinner, Empty centres a width-capped placeholder, and Content
            // hands the whole state to OfferDetails.
            when (state) {
                is OfferContent.Loading -> {
                    CircularProgress(modifier = Modifier
                        .align(alignment = Alignment.Center))
                }

                is OfferContent.Empty -> {
                    // Padding comes before widthIn, so the cap applies inside the side padding.
                    // fillMaxWidth then grows the view only up to that cap, so on a wide tablet it
                    // stops at contentMaxWidth.
                    NoDataEmptyView(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = Dimens.extraLarge)
                            .widthIn(max = UiTokens.contentMaxWidth)
                            .fillMaxWidth()
                    )
                }

                is OfferContent.Content -> {
                    OfferDetails(
                        content = state,
                        activityProvider = activityProvider,
                        onAction = actioner
                    )
                }
            }
        }
    }
}

/**
 * Bridges the view model to the stateless overload.
 */
@Composable
fun SpecialOfferScreen(
    viewModel: SpecialOfferViewModel,
    onBackPressed: () -> Unit
) {
    // collectAsState recomposes this function on every new value emitted by uiStateFlow.
    val uiState by viewModel.uiStateFlow.collectAsState()

    // The context is cast once here and captured by activityProvider, so OfferDetails can pass the
    // Activity along with the button's intent.
    val activity = LocalContext.current as Activity

    // Keyed on closeScreen, so this runs each time the flag changes, but only a true value calls
    // onBackPressed. Leaving the screen is therefore driven by state.
    LaunchedEffect(uiState.closeScreen) {
        if (uiState.closeScreen) {
            onBackPressed()
        }
    }

    SpecialOfferScreen(
        state = uiState,
        activityProvider = { activity },
        actioner = viewModel::submitAction,
    )
}

/**
 * Entry point that needs only a back callback; hiltViewModel resolves the view model from the
 * nearest ViewModelStoreOwner.
 */
@Composable
fun SpecialOfferScreen(
    onBackPressed: () -> Unit
) {
    val viewModel: SpecialOfferViewModel = hiltViewModel()

    SpecialOfferScreen(
        viewModel = viewModel,
        onBackPressed = onBackPressed
    )
}

/**
 * The opt-in is required because FlowRow belongs to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OfferDetails(
    content: OfferContent.Content,
    activityProvider: () -> Activity,
    onAction: (SpecialOfferIntent) -> Unit
) {

    // This dialog exists only in the Content state, so an error flag set while loading or empty is
    // not shown.
    if (content.showErrorDialog) {
        showBadgeDialog()
    }


    // The column splits the screen. The scrollable body takes all remaining height, and the footer
    // card with the price and button stays pinned below it.
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {

        // weight(1f) before verticalScroll gives the scroll area a bounded height. Centre
        // alignment keeps short content vertically centred while taller content scrolls.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = Dimens.medium)
                    .widthIn(max = UiTokens.contentMaxWidth)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                spacerHeight(Dimens.large)
                // The illustration is 320dp on tablets and 160dp otherwise.
                Image(
                    painter = painterResource(R.drawable.special_offer),
                    contentDescription = null,
                    modifier = Modifier.size(if (isTablet()) 320.dp else 160.dp)
                )
                spacerHeight(Dimens.medium)
                // The headline text goes through buildStyledText together with an onPrimary
                // SpanStyle rather than being shown as plain text.
                Text(
                    text = buildStyledText(
                        stringResource(R.string.ui_special_offer_get_additional_credits_message),
                        SpanStyle(color = MaterialTheme.colors.onPrimary)
                    ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4
                )
                spacerHeight(Dimens.medium)
                Text(
                    text = stringResource(R.string.ui_special_offer_offer_available_only),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
                spacerHeight(Dimens.large)

                // Each card takes weight(1f), so the two split the row equally around the medium
                // spacer.
                Row(modifier = Modifier.fillMaxWidth()) {
                    Card(
                        modifier = Modifier.weight(1f),
                        shape = MaterialTheme.shapes.large,
                        backgroundColor = MaterialTheme.colors.onError,
                        elevation = 2.dp
                    ) {
                        // The base amount is shown as plain digits, so an amount of 100 displays
                        // as "100".
                        OfferBanner(
                            title = content.purchasePackage.info.amount.toString(),
                            subtitle = stringResource(R.string.ui_special_offer_credits_label),
                            count = R.drawable.in_app,
                            modifier = Modifier.padding(horizontal = Dimens.medium)
                        )
                    }
                    spacerWidth(Dimens.medium)
                    Card(
                        modifier = Modifier.weight(1f),
                        shape = MaterialTheme.shapes.large,
                        backgroundColor = MaterialTheme.colors.onError,
                        elevation = 2.dp
                    ) {
                        // The bonus is prefixed with a plus, so a bonus amount of 20 shows as
                        // "+20". The background is applied before padding and height, so the
                        // highlight fills the whole 76dp banner, padding included.
                        OfferBanner(
                            title = "+" + content.purchasePackage.info.bonus.amount,
                            subtitle = stringResource(R.string.ui_special_offer_bonus_label),
                            count = R.drawable.ic_bonus,
                            modifier = Modifier
                                .background(appColors().highlight)
                                .padding(horizontal = Dimens.medium)
                        )
                    }
                }
                spacerHeight(Dimens.large)
            }
        }

        // The footer sits outside the scroll area, so the price and button stay visible however
        // long the body is.
        Card(elevation = 8.dp) {
            Column(
                modifier = Modifier
                    .padding(Dimens.medium)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                FlowRow {
                    // The price string is shown exactly as formattedPrice supplies it, with no
                    // local formatting.
                    Text(text = content.purchasePackage.formattedPrice)
                }
                spacerHeight(Dimens.medium)
                // activityProvider is called only at click time, so the view model receives the
                // current Activity inside ActivityIntent together with the request.
                PrimaryButton(
                    text = stringResource(R.string.ui_special_offer_lets_get_more_credits),
                    onClick = {
                        onAction(SpecialOfferIntent.ActivityIntent(activityProvider()))
                    },
                    modifier = Modifier
                        .widthIn(max = UiTokens.buttonMaxWidth)
                        .fillMaxWidth()
                )
            }
        }
    }
}
