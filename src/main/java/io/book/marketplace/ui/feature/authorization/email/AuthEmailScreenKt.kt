/*
 * Renders the email-and-password login screen and connects it to AuthEmailViewModel.
 * AuthEmailScreen collects the view model's state flow and passes each value to AuthEmailScaffold.
 * The scaffold draws the top bar, the form, a loading placeholder and an error dialog, all from
 * that one AuthEmailState. User input goes back up through callbacks bound to view model methods,
 * so the composables hold no copy of the field values; the only local state is whether the
 * password is masked. The screen navigates away when the state's closeScreen flag turns true.
 */
package io.book.marketplace.ui.feature.authorization.email

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.LabeledTextField
import io.book.marketplace.ui.uikit.ButtonKit.LinkButton
import io.book.marketplace.ui.uikit.MaxContentWidth
import io.book.marketplace.ui.uikit.ButtonKit.PrimaryButton
import io.book.marketplace.ui.uikit.showPlaceholderDialog
import io.book.marketplace.ui.uikit.spacerHeight
import app.reader.theme.screenVerticalPadding

/**
 * Everything shown comes from state, and every user action is reported through a callback, so the
 * scaffold can be driven by a hand-built AuthEmailState.
 */
@Composable
fun AuthEmailScaffold(
    state: AuthEmailState,
    onBackPressed: () -> Unit,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLogin: () -> Unit,
    onErrorDialogClose: () -> Unit,
    onForgotPasswordClick: () -> Unit,
) {
    // Surface stacks its children, so the loading placeholder and the error dialog below are drawn
    // over the form instead of replacing it.
    Surface {
        // Vertical scrolling keeps the whole form reachable on short screens or when the keyboard
        // takes up space.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            TopAppBar(
                title = { Text(text = stringResource(R.string.login)) },
                navigationIcon = { LinkButton(onClick = onBackPressed) },
                backgroundColor = MaterialTheme.colors.secondaryVariant,
            )

            AuthEmailForm(
                state = state,
                onEmailChange = onEmailChange,
                onPasswordChange = onPasswordChange,
                onLogin = onLogin,
                onForgotPasswordClick = onForgotPasswordClick
            )
        }

        // The placeholder is shown while isLoading is true and disappears with the first state
        // where it is false.
        if (state.isLoading) {
            showPlaceholderDialog()
        }

        // onDismissRequest does nothing, so tapping outside or pressing back leaves the dialog up;
        // it stays until a new state arrives with error set to null, and the only way out offered
        // here is the OK button calling onErrorDialogClose.
        state.error?.let { error ->
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(onClick = onErrorDialogClose) {
                        // The label uses the platform's own OK string rather than an app resource.
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                text = { Text(text = error.message) },
            )
        }
    }
}

/**
 * Binds the view model to the scaffold and turns the closeScreen flag into a back navigation.
 */
@Composable
fun AuthEmailScreen(
    viewModel: AuthEmailViewModel,
    onBackPressed: () -> Unit,
    onForgotPasswordClick: () -> Unit,
) {
    // This composable recomposes whenever the view model emits a new state.
    val state by viewModel.state.collectAsState()

    // Back and forgot-password actions go to the caller; form edits, login and error dismissal go
    // to the view model.
    AuthEmailScaffold(
        state, onBackPressed,
        onEmailChange = viewModel::onEmailChanged,
        onPasswordChange = viewModel::onPasswordChanged,
        onLogin = viewModel::onLogin,
        onErrorDialogClose = viewModel::onErrorDialogClose,
        onForgotPasswordClick = onForgotPasswordClick
    )

    // Leave the screen once the login has succeeded.
    LaunchedEffect(state.closeScreen) {
        // The effect restarts on every change of closeScreen, including a change to false, so the
        // value is checked. onBackPressed runs once each time it turns true.
        if (state.closeScreen) {
            onBackPressed()
        }
    }
}

/**
 * Declaring the function on ColumnScope lets the inner Column use align to centre itself inside
 * the parent Column.
 */
@Composable
fun ColumnScope.AuthEmailForm(
    state: AuthEmailState,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLogin: () -> Unit,
    onForgotPasswordClick: () -> Unit,
) {
    // widthIn caps the form at MaxContentWidth on wide screens, and the centre alignment keeps it
    // in the middle.
    Column(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .widthIn(max = MaxContentWidth)
            .padding(horizontal = UiTokens.paddingMedium, vertical = screenVerticalPadding()),
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current
        // The same FocusRequester instance is passed to both the email field and the password
        // field.
        val focusRequester = FocusRequester()

        // emailValidationError is passed as the hint, so the email validation message is shown
        // with this field.
        LabeledTextField(
            value = state.email,
            onValueChanged = onEmailChange,
            focusRequester = focusRequester,
            hint = state.emailValidationError,
        )

        spacerHeight(UiTokens.padding)

        // Despite its name, EmailTextField is used as the password field here.
        // passwordValidationError becomes its label, which marks the field as in error and prints
        // the message under it.
        EmailTextField(
            value = state.password,
            label = state.passwordValidationError,
            onValueChange = onPasswordChange,
            focusRequester = focusRequester
        )

        spacerHeight(UiTokens.padding)

        // The keyboard is hidden before onLogin is called. The button can only be clicked while
        // isLoginEnabled is true.
        PrimaryButton(
            text = stringResource(R.string.login),
            onClick = {
                keyboardController?.hide()
                onLogin()
            },
            enabled = state.isLoginEnabled,
            modifier = Modifier.fillMaxWidth(),
        )

        spacerHeight(UiTokens.paddingMedium)

        // This button also hides the keyboard before handing control to onForgotPasswordClick.
        TextButton(
            onClick = {
                keyboardController?.hide()
                onForgotPasswordClick()
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(text = stringResource(R.string.login_forgot_password))
        }
    }
}

/**
 * A single-line masked text field with a show/hide toggle. The label parameter is not the field's
 * caption but an error message: when it is non-null, the field is marked as in error and the text
 * appears below it in the error colour.
 */
@Composable
fun EmailTextField(
    value: String,
    label: String?,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // rememberSaveable keeps the masked or unmasked choice across recomposition and configuration
    // changes such as rotation. The field starts masked.
    var passwordHidden by rememberSaveable { mutableStateOf(true) }

    Column(modifier = modifier) {
        // The visible caption is always the password string resource; label only controls the
        // error display. The Done key hides the keyboard and does not submit the login.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            label = { Text(text = stringResource(R.string.password)) },
            trailingIcon = {
                IconButton(onClick = { passwordHidden = !passwordHidden }) {
                    Icon(imageVector = Icons.Filled.Lock, contentDescription = null)
                }
            },
            isError = label != null,
            visualTransformation = if (passwordHidden) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.background),
        )

        // The error text is added only when there is a message, so otherwise the field takes no
        // extra space.
        if (label != null) {
            Text(
                text = label,
                modifier = modifier.padding(horizontal = UiTokens.paddingMedium, vertical = UiTokens.paddingSmall),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
