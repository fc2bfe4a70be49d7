package json

import com.google.gson.Gson
import holders.ObjectHolder

/** The Gson binding; each call builds its own instance, as AppComponent's comments say. */
object GsonFactory {
    @JvmStatic
    fun create(module: ObjectHolder): Gson = Gson()
}
