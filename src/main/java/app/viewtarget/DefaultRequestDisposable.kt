/*
 * Pairs a view target with a request result, and the nested factory creates a new pair on every
 * call, returned through the `RequestDisposable` interface.
 */
package app.viewtarget

import coil3.request.e_2
import coil3.request.i_2
import coil3.request.p_2

class DefaultRequestDisposable(
    @JvmField val target: ViewTarget<*>,
    @JvmField val request: i_2,
) : RequestDisposable {

    override fun dispose() {
        // Only the result's image is read; the target is left unchanged.
        val image = when (request) {
            is e_2 -> request.a
            is p_2 -> request.a
        }
    }

    class DefaultFactory : RequestDisposable.Factory {

        override fun create(target: ViewTarget<*>, request: i_2): RequestDisposable {
            return DefaultRequestDisposable(target, request)
        }
    }
}
