/*
 * Keeps three shared composable lambdas for icon slots: one that draws nothing, and two that draw
 * the back and close drawables tinted with the theme's onSurface color.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.book.marketplace.R

object ReaderIconLambdas {
    /**
     * Draws nothing; usable where a composable slot must be filled but should stay empty.
     */
    val emptyContentLambda: @Composable () -> Unit = {
    }

    /**
     * Same back drawable as ReaderComposableSingletons, but tinted with colors.onSurface.
     */
    val tintedIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_back),
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface
        )
    }

    val iconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface
        )
    }
}
