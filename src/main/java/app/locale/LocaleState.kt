/*
 * Groups an observable cache with a locale list and settings, both null until assigned.
 */
package app.locale

import android.os.LocaleList
import observable.ObservableState

internal class LocaleState {
    val cache = ObservableState()

    var locales: LocaleList? = null
    var settings: LocaleSettings? = null
}
