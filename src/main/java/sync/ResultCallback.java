/*
 * Serves as a callback for two unrelated interfaces and gives its four untyped fields different
 * meanings in each. b() forwards a request with extras to mediaSession.g.m and, when a
 * ResultReceiver is present, attaches E0_2 to the resulting future. onValue() routes User values
 * for the sync engine. An instance suits only one of these uses, since the casts match only one
 * method's field types.
 */
package sync;

import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.datastore.preferences.b_2;
import androidx.media3.session.E0_2;
import androidx.media3.session.b1_2;
import androidx.media3.session.n2_2;
import androidx.media3.session.r2_2;
import androidx.media3.session.v1_2;

import auth.User;
import util.AsyncQueue;
import util.Listener;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultCallback implements Listener, v1_2.f_2 {
  public final Object session;
  public final Object request;
  public final Object extras;
  public final Object receiver;

  public ResultCallback(Object session, Object request, Object extras, Object receiver) {
    this.session  = session;
    this.request  = request;
    this.extras   = extras;
    this.receiver = receiver;
  }

  @Override
  public void b(b1_2.d_2 controllerInfo) {
    v1_2 mediaSession = (v1_2) this.session;
    Bundle effectiveExtras = (Bundle) this.extras;
    // Null extras become Bundle.EMPTY, so m always receives a bundle.
    if (effectiveExtras == null) {
      effectiveExtras = Bundle.EMPTY;
    }
    com.google.common.util.concurrent.n_2<r2_2> resultFuture =
        mediaSession.g.m(controllerInfo, (n2_2) this.request, effectiveExtras);
    ResultReceiver resultReceiver = (ResultReceiver) this.receiver;
    if (resultReceiver != null) {
      E0_2 sendResult = new E0_2(2, resultFuture, resultReceiver);
      com.google.common.util.concurrent.d_2 directExecutor = com.google.common.util.concurrent.d_2.INSTANCE;
      ((com.google.common.util.concurrent.k_2) resultFuture).addListener(sendResult, directExecutor);
    }
  }

  @Override
  public void onValue(Object value) {
    final User result = (User) value;
    SyncEngine syncEngine = (SyncEngine) this.session;

    // The first user completes the initial task; later user changes go to the queue.
    if (((AtomicBoolean) this.request).compareAndSet(false, true)) {
      TaskCompletionSource firstUserTask = (TaskCompletionSource) this.extras;
      b_2.h(!firstUserTask.getTask().isComplete(), "Already fulfilled first user task");
      firstUserTask.setResult(result);
      return;
    }

    DeferredAction credentialChange = new DeferredAction(0, syncEngine, result);
    ((AsyncQueue) this.receiver).enqueue(credentialChange);
  }
}
