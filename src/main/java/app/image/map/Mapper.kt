/*
 * Maps untyped data, expected to be a T, to a nullable V.
 */
package app.image.map

import coil3.B_2
import coil3.request.n_2

fun interface Mapper<in T : Any, V : B_2> {
    fun map(data: Any, options: n_2): V?
}
