package io.book.marketplace.ui.feature.contactsupport

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.AppBarWithBack
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import app.reader.theme.SpacingTokens

/**
 * The clickable Card overload is experimental in Material, hence the opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SupportActionButton(
    @StringRes title: Int,
    @StringRes subTitle: Int,
    @DrawableRes leadingIcon: Int,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        elevation = 1.dp,
    ) {
        SupportBodyContent(title, subTitle, leadingIcon)
    }
}

/**
 * Stateless layout. Every user action is reported as a ContactSupportState, and SupportScreen
 * decides what it does.
 */
@Composable
internal fun SupportContent(
    onEventContact: (ContactSupportState) -> Unit,
) {
    Scaffold(
        topBar = {
            AppBarWithBack(
                title = stringResource(R.string.res_support),
                onBack = { onEventContact(ContactSupportState.InitialState) },
            )
        },
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Side padding applies before the scaffold insets. widthIn caps the width on wide
            // screens, and the Box centres the capped column. Scroll comes last so the whole
            // column scrolls when it is taller than the screen.
            Column(
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.large)
                    .padding(paddingValues)
                    .widthIn(max = UiTokens.maxContentWidth)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                spacerHeight(SpacingTokens.extraLarge)
                Text(
                    text = stringResource(id = R.string.res_help_description),
                    style = MaterialTheme.typography.h5,
                    textAlign = TextAlign.Center,
                )
                spacerHeight(SpacingTokens.extraLarge)
                SupportActionButton(
                    title = R.string.res_email_title,
                    subTitle = R.string.res_email_subtitle,
                    leadingIcon = R.drawable.res_support_team,
                    onClick = { onEventContact(ContactSupportState.LoadingState) },
                    modifier = Modifier.fillMaxWidth(),
                )
                spacerHeight(SpacingTokens.large)
                SupportActionButton(
                    title = R.string.res_help_title,
                    subTitle = R.string.res_help_subtittle,
                    leadingIcon = R.drawable.res_help_center,
                    onClick = { onEventContact(ContactSupportState.ErrorState) },
                    modifier = Modifier.fillMaxWidth(),
                )
                spacerHeight(SpacingTokens.extraLarge)
            }
        }
    }
}

/**
 * Entry point: gets the view model from Hilt and turns each reported state into navigation or a
 * view model call.
 */
@Composable
fun SupportScreen(onBackPressed: () -> Unit, openHelpCenter: () -> Unit) {
    val viewModel = hiltViewModel<ContactSupportViewModel>()
    // Every ContactSupportState needs a branch here. Adding a state means extending this when.
    val onState: (ContactSupportState) -> Unit = { state ->
        when (state) {
            ContactSupportState.InitialState -> onBackPressed()
            ContactSupportState.LoadingState -> viewModel.openContactEmail()
            ContactSupportState.ErrorState -> openHelpCenter()
        }
    }
    SupportContent(onState)
}
