/*
 * Runnable whose run method picks its work by kind and casts target and argument to the types that
 * branch expects. Several kinds just pass the cast argument to a static helper on the target's
 * class. Others log selected stream headers, register a settings callback, deliver batched
 * callbacks, or record which optional kits are on the classpath. Any kind not matched, negatives
 * included, falls to the final branch.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import android.util.Pair
import androidx.media3.exoplayer.H_2
import androidx.media3.exoplayer.e0_2
import androidx.media3.exoplayer.f_2
import app.events.SearchUiState
import app.headers.HeaderMetadata
import app.platform.RuntimeInfo
import app.settings.SettingsManager
import app.supplier.NameSupplier
import app.tasks2.SdkLogger
import app.tasks2.StreamClient
import app.util.order.CustomerIoApi
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.r1_2
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener
import com.appsflyer.internal.AFj1uSDK
import com.facebook.GraphRequest
import com.facebook.g_2
import com.facebook.h_2
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import java.util.BitSet
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.n_2

class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as n_2).A(argument as LooperDispatcher, Unit)
            1 -> {
                val observer = target as StreamClient.Callback
                // Nothing is collected or logged unless CustomerIoApi reports it is enabled.
                if (CustomerIoApi.isEnabled()) {
                    val filtered = HashMap<String, String?>()
                    val headers = argument as HeaderMetadata
                    // Header names are raw bytes decoded as ISO-8859-1. A zero count gives an
                    // empty set and so no log, and repeated names collapse into one entry.
                    val names: Set<String> = if (headers.count == 0) {
                        Collections.emptySet()
                    } else {
                        val collected = HashSet<String>(headers.count)
                        for (i in 0 until headers.count) {
                            collected.add(String(headers.nameAt(i), Charsets.ISO_8859_1))
                        }
                        Collections.unmodifiableSet(collected)
                    }
                    // Only header names listed in SdkLogger.headerNames are logged.
                    for (name in names) {
                        // Lowercasing uses Locale.ENGLISH, so X-Request-Id would match an entry
                        // x-request-id whatever the device locale.
                        if (SdkLogger.headerNames.contains(name.lowercase(Locale.ENGLISH))) {
                            val marshaller = HeaderMetadata.STRING_MARSHALLER
                            val allowedChars: BitSet = HeaderMetadata.NameChars.allowed
                            // The map keeps the name in its original case and the value read
                            // through a string-marshalled key, which may be null.
                            filtered[name] = headers.get(HeaderMetadata.Key(name, marshaller)) as String?
                        }
                    }
                    if (!filtered.isEmpty()) {
                        // The identity hash, printed in hex, separates streams whose outer objects
                        // share a class name.
                        CustomerIoApi.log(
                            observer.outer.javaClass.simpleName,
                            "(%x) Stream received headers: %s",
                            System.identityHashCode(observer.outer),
                            filtered,
                        )
                    }
                }
            }
            2 -> {
                val events = (target as e0_2.a_2).`this$0`.h
                // argument must be an android.util.Pair holding an Int key and a SettingsCallback.
                val args = argument as Pair<*, *>
                events.register(args.first as Int, args.second as SettingsManager.SettingsCallback)
            }
            // Kinds 3 to 7 each pass the cast argument to a static helper of the target's class.
            3 -> h2_2.c(target as h2_2, argument as com.applovin.impl.sdk.ad.b_2)
            4 -> l2_2.u(target as AppLovinNativeAdLoadListener, argument as AppLovinError)
            5 -> r1_2.k(target as r1_2, argument as String)
            6 -> AFj1uSDK.a(target as AFj1uSDK, argument as Context)
            7 -> {
                CommonInitAwaitingGetHeaderBiddingToken.a(target as CommonInitAwaitingGetHeaderBiddingToken, argument as String)
            }
            8 -> {
                val callbacks = target as ArrayList<*>
                val batch = argument as g_2
                // Each pair's first element is called with its second before any of the batch's d
                // entries runs, and those entries receive the whole batch.
                for (item in callbacks) {
                    val pair = item as Pair<*, *>
                    val first = pair.first as GraphRequest.b_2
                    first.a(pair.second as h_2)
                }
                for (entry in batch.d) {
                    entry.a(batch)
                }
            }
            9 -> {
                val context = target as Context
                val metrics = argument as SearchUiState
                val data = Bundle()
                // classNames and paramNames match by index, and the loop bound of 11 assumes that
                // length, so both arrays and the bound must change together.
                val classNames = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService",
                )
                val paramNames = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included",
                )
                var bitmask = 0
                // Records which optional kits are present on the classpath.
                for (i in 0 until 11) {
                    val className = classNames[i]
                    val paramName = paramNames[i]
                    try {
                        Class.forName(className)
                        data.putInt(paramName, 1)
                        // Bit i marks kit i; for example, finding only Core and Login sets bits 0
                        // and 1, giving 3.
                        bitmask = bitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                        // Kit not bundled.
                    }
                }
                val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event fires only when the found kit set differs from the stored mask. With
                // no kits found and nothing stored, both values are 0, so nothing is logged.
                if (prefs.getInt("kitsBitmask", 0) != bitmask) {
                    // The new mask is saved with apply, which writes asynchronously, before the
                    // event is logged.
                    prefs.edit().putInt("kitsBitmask", bitmask).apply()
                    metrics.logEvent(data, "fb_sdk_initialize")
                }
            }
            else -> {
                // The final branch expects a NameSupplier target and an f_2 entry, which goes to
                // s.c on the callback's enclosing instance.
                val supplier = target as NameSupplier
                val entry = argument as f_2
                synchronized(entry) {
                }
                val callback: H_2.a_2 = supplier.callback
                val version = RuntimeInfo.version
                callback.`this$0`.s.c(entry)
            }
        }
    }
}
