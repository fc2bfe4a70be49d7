package platform

import android.app.Activity

/** The activity in front, for SDKs that need one (ads consent and display). */
interface ActivityProvider {
    val activity: Activity?
}
