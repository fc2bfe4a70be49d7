/*
 * Builds the final signup welcome screen: an illustration block chosen by AuthNavigationType,
 * followed by one primary button. The outer column fills the screen. The inner column takes the
 * leftover height and scrolls, so the button stays at the bottom below the content. Whatever the
 * navigation type, a click sends SignupWelcomeAction.ConfirmAction through actioner. Only the
 * button label and the illustration's description text change with the type.
 */
package app.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens
import io.book.marketplace.R
import io.book.marketplace.domain.feature.auth.model.AuthNavigationType
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeAction
import io.book.marketplace.ui.uikit.IllustrationWithText
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.buildStyledText

@Composable
fun SignupNavigationButtons(
    authNavigationType: AuthNavigationType,
    actioner: (SignupWelcomeAction) -> Unit,
) {
    // The padding comes before fillMaxSize, so the horizontal inset is taken out of the full
    // screen width, and both children are centred inside that padded area.
    Column(
        modifier = Modifier.padding(horizontal = SpacingTokens.Large).fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this column all the height left after the spacer and the button, which
        // keeps the button pinned at the bottom. verticalScroll lets tall content scroll inside
        // that area instead of pushing the button off screen. Its width is capped at 500.dp.
        Column(
            modifier = Modifier.widthIn(max = 500.dp).weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
        ) {
            NavigationTypeContent(authNavigationType)
        }

        spacerHeight(SpacingTokens.Large)

        // STANDARD gets the auth action label, and any other type, such as START, gets the generic
        // save label.
        val text = if (authNavigationType == AuthNavigationType.STANDARD) stringResource(R.string.title_onboarding_action_auth) else stringResource(R.string.general_action_save)

        PrimaryButton(
            text = text,
            onClick = { actioner(SignupWelcomeAction.ConfirmAction) },
            modifier = Modifier.padding(bottom = SpacingTokens.Large).widthIn(max = UiTokens.MaxContentWidth).fillMaxWidth(),
        )
    }
}

@Composable
fun ColumnScope.NavigationTypeContent(authNavigationType: AuthNavigationType) {
    when (authNavigationType) {
        AuthNavigationType.STANDARD -> {
            IllustrationWithText(
                imageRes = R.drawable.il_account_creation,
                title = buildStyledText(stringResource(R.string.title_onboarding_account_create), style = SpanStyle(color = MaterialTheme.colors.primary)),
                description = buildStyledText(
                    text = stringResource(R.string.title_onboarding_sign_up_str_generic),
                    style = SpanStyle(color = MaterialTheme.colors.primary),
                ),
            )
        }

        AuthNavigationType.START -> {
            IllustrationWithText(
                imageRes = R.drawable.il_account_creation,
                title = buildStyledText(stringResource(R.string.title_onboarding_account_create), style = SpanStyle(color = MaterialTheme.colors.primary)),
                description = AnnotatedString(stringResource(R.string.general_start_hint)),
            )
        }
    }
}
