package tracking

import android.app.Application
import appconfig.ShareLinkConfigProvider

/**
 * The build's ShareLinkConfigProvider. Share links use the host in "share.link.host", so they
 * never point at a fixed outside server.
 */
class ForegroundTracker(val application: Application) : ShareLinkConfigProvider {
    override val host: String
        get() = System.getProperty("share.link.host") ?: "https://bookshelf.example"
    override val oneLinkId: String
        get() = System.getProperty("share.link.template") ?: "share"
}
