/*
 * Casts data to FilePath and passes its path's utf8() value to C_2.a.
 */
package app.image.map

import app.files.FilePath
import coil3.B_2
import coil3.C_2
import coil3.request.n_2

public class ByteStringMapper : Mapper<FilePath, B_2> {

    override fun map(data: Any, options: n_2): B_2 =  C_2.a((data as FilePath).path.utf8())
}
