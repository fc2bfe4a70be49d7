/*
 * Passes data, cast to String, unchanged to C_2.e, so non-strings throw ClassCastException.
 */
package app.image.map

import coil3.B_2
import coil3.C_2
import coil3.request.n_2

internal class StringMapper : Mapper<String, B_2> {

    override fun map(data: Any, options: n_2): B_2 {
        return C_2.e((data as String))
    }
}
