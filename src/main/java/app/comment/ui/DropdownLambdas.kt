/*
 * Composable slot lambdas, each stored once as a val of a singleton object, so every caller
 * passing one gets the same instance. Strings, icon and colours are read from resources and the
 * current MaterialTheme each time the lambda is composed.
 */
package app.comment.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.R

internal object DropdownLambdas {

    val headerLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.nonfunctional),
            style = MaterialTheme.typography.caption,
        )
    }

    /**
     * Decorative 16dp icon: a null contentDescription leaves it out of accessibility output, and
     * the error colour at disabled alpha shows it muted.
     */
    val leadingIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_muted),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colors.error.copy(alpha = ContentAlpha.disabled),
        )
    }

    /**
     * The RowScope receiver means these lambdas can only be invoked from inside a Row-like content
     * slot.
     */
    val menuItemLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = MaterialTheme.colors.secondary,
        )
    }

    val trailingIconLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.menu_action),
            color = MaterialTheme.colors.secondary,
        )
    }

    /**
     * With no colour given, the text takes the surrounding content colour.
     */
    val disabledItemLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.unmuted),
        )
    }

}
