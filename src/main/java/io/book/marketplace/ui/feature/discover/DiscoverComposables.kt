/*
 * Holds shared composable lambdas for the discover screen as object fields. Each lambda is created
 * once and reused, so callers always receive the same instance.
 */
package io.book.marketplace.ui.feature.discover

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.book.marketplace.R

internal object DiscoverComposables {
    /**
     * This lambda renders nothing and works as a no-op content slot.
     */
    val emptyContentLambda: @Composable () -> Unit = {}

    val contentLambdaOne: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_main),
            contentDescription = null
        )
    }

    val contentLambdaTwo: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_discover),
            contentDescription = null
        )
    }

    /**
     * Ignores the list it is given and renders nothing.
     */
    val listHandlerLambda: @Composable (List<Any?>) -> Unit = {}
}
