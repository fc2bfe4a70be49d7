/*
 * Runs one fixed action chosen by kind, after casting target to the type that kind expects. If
 * target does not match kind, a ClassCastException is thrown when run() is called. Kinds above 10,
 * and negative kinds, fall to the last branch.
 */
package app.tasks

import android.webkit.WebView
import androidx.lifecycle.A_2
import androidx.lifecycle.k_2
import com.applovin.impl.f3_2
import com.applovin.impl.s4_2
import com.applovin.impl.v1_2
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFd1mSDK
import com.appsflyer.internal.AFg1gSDK
import com.appsflyer.internal.AFj1nSDK
import com.facebook.login.DeviceAuthDialog
import com.fingerprintjs.android.fingerprint.c_2
import java.util.concurrent.atomic.AtomicBoolean

// Runs one of several actions on the target, selected by kind.
public class SwitchRunnable(val target: Any, val kind: Int) : Runnable {

  override fun run() {
    when (kind) {
      0 -> {
         val block = target as c_2; block()
      }
      1 -> {
         // b.a is set to true before ON_PAUSE is sent and read again after that call. ON_STOP
         // follows only if b.a is still true at that point.
         val b = target as A_2; val registry = b.b; b.a = true; registry.f(k_2.a_2.ON_PAUSE); if (b.a) { registry.f(k_2.a_2.ON_STOP) }
      }
      // Only sets the flag, and does nothing else.
      2 -> (target as AtomicBoolean).set(true)
      3 -> com.applovin.impl.adview.a_2.d(target as WebView)
      4 -> f3_2.d(target as f3_2)
      5 -> s4_2.a(target as s4_2)
      6 -> v1_2.G(target as v1_2)
      7 -> AFLogger.a(target as Array<AFg1gSDK?>)
      // The value returned by this call is discarded.
      8 -> (target as AFd1mSDK).getMonetizationNetwork()
      9 -> AFj1nSDK.a(target as AFj1nSDK)
      10 -> {
         val b = target as DeviceAuthDialog; b.e()
      }
      else -> {
         // Any kind outside 0–10 treats target as a DeferredTask and invokes it.
         val block = target as DeferredTask; block()
      }
    }
  }
}
