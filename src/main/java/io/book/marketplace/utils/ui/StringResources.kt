/*
 * Resolves string resource IDs through a held Context, and exposes the composition's LocalContext
 * under another name so composables can read strings from it.
 */
package io.book.marketplace.utils.ui

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalContext

class StringResources(val context: Context) {

    fun resolveString(
        @StringRes resId: Int,
    ): String{
        return context.getString(resId)
    }
}

/**
 * Strings read in composition come from the composition's context (`.current.getString(id)`).
 */
val LocalStringResources: ProvidableCompositionLocal<Context>
    get() = LocalContext
