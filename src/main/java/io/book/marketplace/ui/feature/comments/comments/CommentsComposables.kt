/*
 * Keeps two reusable composable lambdas in an object, so the same instances are handed out on
 * every use instead of being rebuilt: a loading row for a lazy list and an icon for the empty
 * state.
 */
package io.book.marketplace.ui.feature.comments.comments

import androidx.compose.foundation.layout.c
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

import io.book.marketplace.R
import io.book.marketplace.ui.uikit.CircularProgress

internal object CommentsComposables {

    /**
     * The LazyItemScope receiver means this can only serve as item content inside a lazy list.
     */
    val loadingItemContent: @Composable LazyItemScope.() -> Unit = {
        CircularProgress(modifier = Modifier.c(1.0f))
    }

    /**
     * A null content description marks the icon as decorative, so accessibility services skip it;
     * the disabled alpha draws it dimmed.
     */
    val emptyIconContent: @Composable () -> Unit = {
        val icon: Painter = painterResource(R.drawable.ic_comment_outlined)
        Icon(
            painter = icon,
            contentDescription = null,
            tint = MaterialTheme.colors.g().copy(alpha = ContentAlpha.disabled)
        )
    }
}
