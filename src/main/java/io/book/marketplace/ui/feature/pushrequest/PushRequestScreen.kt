/*
 * Shows a full-screen prompt asking the user to allow push notifications, with an illustration, an
 * allow button and a "not now" button. PushRequestRoute gets the view model from Hilt, the public
 * PushRequestScreen collects its state and the private PushRequestScreen draws it. Each user
 * choice goes back to the view model as a PushRequestAction through submitAction. When the state's
 * closeScreen becomes true, onBackPressed is called to leave the screen.
 */
package io.book.marketplace.ui.feature.pushrequest

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.theme.NavigationBarInsets
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.ButtonKit
import io.book.marketplace.ui.uikit.IllustrationForState
import io.book.marketplace.ui.uikit.IllustrationState
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.buildStyledText
import app.reader.theme.SpacingTokens

/**
 * Maps the UI type to the title and description that IllustrationForState draws, with the title
 * spanned in the theme's onPrimary colour.
 */
@Composable
private fun UiTypeBody(uiType: UiType, modifier: Modifier) {
    // Used as an expression, this when must cover every UiType, so a new enum value won't compile
    // until it gets its own state here.
    val state = when (uiType) {
        UiType.STANDARD -> IllustrationState(
            title = buildStyledText(
                text = stringResource(R.string.title_push_reminders),
                style = SpanStyle(color = MaterialTheme.colors.onPrimary),
            ),
            description = AnnotatedString(stringResource(R.string.msg_get_notified_of_new_chapters_touch_to_allow)),
        )
    }
    IllustrationForState(
        state = state,
        modifier = modifier,
    )
}

@Composable
private fun PushRequestScreen(
    state: PushRequestState,
    activityProvider: () -> ComponentActivity?,
    actioner: (PushRequestAction) -> Unit,
) {
    // Keyed on Unit, so this runs once when the screen enters composition and not on
    // recomposition; the view model treats Dismiss as the page-open log.
    LaunchedEffect(Unit) {
        actioner.invoke(
            PushRequestAction.Dismiss
        )
    }

    Surface(color = MaterialTheme.colors.primaryVariant) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Fills the height, scrolls and is capped at MaxContentWidth; SpaceBetween spreads the
            // top spacer, the body and the button column from top to bottom.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .widthIn(max = UiTokens.MaxContentWidth)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Empty top slot so the body sits between the top edge and the buttons
                Spacer(Modifier)
                UiTypeBody(uiType = state.uiType, modifier = Modifier.padding(SpacingTokens.ScreenPadding))
                Column(
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.ScreenPadding)
                        .widthIn(max = UiTokens.MaxButtonWidth)
                ) {
                    when (state.uiType) {
                        UiType.STANDARD -> {
                            val text = stringResource(R.string.btn_allow_notifications)
                            // If activityProvider returns null the click does nothing; otherwise
                            // the activity travels in ActivityAction so the view model can pass it
                            // to the push manager.
                            ButtonKit.PrimaryButton(
                                text = text,
                                onClick = { activityProvider.invoke()?.let { actioner.invoke(PushRequestAction.ActivityAction(it)) } },
                                modifier = Modifier.fillMaxWidth().testTag(text),
                            )
                        }
                    }
                    spacerHeight(SpacingTokens.ScreenPadding)
                    // Sends Decline, drawn in the error colour at disabled alpha.
                    ButtonKit.TextButtonContainer(
                        onClick = {
                            actioner.invoke(PushRequestAction.Decline)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.error.copy(alpha = ContentAlpha.disabled),
                    ) {
                        Text(
                            text = stringResource(id = R.string.not_now)
                        )
                    }
                    // Bottom space as tall as the navigation bar inset.
                    spacerHeight(NavigationBarInsets.height())
                }
            }
        }
    }
}

@Composable
fun PushRequestScreen(
    viewModel: PushRequestViewModel,
    onBackPressed: () -> Unit,
) {
    val state by viewModel.stateFlow.collectAsState()
    // Casts the composition's context, which throws ClassCastException if it is not a
    // ComponentActivity.
    val activity = LocalContext.current as ComponentActivity

    // The effect restarts each time closeScreen changes and calls onBackPressed only when the new
    // value is true, so the initial false does nothing.
    state.closeScreen.let {
        LaunchedEffect(it) {
            if (it) {
                onBackPressed()
            }
        }
    }

    PushRequestScreen(
        state = state,
        activityProvider = { activity },
        actioner = viewModel::submitAction,
    )
}

@Composable
fun PushRequestRoute(onBackPressed: () -> Unit) {
    // Hilt builds or reuses the view model, whose SavedStateHandle must hold the ui_type entry.
    val viewModel = hiltViewModel<PushRequestViewModel>()
    PushRequestScreen(viewModel, onBackPressed)
}
