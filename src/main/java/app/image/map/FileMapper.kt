/*
 * Casts data to File and passes its path string to C_2.a.
 */
package app.image.map

import coil3.B_2
import coil3.C_2
import coil3.request.n_2
import java.io.File

public class FileMapper : Mapper<File, B_2> {

    override fun map(data: Any, options: n_2): B_2 =  C_2.a((data as File).path)
}
