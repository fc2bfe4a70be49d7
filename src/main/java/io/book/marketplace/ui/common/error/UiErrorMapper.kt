package io.book.marketplace.ui.common.error

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import errors.AuthError
import io.book.marketplace.R

/** Turns a failure into the error a screen shows; handle also reports it. */
class UiErrorMapper(private val context: Context) {

    val reporter = Reporter()

    /** A sign-in failure keeps the message its field shows (a malformed email, a weak password). */
    fun map(throwable: Throwable): UiError =
        UiError((throwable as? AuthError)?.message ?: context.getString(R.string.unexpected_error), throwable)

    fun handle(throwable: Throwable): UiError {
        reporter.report(throwable)
        return map(throwable)
    }

    /** Sends a non-fatal failure to Crashlytics. */
    class Reporter {
        fun report(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
