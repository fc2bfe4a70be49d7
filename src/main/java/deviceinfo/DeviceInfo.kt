package deviceinfo

/** What the server is told about this device; isTest asks it for its test packages too. */
class DeviceInfo {
    val isTest: Boolean = false
}
