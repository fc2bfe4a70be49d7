/*
 * Declares a disposable handle and a factory that builds one from a view target and request, with
 * a shared default factory.
 */
package app.viewtarget

import coil3.request.i_2

interface RequestDisposable {

    fun dispose()

    interface Factory {

        companion object {
            /** Shared [DefaultRequestDisposable.DefaultFactory] instance. */
            val defaultFactory = DefaultRequestDisposable.DefaultFactory()
        }

        fun create(target: ViewTarget<*>, request: i_2): RequestDisposable
    }
}
