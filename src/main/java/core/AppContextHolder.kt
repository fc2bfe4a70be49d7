package core

import android.content.Context

/** The application context, for code that reads content through it. */
class AppContextHolder(val context: Context)
