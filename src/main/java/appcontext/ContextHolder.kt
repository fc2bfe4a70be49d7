package appcontext

import android.content.Context

/**
 * The graph's context module: holds the application context that AppComponent reads as [value].
 */
class ContextHolder(val value: Context)
