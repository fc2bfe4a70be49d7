/*
 * Builds the profile editing screen in Compose. The route gets a Hilt view model, the screen
 * connects gallery and camera pickers to it, and stateless composables draw the form from
 * EditProfileState. Every user gesture becomes an EditProfileAction passed to one onAction
 * handler. That handler also receives the shared isUploadingAvatar state, which decides whether
 * the photo picker sheet is shown. Picked or captured images go back to the view model as
 * ImageSelected, and the picker callbacks are cleared when their effects leave composition.
 */
package io.book.marketplace.ui.feature.editprofile

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens
import app.imagepicker.GalleryPicker
import app.imagepicker.PhotoCapture
import io.book.marketplace.R
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.common.isTablet
import io.book.marketplace.ui.uikit.AvatarComposables
import io.book.marketplace.ui.uikit.LoadingDialog
import io.book.marketplace.ui.uikit.ErrorDialog
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.LabeledTextField
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.PhotoPickerSheets
import io.book.marketplace.ui.uikit.ButtonKit.PrimaryButton
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.flowEventHandler
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Edge length passed to both avatar rows, so default and exclusive icons render at the same size.
 */
val AvatarSize = 100.dp

@Composable
fun DateField(
    value: String,
    onAction: (EditProfileAction) -> Unit,
    modifier: Modifier
) {
    // IntrinsicSize.Min limits the box to the text field's own height, so the overlay's
    // fillMaxSize covers exactly the field instead of stretching to all available space.
    Box(modifier = modifier.height(IntrinsicSize.Min)) {
        // Being disabled and read-only, the field only displays the formatted date and accepts no
        // focus or typing, so onValueChange has nothing to handle.
        TextField(
            value = value,
            onValueChange = {}, // no-op
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            readOnly = true,
            placeholder = { Text(stringResource(R.string.date_of_birth)) },
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.background)
        )
        // Transparent overlay to intercept all touch events
        Surface(
            modifier = Modifier
                .clip(MaterialTheme.shapes.small.copy(bottomEnd = ZeroCornerSize, bottomStart = ZeroCornerSize))
                .clickable(onClick = { onAction(EditProfileAction.ShowDatePicker) })
                .fillMaxSize(),
            color = Color.Transparent
        ) {}
    }
}

/**
 * Draws one of three bodies under the app bar, checked in order: a retry view when state.error is
 * set, a centred spinner for NON_BLOCKING loading, otherwise the form. Dialogs are emitted after
 * the Surface so they layer over it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreenContent(
    state: EditProfileState,
    enabled: Boolean,
    onAction: (EditProfileAction) -> Unit
) {
    Surface {
        Column(modifier = Modifier.fillMaxSize()) {
            TopAppBar(
                title = { Text(stringResource(R.string.edit_profile)) },
                navigationIcon = {
                    IconButton(onClick = { onAction(EditProfileAction.NavigateBack) }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                backgroundColor = MaterialTheme.colors.surface
            )
            Box(modifier = Modifier.fillMaxSize()) {
                if (state.error != null) {
                    EmptyViewWithRetry(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .padding(horizontal = SpacingTokens.space_section),
                        onRetryClick = { onAction(EditProfileAction.SaveProfile) }
                    )
                } else if (state.loading == ExecutionMode.NON_BLOCKING) {
                    // BLOCKING loading falls through to the else branch, which keeps the form
                    // visible beneath the LoadingDialog added below.
                    CircularProgress(Modifier.align(Alignment.Center))
                } else {
                    EditProfileContent(state, onAction)
                }
            }
        }
        // Choice between camera and gallery for a new avatar photo
        if (enabled) {
            // Shown only while the enabled flag, fed from isUploadingAvatar, is true. Dismissing
            // sends HideLoading, the camera choice sends PickImage and the gallery choice sends
            // SelectImage.
            PhotoPickerSheets.PhotoPickerSheet(
                onDismissRequest = { onAction(EditProfileAction.HideLoading) },
                openCamera = { onAction(EditProfileAction.PickImage) },
                openGallery = { onAction(EditProfileAction.SelectImage) },
            )
        }
    }
    // Independent of the body branch, so an errorDialog can appear together with either the retry
    // view or the form; its callback sends ReloadAction.
    state.errorDialog?.let { error ->
        ErrorDialog(error.message, { onAction(EditProfileAction.ReloadAction) })
    }
    // Only BLOCKING shows the modal dialog; NON_BLOCKING is handled by the inline spinner above.
    if (state.loading == ExecutionMode.BLOCKING) {
        LoadingDialog()
    }
}

/**
 * Owns the platform pickers and the sheet-visibility flag, and adapts view model state for
 * ProfileScreenContent.
 */
@Composable
fun EditProfileScreen(
    viewModel: EditProfileViewModel,
    onBackPressed: () -> Unit,
) {
    // The cast throws ClassCastException if the composition's context is not an AppCompatActivity,
    // so this screen must be hosted directly in one.
    val activity = LocalContext.current as AppCompatActivity
    // Keyed on the activity, so a new activity instance gets fresh picker objects, while
    // recompositions with the same activity reuse the same instances.
    val galleryPicker = remember(activity) { GalleryPicker() }
    val photoCapture = remember(activity) { PhotoCapture() }

    // Shared between the action handler, which receives it as loadingState, and
    // ProfileScreenContent, which reads it as the sheet's enabled flag; because it is Compose
    // state, a change recomposes the screen.
    val isUploadingAvatar = remember { mutableStateOf(false) }

    // Registers the result callback when this picker instance enters composition. The returned
    // disposer nulls it again, so a replaced or removed picker can no longer send results into
    // this view model.
    DisposableEffect(galleryPicker) {
        galleryPicker.onPicked = { uri -> viewModel.handleAction(EditProfileAction.ImageSelected(uri)) }
        ClearFirstOnDispose(galleryPicker)
    }

    // Camera results take the same ImageSelected path as gallery picks, so the view model receives
    // one action type for both sources.
    DisposableEffect(photoCapture) {
        photoCapture.onCaptured = { uri -> viewModel.handleAction(EditProfileAction.ImageSelected(uri)) }
        ClearSecondOnDispose(photoCapture)
    }

    // Reading state through the delegate makes this composable recompose on each collected value.
    val state by viewModel.stateFlow.collectAsState()

    // Rebuilt only when one of the keys changes, so the same handler instance is passed down
    // across ordinary recompositions and children receive a stable onAction.
    val onAction = remember(onBackPressed, activity, viewModel, photoCapture, galleryPicker) {
        EditProfileActionHandler(
            onBack = onBackPressed,
            activity = activity,
            galleryLauncher = galleryPicker,
            cameraLauncher = photoCapture,
            viewModel = viewModel,
            loadingState = isUploadingAvatar,
        )
    }

    ProfileScreenContent(
        state = state,
        enabled = isUploadingAvatar.value,
        onAction = onAction
    )
}

/**
 * Entry point: it gets the view model from Hilt, scoped to the current navigation destination or
 * activity, and renders the screen.
 */
@Composable
fun EditProfileRoute(onBackPressed: () -> Unit) {
    val viewModel: EditProfileViewModel = hiltViewModel()

    EditProfileScreen(
        viewModel = viewModel,
        onBackPressed = onBackPressed
    )

    // A completed save navigates back.
    flowEventHandler(viewModel.loading) { saved -> if (saved) onBackPressed() }
}

/**
 * Lays out the form in a vertically scrollable, horizontally centred column; each avatar section
 * appears only when its icon list is non-null.
 */
@Composable
fun EditProfileContent(
    state: EditProfileState,
    onAction: (EditProfileAction) -> Unit
) {
    // Scrollable column for form content
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        spacerHeight(SpacingTokens.space_section)

        if (state.defaultAvatarIcons != null) {
            SectionLabel(stringResourceId = R.string.avatar_photo, modifier = Modifier.align(Alignment.Start))
            // A preset icon in initialInfo hides the uploaded photo. With avatarIconId 3 the row
            // gets a null uri, and with avatarIconId null it gets uploadedAvatarUri.
            val uri: Uri? = if (state.initialInfo.avatarIconId != null) null else state.uploadedAvatarUri
            val avatarIconId = state.editedInfo.avatarIconId
            // Tablets get twice the row's horizontal padding token.
            val spacing = if (isTablet()) SpacingTokens.space_medium_md * 2 else SpacingTokens.space_medium_md
            // Tapping an icon sends SelectItem with that icon; this default row also passes a
            // callback that sends ShowLoading.
            AvatarComposables.AvatarIconRow(
                AvatarSize,
                uri,
                avatarIconId,
                state.defaultAvatarIcons,
                { onAction(EditProfileAction.SelectItem(it)) },
                { onAction(EditProfileAction.ShowLoading) },
                contentPadding = PaddingValues(horizontal = spacing)
            )
            spacerHeight(SpacingTokens.space_section)
        }

        if (state.exclusiveAvatarIcons != null) {
            SectionLabel(stringResourceId = R.string.avatar_icons, modifier = Modifier.align(Alignment.Start))
            val uri: Uri? = if (state.initialInfo.avatarIconId != null) null else state.uploadedAvatarUri
            val avatarIconId = state.editedInfo.avatarIconId
            val spacing = if (isTablet()) SpacingTokens.space_icon_grid * 2 else SpacingTokens.space_icon_grid
            // Same row as above, but it uses the icon-grid spacing token and passes null where the
            // default row passes the ShowLoading callback.
            AvatarComposables.AvatarIconRow(
                AvatarSize,
                uri,
                avatarIconId,
                state.exclusiveAvatarIcons,
                { onAction(EditProfileAction.SelectItem(it)) },
                null,
                contentPadding = PaddingValues(horizontal = spacing)
            )
            spacerHeight(SpacingTokens.space_section)
        }

        // Caps the form width at UiTokens.maxContentWidth, so on wide screens it stays narrow and
        // is centred by the parent's alignment.
        Column(modifier = Modifier.widthIn(max = UiTokens.maxContentWidth)) {
            SectionLabel(stringResourceId = R.string.hint_name)
            // Each edit sends UpdateField with the whole new text. The field shows
            // editedInfo.name, so typed text appears only after the view model updates state.
            LabeledTextField(
                value = state.editedInfo.name,
                onValueChanged = { onAction(EditProfileAction.UpdateField(it)) },
                modifier = Modifier
                    .padding(start = SpacingTokens.space_medium_md, end = SpacingTokens.space_medium_md)
                    .fillMaxWidth()
            )
            spacerHeight(SpacingTokens.space_section)

            SectionLabel(stringResourceId = R.string.date_of_birth)
            val dob = state.editedInfo.dateOfBirth
            // A null dateOfBirth gives an empty string, so the placeholder shows; otherwise
            // state.dateFormat formats the date.
            DateField(
                value = dob?.let { state.dateFormat.format(it) } ?: "",
                onAction = onAction,
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.space_medium_md)
                    .fillMaxWidth()
            )
            spacerHeight(SpacingTokens.space_small_sm)

            val saveText = stringResource(R.string.save)
            // Compares with equals, so reverting every edit to the initial values disables the
            // button again.
            val isChanged = state.initialInfo != state.editedInfo
            // Enabled only when the name passes validation and something differs from initialInfo;
            // its click sends ClearAvatar.
            PrimaryButton(
                saveText,
                { onAction(EditProfileAction.ClearAvatar) },
                Modifier
                    .padding(horizontal = SpacingTokens.space_medium_md)
                    .fillMaxWidth(),
                state.isNameValid && isChanged,
            )
            spacerHeight(SpacingTokens.space_section)
        }
    }
}

/**
 * Emits the label and a trailing spacer into the caller's column, so each section header is
 * followed by a fixed gap.
 */
@Composable
fun SectionLabel(stringResourceId: Int, modifier: Modifier = Modifier) {
    Text(
        text = stringResource(stringResourceId),
        modifier = modifier.padding(horizontal = SpacingTokens.space_medium_md),
        style = MaterialTheme.typography.h6
    )
    spacerHeight(SpacingTokens.space_medium_md)
}
