/*
 * Shows an invite-friends screen and routes its user actions. InviteFriendsRoute gets the hosting
 * activity and a Hilt view model. The view-model overload of InviteFriendsScreen turns the view
 * model's state flow into Compose state and splits actions between navigation callbacks and the
 * view model. The state overload then draws an error view, a spinner or the content from that
 * state. Loading starts with a Load action when the screen enters composition, and the retry
 * button sends the same action, while the invite button sends an InviteAction that carries the
 * activity, read through a provider at click time.
 */
package io.book.marketplace.ui.feature.invitefriends

import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.navigation.TutorialMenuAction
import io.book.marketplace.ui.uikit.ButtonKit.BackButton
import io.book.marketplace.ui.uikit.LoadingDialog
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.ButtonKit.LinkButton
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.buildStyledText
import io.book.marketplace.utils.ui.topBarContentColor
import app.reader.theme.topSpacing
import app.reader.theme.Dimens

/**
 * Top bar whose back and tutorial buttons only emit actions, so the caller decides what each one
 * does.
 */
@Composable
private fun TopBar(
    onAction: (InviteFriendsAction) -> Unit
) {
    TopAppBar(
        title = { Text(text = stringResource(R.string.invite_friends_title)) },
        navigationIcon = {
            BackButton(
                onClick = { onAction(InviteFriendsAction.Back) }
            )
        },
        actions = {
            CompositionLocalProvider(LocalContentColor provides topBarContentColor()) {
                // LinkButton is wrapped so it draws with topBarContentColor() instead of the
                // content color the app bar would otherwise provide.
                LinkButton(
                    onClick = { onAction(InviteFriendsAction.OpenTutorial) }
                )
            }
        },
        backgroundColor = MaterialTheme.colors.surface
    )
}

/**
 * Stateless screen: it reads only the given state and reports every user event through actioner,
 * so any state source can drive it.
 */
@Composable
private fun InviteFriendsScreen(
    state: InviteFriendsState,
    activityProvider: () -> ComponentActivity,
    actioner: (InviteFriendsAction) -> Unit,
) {
    // Keyed on Unit, so Load fires once each time the screen enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        actioner(InviteFriendsAction.Load)
    }
    val scaffoldState = rememberScaffoldState()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = { TopBar(actioner) },
        backgroundColor = MaterialTheme.colors.background
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // An error takes precedence over any execution mode. NON_BLOCKING replaces the content
            // with a spinner, while BLOCKING falls through to the content branch and adds the
            // dialog below; for example, isError=false with BLOCKING shows the invite actions
            // under a LoadingDialog.
            if (state.isError) {
                EmptyViewWithRetry(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.screenPadding),
                    onRetryClick = { actioner(InviteFriendsAction.Load) }
                )
            } else if (state.executionMode == ExecutionMode.NON_BLOCKING) {
                CircularProgress(modifier = Modifier.align(Alignment.Center))
            } else {
                InviteActions(state, actioner, activityProvider)
            }
            // A blocking operation is drawn on top of the current content
            if (state.executionMode == ExecutionMode.BLOCKING) {
                LoadingDialog()
            }
        }
    }
}

/**
 * Stateful overload that binds the view model to the stateless screen.
 */
@Composable
private fun InviteFriendsScreen(
    viewModel: InviteFriendsViewModel,
    onBackPressed: () -> Unit,
    openTutorial: TutorialMenuAction,
    activityProvider: () -> ComponentActivity,
) {
    // Each new value emitted by stateFlow recomposes the screen with the latest state.
    val state by viewModel.stateFlow.collectAsState()
    InviteFriendsScreen(
        state = state,
        activityProvider = activityProvider,
        actioner = { action ->
            when (action) {
                // Back and OpenTutorial go to the navigation callbacks and never reach the view
                // model; Load, InviteAction and any other action go to viewModel.onAction.
                InviteFriendsAction.Back -> onBackPressed()
                InviteFriendsAction.OpenTutorial -> openTutorial()
                else -> viewModel.onAction(action)
            }
        }
    )
}

/**
 * Public entry point: it takes only navigation callbacks and resolves the activity and the view
 * model itself.
 */
@Composable
fun InviteFriendsRoute(
    onBackPressed: () -> Unit,
    openTutorial: TutorialMenuAction,
) {
    // Precondition: the composition's context must itself be a ComponentActivity, otherwise the
    // cast throws ClassCastException.
    val activity = LocalContext.current as ComponentActivity
    val viewModel: InviteFriendsViewModel = hiltViewModel()
    // remember(activity) keeps one provider lambda per activity instance, so recompositions pass
    // the same lambda, and a new one is created only when the activity changes.
    InviteFriendsScreen(
        viewModel,
        onBackPressed,
        openTutorial,
        activityProvider = remember(activity) { { activity } })
}

/**
 * Stacks the icon, title, subtitle, count and info text in a centered column on a surface-colored
 * background; the image has no content description.
 */
@Composable
fun InviteHeader(
    invitedCount: Int,
    title: String,
    @DrawableRes iconRes: Int,
    subtitle: String,
    invitedFriendsInfo: String,
    modifier: Modifier = Modifier
) {
    Surface(modifier = modifier, color = MaterialTheme.colors.surface) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(iconRes), contentDescription = null)
            Text(text = title)
            Text(text = subtitle)
            // The count is shown as its plain decimal string, with no formatting or pluralization.
            Text(text = invitedCount.toString())
            Text(text = invitedFriendsInfo)
        }
    }
}

/**
 * Invite content made of a scrolling upper area and a fixed bottom card that holds the invite
 * button.
 */
@Composable
private fun InviteActions(
    state: InviteFriendsState,
    onAction: (InviteFriendsAction) -> Unit,
    activityProvider: () -> ComponentActivity,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this column all the height left after the card is measured, so only
        // this part scrolls and the button stays at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header text block keeps at least UiTokens.headerMinHeight of height, even when
            // its texts are short.
            Column(
                modifier = Modifier
                    .padding(horizontal = Dimens.contentPadding)
                    .defaultMinSize(minHeight = UiTokens.headerMinHeight),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                spacerHeight(topSpacing())
                Text(
                    text = buildStyledText(
                        stringResource(2131886462),
                        SpanStyle(color = MaterialTheme.colors.onBackground)
                    ),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5
                )
                spacerHeight(Dimens.titleSpacing)
                Text(
                    text = stringResource(2131886929),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
                spacerHeight(Dimens.sectionSpacing)
            }
            // invitedCount is the only value taken from state here; the other texts and the icon
            // are fixed resources.
            InviteHeader(
                invitedCount = state.invitedCount,
                title = stringResource(2131887133),
                iconRes = 2131165538,
                subtitle = stringResource(2131886400),
                invitedFriendsInfo = stringResource(2131886901, *emptyArray<Any>()),
                modifier = Modifier.padding(
                    horizontal = Dimens.screenPadding,
                    vertical = Dimens.contentPadding
                )
            )
        }
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 4.dp
        ) {
            Box(
                modifier = Modifier
                    .defaultMinSize(minHeight = UiTokens.buttonHeight)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // activityProvider is called inside the click handler, so the activity is read
                // when the button is pressed and passed along inside InviteAction.
                PrimaryButton(
                    text = stringResource(2131886459),
                    onClick = { onAction(InviteFriendsAction.InviteAction(activityProvider())) },
                    modifier = Modifier
                        .padding(Dimens.contentPadding)
                        .defaultMinSize(minHeight = UiTokens.buttonHeight)
                        .fillMaxWidth()
                )
            }
        }
    }
}
