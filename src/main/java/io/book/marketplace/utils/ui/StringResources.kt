package io.book.marketplace.utils.ui

import android.content.Context
import androidx.annotation.StringRes

class StringResources(val context: Context) {

    /**
     * Resolves through the held context, so that context's locale and configuration apply.
     */
    fun resolveString(
        @StringRes resId: Int,
    ): String{
        return context.getString(resId)
    }
}
