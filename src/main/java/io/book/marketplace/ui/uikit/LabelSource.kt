/*
 * A closed set of label kinds. Each LabelProvider resolves during composition to a localized
 * string paired with a LayoutStyle, while DefaultLabel is a LabelSource that carries no text.
 * Callers can match on LabelSource exhaustively and call resolve only on the LabelProvider cases.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R

sealed interface LabelSource {
    data class Discount(val percent: Int) : LabelProvider {
        @Composable
        override fun resolve() = TextWithLayout(
            text = if (percent >= 99)
                stringResource(R.string.discount)
            else
                stringResource(R.string.discount_percent, percent),
            layout = LayoutStyle.Layout2
        )
    }

    object Layout1Label : LabelProvider {
        @Composable
        override fun resolve() =
            TextWithLayout(stringResource(R.string.booked), LayoutStyle.Layout1)
    }

    object Layout3Label : LabelProvider {
        @Composable
        override fun resolve() =
            TextWithLayout(stringResource(R.string.month), LayoutStyle.Layout3)
    }

    object Layout4Label : LabelProvider {
        @Composable
        override fun resolve() =
            TextWithLayout(stringResource(R.string.special_offer), LayoutStyle.Layout4)
    }

    object DefaultLabel : LabelSource

    sealed interface LabelProvider : LabelSource {
        @Composable
        fun resolve(): TextWithLayout
    }
}
