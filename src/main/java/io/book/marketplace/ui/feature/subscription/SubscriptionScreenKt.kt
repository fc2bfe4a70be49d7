/*
 * Draws the subscription screen in Jetpack Compose, with one composable per layer.
 * SubscriptionScreenWithViewModel gets a Hilt view model, and SubscriptionScreen collects its
 * state flow and closes the screen when the state asks. SubscriptionStateBody picks a loading,
 * error or content layout from the sealed SubscriptionContent type and lays dialogs over it. The
 * content layer builds benefit rows from the weekly coins config for FeatureList and FeatureItem,
 * and places SubscriptionOffer below the scrolling area. Every user input goes back to the view
 * model as a SubscriptionAction through one shared actioner lambda.
 */
package io.book.marketplace.ui.feature.subscription

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.theme.Dimens
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.ConfirmDialog
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.ui.uikit.LoadingDialog
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.buildStyledText
import app.reader.theme.contentVerticalPadding

/**
 * Emits the logo, the title row and the subtitle with no container of its own, so the caller's
 * Column stacks and centers them.
 */
@Composable
fun SubscriptionHeader(state: SubscriptionContent.Content) {
    Image(
        painter = painterResource(2131165650),
        contentDescription = null,
        modifier = Modifier.size(80.dp).clip(RoundedCornerShape(24.dp)),
    )
    spacerHeight(Dimens.medium)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title goes through buildStyledText with a SpanStyle in the theme's onPrimary color,
        // so which part gets that color depends on that helper.
        Text(
            text = buildStyledText(
                stringResource(id = R.string.subscription_activate_title),
                SpanStyle(color = MaterialTheme.colors.onPrimary),
            ),
            style = MaterialTheme.typography.h5,
        )
        spacerWidth(Dimens.small)
        Image(
            painter = painterResource(2131165658),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
    spacerHeight(Dimens.small)
    // Spreading an empty array passes no format arguments, so the string resource is used as
    // written.
    Text(
        text = stringResource(2131886410, *arrayOf<Any>()),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body2,
    )
}

@Composable
fun SubscriptionScreenContent(
    state: SubscriptionContent.Content,
    activityProvider: () -> ComponentActivity,
    actioner: (SubscriptionAction) -> Unit,
) {
    // Keyed on Unit, this runs once each time this composable enters the composition, not on
    // recomposition. If the state leaves Content, for example for loading, and comes back,
    // OpenDetailsAction is sent again.
    LaunchedEffect(Unit) {
        actioner(SubscriptionAction.OpenDetailsAction)
    }
    // The loading dialog is drawn on top while the content stays composed underneath, so the
    // screen keeps its scroll position while the flag is true.
    if (state.showFullscreenLoader) {
        LoadingDialog()
    }
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives this scrolling box the height left after SubscriptionOffer is measured,
        // so the offer stays visible at the bottom while long benefit lists scroll.
        Box(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(horizontal = Dimens.medium)
                .weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            // widthIn caps the column on wide screens, and the Box's center alignment keeps the
            // capped column in the middle.
            Column(
                modifier = Modifier
                    .widthIn(max = UiTokens.maxContentWidth)
                    .padding(vertical = contentVerticalPadding()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SubscriptionHeader(state = state)
                spacerHeight(Dimens.large)

                // Strings are read through the Context here, not stringResource, because they are
                // built into plain data objects for the list.
                val context = LocalContext.current
                val weeklyCoinsConfig = state.subscription.weeklyCoinsConfig

                // The list is rebuilt on every recomposition of this block, and the order of the
                // += calls is the order shown on screen.
                val benefits = mutableListOf<SubscriptionBenefit>()

                // The weekly coin count is formatted into the title, so a coinsWeekly of 100 fills
                // the title's format placeholder with 100.
                benefits += SubscriptionBenefit(
                    title = context.getString(R.string.library_category_locked_tab_weekly_coins_reward_feature_title, weeklyCoinsConfig.coinsWeekly),
                    description = context.getString(R.string.library_category_locked_tab_weekly_coins_reward_feature_description),
                    iconRes = R.drawable.coins_painted,
                )
                // This row is added only when giftsDailyReadingBonus is non-null, so the list has
                // 8 rows with it and 7 without. The value goes through toInt() before formatting;
                // if it is floating-point, the fraction is dropped, so 2.9 shows as 2.
                weeklyCoinsConfig.giftsDailyReadingBonus?.let { readingBonus ->
                    benefits += SubscriptionBenefit(
                        title = context.getString(2131886870),
                        description = context.getString(2131886868, readingBonus.toInt()),
                        iconRes = 2131165651,
                    )
                }
                // The check-in bonus is always shown and is passed to the format string unchanged.
                benefits += SubscriptionBenefit(
                    title = context.getString(2131886871),
                    description = context.getString(2131886869, weeklyCoinsConfig.giftsDailyCheckinBonus),
                    iconRes = 2131165652,
                )
                benefits += SubscriptionBenefit(
                    title = context.getString(2131886875),
                    description = context.getString(2131886866),
                    iconRes = 2131165656,
                )
                benefits += SubscriptionBenefit(
                    title = context.getString(2131886874),
                    description = context.getString(2131886865),
                    iconRes = 2131165655,
                )
                benefits += SubscriptionBenefit(
                    title = context.getString(2131886138),
                    description = context.getString(2131886862),
                    iconRes = 2131165653,
                )
                benefits += SubscriptionBenefit(
                    title = context.getString(2131886872),
                    description = context.getString(2131886863),
                    iconRes = 2131165654,
                )
                benefits += SubscriptionBenefit(
                    title = context.getString(2131886873),
                    description = context.getString(2131886864),
                    iconRes = 2131165657,
                )

                // FeatureList gets the finished list; an empty list would render an empty column.
                FeatureList(
                    benefits = benefits,
                )
                spacerHeight(Dimens.large)
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {}
            }
        }
        // The offer gets the same state and actioner as the rest of the screen, so its actions go
        // to the same handler.
        SubscriptionOffer(
            state = state,
            actioner = actioner,
            activityProvider = activityProvider,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Wraps every state in a Scaffold whose top bar has a back arrow. Both the arrow and the system
 * back gesture send BackAction, so leaving always goes through the actioner and not through the
 * default back dispatch.
 */
@Composable
fun SubscriptionStateBody(
    state: SubscriptionContent,
    activityProvider: () -> ComponentActivity,
    actioner: (SubscriptionAction) -> Unit,
) {
    BackHandler {
        actioner(SubscriptionAction.BackAction)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { actioner(SubscriptionAction.BackAction) }) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                backgroundColor = MaterialTheme.colors.onError,
            )
        },
        backgroundColor = MaterialTheme.colors.primaryVariant,
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Each SubscriptionContent subtype gets its own layout; only the Content branch shows
            // the screen body and the exit dialog.
            when (state) {
                is SubscriptionContent.LoadingContent -> {
                    CircularProgress(modifier = Modifier.align(Alignment.Center))
                }

                is SubscriptionContent.ErrorContent -> {
                    // Tapping retry on the error view sends ConfirmAction.
                    EmptyViewWithRetry(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.extraLarge),
                        onRetryClick = { actioner(SubscriptionAction.ConfirmAction) },
                    )
                }

                is SubscriptionContent.Content -> {
                    Box(modifier = Modifier.fillMaxSize()) {
                        SubscriptionScreenContent(
                            state = state,
                            activityProvider = activityProvider,
                            actioner = actioner,
                        )
                        // Dismissing the exit dialog sends ReloadAction, and confirming sends
                        // BackAction.
                        if (state.showExitDialog) {
                            ConfirmDialog(
                                onDismiss = { actioner(SubscriptionAction.ReloadAction) },
                                onConfirm = { actioner(SubscriptionAction.BackAction) },
                                title = stringResource(2131886932),
                                text = stringResource(2131886159),
                            )
                        }
                    }
                }
            }
            // This flag is read from the base state type, so the problem dialog can appear over
            // the loading, error or content layout. The actioner itself is its onDismiss, so the
            // dialog reports back with a SubscriptionAction.
            if (state.showSubscriptionProblemModal) {
                SubscriptionProblemDialog(onDismiss = actioner)
            }
        }
    }
}

/**
 * Gets the view model from Hilt and passes openPrivacyPolicy on as onRetry and openTerms as
 * onBack.
 */
@Composable
fun SubscriptionScreenWithViewModel(onBackPressed: () -> Unit, openPrivacyPolicy: () -> Unit, openTerms: () -> Unit) {
    val viewModel: SubscriptionViewModel = hiltViewModel<SubscriptionViewModel>()
    SubscriptionScreen(
        viewModel = viewModel,
        onBackPressed = onBackPressed,
        onRetry = openPrivacyPolicy,
        onBack = openTerms,
    )
}

@Composable
fun SubscriptionScreen(viewModel: SubscriptionViewModel, onBackPressed: () -> Unit, onRetry: () -> Unit, onBack: () -> Unit) {
    // collectAsState recomposes this screen on every new state emitted by the view model.
    val state by viewModel.state.collectAsState()
    // Requires the hosting Context to be a ComponentActivity itself; any other Context type makes
    // this cast throw.
    val activity = LocalContext.current as ComponentActivity

    // Leaves the screen once the state asks for it
    val closeScreen = state.closeScreen
    // Keyed on the flag, the effect restarts only when closeScreen changes value, so a true value
    // calls onBackPressed once and not on each recomposition.
    LaunchedEffect(closeScreen) {
        if (closeScreen) onBackPressed()
    }

    // A new SubscriptionActionHandler is created on each recomposition, and activityProvider
    // returns the activity captured in this composition.
    SubscriptionStateBody(
        state = state,
        activityProvider = { activity },
        actioner = SubscriptionActionHandler(onBackPressed, onBack, activity, viewModel),
    )
}

/**
 * Renders the benefits in list order, each as a full-width FeatureItem, with Dimens.small gaps
 * between rows.
 */
@Composable
fun FeatureList(
    benefits: List<SubscriptionBenefit>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.small),
    ) {
        benefits.forEach { benefit ->
            FeatureItem(
                title = benefit.title,
                description = benefit.description,
                iconRes = benefit.iconRes,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
fun FeatureItem(
    title: String,
    description: String,
    iconRes: Int,
    modifier: Modifier
) {
    // Zero elevation makes the card flat, and its corner shape comes from the theme's large shape.
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        elevation = 0.dp,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null contentDescription, accessibility services skip the icon and only the
            // two texts are read.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
            )
            Column {
                Text(text = title)

                Text(
                    text = description,
                )
            }
        }
    }
}

@Composable
fun SubscriptionOffer(
    state: SubscriptionContent.Content,
    actioner: (SubscriptionAction) -> Unit,
    activityProvider: () -> ComponentActivity,
    modifier: Modifier
) {
    // The 4dp elevation sets the offer panel apart from the scrolling benefits above it.
    Surface(
        modifier = modifier,
        elevation = 4.dp,
    ) {
        SubscriptionScreenContent(actioner, activityProvider, state)
    }
}
