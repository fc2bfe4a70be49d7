/*
 * Holds prebuilt composable lambdas for the authorization screen's button contents and an empty
 * screen body. Each button lambda pairs a 24 dp logo with a string-resource label, and the email
 * variant dims its label by theme and content color.
 */
package io.book.marketplace.ui.feature.authorization

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.spacerHeight
import app.reader.theme.SpacingTokens

object AuthScreenComposables {
    /**
     * Renders nothing, for slots that need a composable but no content.
     */
    val screenLambda: @Composable () -> Unit = {}

    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.auth_log_in)
        )
    }

    /**
     * The label uses onPrimary, so it reads against a primary-colored filled button.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.facebook_logo),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        spacerHeight(SpacingTokens.iconSpacing)
        Text(
            text = stringResource(R.string.auth_login_with_facebook),
            color = MaterialTheme.colors.onPrimary
        )
    }

    /**
     * Alpha example: in a light theme with white content (luminance 1), 1 > 0.5 gives 0.74. With
     * black content (luminance 0), or in a dark theme with white content (1 < 0.5 is false), it
     * gives 0.6.
     */
    val outlinedButtonLambda: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.mail_logo),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        spacerHeight(SpacingTokens.iconSpacing)
        // Medium emphasis alpha, depending on the theme and the current content color
        val contentLuminance = LocalContentColor.current.luminance()
        Text(
            text = stringResource(R.string.auth_login_with_email),
            color = MaterialTheme.colors.onSurface.copy(
                alpha = if (if (MaterialTheme.colors.isLight) contentLuminance > 0.5f else contentLuminance < 0.5f) 0.74f else 0.6f
            )
        )
    }
}
