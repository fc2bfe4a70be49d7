/*
 * Composable lambdas stored once in an object and passed as slots: placeholder text for the
 * message field and the send icon for the button.
 */
package app.comment.ui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R

internal object IconLambdas {

    val textLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.btn_ok),
        )
    }

    /**
     * A null contentDescription gives the icon no accessibility label of its own.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_send),
            contentDescription = null,
        )
    }
}
