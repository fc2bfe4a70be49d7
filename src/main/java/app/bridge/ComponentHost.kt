/*
 * Bundles several unrelated background jobs into one Runnable, picked by an integer caseId fixed
 * at construction and read by the when in run(). Callers fill three untyped slots (owner, extra,
 * data) whose runtime types depend on caseId. run() casts them, so a slot of the wrong type fails
 * with ClassCastException when the task runs, not when it is built. Case 0 is the longest path: it
 * refreshes the settings and gatekeeper JSON cached in SharedPreferences, starts event tracking,
 * then records the settings status and flushes waiting callbacks.
 */
package app.bridge

import android.app.Application
import android.content.Context
import android.util.Log
import android.webkit.WebView
import app.autolog.AutoLogHelper
import app.autolog.AutoLogger
import app.client.Client
import app.crash.MediaBundleHelper
import app.belvera.WeakErrorTracker
import app.errors.SdkException
import app.events.ActivationTracker
import app.events.ActivityTracker
import app.events.EventsLogger
import app.executors.ExecutorHolder
import app.executors.Notifier
import app.gpspaca.GpsPacaProcessor
import app.messages.Item
import app.messages.Options
import app.messages.Request
import app.ondevice.OnDeviceEventProcessor
import app.tasks2.TaskRunnable
import app.work.RelayRunnable
import com.applovin.impl.M1_2
import com.applovin.impl.s3_2
import com.facebook.FacebookSdk
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.AssetDownloader
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.ui.VungleWebClient
import java.util.concurrent.Executor
import org.json.JSONException
import org.json.JSONObject

// caseId selects which of the bundled tasks run() performs.
class ComponentHost
    :Runnable {
    // The main object each case acts on; case 0 needs a Context here, case 4 an ExecutorHolder,
    // and the default case a Client.
    @JvmField val owner: Any?
    @JvmField val extra: Any?
    @JvmField val caseId: Int
    @JvmField val data: Any?

    constructor(`client`: VungleWebClient, `webView`: WebView, templateId: String) {
        caseId = 3
        owner = client
        extra = templateId
        data = webView
    }

    // General constructor that checks nothing; the slot types must match the branch of run()
    // chosen by caseId.
    constructor(owner: Any?, caseId: Int, extra: Any?, data: Any?) {
        this.caseId = caseId
        this.owner = owner
        this.extra = extra
        this.data = data
    }

    override fun run() {
        when (caseId) {
            0 -> {
                val context: Context = owner as Context
                val settingsKey = extra as String
                val applicationId: String = data as String
                val settingsStore = context.getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", 0)
                var previousSettings: NameSupplier? = null
                // Reads the settings JSON stored by an earlier run under settingsKey, so a warning
                // from that earlier fetch can still be logged after the new result replaces it.
                var previousJSONString: String? = settingsStore.getString(settingsKey, null)
                if (!HashUtils.isNullOrEmpty(previousJSONString)) {
                    checkNotNull(previousJSONString)
                    // Stored JSON that does not parse is treated as absent instead of failing the
                    // task, so previousSettings stays null and no earlier warning is logged.
                    val previousResultJSON: JSONObject? = try {
                        JSONObject(previousJSONString)
                    } catch (je: JSONException) {
                        null
                    }
                    if (previousResultJSON != null) {
                        previousSettings = SettingsManager.parseSettings(applicationId, previousResultJSON)
                    }
                }
                // The fresh result is parsed and then stored under the same key with apply(),
                // which writes asynchronously and overwrites the previous string.
                val resultJSON: JSONObject = SettingsManager.fetchSettings()
                SettingsManager.parseSettings(applicationId, resultJSON)
                settingsStore.edit().putString(settingsKey, resultJSON.toString()).apply()
                if (previousSettings != null) {
                    val prevWarning = previousSettings.warning
                    // warningLogged is set before logging, so while that flag stays true the
                    // stored warning is logged at most once, even across repeated runs.
                    if (!SettingsManager.warningLogged && prevWarning != null && prevWarning.length > 0) {
                        SettingsManager.warningLogged = true
                        Log.w(SettingsManager.TAG, prevWarning)
                    }
                }
                val gateKeeperResultJSON: JSONObject = GatekeeperManager.fetch()
                // The gatekeeper key embeds applicationId, so each app id keeps its own entry in
                // the gatekeeper preferences file.
                val gateKeeperSettingKey = MediaBundleHelper.formatArgs("com.facebook.internal.APP_GATEKEEPERS.%s", "format(format, *args)", 1, arrayOf<Any>(applicationId))
                val gatekeeperStore = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0)
                gatekeeperStore.edit().putString(gateKeeperSettingKey, gateKeeperResultJSON.toString()).apply()
                GatekeeperManager.applyGatekeepers(applicationId, gateKeeperResultJSON)
                val context2: Context = FacebookSdk.getApplicationContext()
                val applicationId2 = FacebookSdk.b()
                // All tracking startup below runs only when this check passes; the settings status
                // at the end is updated either way.
                if (com.facebook.l_2.c()) {
                    // Tracking needs an Application context; any other Context only produces the
                    // warning in the else branch.
                    if (context2 is Application) {
                        if (!FacebookSdk.q.get()) {
                            // This exception is not caught in run(), so when FacebookSdk.q is
                            // false the settings status update and callback flush at the end are
                            // skipped.
                            throw SdkException("The Facebook sdk must be initialized before calling activateApp")
                        }
                        if (!ActivationTracker.isStarted) {
                            // The events executor is created lazily on first use; checkNotNull
                            // below relies on initExecutor having set it.
                            if (EventsLogger.getExecutor() == null) {
                                EventsLogger.Setup.initExecutor()
                            }
                            val executor: Executor = checkNotNull(EventsLogger.getExecutor())
                            executor.execute(com.applovin.impl.sdk.z_2(1))
                        }
                        // Each optional step is guarded by WeakErrorTracker: a class already
                        // tracked there is skipped, and a Throwable from the step is reported
                        // under that class without aborting the remaining steps.
                        if (!WeakErrorTracker.isTracked(ActivityTracker::class.java)) {
                            try {
                                if (!ActivityTracker.isTracked.get()) {
                                    ActivityTracker.startTracking()
                                }
                            } catch (th: Throwable) {
                                WeakErrorTracker.reportCrash(ActivityTracker::class.java, th)
                            }
                        }
                        if (!WeakErrorTracker.isTracked(FacebookSdk::class.java)) {
                            try {
                                val autoInitEnabled = context2.getApplicationContext()
                                if (autoInitEnabled != null) {
                                    val gateKeeperName = "app_events_killswitch"

                            val gateKeeperDefault = false
                                    // Work is submitted only when the app_events_killswitch
                                    // gatekeeper reads false, which is also the default when the
                                    // gatekeeper is missing.
                                    if (!GatekeeperManager.getBoolean(gateKeeperName, FacebookSdk.b(), gateKeeperDefault)) {
                                        FacebookSdk.getExecutor().execute(TaskRunnable(12, autoInitEnabled, applicationId2))
                                    }
                                    // On-device processing runs only when both the feature flag
                                    // and OnDeviceEventProcessor report enabled.
                                    if (FeatureManager.isEnabled(FeatureManager.Feature.OnDeviceEventProcessing) && OnDeviceEventProcessor.isEnabled()) {
                                        if (!WeakErrorTracker.isTracked(OnDeviceEventProcessor::class.java)) {
                                            try {
                                                val applicationContext = FacebookSdk.getApplicationContext()
                                                FacebookSdk.getExecutor().execute(M1_2(applicationContext, 1, applicationId2))
                                            } catch (th: Throwable) {
                                                WeakErrorTracker.reportCrash(OnDeviceEventProcessor::class.java, th)
                                            }
                                        }
                                    }
                                }
                            } catch (th: Throwable) {
                                WeakErrorTracker.reportCrash(FacebookSdk::class.java, th)
                            }
                        }
                        AutoLogHelper.start(context2, applicationId2)
                        if (FeatureManager.isEnabled(FeatureManager.Feature.GPSPACAProcessing)) {
                            if (!WeakErrorTracker.isTracked(GpsPacaProcessor)) {
                                try {
                                    // Initialization happens lazily here, and the install event is
                                    // logged only if the processor is enabled after that.
                                    if (!GpsPacaProcessor.initialized) {
                                        GpsPacaProcessor.initialize()
                                    }
                                    if (GpsPacaProcessor.enabled) {
                                        GpsPacaProcessor.log(applicationId2, "fb_mobile_app_install")
                                    }
                                } catch (th: Throwable) {
                                    WeakErrorTracker.reportCrash(GpsPacaProcessor, th)
                                }
                            }
                        }
                    } else {
                        Log.w(AutoLogger.TAG, "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context.")
                    }
                }
                // Status becomes SUCCESS only when successfulApps holds applicationId and ERROR
                // otherwise; the pending callbacks are flushed after the status is set.
                val success = SettingsManager.successfulApps.containsKey(applicationId)
                SettingsManager.status.set(if (success) SettingsManager.SettingsStatus.SUCCESS else SettingsManager.SettingsStatus.ERROR)
                SettingsManager.flushCallbacks()
            }
            1 -> {
                s3_2.d(owner as s3_2, extra as String, data as Runnable)
            }
            2 -> {
                val downloader = extra as AssetDownloader
                AssetDownloader.a(owner as DownloadRequest, downloader, data as AssetDownloadListener)
            }
            3 -> {
                VungleWebClient.d(owner as VungleWebClient, data as WebView, extra as String)
            }
            4 -> {
                // The task and listener are wrapped in a RelayRunnable and submitted to the
                // holder's executor, so this runnable returns without waiting for the task.
                val holder = owner as ExecutorHolder
                val listener = data as Notifier.Listener
                val task = extra as Runnable
                holder.executor.execute(RelayRunnable(11, task, listener))
            }
            else -> {
                // Any caseId outside 0 to 4 lands here: a one-item Request is built from extra and
                // sent with the Options held in data.
                val client = owner as Client
                val builder = Request.newBuilder()
                builder.add(extra as Item)
                client.send(builder, data as Options)
            }
        }
    }
}
