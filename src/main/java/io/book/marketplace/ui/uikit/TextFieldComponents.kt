/*
 * Provides text inputs built on Material TextField that hold no text state of their own. The
 * caller passes the current value in and gets every edit through a callback, so a field shows only
 * what the caller sends back. Keyboard options and actions are set for each use: search, a
 * capitalised name that ends with Done, and email-style entry with an error hint shown beneath.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import io.book.marketplace.R
import app.reader.theme.SpacingTokens

@Composable
fun SearchBar(
    value: String,
    onValueChange: (String) -> Unit,
    onSearch: KeyboardActionScope.() -> Unit,
    modifier: Modifier =
        Modifier,
) {
    // Transparent background and indicator colors leave only the placeholder, icons and text
    // visible. The keyboard's Search key calls onSearch in the keyboard action scope.
    TextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        placeholder = { Text(text = stringResource(R.string.search), style = MaterialTheme.typography.body2) },
        leadingIcon = { Icon(Icons.Default.Search, null) },
        trailingIcon = {
            // Close button appears when text is not empty
            if (value.isNotEmpty()) {
                // Clearing goes through onValueChange with an empty string, so the caller's state
                // removes the text. Once value is empty, this button is no longer composed.
                ButtonKit.CloseButton({ onValueChange("") })
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = onSearch),
        singleLine = true,
        shape = RectangleShape,
        colors =
            TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
    )
}

@Composable
fun NameTextField(
    value: String,
    onNameChanged: (String) -> Unit,
    focused: Boolean,
    modifier: Modifier = Modifier,
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
    focusManager: FocusManager = LocalFocusManager.current,
) {
    // Shown as the label while focused and as the placeholder otherwise
    val nameLabel: @Composable () -> Unit = { Text(text = stringResource(R.string.name)) }
    // Label and placeholder switch on the focused argument, not on the field's own focus, so the
    // caller must keep it in step with real focus. Done hides the soft keyboard when a controller
    // exists and then clears focus. Both defaults come from composition locals and can be replaced
    // by the caller.
    TextField(
        modifier = modifier,
        value = value,
        onValueChange = onNameChanged,
        label = if (focused) nameLabel else null,
        placeholder = if (!focused) nameLabel else null,
        colors =
            TextFieldDefaults.textFieldColors(
                backgroundColor = MaterialTheme.colors.surface,
            ),
        singleLine = true,
        keyboardOptions =
            KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
        keyboardActions =
            KeyboardActions(onDone = {
                keyboardController?.hide()
                focusManager.clearFocus()
            }),
    )
}

@Composable
fun LabeledTextField(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    hint: String? = null,
) {
    Column(modifier = modifier) {
        // The focusRequester is attached only when one is given; otherwise the plain full-width
        // modifier is used. isError depends only on whether a hint is present, so any non-null
        // hint, even an empty one, marks the field as an error. The keyboard is set for email with
        // a Next action, and no keyboardActions handler is passed here.
        TextField(
            modifier = Modifier.fillMaxWidth().let { base -> focusRequester?.let { base.focusRequester(it) } ?: base },
            value = value,
            onValueChange = onValueChanged,
            label = {},
            isError = hint != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = MaterialTheme.colors.surface,
            ),
            singleLine = true,
        )
        // The hint serves as the error message. It is drawn under the field in the theme's error
        // color and caption style, inset horizontally by contentSpacing and vertically by
        // itemSpacing.
        if (hint != null) {
            Text(
                text = hint,
                modifier = Modifier.padding(
                    horizontal = SpacingTokens.contentSpacing,
                    vertical = SpacingTokens.itemSpacing,
                ),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
