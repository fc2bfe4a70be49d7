// Stand-in for fingerprintjs-android (not served): the device id is a stable local id, kept in the
// app's shared preferences, instead of one computed from device signals.
package com.fingerprintjs.android.fingerprint

import android.content.Context
import java.util.UUID

class DeviceIdResult internal constructor(val deviceId: String)

class Fingerprinter internal constructor(private val context: Context) {
    enum class Version { V_1, V_2, V_3, V_4, V_5 }

    fun getDeviceId(version: Version, listener: (DeviceIdResult) -> Unit) {
        val prefs = context.getSharedPreferences("fingerprint_stand_in", Context.MODE_PRIVATE)
        val id = prefs.getString("device_id", null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString("device_id", it).apply()
        }
        listener(DeviceIdResult(id))
    }
}

object FingerprinterFactory {
    @JvmStatic
    fun create(context: Context): Fingerprinter = Fingerprinter(context.applicationContext ?: context)
}
