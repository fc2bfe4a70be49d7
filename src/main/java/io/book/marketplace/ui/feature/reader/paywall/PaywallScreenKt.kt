/*
 * Draws the reader paywall in Compose and turns every user input into a PaywallAction sent to one
 * actioner callback. The three-callback PaywallScreen gets a Hilt view model, provides its reader
 * settings through LocalReaderSettings, and forwards the view model's close, replenishment and
 * subscription events to navigation callbacks. The view-model overload collects stateFlow and
 * passes submitAction on as the actioner. The state overload draws a themed surface with a close
 * button and an optional ad button, and lays error, loading and ad-limit dialogs over it.
 * PaywallSubScreen chooses the unlock or store screen by the type of its component.
 */
package io.book.marketplace.ui.feature.reader.paywall

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.R
import io.book.marketplace.domain.feature.chapter.model.LockedChapter
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.feature.reader.paywall.store.PaywallStoreScreen
import io.book.marketplace.ui.feature.reader.paywall.store.StoreComponent
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockComponent
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockScreen
import io.book.marketplace.ui.uikit.AppAlertDialog
import io.book.marketplace.ui.uikit.ButtonKit.CloseButton
import io.book.marketplace.ui.uikit.ErrorDialog
import io.book.marketplace.ui.uikit.LoadingDialog
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.utils.ui.eventHandler
import io.book.marketplace.utils.ui.suspendEventHandler
import io.book.marketplace.utils.ui.LocalReaderSettings
import androidx.compose.ui.graphics.Color
import app.reader.theme.ReaderSettingsTheme
import io.book.marketplace.utils.ui.backgroundColor
import app.reader.theme.ReaderTheme
import lordaza.LordaZa
import lordaza.LordaZaComponent

/**
 * onDismissRequest does nothing, so tapping outside leaves the dialog open, and only the confirm
 * button sends PaywallAction.Secondary.
 */
@Composable
fun AdsLimitExceededDialog(actioner: (PaywallAction) -> Unit) {
    AppAlertDialog(
        onDismissRequest = {},
        onConfirm = { actioner(PaywallAction.Secondary) },
        iconRes = 2131165672,
        title = stringResource(2131886120),
        text = stringResource(R.string.msg_action_watc_this_ad_title),
        confirmText = stringResource(2131886119),
        dismissText = stringResource(2131886118),
    )
}

/**
 * Places the close button at the bottom start and shows the ad button at the top end only when an
 * ad unlock exists and ads are available.
 */
@Composable
fun PaywallContent(
    isAdUnlockAvailable: Boolean,
    adFullUnlock: PaywallState.AdFullUnlock?,
    navigateUp: () -> Unit,
    showAd: () -> Unit,
    modifier: Modifier,
) {
    Box(modifier) {
        Box(Modifier.align(Alignment.BottomStart)) {
            CloseButton(navigateUp, MaterialTheme.colors.onSurface)
        }
        if (adFullUnlock != null && isAdUnlockAvailable) {
            val adUnlock: LockedChapter.AdUnlock = adFullUnlock.adUnlock
            // With watched 0 the button shows the plain title. With watched 2 and goal 5 it shows
            // the repeat title filled with "2/5".
            val watchLabel =
                if (adUnlock.watched == 0) stringResource(R.string.msg_action_watc_this_ad_title) else stringResource(
                    R.string.msg_action_watc_this_ad_repeat_title, "${adUnlock.watched}/${adUnlock.goal}"
                )

            PrimaryButton(
                text = watchLabel,
                onClick = showAd,
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * LaunchedEffect(Unit) runs once when the screen enters composition and sends Quaternary. System
 * back sends Tertiary, the same action as the close button.
 */
@Composable
fun PaywallScreen(state: PaywallState, actioner: (PaywallAction) -> Unit) {
    LaunchedEffect(Unit) {
        actioner(PaywallAction.Quaternary)
    }
    BackHandler {
        actioner(PaywallAction.Tertiary)
    }
    // Reads the settings that a caller must provide. The three-callback overload does this from
    // the view model.
    val readerSettings: ReaderSettings = LocalReaderSettings.current
    ReaderSettingsTheme(readerSettings, false) {
        Surface(color = Color(readerSettings.background.backgroundColor())) {
            PaywallContent(state, actioner)
            // Passes !isAdLoading, so the ad button hides while an ad is loading.
            PaywallContent(
                isAdUnlockAvailable = !state.isAdLoading,
                adFullUnlock = state.adFullUnlock,
                navigateUp = { actioner(PaywallAction.Tertiary) },
                showAd = { actioner(PaywallAction.Primary) },
                modifier = Modifier.fillMaxSize(),
            )
        }
        // The dialogs come after the surface, so they draw over it, and their flags are checked on
        // their own, so more than one can show at once.
        if (state.showErrorDialog) {
            ErrorDialog {
                actioner(PaywallAction.Quinary)
            }
        }
        if (state.isLoading) {
            LoadingDialog()
        }
        if (state.showAdLimitDialog) {
            ReaderTheme(false) {
                AdsLimitExceededDialog(actioner)
            }
        }
    }
}

@Composable
fun PaywallScreen(viewModel: PaywallViewModel) {
    // Each new state emitted by stateFlow recomposes the screen.
    val state by viewModel.stateFlow.collectAsState()
    PaywallScreen(state, viewModel::submitAction)
}

@Composable
fun PaywallScreen(
    closeScreen: (PaywallState.CloseState) -> Unit,
    openReplenishment: () -> Unit,
    openSubscription: (String) -> Unit,
) {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recomposition reuses the same view model.
    val viewModel: PaywallViewModel = hiltViewModel()
    CompositionLocalProvider(LocalReaderSettings provides viewModel.readerSettings) {
        PaywallScreen(viewModel)
    }

    val closeState = viewModel.closeScreenEvent.collectAsState().value
    // A null close state keeps the screen open.
    if (closeState != null) {
        // Forwards the close request to the caller once per new close state
        LaunchedEffect(closeState) {
            closeScreen(closeState)
        }
    }

    suspendEventHandler(viewModel.openReplenishmentEvent) {
        openReplenishment()
    }
    // Subscription events carry a String that goes straight to openSubscription, while
    // replenishment events go through a suspend handler to a callback that takes no arguments.
    eventHandler(viewModel.openSubscriptionEvent, openSubscription)
}

@Composable
fun PaywallSubScreen(lordaZaComponent: LordaZaComponent, component: PaywallView) {
    LordaZa(lordaZaComponent)
    ReaderTheme(false) {
        // Component types other than UnlockComponent and StoreComponent draw nothing under the
        // theme.
        when (component) {
            is UnlockComponent -> {
                UnlockScreen(
                    component,
                    Modifier.fillMaxWidth()
                )
            }

            is StoreComponent -> {
                PaywallStoreScreen(component, Modifier.fillMaxWidth())
            }

            else -> {

            }
        }
    }
}
