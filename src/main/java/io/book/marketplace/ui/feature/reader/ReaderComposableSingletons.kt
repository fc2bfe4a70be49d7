/*
 * Holds a shared, once-created composable lambda that draws the back icon with no explicit tint,
 * used as IconButton content by GiftsTitleContent.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.book.marketplace.R

object ReaderComposableSingletons {
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_back),
            contentDescription = null
        )
    }

}
