/*
 * Draws the sign-up welcome screen as a vertical column with three parts: a header, an avatar
 * picker area and a done button. It keeps no state of its own. It reads everything from
 * SignUpWelcomeState, and every user choice goes out as a SignupWelcomeAction through actioner.
 * The screen can only change when the caller passes a new state.
 */
package app.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import app.reader.theme.SpacingTokens
import app.reader.theme.topSpacerHeight
import io.book.marketplace.R
import io.book.marketplace.ui.common.ScreenSizeLocals
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeState
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeAction
import io.book.marketplace.ui.uikit.AvatarComposables
import io.book.marketplace.ui.uikit.ButtonKit
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.buildStyledText

/**
 * Plain Float, turned into dp at the call site, so the picker gets 100.dp.
 */
val AvatarSize = 100f

/**
 * Sign-up welcome content: header texts, an avatar picker when avatar icons are loaded,
 * and a done button enabled once an avatar is chosen or uploaded.
 */
@Composable
fun SignupWelcomeIntro(
    state: SignUpWelcomeState,
    actioner: (SignupWelcomeAction) -> Unit,
) {
    // The column scrolls, so content taller than the screen stays reachable. SpaceBetween pushes
    // the header to the top and the button to the bottom when there is room to spare.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header width is capped at UiTokens.cardHeight, so text stays narrow on wide screens
        // and the column centres it.
        Column(
            Modifier.widthIn(max = UiTokens.cardHeight),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            spacerHeight(topSpacerHeight())
            // The header string is styled with the primary colour through buildStyledText, then
            // shown in the h5 style.
            Text(
                buildStyledText(
                    stringResource(R.string.user_profile_edit_signup_header),
                    SpanStyle(color = MaterialTheme.colors.primary)
                ),
                Modifier.padding(horizontal = SpacingTokens.medium),
                style = MaterialTheme.typography.h5
            )
            spacerHeight(SpacingTokens.medium)
            Text(
                stringResource(R.string.user_profile_edit_signup_subheader),
                Modifier.padding(horizontal = SpacingTokens.medium),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }
        // The Box keeps its vertical padding even when the picker is absent, so the gap between
        // header and button stays the same.
        Box(
            Modifier.fillMaxWidth().padding(vertical = SpacingTokens.medium),
            contentAlignment = Alignment.Center,
        ) {
            if (state.avatarIcons != null) {
                // Picking an icon sends OpenItemAction with that icon's id. The separate
                // no-argument callback sends EnableAction. Both the edited icon id and the
                // uploaded URI are passed in, so the row can show either kind of selection.
                AvatarComposables.AvatarIconRow(
                    AvatarSize.dp,
                    state.uploadedAvatarUri,
                    state.editedInfo.avatarIconId,
                    state.avatarIcons,
                    { avatarIconId -> actioner(SignupWelcomeAction.OpenItemAction(avatarIconId)) },
                    fun() = actioner(SignupWelcomeAction.EnableAction),
                    Modifier.fillMaxWidth(),
                    PaddingValues(
                        horizontal = if (ScreenSizeLocals.isNotCompact()) SpacingTokens.medium * 2
                        else SpacingTokens.medium
                    )
                )
            }
        }
        // The button is enabled if any one of three values is non-blank: the edited icon id, the
        // initial icon id, or the uploaded URI's string. So a user who already had an avatar can
        // finish without choosing again. With all three null or blank, the button is disabled.
        ButtonKit.PrimaryButton(
            stringResource(R.string.user_profile_btn_done),
            fun() = actioner(SignupWelcomeAction.ConfirmAction),
            Modifier.padding(SpacingTokens.medium).widthIn(max = UiTokens.maxButtonWidth).fillMaxWidth(),
            !state.editedInfo.avatarIconId.isNullOrBlank()
                    || !state.initialInfo.avatarIconId.isNullOrBlank()
                    || !state.uploadedAvatarUri?.toString().isNullOrBlank()
        )
    }
}
