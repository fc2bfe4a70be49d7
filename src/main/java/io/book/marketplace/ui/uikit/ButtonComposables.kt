/*
 * Groups button-slot content. Each nested object draws one label or indicator, and each property
 * wraps one object's invoke in a composable lambda that can be passed as a button slot. Objects
 * with a RowScope receiver can only be called inside a RowScope. Their lambdas are RowScope
 * extension lambdas and call invoke inside with(...), so the object and the row scope are both
 * receivers. Label text comes from string resources and follows the current locale.
 */
package io.book.marketplace.ui.uikit

import io.book.marketplace.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

object ButtonComposables {
    /**
     * The colour is fixed to white rather than taken from MaterialTheme.
     */
    object ProgressIndicatorComposable {
        @Composable
        operator fun invoke() {
            CircularProgressIndicator(
                color = Color.White
            )
        }
    }

    /**
     * The RowScope receiver limits calls to a row scope, such as a button's content lambda, though
     * the body never uses the scope.
     */
    object TextButtonLabelComposable {
        @Composable
        operator fun RowScope.invoke() {
            Text(
                text = stringResource(id = R.string.button_text)
            )
        }
    }

    object TintedTextButtonComposable {
        @Composable
        operator fun RowScope.invoke() {
            // Of the labels here, only this one sets an explicit colour, the theme's secondary
            // colour.
            Text(
                text = stringResource(id = R.string.tinted),
                color = MaterialTheme.colors.secondary
            )
        }
    }

    object OutlinedTextButtonComposable {
        @Composable
        operator fun RowScope.invoke() {
            Text(
                text = stringResource(id = R.string.outlined)
            )
        }
    }

    object FilledTextButtonComposable {
        @Composable
        operator fun RowScope.invoke() {
            Text(
                text = stringResource(id = R.string.filled)
            )
        }
    }

    /**
     * It has no RowScope receiver, so any composable can call it. It shows the same outlined
     * string resource as OutlinedTextButtonComposable.
     */
    object SecondaryTextButtonComposable {
        @Composable
        operator fun invoke() {
            Text(
                text = stringResource(id = R.string.outlined)
            )
        }
    }

    object TertiaryTextButtonComposable {
        @Composable
        operator fun invoke() {
            Text(
                text = stringResource(id = R.string.flat)
            )
        }
    }

    val progressIndicatorComposable: @Composable () -> Unit =
        {
            ProgressIndicatorComposable()
        }

    val textButtonLabelComposable: @Composable RowScope.() -> Unit =
        {
            with(TextButtonLabelComposable) { invoke() }
        }

    /**
     * Despite its name, this draws the tinted text label from TintedTextButtonComposable and no
     * icon.
     */
    val textButtonIconComposable: @Composable RowScope.() -> Unit =
        {
            with(TintedTextButtonComposable) { invoke() }
        }

    val outlinedTextButtonComposable: @Composable RowScope.() -> Unit =
        {
            with(OutlinedTextButtonComposable) { invoke() }
        }

    val filledTextButtonComposable: @Composable RowScope.() -> Unit =
        {
            with(FilledTextButtonComposable) { invoke() }
        }

    val secondaryTextButtonComposable: @Composable () -> Unit =
        {
            SecondaryTextButtonComposable()
        }

    val tertiaryTextButtonComposable: @Composable () -> Unit =
        {
            TertiaryTextButtonComposable()
        }

}
