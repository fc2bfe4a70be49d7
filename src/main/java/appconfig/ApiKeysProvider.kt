package appconfig

/** Keys of the outside services the app talks to (AppsFlyer, Customer.io). */
interface ApiKeysProvider {
    val appsFlyerDevKey: String
    val cdp: String
    val region: String
}
