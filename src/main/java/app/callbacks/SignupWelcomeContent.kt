/*
 * Renders the name-entry step of signup welcome: a styled heading, a subtitle, a name field and a
 * save button, in one top-aligned scrolling column. The screen holds no state of its own. The
 * field shows state.editedInfo.name and reports each edit as ValueChangedAction, so the text shown
 * changes only once the caller feeds an updated SignUpWelcomeState back in. The save button sends
 * ConfirmAction and is enabled only while state.isNameValid is true.
 */
package app.callbacks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import app.reader.theme.topInset
import app.reader.theme.SpacingTokens
import io.book.marketplace.R
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeState
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeAction
import io.book.marketplace.ui.uikit.NameTextField
import io.book.marketplace.ui.uikit.ButtonKit.PrimaryButton
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.buildStyledText

@Composable
fun SignupWelcomeContent(state: SignUpWelcomeState, actioner: (SignupWelcomeAction) -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The column is pinned to the top centre of the full-size Box and capped at
        // UiTokens.MaxContentWidth, so on wide screens the form stays a centred strip instead of
        // stretching.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .align(Alignment.TopCenter)
                .padding(horizontal = SpacingTokens.Large)
                .widthIn(max = UiTokens.MaxContentWidth),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The first spacer uses topInset() instead of a fixed token, so the heading starts
            // below the top inset area.
            spacerHeight(topInset())

            Text(
                buildStyledText(stringResource(R.string.title_signup_welcome), style = SpanStyle(color = MaterialTheme.colors.primary)),
                style = MaterialTheme.typography.h5,
            )

            spacerHeight(SpacingTokens.Large)

            Text(
                stringResource(R.string.title_signup_welcome_subtitle),
                style = MaterialTheme.typography.body1,
            )

            spacerHeight(SpacingTokens.Medium)

            // Editing here does not change the field directly; the new text goes out through
            // actioner, and the field only shows it once state.editedInfo.name has been updated
            // from it.
            NameTextField(
                state.editedInfo.name,
                modifier = Modifier.fillMaxWidth(),
                onNameChanged = { actioner(SignupWelcomeAction.ValueChangedAction(it)) },
                focused = true,
            )

            spacerHeight(SpacingTokens.ExtraLarge)

            // Tying enabled to isNameValid means this button cannot emit ConfirmAction while the
            // current name is judged invalid.
            PrimaryButton(
                text = stringResource(R.string.general_action_save),
                onClick = { actioner(SignupWelcomeAction.ConfirmAction) },
                modifier = Modifier.fillMaxWidth(),
                enabled = state.isNameValid,
            )
        }
    }
}
