/*
 * Builds the sign-up welcome screen from a view model's state flow. The entry point collects
 * state, connects the photo capture and gallery picker callbacks, and keeps the bottom-sheet
 * visibility flag. Every action from the layout passes through one dispatcher, which handles the
 * image-source and sheet actions itself and forwards all others to the view model. A captured or
 * picked photo reaches the view model as OpenUriAction, and the screen closes when the state's
 * closeScreen flag turns true.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome

import androidx.activity.compose.BackHandler
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.callbacks.SignupNavigationButtons
import app.callbacks.SignupWelcomeContent
import app.callbacks.SignupWelcomeIntro
import app.imagepicker.GalleryPicker
import app.imagepicker.PhotoCapture
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.ButtonKit.AccentLink
import io.book.marketplace.ui.uikit.ButtonKit.LinkButton
import io.book.marketplace.ui.uikit.LoadingDialog
import io.book.marketplace.ui.uikit.PhotoPickerSheets.PhotoPickerSheet
import app.reader.theme.ContentHorizontalPadding

@Composable
fun SignUpWelcomeScaffold(
    state: SignUpWelcomeState,
    onAction: (SignupWelcomeAction) -> Unit
) {
    // The same resolved color is passed to the Scaffold background in SignUpWelcomeLayout, so the
    // bar matches the page, and zero elevation removes the bar's shadow.
    val backgroundColor = state.resolveColor()

    // The first step shows a close button, later steps a back button
    val navigationIcon: @Composable () -> Unit = if (state.currentStep is SignUpWelcomeState.Step.Saved) {
        {
            AccentLink(onClick = { onAction(SignupWelcomeAction.RetryAction) }, color = Color.Transparent)
        }
    } else {
        {
            LinkButton(onClick = { onAction(SignupWelcomeAction.RetryAction) }, color = Color.Transparent)
        }
    }

    TopAppBar(
        title = {},
        navigationIcon = navigationIcon,
        backgroundColor = backgroundColor,
        elevation = 0.dp
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignUpWelcomeLayout(
    state: SignUpWelcomeState,
    showBottomSheet: Boolean,
    onAction: (SignupWelcomeAction) -> Unit
) {
    // System back sends RetryAction, the same action both navigation icons send, so the hardware
    // back key and the toolbar icon reach the view model the same way.
    BackHandler(onBack = { onAction(SignupWelcomeAction.RetryAction) })
    Scaffold(
        topBar = { SignUpWelcomeScaffold(state, onAction) },
        backgroundColor = state.resolveColor()
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // The chain checks in a fixed order: when isError is true, neither the NON_BLOCKING
            // spinner nor the step content is drawn, even if loading is also set.
            if (state.isError) {
                EmptyViewWithRetry(
                    onRetryClick = { onAction(SignupWelcomeAction.CloseAction) },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = ContentHorizontalPadding)
                )
            } else if (state.loading == ExecutionMode.NON_BLOCKING) {
                CircularProgress(Modifier.align(Alignment.Center))
            } else {
                SignUpWelcomeScreenContent(state, onAction)
            }
            // This check stands outside the chain above, so a BLOCKING load shows the dialog over
            // whichever branch was drawn, including the error view.
            if (state.loading == ExecutionMode.BLOCKING) {
                LoadingDialog()
            }
            // Drawn last in the Box, so the sheet sits above the content and any loading dialog.
            if (showBottomSheet) {
                PhotoPickerSheet(
                    onDismissRequest = { onAction(SignupWelcomeAction.DismissAction) },
                    openCamera = { onAction(SignupWelcomeAction.PickImageAction) },
                    openGallery = { onAction(SignupWelcomeAction.SelectImageAction) },
                )
            }
        }
    }
}

@Composable
internal fun SignUpWelcomeScreen(
    viewModel: SignUpWelcomeViewModel,
    onBackPressed: () -> Unit
) {
    // The composition's context must be a ComponentActivity, because this cast throws for any
    // other context type.
    val context = LocalContext.current as ComponentActivity
    // Keyed on context, so a new context creates fresh helpers. That also restarts the
    // DisposableEffects keyed on them below.
    val photoCapture = remember(context) { PhotoCapture() }
    val galleryPicker = remember(context) { GalleryPicker() }
    val showBottomSheet = remember { mutableStateOf(false) }
    val state by viewModel.stateFlow.collectAsState()

    // Keyed on the flag, so the effect reruns only when closeScreen changes, and onBackPressed is
    // called once each time it becomes true.
    LaunchedEffect(state.closeScreen) { if (state.closeScreen) onBackPressed() }
    // The callback is set when the effect starts and cleared by ListenerDisposer when it ends, so
    // a capture that finishes after the screen leaves is not sent to the view model.
    DisposableEffect(photoCapture) {
        photoCapture.onCaptured = { photo -> viewModel.onAction(SignupWelcomeAction.OpenUriAction(photo)) }
        ListenerDisposer(photoCapture)
    }
    DisposableEffect(galleryPicker) {
        galleryPicker.onPicked = { photo -> viewModel.onAction(SignupWelcomeAction.OpenUriAction(photo)) }
        CallbackDisposer(galleryPicker)
    }

    SignUpWelcomeLayout(
        state = state,
        showBottomSheet = showBottomSheet.value,
        onAction = { action ->
            when (action) {
                // The sheet is hidden before the launch, so it is already gone when the user comes
                // back from the camera.
                SignupWelcomeAction.PickImageAction -> {
                    showBottomSheet.value = false
                    photoCapture.launch(context)
                }
                SignupWelcomeAction.SelectImageAction -> {
                    showBottomSheet.value = false
                    galleryPicker.launch(context)
                }
                // These four actions only change local UI state or start a helper, and none of
                // them reaches the view model.
                SignupWelcomeAction.EnableAction -> showBottomSheet.value = true
                SignupWelcomeAction.DismissAction -> showBottomSheet.value = false
                else -> viewModel.onAction(action)
            }
        }
    )
}

@Composable
fun SignUpWelcomeWithViewModel(onBackPressed: () -> Unit) {
    val vm = hiltViewModel<SignUpWelcomeViewModel>()
    SignUpWelcomeScreen(vm, onBackPressed)
}

@Composable
fun SignUpWelcomeScreenContent(
    state: SignUpWelcomeState,
    actioner: (SignupWelcomeAction) -> Unit
) {
    // The when branch chooses the body for each step. Saved shows the welcome content, Idle shows
    // the intro, and Editing shows the navigation buttons.
    when (state.currentStep) {
        SignUpWelcomeState.Step.Saved -> SignupWelcomeContent(state, actioner)
        SignUpWelcomeState.Step.Idle -> SignupWelcomeIntro(state, actioner)
        SignUpWelcomeState.Step.Editing -> {
            // The Unit key makes BackAction fire once when Editing is first composed, not on every
            // recomposition while that step stays on screen.
            LaunchedEffect(Unit) { actioner(SignupWelcomeAction.BackAction) }
            SignupNavigationButtons(state.authNavigationType, actioner)
        }
    }
}
