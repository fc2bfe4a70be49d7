package appinfo

/** This build of the app: its version, and the platform it names to the server. */
class AppInfo {
    val versionCode: Int = 142
    val versionName: String = "2.4.1"
    val platform: Platform = Platform.ANDROID

    enum class Platform(val value: String) { ANDROID("android") }
}
