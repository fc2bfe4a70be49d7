/*
 * Runs one deferred step on one context object, with the integer kind set at construction choosing
 * both the step and the type the context is cast to. Kinds 0 to 13 each expect a specific type,
 * and any other kind treats the context as a MetadataHolder. Several branches are guarded so that
 * running the same instance again does nothing more: the scheduled task, the pre-draw trace, the
 * registration release and the metadata save. Other branches destroy a WebView, flag a RenderState
 * dirty, or call a static method on the context's class.
 */
package app.persistence;

import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import app.crash.MetadataHolder;
import app.flow.Coordinator;
import app.flow.RegistrationCallback;
import app.media.NetworkMonitor;
import app.metrics.TraceMetric;
import app.render.RenderState;
import app.util.order.TaskQueue;

import com.applovin.impl.r1_2;
import com.applovin.impl.v1_2;
import com.applovin.impl.y3_2;
import com.appsflyer.internal.AFa1tSDK;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.vungle.ads.internal.util.ThreadUtil;

import kotlin.jvm.functions.Function0;

// Runs one of several deferred actions on its context, chosen by kind.
public final class EventRunner implements Runnable {
    /**
     * Values outside 0 to 13 reach the default branch.
     */
    public final int kind;
    public final Object context;

    public EventRunner(Object obj, int i) {
        kind = i;
        context = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SQLiteDatabase sQLiteDatabase = ((LocalStore) this.context).db;
                // Creates the bundles and named_queries tables in order; if the first already
                // exists, execSQL throws and the second is never created.
                sQLiteDatabase.execSQL("CREATE TABLE bundles (bundle_id TEXT PRIMARY KEY, create_time_seconds INTEGER, create_time_nanos INTEGER, schema_version INTEGER, total_documents INTEGER, total_bytes INTEGER)");
                sQLiteDatabase.execSQL("CREATE TABLE named_queries (name TEXT PRIMARY KEY, read_time_seconds INTEGER, read_time_nanos INTEGER, bundled_query_proto BLOB)");
                return;
            case 1:
                TaskQueue.ScheduledTask task = (TaskQueue.ScheduledTask) this.context;
                // The thread check runs first, so a call from the wrong thread fails before any
                // state changes.
                task.owner.checkThread();
                // Only a task whose handle is still set runs; markDone comes before the runnable,
                // so the task is already marked done even if the runnable throws.
                if (task.handle != null) {
                    task.markDone();
                    task.runnable.run();
                    return;
                }
                return;
            case 2:
                NetworkMonitor.ListenerRef listenerRef = (NetworkMonitor.ListenerRef) this.context;
                // The listener may already be gone; in that case the change is dropped without
                // notifying anyone.
                NetworkMonitor.Listener listener = listenerRef.listener.get();
                if (listener != null) {
                    listener.onChanged(listenerRef.owner.currentType());
                    return;
                }
                return;
            case 3:
                r1_2.g((r1_2) this.context);
                return;
            case 4:
                v1_2.L((v1_2) this.context);
                return;
            case 5:
                ((WebView) this.context).destroy();
                return;
            case 6:
                y3_2.n((y3_2) this.context);
                return;
            case 7:
                AFa1tSDK.d((AFa1tSDK) this.context);
                return;
            case 8:
                ((com.google.android.material.textfield.g_2) this.context).t(true);
                return;
            case 9:
                AppStartTrace appStartTrace = (AppStartTrace) this.context;
                // Only the first run, while o is still null, records the pre-draw subtrace; later
                // runs return immediately.
                if (appStartTrace.o == null) {
                    appStartTrace.o = new Timer();
                    TraceMetric.Builder builder = TraceMetric.newBuilder();
                    builder.setName("_experiment_preDrawFoQ");
                    builder.setStartTimeMicros(appStartTrace.b().getMicros());
                    builder.setDurationMicros(appStartTrace.b().getDurationMicros(appStartTrace.o));
                    TraceMetric metric = builder.build();
                    TraceMetric.Builder traceBuilder = appStartTrace.d;
                    traceBuilder.addSubtrace(metric);
                    appStartTrace.e(traceBuilder);
                    return;
                }
                return;
            case 10:
                UnityAdsImplementation.b((IUnityAdsTokenListener) this.context);
                return;
            case 11:
                ThreadUtil.b((Function0) this.context);
                return;
            case 12:
                Coordinator.Registration registration = (Coordinator.Registration) this.context;
                // The released flag makes this idempotent: a second run finds it true and neither
                // calls the callback nor removes the registration again.
                if (!registration.released) {
                    RegistrationCallback callback = registration.callback;
                    // A registration without a callback is still removed and marked released.
                    if (callback != null) {
                        callback.onRelease(registration.token);
                    }
                    registration.owner.registrations.remove(registration);
                    registration.released = true;
                    return;
                }
                return;
            case 13:
                ((RenderState) this.context).dirty = true;
                return;
            default:
                MetadataHolder metadataHolder = (MetadataHolder) this.context;
                String value = null;
                boolean changed = false;
                // The mark is read and cleared under the lock, so two runs cannot both claim the
                // same pending value. For example, value "x" marked true is taken once and left as
                // ("x", false), and a later run finds no mark.
                synchronized (metadataHolder.pendingValue) {
                    if (metadataHolder.pendingValue.isMarked()) {
                        value = metadataHolder.pendingValue.getReference();
                        metadataHolder.pendingValue.set(value, false);
                        changed = true;
                    }
                }
                // The save happens outside the lock, so storage work does not block writers of
                // pendingValue.
                if (changed) {
                    metadataHolder.storage.save(metadataHolder.key, value);
                    return;
                }
                return;
        }
    }
}
