/*
 * Builds the settings screen in Compose: it renders a SettingsState held by SettingsViewModel and
 * turns each user gesture into a SettingsAction. SettingsScreen gets the view model from Hilt and
 * passes it to SettingsScreenWithViewModel. That function collects stateFlow, routes actions and
 * calls onBackPressed when closeScreen turns true. SettingsContent lays out the top bar, the
 * account section built from the loaded profile, and dialogs driven by flags in the state. State
 * comes down as parameters and actions go up through one onAction callback, so the only state kept
 * here is the auto-unlock switch's local checked value.
 */
package io.book.marketplace.ui.feature.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R
import io.book.marketplace.base.model.getOrNull
import io.book.marketplace.ui.feature.settings.SettingsState.UserRole
import io.book.marketplace.ui.uikit.MenuItem
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.showCloseDialog
import io.book.marketplace.ui.uikit.showPlaceholderDialog
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.utils.ui.eventHandler
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.theme.Dimens

/**
 * One row with an icon, a label that takes all spare width through weight(1f), and a switch at the
 * end.
 */
@Composable
private fun AutoUnlockRow(
    autoUnlock: Boolean?,
    onAction: (SettingsAction) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(horizontal = Dimens.paddingMedium)
            .height(UiTokens.rowHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = 2131165474),
            contentDescription = null,
            modifier = Modifier.size(UiTokens.iconSize)
        )
        spacerWidth(Dimens.paddingMedium)

        Text(
            text = stringResource(R.string.automatic_book_unlock_switch),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.body1
        )

        // The switch keeps its own copy of the value, seeded from autoUnlock on first composition.
        // remember has no key, so a later autoUnlock from a new state does not reset it.
        // autoUnlock must not be null when the row first composes, since it is unwrapped with !!.
        val checked = remember { mutableStateOf(autoUnlock!!) }

        Switch(
            checked = checked.value,
            onCheckedChange = { isChecked ->
                checked.value = isChecked
                onAction(SettingsAction.ToggleSetting(isChecked))
            },
            enabled = true,
            colors = UiTokens.switchColors()
        )
    }
}

/**
 * Confirm sends Logout and cancel sends OpenWriterSettings. onDismissRequest is empty, so tapping
 * outside or pressing back leaves the dialog up, and only the two buttons lead anywhere.
 */
@Composable
private fun ReaderRoleDialog(onAction: (SettingsAction) -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = { onAction(SettingsAction.Logout) }) {
                Text(text = stringResource(R.string.confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = { onAction(SettingsAction.OpenWriterSettings) }) {
                Text(text = stringResource(R.string.cancel))
            }
        },
        title = { Text(text = stringResource(R.string.switch_to_reader_title)) },
        text = { Text(text = stringResource(R.string.switch_to_reader_text)) }
    )
}

/**
 * Uses the same button wiring as ReaderRoleDialog, but shows the deactivate-profile title and
 * text.
 */
@Composable
private fun DeactivateProfileDialog(onAction: (SettingsAction) -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = { onAction(SettingsAction.Logout) }) {
                Text(text = stringResource(R.string.confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = { onAction(SettingsAction.OpenWriterSettings) }) {
                Text(text = stringResource(R.string.cancel))
            }
        },
        title = { Text(text = stringResource(R.string.deactivate_profile_title)) },
        text = { Text(text = stringResource(R.string.deactivate_profile_text)) }
    )
}

@Composable
private fun SettingsContent(state: SettingsState, onAction: (SettingsAction) -> Unit) {
    // The system back gesture and the toolbar back icon both send NavigateBack. The screen closes
    // only once the view model sets closeScreen.
    BackHandler {
        onAction(SettingsAction.NavigateBack)
    }

    Surface(color = MaterialTheme.colors.background) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.settings),
                        modifier = Modifier.clickable { onAction(SettingsAction.OpenDebugScreen) }
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { onAction(SettingsAction.NavigateBack) }) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = null
                        )
                    }
                },
                backgroundColor = MaterialTheme.colors.surface
            )

            Box(modifier = Modifier.fillMaxSize()) {
                // The account section is composed only when getOrNull returns a profile; while it
                // returns null the box holds nothing but the error dialog, if one is shown.
                state.profile.getOrNull()?.let { profile ->
                    AccountSection(
                        enabled = profile.isAnonymous,
                        value = profile.info.settings.autoUnlockPaidChapters,
                        onAction = onAction
                    )
                }

                // The error dialog is drawn over the section and is composed again on every
                // recomposition while showErrorDialog stays true. Closing it sends Dismiss.
                if (state.showErrorDialog) {
                    showCloseDialog {
                        onAction(SettingsAction.Dismiss)
                    }
                }
            }
        }

        // showDeactivateProfile holds a UserRole, not a boolean. WRITER shows the author section,
        // READER shows the deactivate dialog, and any other value shows neither.
        val role = state.showDeactivateProfile
        if (role == UserRole.WRITER) {
            // A writer with a null authorProfile gets no author section.
            state.authorProfile?.let { authorProfile ->
                AuthorProfileSection(authorProfile, onAction)
            }
        }

        // The placeholder dialog has no callback here, so it goes away only when showLogoutDialog
        // becomes false in a new state.
        if (state.showLogoutDialog) {
            showPlaceholderDialog()
        }

        // The dialog stays up for as long as the role is READER. It goes away only when the view
        // model changes the role.
        if (role == UserRole.READER) {
            DeactivateProfileDialog(onAction)
        }
    }
}

/**
 * Takes the view model as a parameter instead of getting it from Hilt. Otherwise it connects
 * state, one-off events and actions in the same way SettingsScreen does.
 */
@Composable
internal fun SettingsScreenWithViewModel(
    viewModel: SettingsViewModel,
    onBackPressed: () -> Unit,
    openDebugScreen: () -> Unit,
    openTransactionHistory: () -> Unit,
    openContactSupport: () -> Unit
) {
    // collectAsState recomposes the screen each time stateFlow emits a new SettingsState.
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current

    // Every event from viewModel.events opens transaction history, and whatever the event carries
    // is not looked at.
    eventHandler(viewModel.events) { openTransactionHistory() }

    // Keyed on closeScreen, so the effect restarts only when the flag changes. For example, a
    // change from false to true calls onBackPressed once, and later recompositions with the flag
    // still true do not call it again.
    LaunchedEffect(state.closeScreen) {
        if (state.closeScreen) {
            onBackPressed()
        }
    }

    SettingsContent(
        state = state,
        onAction = { action ->
            when (action) {
                // OpenDebugScreen and OpenSupport are handled here by navigation and never reach the view model.
                // Every other action goes to it together with the current context.
                SettingsAction.OpenDebugScreen -> openDebugScreen()
                SettingsAction.OpenSupport -> openContactSupport()
                else -> SettingsLambda(onBackPressed, context, viewModel)(action)
            }
        }
    )
}

/**
 * Public entry point. Callers supply only navigation callbacks, and the view model is resolved
 * inside.
 */
@Composable
fun SettingsScreen(
    onBackPressed: () -> Unit,
    openDebugScreen: () -> Unit,
    openTransactionHistory: () -> Unit,
    openContactSupport: () -> Unit
) {
    // The view model is scoped to the current view model store owner. It survives recomposition
    // and configuration changes.
    val viewModel: SettingsViewModel = hiltViewModel()
    SettingsScreenWithViewModel(
        viewModel = viewModel,
        onBackPressed = onBackPressed,
        openDebugScreen = openDebugScreen,
        openTransactionHistory = openTransactionHistory,
        openContactSupport = openContactSupport
    )
}

/**
 * Two menu cards in a vertical scroll, plus two extra buttons when enabled is false.
 * SettingsContent fills enabled from profile.isAnonymous, so the buttons depend on that flag.
 */
@Composable
fun AccountSection(
    enabled: Boolean,
    value: Boolean?,
    onAction: (SettingsAction) -> Unit
) {
    // TopCenter alignment centers the width-capped column horizontally when the screen is wider
    // than the cap.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopCenter
    ) {
        // The padding is applied first, so the width cap and fillMaxWidth act on the space inside
        // it. For example, on a 1000-wide screen with 16 padding per side and a 600 cap, the
        // column is 600 wide and centered.
        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.paddingMedium)
                .widthIn(max = UiTokens.maxContentWidth)
                .fillMaxWidth()
        ) {
            spacerHeight(Dimens.paddingTop)

            Card(shape = MaterialTheme.shapes.large) {
                Column(
                    modifier = Modifier.padding(vertical = Dimens.paddingSmall)
                ) {
                    // Five entries in a fixed order, each sending its own action. Only the support
                    // entry is caught by navigation in SettingsScreenWithViewModel; the other four
                    // reach SettingsLambda.
                    MenuItem(
                        painterResource(id = 2131165662),
                        stringResource(id = 2131886921),
                        { onAction(SettingsAction.OpenTermsOfUse) }
                    )
                    MenuItem(
                        painterResource(id = 2131165617),
                        stringResource(id = 2131886763),
                        { onAction(SettingsAction.OpenPrivacyPolicy) }
                    )
                    MenuItem(
                        painterResource(id = 2131165522),
                        stringResource(id = 2131886316),
                        { onAction(SettingsAction.OpenSupport) }
                    )
                    MenuItem(
                        painterResource(id = 2131165667),
                        stringResource(id = 2131886944),
                        { onAction(SettingsAction.OpenDmca) }
                    )
                    MenuItem(
                        painterResource(id = R.drawable.ic_coins),
                        stringResource(id = R.string.transaction_history),
                        { onAction(SettingsAction.OpenTransactions) }
                    )
                }
            }

            spacerHeight(Dimens.paddingLarge)

            Card(shape = MaterialTheme.shapes.large) {
                // value may still be null here, and AutoUnlockRow unwraps it.
                AutoUnlockRow(value, onAction)
            }

            spacerHeight(Dimens.paddingMedium)

            // Account buttons are only shown to signed-in users
            if (!enabled) {
                spacerHeight(Dimens.paddingExtraLarge)

                // ContentAlpha.disabled changes only how the text looks. The button stays
                // clickable and still sends its action.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                    TextButton(
                        onClick = { onAction(SettingsAction.Refresh) },
                        modifier = Modifier.fillMaxWidth()
                    ) { Text(stringResource(id = 2131886480)) }
                }

                spacerHeight(Dimens.paddingMedium)

                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                    // Sends OpenMyProfile, which is routed through SettingsLambda in the same way
                    // as Refresh.
                    TextButton(
                        onClick = { onAction(SettingsAction.OpenMyProfile) },
                        modifier = Modifier.fillMaxWidth()
                    ) { Text(stringResource(id = 2131886311)) }
                }

                spacerHeight(Dimens.paddingLarge)
            }
        }
    }
}
