// Stand-in for Facebook's app links (facebook-applinks, not served): no Facebook service here. No
// deferred link is ever waiting; an incoming intent's own al_applink_data target is read locally.
package com.facebook.applinks

import android.content.Context
import android.content.Intent
import android.net.Uri

class AppLinkData private constructor(val targetUri: Uri?) {

    fun interface CompletionHandler {
        fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?)
    }

    companion object {
        @JvmStatic
        fun fetchDeferredAppLinkData(context: Context, completionHandler: CompletionHandler) {
            completionHandler.onDeferredAppLinkDataFetched(null)
        }

        @JvmStatic
        fun createFromAlApplinkData(intent: Intent): AppLinkData? {
            val data = intent.getBundleExtra("al_applink_data") ?: return null
            val target = data.getString("target_url") ?: return null
            return AppLinkData(Uri.parse(target))
        }
    }
}
