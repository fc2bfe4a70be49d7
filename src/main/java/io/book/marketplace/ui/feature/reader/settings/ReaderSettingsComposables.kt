/*
 * Holds shared composable lambdas for the settings sheet and stepper buttons, so callers reuse one
 * instance of each instead of building new lambdas.
 */
package io.book.marketplace.ui.feature.reader.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.painterResource
import io.book.marketplace.R

internal object ReaderSettingsComposables {
    /**
     * JvmField exposes each lambda as a plain static field with no getter.
     */
    @kotlin.jvm.JvmField
    val lambda_sheetContentLambda: @Composable ColumnScope.() -> Unit = {
        ReaderSettingsScreen()
    }

    @kotlin.jvm.JvmField
    val lambda_emptyLambda: @Composable () -> Unit = {}

    /**
     * The plain minus icon with no content description; the dimmed variant below wraps it.
     */
    @kotlin.jvm.JvmField
    val lambda_iconLambda: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_base_minus), null)
    }

    // 以0.38的内容透明度显示减号图标
    @kotlin.jvm.JvmField
    val lambda_dimmedIconLambda: @Composable () -> Unit = {
        CompositionLocalProvider(LocalContentAlpha provides 0.38f, content = lambda_iconLambda)
    }

    /**
     * Plus icon with no content description, drawn at the surrounding content alpha.
     */
    @kotlin.jvm.JvmField
    val lambda_plusIconLambda: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_base_plus), null)
    }
}
