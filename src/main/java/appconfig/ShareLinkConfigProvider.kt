package appconfig

/** Where share and invite links point: the link host and the OneLink template id. */
interface ShareLinkConfigProvider {
    val host: String
    val oneLinkId: String
}
