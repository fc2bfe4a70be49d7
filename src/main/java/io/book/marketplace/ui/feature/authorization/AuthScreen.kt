/*
 * Builds the sign-in screen in Compose. AuthScreen collects the view model's state and passes it,
 * with an action callback, to AuthScreenContent. That content lays out the header, the provider
 * buttons and the privacy and terms links, then draws dialogs on top. User input goes back only as
 * AuthAction values: privacy and terms clicks go straight to navigation callbacks, and every other
 * action goes to the view model's handleAction. Separately, a flow of AuthMethod events from the
 * view model triggers the Google, Facebook or email navigation callbacks.
 */
package io.book.marketplace.ui.feature.authorization

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.reader.theme.bottomBarInset
import io.book.marketplace.R
import io.book.marketplace.domain.feature.auth.model.AuthNavigationType
import io.book.marketplace.domain.feature.auth.model.AuthProvider
import io.book.marketplace.ui.common.isTablet
import io.book.marketplace.ui.uikit.ButtonHeight
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.MaxContentWidth
import io.book.marketplace.ui.uikit.WelcomeHeader
import io.book.marketplace.ui.uikit.showCloseDialog
import io.book.marketplace.ui.uikit.LoadingDialog
import io.book.marketplace.ui.uikit.showTitledDialog
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.buildStyledText
import kotlinx.coroutines.flow.collect
import app.reader.theme.SpacingTokens

/**
 * Corner radius for the rounded shapes of both the Facebook and the Google buttons.
 */
val Gap = 10.dp

/**
 * Shows a titled dialog for the given provider, with title and body text chosen per provider;
 * APPLE and GOOGLE share one text pair. Of the three callbacks passed to showTitledDialog, the
 * second sends ProviderSelected with this provider, and the first and third both send Dismissed.
 */
@Composable
internal fun AuthProviderButton(
    provider: AuthProvider,
    onAction: (AuthAction) -> Unit
) {
    // The when has no else branch, so adding an AuthProvider value stops compilation until that
    // value gets its own text pair here.
    val (titleRes, descRes) = when (provider) {
        AuthProvider.APPLE, AuthProvider.GOOGLE -> R.string.continueWith to R.string.continue_with_welcome_content_email_and_password
        AuthProvider.FACEBOOK -> R.string.sign_up_facebook_welcome to R.string.sign_up_facebook_welcome_content
        AuthProvider.PASSWORD -> R.string.sign_up_email_welcome to R.string.sign_up_email_welcome_content
    }

    // All texts are resolved during composition, so showTitledDialog receives plain strings rather
    // than resource ids.
    val dialogTitle = stringResource(R.string.sign_up_to_book_com)
    val primaryButtonText = stringResource(R.string.confirm)
    val title = stringResource(titleRes)
    val description = stringResource(descRes)

    showTitledDialog(
        { onAction(AuthAction.Dismissed) },
        { onAction(AuthAction.ProviderSelected(provider)) },
        { onAction(AuthAction.Dismissed) },
        R.drawable.ic_dialog_information_24,
        dialogTitle,
        primaryButtonText,
        title,
        description,
        true
    )
}

/**
 * Stateless layout driven entirely by state, with every user interaction reported through
 * actioner. The error and loading dialogs are composed after the scrolling column, so they are
 * drawn over it.
 */
@Composable
fun AuthScreenContent(state: AuthState, actioner: (AuthAction) -> Unit) {
    // Keyed on Unit, so Resumed is sent once when this content enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) { actioner(AuthAction.Resumed) }
    // Intercepts system back so it becomes a Back action for the view model instead of the default
    // back handling.
    BackHandler { actioner(AuthAction.Back) }
    Surface {
        // SpaceBetween keeps the top bar at the top and the links at the bottom, with the centered
        // block between them. The vertical scroll lets short screens still reach the links.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TopAppBar(
                title = {},
                navigationIcon = {
                    if (state.authNavigationType == AuthNavigationType.STANDARD) {
                        IconButton(onClick = { actioner(AuthAction.Back) }) {
                            Icon(Icons.Default.ArrowBack, contentDescription = null)
                        }
                    } else {
                        AuthCloseLink(state, actioner)
                    }
                },
                backgroundColor = MaterialTheme.colors.surface,
                elevation = 0.dp
            )
            // Tablets get twice the side padding
            val horizontalPadding = if (isTablet()) SpacingTokens.medium * 2 else SpacingTokens.medium
            // widthIn caps the content width on wide screens, while narrower screens use their
            // full width minus the padding.
            Column(
                modifier = Modifier.padding(horizontal = horizontalPadding).widthIn(max = MaxContentWidth),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // In START mode the title is passed through buildStyledText with a primary-colour
                // span, and a subtitle is added. STANDARD mode shows the header with its defaults.
                when (state.authNavigationType) {
                    AuthNavigationType.STANDARD -> WelcomeHeader(Modifier.fillMaxWidth())
                    AuthNavigationType.START -> {
                        val styledTitle = buildStyledText(
                            stringResource(2131886468),
                            SpanStyle(color = MaterialTheme.colors.primary)
                        )
                        val subtitle = stringResource(2131886346)
                        WelcomeHeader(Modifier.fillMaxWidth(), styledTitle, subtitle)
                    }
                }
                spacerHeight(SpacingTokens.large)
                // The buttons fill the available width up to MaxButtonWidth.
                AuthActions(actioner, Modifier.widthIn(max = UiTokens.MaxButtonWidth).fillMaxWidth())
            }
            PrivacyAndTermsText(actioner, Modifier.padding(bottom = bottomBarInset()))
        }
    }
    // Copied to a local so that the null check below smart-casts it to a non-null AuthProvider.
    val recommendedProvider = state.recommendedAuthProvider
    // Both branches need showErrorDialog. For example, if the flag is true and GOOGLE is
    // recommended, the provider dialog appears with the continueWith texts; if the flag is true
    // and no provider is recommended, a close dialog appears that sends Dismissed.
    if (state.showErrorDialog && recommendedProvider != null) AuthProviderButton(recommendedProvider, actioner)
    else if (state.showErrorDialog) showCloseDialog { actioner(AuthAction.Dismissed) }
    // Independent of the error branch, so the loading dialog can appear together with an error
    // dialog when both flags are set.
    if (state.isLoading) LoadingDialog()
}

/**
 * Connects a BaseAuthViewModel to the screen. stateFlow is collected as Compose state, so each
 * emission recomposes the content. ProviderSelected reaches the view model, and the screen
 * navigates to a provider flow only when authMethodEvents emits GOOGLE, FACEBOOK or EMAIL.
 */
@Composable
fun AuthScreen(
    viewModel: BaseAuthViewModel,
    onPrivacyClick: () -> Unit,
    onTermsClick: () -> Unit,
    onFacebookAuthSelected: () -> Unit,
    onGoogleAuthSelected: () -> Unit,
    onEmailAuthSelected: () -> Unit
) {
    val state by viewModel.stateFlow.collectAsState()
    val actioner: (AuthAction) -> Unit = { action ->
        when (action) {
            AuthAction.PrivacyClicked -> onPrivacyClick()
            AuthAction.TermsClicked -> onTermsClick()
            else -> viewModel.handleAction(action)
        }
    }

    AuthScreenContent(
        state = state,
        actioner = actioner
    )

    // Keyed on the view model, so collection restarts only if the instance changes, and it is
    // cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.authMethodEvents.events.collect { event ->
            when (event) {
                AuthMethod.GOOGLE -> onGoogleAuthSelected()
                AuthMethod.FACEBOOK -> onFacebookAuthSelected()
                AuthMethod.EMAIL -> onEmailAuthSelected()
            }
        }
    }
}

/**
 * Stacks three entry points: a filled Facebook button, an outlined Google button and an email text
 * button. Each is full width at ButtonHeight, with medium spacing between them. A click only sends
 * ProviderSelected; APPLE has no button here.
 */
@Composable
fun AuthActions(actions: (AuthAction) -> Unit, modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        AuthButton(
            onClick = { actions(AuthAction.ProviderSelected(AuthProvider.FACEBOOK)) },
            modifier = Modifier.fillMaxWidth().height(ButtonHeight)
        )
        spacerHeight(SpacingTokens.medium)
        OutlinedAuthButton(
            onClick = { actions(AuthAction.ProviderSelected(AuthProvider.GOOGLE)) },
            modifier = Modifier.fillMaxWidth().height(ButtonHeight)
        )
        spacerHeight(SpacingTokens.medium)
        // The email entry maps to the PASSWORD provider.
        TextButton(
            onClick = { actions(AuthAction.ProviderSelected(AuthProvider.PASSWORD)) },
            modifier = Modifier.fillMaxWidth().height(ButtonHeight)
        ) {
            Text(text = stringResource(R.string.continue_with_email))
        }
    }
}

/**
 * Builds one annotated string: a muted lead-in line followed by two link spans. Taps are mapped to
 * PrivacyClicked or TermsClicked by the annotation under the tapped offset; the URL stored in each
 * annotation is never read, only its tag.
 */
@Composable
fun PrivacyAndTermsText(onAction: (AuthAction) -> Unit, modifier: Modifier) {
    val annotatedText = buildAnnotatedString {
        // The muted style is the current content colour at medium alpha. The links keep full
        // opacity, so opacity alone sets them apart.
        val secondaryStyle = SpanStyle(color = LocalContentColor.current.copy(alpha = ContentAlpha.medium))
        val linkStyle = SpanStyle(color = LocalContentColor.current)
        withStyle(secondaryStyle) {
            append(stringResource(R.string.by_signing_up_book_weakp))
            append("\n")
        }
        // The annotation is pushed before the link text and popped after it, so it covers exactly
        // that text. The tag must match the string checked in onClick below.
        pushStringAnnotation("Privacy", "https://reader.example/privacy-policy")
        withStyle(linkStyle) {
            append(stringResource(2131886763))
        }
        pop()
        // The separator is outside both annotations, so tapping it does nothing.
        withStyle(secondaryStyle) {
            append(" / ")
        }
        pushStringAnnotation("Terms", "https://reader.example/terms-of-use")
        withStyle(linkStyle) {
            append(stringResource(2131886921))
        }
        pop()
    }

    // getStringAnnotations(offset, offset) returns the annotations whose range covers the tapped
    // character. The links do not overlap, so firstOrNull finds at most the one link tapped, and
    // taps on plain text yield null.
    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = MaterialTheme.typography.subtitle2.merge(TextStyle(textAlign = TextAlign.Center)),
        onClick = { offset ->
            annotatedText.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                when (annotation.tag) {
                    "Privacy" -> onAction(AuthAction.PrivacyClicked)
                    "Terms" -> onAction(AuthAction.TermsClicked)
                }
            }
        }
    )
}

/**
 * Filled button with no elevation, Gap-rounded corners and a fixed background colour. Its label is
 * always the Facebook text, so the caller supplies only the click handler and the modifier.
 */
@Composable
internal fun AuthButton(onClick: () -> Unit, modifier: Modifier) {
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = null,
        shape = RoundedCornerShape(Gap),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF1877F2))
    ) {
        Text(text = stringResource(R.string.continue_with_facebook))
    }
}

/**
 * Outlined button whose label is always the Google text. The default outline keeps its width but
 * its colour becomes onSurface at disabled alpha, giving a faint border while the button stays
 * enabled.
 */
@Composable
internal fun OutlinedAuthButton(
    onClick: () -> Unit,
    modifier: Modifier
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(Gap),
        border = ButtonDefaults.outlinedBorder.copy(
            brush = SolidColor(MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled))
        )
    ) {
        Text(text = stringResource(R.string.continue_with_google))
    }
}
