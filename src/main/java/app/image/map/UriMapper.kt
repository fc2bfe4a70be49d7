/*
 * Casts data to Uri and passes its toString() form to C_2.e.
 */
package app.image.map

import android.net.Uri
import coil3.B_2
import coil3.C_2
import coil3.request.n_2

internal class UriMapper : Mapper<Uri, B_2> {

    override fun map(data: Any, options: n_2): B_2 =  C_2.e((data as Uri).toString())
}
