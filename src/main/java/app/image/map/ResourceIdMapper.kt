/*
 * Turns a resource ID into an android.resource URI string for C_2.e, and returns null for IDs that
 * config's resources do not know.
 */
package app.image.map

import android.content.res.Resources
import coil3.B_2
import coil3.C_2
import coil3.request.n_2

public class ResourceIdMapper : Mapper<Int, B_2> {

    override fun map(
        data: Any,
        options: n_2,
    ): B_2? {
        val config = options.a
        val data = (data as Number).toInt()

        try {
            val resources = config.resources
            resources.getResourceEntryName(data) ?: return null
        } catch (e: Resources.NotFoundException) {
            return null
        }

        return C_2.e("android.resource://${config.packageName}/$data")
    }
}
