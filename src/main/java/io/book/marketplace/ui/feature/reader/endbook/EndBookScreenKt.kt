/*
 * Renders the end-of-book bottom sheet from a state flow and routes its button presses back to the
 * view model. EndBookScreen collects the state, builds an action handler and passes both to
 * EndBookSheet, which shows or hides a modal sheet as the state changes. The sheet body picks a
 * loading caption or a settings prompt by state, and every state ends with a dismiss button that
 * opens the next book. The settings prompt passes the host activity inside an action so the
 * notifications manager can request permission or open settings.
 */
package io.book.marketplace.ui.feature.reader.endbook

import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.ButtonKit
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import app.reader.theme.ReaderSpacing
import app.reader.theme.SpacingTokens

/**
 * Shared centred layout with a 100 dp image over a header and a subtitle. The image has no content
 * description, so accessibility services skip it.
 */
@Composable
internal fun ImageCaption(@DrawableRes imageId: Int, @StringRes header: Int, @StringRes subtitle: Int, modifier: Modifier) {
	Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
		Image(
			painter = painterResource(id = imageId),
			contentDescription = null,
			contentScale = ContentScale.Crop,
			modifier = Modifier.size(100.dp)
		)
		spacerHeight(SpacingTokens.medium)
		Text(
			text = stringResource(id = header),
			textAlign = TextAlign.Center,
			style = MaterialTheme.typography.h5,
		)
		spacerHeight(SpacingTokens.medium)
		Text(
			text = stringResource(id = subtitle),
			textAlign = TextAlign.Center,
			style = MaterialTheme.typography.subtitle1,
		)
	}
}

@Composable
fun EndBookScreen(component: EndBookViewModel) {
	// Recomposes on each new value of stateFlow, and the sheet effects below are keyed on this
	// value.
	val state by component.stateFlow.collectAsState()
	// Safe cast: the result is null when the context is not a ComponentActivity.
	val host = LocalContext.current as? ComponentActivity
	val actioner: (EndBookAction) -> Unit = {
		when (it) {
			is EndBookAction.ActivityHost -> { component.pushNotificationsManager.requestPermissionOrOpenSettings(it.activity) }
			// Only the dismiss button sends Dismiss. A sheet closed by swipe or by tapping the
			// scrim sends Back instead, so it does not open the next book.
			EndBookAction.Dismiss -> component.openNextBook()
            // Back leaves the state unchanged.
            EndBookAction.Back -> Unit
		}
	}

	// The lambda defers the non-null assertion until it is called, and only the settings button in
	// ActionPrompt calls it.
	EndBookSheet(
		state = state,
		actioner = actioner,
		activityProvider = { host!! },
		)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EndBookSheet(
	state: EndBookState,
	actioner: (EndBookAction) -> Unit,
	activityProvider: () -> ComponentActivity,
	sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
) {
	// Reruns on every state change. The end of an ongoing book (Loading, Failed) shows the sheet;
	// IdleState, the reader before the end, hides it.
	LaunchedEffect(key1 = state) {
		if (state !is EndBookState.IdleState) {
			sheetState.show()
		} else {
			sheetState.hide()
        }
    }
	// Also fires on first composition, because the sheet starts Hidden. After that it fires after
	// every hide, whether the user closed the sheet or IdleState did.
	LaunchedEffect(key1 = sheetState.isVisible) {
		if (sheetState.isVisible == false) {
			actioner(EndBookAction.Back)
		}
	}
		// The content slot is empty, so the layout draws only the sheet and its scrim over
		// whatever composable contains it.
		ModalBottomSheetLayout(
			sheetContent = { EndBookBody(state, actioner, activityProvider) },
			sheetState = sheetState,
			sheetShape = ReaderSpacing.sheetPadding,
			sheetElevation = 0.dp,
			content = {},
		)
}

@Composable
fun EndBookBody(state: EndBookState, onAction: (EndBookAction) -> Unit, activityProvider: () -> ComponentActivity) {
	Column(
		Modifier
			.verticalScroll(rememberScrollState())
			.padding(
				start = SpacingTokens.medium,
				top = SpacingTokens.sheetTop,
				end = SpacingTokens.medium,
				bottom = SpacingTokens.medium,
			),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// IdleState adds nothing above the button, and the first sheet effect hides the sheet in
		// that state anyway.
		when (state) {
			EndBookState.LoadingStateValue -> LoadingState()
			EndBookState.FailedState -> ActionPrompt(
				onClick = activityProvider,
				onAction = onAction,
			)
			EndBookState.IdleState -> Unit
		}
		spacerHeight(SpacingTokens.medium)
		// Rendered for every state, beneath whichever block the when picked.
		ButtonKit.PrimaryButton(
			text = stringResource(id = R.string.endbook_dismiss),
			onClick = { onAction(EndBookAction.Dismiss) },
			modifier = Modifier
				.defaultMinSize(minHeight = UiTokens.buttonMinHeight)
				.fillMaxWidth(),
		)
	}
}

@Composable
private fun ActionPrompt(onClick: () -> ComponentActivity, onAction: (EndBookAction) -> Unit) {
	ImageCaption(
		imageId = R.drawable.ic_done_success_low,
		header = R.string.notifications_push_success_header,
		subtitle = R.string.endbook_notifications_enabled,
		modifier = Modifier.fillMaxWidth()
	)

	spacerHeight(SpacingTokens.medium)

	ButtonKit.SecondaryButton(
		text = stringResource(id = R.string.notifications_open_app_settings),
		onClick = { onAction(EndBookAction.ActivityHost(onClick())) },
		modifier = Modifier
			.defaultMinSize(minHeight = UiTokens.buttonMinHeight)
			.fillMaxWidth(),
	)
}

@Composable
private fun LoadingState() {
	ImageCaption(
		imageId = R.drawable.ic_deep_sea_low,
		header = R.string.generic_notice_title,
		subtitle = R.string.in_progress,
		modifier = Modifier.fillMaxWidth()
	)
}
