/*
 * Implements g_2 on top of SharedPreferences.
 */
package app.storage

import android.content.SharedPreferences
import com.segment.analytics.kotlin.core.utilities.g_2

class SharedPrefsStorage(
    @JvmField val sharedPreferences: SharedPreferences,
) : g_2 {
    /**
     * Each write uses commit(), which writes synchronously and returns whether the save succeeded.
     */
    override fun a(
        key: String,
        value: String,
    ): Boolean = sharedPreferences.edit().putString(key, value).commit()

    /**
     * The default comes before the key here, which is the reverse of SharedPreferences.getInt.
     */
    override fun b(
        default: Int,
        key: String,
    ): Int = sharedPreferences.getInt(key, default)

    override fun c(
        i: Int,
        key: String,
    ): Boolean = sharedPreferences.edit().putInt(key, i).commit()

    override fun get(key: String): String? {
        val obj = sharedPreferences.getString(key, null)
        // The run block returns obj unchanged, so the result is null when the key is missing.
        return obj?.run { this }
    }

    override fun remove(key: String): Boolean = sharedPreferences.edit().remove(key).commit()
}
