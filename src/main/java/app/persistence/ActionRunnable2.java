/*
 * Runs one deferred step on one target object, with the integer kind set at construction choosing
 * both the step and the type the target is cast to. Kinds 0 to 12 each expect a specific target
 * type, and any other kind treats the target as a ScreenController. A mismatch between kind and
 * target surfaces only when run() executes, as a ClassCastException. Some steps do their work
 * inline, such as creating a table, building trace subtraces or pushing session state, while
 * others call a static method on the target's class.
 */
package app.persistence;

import android.os.IBinder;
import android.os.RemoteException;
import android.widget.EditText;

import androidx.media3.session.b1_2;
import androidx.media3.session.g1_2;
import androidx.media3.session.h2_2;
import androidx.media3.session.i1_2;
import androidx.media3.session.q2_2;

import app.media.MediaLog;
import app.metrics.TraceMetric;
import app.screen.ScreenController;
import app.task.DeferredAction;

import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.r1_2;
import com.applovin.impl.v1_2;
import com.applovin.impl.x7_2;
import com.applovin.impl.y3_2;
import com.appsflyer.internal.AFa1tSDK;
import com.appsflyer.internal.AFj1nSDK;
import com.google.android.material.datepicker.DateSelector;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import java.util.List;

// Runs one of several deferred actions on its target, chosen by kind.
public final class ActionRunnable2 implements Runnable {
    /**
     * Selects the branch in run(); every value other than 0 to 12, negatives included, falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Never checked when stored; it is cast in run() to whatever type the kind expects.
     */
    public final Object target;

    public ActionRunnable2(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((LocalStore) this.target).db.execSQL("CREATE TABLE remote_documents (path TEXT PRIMARY KEY, contents BLOB)");
                return;
            case 1:
                Throwable th = (Throwable) this.target;
                // This branch never returns normally: an OutOfMemoryError is rethrown as a new
                // OutOfMemoryError with the original as its cause, so handlers that catch memory
                // errors still see that type, and any other Throwable is wrapped in a
                // RuntimeException.
                if (th instanceof OutOfMemoryError) {
                    OutOfMemoryError outOfMemoryError = new OutOfMemoryError("Firestore (25.1.4) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
                    outOfMemoryError.initCause(th);
                    throw outOfMemoryError;
                }
                throw new RuntimeException("Internal error in Cloud Firestore (25.1.4).", th);
            case 2:
                i1_2 session = (i1_2) this.target;
                // The lock covers only the flag check; when y is set, nothing is sent and u() is
                // not called.
                synchronized (session.a) {
                    if (session.y) {
                        return;
                    }
                }
                q2_2 state = session.t.p0();
                // State is pushed only when handler c has no pending message with what 1 and
                // h2_2.a accepts the state against s.c; u() below runs either way.
                if (!session.c.hasMessages(1) && h2_2.a(state, session.s.c)) {
                    androidx.media3.session.f_2<IBinder> controllers = session.g.d;
                    List<b1_2.d_2> controllerList = controllers.f();
                    // Each controller gets its own update carrying whether it holds commands 16
                    // and 17.
                    for (int i = 0; i < controllerList.size(); i++) {
                        b1_2.d_2 controller = controllerList.get(i);
                        boolean hasCommand16 = controllers.j(controller, 16);
                        boolean hasCommand17 = controllers.j(controller, 17);
                        session.b(controller, new g1_2(state, hasCommand16, hasCommand17, controller));
                    }
                    try {
                        session.h.i.c(0, state, true, true, 0);
                    } catch (RemoteException e) {
                        MediaLog.e("MediaSessionImpl", "Exception in using media1 API", e);
                    }
                }
                session.u();
                return;
            case 3:
                MessagingServiceImpl.d((CommunicatorMessageImpl) this.target);
                return;
            case 4:
                r1_2.j((r1_2) this.target);
                return;
            case 5:
                v1_2.M((v1_2) this.target);
                return;
            case 6:
                x7_2.c((x7_2) this.target);
                return;
            case 7:
                y3_2.u((y3_2) this.target);
                return;
            case 8:
                AFa1tSDK.e((AFa1tSDK) this.target);
                return;
            case 9:
                AFj1nSDK.b((AFj1nSDK) this.target);
                return;
            case 10:
                DateSelector.a((EditText) this.target);
                return;
            case 11:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // The null check on p makes this a one-time step: a later run finds the timer set
                // and adds no duplicate subtraces.
                if (appStartTrace.p == null) {
                    appStartTrace.p = new Timer();
                    TraceMetric.Builder builder = TraceMetric.newBuilder();
                    builder.setName("_experiment_onDrawFoQ");
                    // Both subtraces start at b()'s time; the first ends at the new timer p and
                    // the second at a().
                    builder.setStartTimeMicros(appStartTrace.b().getMicros());
                    builder.setDurationMicros(appStartTrace.b().getDurationMicros(appStartTrace.p));
                    TraceMetric metric = builder.build();
                    TraceMetric.Builder traceBuilder = appStartTrace.d;
                    traceBuilder.addSubtrace(metric);
                    if (appStartTrace.g != null) {
                        TraceMetric.Builder subBuilder = TraceMetric.newBuilder();
                        subBuilder.setName("_experiment_procStart_to_classLoad");
                        subBuilder.setStartTimeMicros(appStartTrace.b().getMicros());
                        subBuilder.setDurationMicros(appStartTrace.b().getDurationMicros(appStartTrace.a()));
                        traceBuilder.addSubtrace(subBuilder.build());
                    }
                    traceBuilder.setStateFlag(appStartTrace.u ? "true" : "false");
                    traceBuilder.putCounter(appStartTrace.s, "onDrawCount");
                    traceBuilder.addDetail(appStartTrace.q.build());
                    appStartTrace.e(traceBuilder);
                    return;
                }
                return;
            case 12:
                MRAIDPresenter.a((MRAIDPresenter) this.target);
                return;
            default:
                // A DeferredAction of kind 13 is handed to the screen's executor, so the actual
                // work runs wherever that executor runs it, not on the calling thread.
                ScreenController screen = (ScreenController) this.target;
                DeferredAction action = new DeferredAction(screen, 13);
                screen.executor.execute(action);
                return;
        }
    }
}
