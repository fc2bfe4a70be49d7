/*
 * Renders the app icon picker. The route composable gets the view model from Hilt, and a wrapper
 * collects its state and events. A stateless screen then lays out a list of icon cards above the
 * apply footer. Every user intent travels as an AppIcon value through one actioner lambda. The
 * wrapper turns PlainAppIcon into the back callback and forwards any other value to
 * viewModel.submitAction. A premium icon without a subscription is shown dimmed, with a lock image
 * in place of the checkmark.
 */
package io.book.marketplace.ui.feature.appIcons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.R
import io.book.marketplace.ui.navigation.AccountMenuAction
import io.book.marketplace.ui.uikit.AppBarWithBack
import io.book.marketplace.ui.uikit.Checkmark
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.utils.ui.eventHandler
import app.reader.theme.SpacingTokens

@Composable
internal fun AppIconsScreen(
    state: AppIconsState,
    actioner: (AppIcon) -> Unit
) {
    // Keyed on Unit, so SpecialAppIcon is sent once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        actioner(AppIcon.SpecialAppIcon)
    }

    // Back in the app bar sends PlainAppIcon, which the wrapper routes to onBackPressed instead of
    // the view model.
    Scaffold(
        topBar = {
            AppBarWithBack(
                title = stringResource(R.string.theme_manager_title),
                onBackPressed = { actioner(AppIcon.PlainAppIcon) },
            )
        }
    ) { innerPaddings ->
        Column(
            modifier = Modifier.padding(innerPaddings).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives the list only the height left over inside the Column, which keeps
            // the footer Surface below it on screen.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .defaultMinSize(minHeight = UiTokens.ListMinHeight)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(
                    horizontal = SpacingTokens.contentPadding,
                    vertical = SpacingTokens.listPadding,
                ),
                verticalArrangement = Arrangement.spacedBy(SpacingTokens.contentPadding),
            ) {
                // isAvailable is false only when the icon is premium and there is no subscription.
                // For example, isPremium=true with hasSubscription=false gives false, and every
                // other pair gives true. The click callback is wired to every card, whether or not
                // it is available.
                items(state.icons) { icon ->
                    AppIconItem(
                        title = stringResource(icon.nameRes),
                        icon = painterResource(icon.previewDrawableRes),
                        onClick = AppIconActionCallback(actioner, icon),
                        isSelected = icon == state.selectedIcon,
                        isCurrent = icon == state.currentIcon,
                        isAvailable = !(icon.isPremium && !state.hasSubscription),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
            Surface(
                modifier = Modifier.fillMaxWidth(),
                elevation = 4.dp,
            ) {
                AppIconsFooter(state, actioner)
            }
        }
    }
}

@Composable
fun AppIconsScreen(
    viewModel: AppIconsViewModel,
    onBackPressed: () -> Unit,
    openSubscriptions: AccountMenuAction,
) {
    // collectAsState turns the state flow into Compose state, so each new value recomposes this
    // screen with the latest AppIconsState.
    val state = viewModel.stateFlow.collectAsState()
    // The handler lambda ignores the event value and always calls openSubscriptions.
    eventHandler(viewModel.events) { openSubscriptions() }
    AppIconsScreen(
        state = state.value,
        actioner = { action ->
            if (action is AppIcon.PlainAppIcon) onBackPressed() else viewModel.submitAction(action)
        },
    )
}

/**
 * Entry point without an explicit view model; hiltViewModel supplies the injected
 * AppIconsViewModel.
 */
@Composable
fun AppIconsScreen(
    onBackPressed: () -> Unit,
    openSubscriptions: AccountMenuAction,
) {
    AppIconsScreen(
        viewModel = hiltViewModel(),
        onBackPressed = onBackPressed,
        openSubscriptions = openSubscriptions,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppIconItem(
    title: String,
    icon: Painter,
    onClick: () -> Unit,
    isSelected: Boolean,
    isCurrent: Boolean,
    isAvailable: Boolean,
    modifier: Modifier,
) {
    // The whole card is clickable in both branches below, so taps on unavailable icons still reach
    // the actioner.
    Card(
        onClick = { onClick() },
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = SpacingTokens.contentPadding,
                vertical = SpacingTokens.itemPadding,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = icon, contentDescription = null, modifier = Modifier.size(48.dp))
            spacerWidth(SpacingTokens.contentPadding)
            if (isAvailable) {
                AppIconTitle(title, isCurrent)
                // The weighted spacer pushes the checkmark to the end of the row.
                Spacer(Modifier.weight(1f))
                Checkmark(isSelected)
            } else {
                // Unavailable icons are drawn dimmed, with a marker image instead of the checkmark
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                    AppIconTitle(title, isCurrent)
                }
                Spacer(Modifier.weight(1f))
                Image(
                    painter = painterResource(R.drawable.ic_lock),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
            }
        }
    }
}

@Composable
fun AppIconTitle(
    text: String,
    isCurrent: Boolean,
) {
    // With Color.Unspecified, Material Text falls back to the content color with LocalContentAlpha
    // applied, which is how the disabled alpha from AppIconItem reaches the title. An explicit
    // color such as onPrimary for the current icon is used as given.
    Text(
        text = text,
        color = if (isCurrent) MaterialTheme.colors.onPrimary else Color.Unspecified,
        style = MaterialTheme.typography.subtitle1,
    )
}

/**
 * The app_icons destination: back goes up, and a locked premium icon opens the subscriptions.
 */
@Composable
fun AppIconsRoute(
    navigateUp: () -> Unit,
    handler: AccountMenuAction,
) {
    // The handler is forwarded unchanged as openSubscriptions, which the wrapper calls on any view
    // model event.
    AppIconsScreen(onBackPressed = navigateUp, openSubscriptions = handler)
}
