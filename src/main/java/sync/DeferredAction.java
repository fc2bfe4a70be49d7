/*
 * Packs an action id with two untyped objects, so one Runnable class can carry many unrelated jobs
 * onto a queue or executor. run() casts target and argument to whatever its case expects, so the
 * id and the object types must be chosen together. Case 0 applies a user credential change to the
 * sync engine, case 10 deletes a messaging token and reports the outcome through a task, and case
 * 11 runs a Runnable and reports its outcome; the rest forward the pair to other helpers.
 */
package sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.datastore.preferences.b_2;
import androidx.media3.session.b1_2;
import androidx.media3.session.i1_2;

import async.CallbackFuture$Runner;
import auth.User;
import collection.ImmutableSortedSet;
import dispatch.DispatchTask;
import local.LocalStore;
import local.LocalStoreTask;
import model.DocumentKey;
import mutation.Mutation;
import mutation.MutationBatch;
import remote.RemoteStore;
import storage.Persistence;
import surface.SurfaceHandle;
import util.Logger;

import com.applovin.impl.a8_2;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.r1_2;
import com.applovin.impl.s2_2;
import com.applovin.impl.s3_2;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.appsflyer.internal.AFj1zSDK;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.datepicker.SingleDateSelector$a;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs one of several actions, chosen by its id, on the two objects it was created with.
 */
public final class DeferredAction implements Runnable {

  /**
   * Ids 0 through 11 have their own cases; any other value falls to the default, which treats
   * argument as a SurfaceHandle.
   */
  public final int    actionId;
  public final Object target;
  public final Object argument;

  public DeferredAction(int actionId, Object arg1, Object arg2) {
    this.actionId =  actionId;
    this.target  = arg1;
    this.argument    = arg2;
  }

  @Override
  public void run() {
    switch (actionId) {
      case 0: {
        SyncEngine syncEngine = (SyncEngine) this.target;
        b_2.h(
            syncEngine.state != null, "SyncEngine not yet initialized");
        User user = (User) this.argument;
        Logger.debug(
            "FirestoreClient", "Credential changed. Current user: %s", user.uid);
        SyncState syncState = syncEngine.state;
        // Equality is read before currentUser is overwritten; when the same user arrives again,
        // only the network restart below runs.
        boolean userUnchanged = syncState.currentUser.equals(user);
        syncState.currentUser = user;
        if (!userUnchanged) {
          // A user change fails every pending waitForPendingWrites task with CANCELLED and empties
          // the map, so none of them can complete later for the wrong user.
          HashMap pendingWrites = syncState.pendingWritesCallbacks;
          Iterator it = pendingWrites.entrySet().iterator();
          while (it.hasNext()) {
            for (TaskCompletionSource pendingWritesTask : (List<TaskCompletionSource>) ((Map.Entry) it.next()).getValue()) {
              pendingWritesTask.setException(
                  new FirebaseFirestoreException("'waitForPendingWrites' task is cancelled due to User change.",
                                                  FirebaseFirestoreException.Code.CANCELLED));
            }
          }
          pendingWrites.clear();

          LocalStore localStore = syncState.localStore;
          // Batches are read before changeUser so keys written by the previous user are still
          // reachable; newBatches is read only after both start transactions have run for the new
          // user.
          List<MutationBatch> oldBatches = localStore.mutationQueue.getAllMutationBatches();
          localStore.changeUser(user);
          DispatchTask startIndexManager = new DispatchTask(localStore, 1);
          Persistence persistence = localStore.persistence;
          persistence.runTransaction("Start IndexManager", startIndexManager);
          persistence.runTransaction("Start MutationQueue", new LocalStoreTask(localStore, 0));
          List<MutationBatch> newBatches = localStore.mutationQueue.getAllMutationBatches();

          // Collect the keys touched by the batches of both the old and the new user.
          ImmutableSortedSet affectedDocuments = DocumentKey.EMPTY_KEY_SET;
          // insert returns the updated sorted set, hence the reassignment, and a key touched by
          // several batches or by both users appears once: old batches touching A and B plus new
          // ones touching B give {A, B}.
          for (List<MutationBatch> batches : Arrays.asList(oldBatches, newBatches)) {
            Iterator batchItr = batches.iterator();
            while (batchItr.hasNext()) {
              for (Mutation m : (ArrayList<Mutation>) ((MutationBatch) batchItr.next()).mutations) {
                affectedDocuments = affectedDocuments.insert(m.key);
              }
            }
          }
          // Emits the local versions of every affected document, read after the user switch.
          syncState.emitChanges(localStore.localDocuments.getDocuments(affectedDocuments), null);
        }
        RemoteStore remoteStore = syncState.remoteStore;
        // Streams restart on every credential event while the network is enabled, including when
        // the user is unchanged.
        if (remoteStore.networkEnabled) {
          Logger.debug(
              "RemoteStore", "Restarting streams for new credential.");
          remoteStore.restartNetwork();
        }
        return;
      }
      case 1: {
        i1_2 sessionImpl = (i1_2) this.target;
        if (!sessionImpl.i()) {
          sessionImpl.n((b1_2.d_2) this.argument);
        }
        return;
      }
      case 2: {
        Boolean result = ((i1_2) this.target).p();
        ((com.google.common.util.concurrent.r_2) this.argument).s(result);
        return;
      }
      case 3:
        // Cases 3 through 8 only cast target and argument and pass them to a static helper; a
        // mismatched id and object pair fails here with ClassCastException.
        a8_2.e((WebView) this.target, (String) this.argument);
        return;
      case 4:
        l2_2.I((AppLovinBidTokenCollectionListener) this.target, (String) this.argument);
        return;
      case 5:
        MaxAdViewImpl.l((MaxAdViewImpl) this.target, (s2_2) this.argument);
        return;
      case 6:
        r1_2.i((com.applovin.impl.adview.g_2) this.target, (Runnable) this.argument);
        return;
      case 7:
        s3_2.b((s3_2) this.target, (WebView) this.argument);
        return;
      case 8:
        AFj1zSDK.a((AFj1zSDK) this.target, (Context) this.argument);
        return;
      case 9: {
        Object[] formatArgs = new Object[1];
        com.google.android.material.datepicker.d_2 watcher = (com.google.android.material.datepicker.d_2) this.target;
        TextInputLayout textInputLayout = watcher.a;
        Context context = textInputLayout.getContext();
        // The error has three lines: a fixed message, the argument inserted into a format string,
        // and a format string filled with today's date from the watcher's formatter; spaces in the
        // argument and the date become character 160.
        String string = context.getString(2131886668);
        String dateString = String.format(
                        context.getString(2131886670),
                        ((String) this.argument).replace(' ', (char) 160));
        String string2 = context.getString(2131886669);
        Date today = new Date(com.google.android.material.datepicker.D_2.d().getTimeInMillis());
        formatArgs[0] =
            watcher
                .c
                .format(today)
                .replace(' ', (char) 160);
        textInputLayout.setError(string + "\n" + dateString + "\n" + String.format(string2, formatArgs));
        // The watcher is the same object viewed as SingleDateSelector$a; the error read from val$j
        // is stored on the enclosing selector before val$i.a() is called.
        SingleDateSelector$a selector = (SingleDateSelector$a) watcher;
        CharSequence error = selector.val$j.getError();
        selector.this$0.error = error;
        selector.val$i.a();
        return;
      }
      case 10: {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        TaskCompletionSource deleteTaskCompletionSource = (TaskCompletionSource) this.argument;
        com.google.firebase.messaging.D_2 store = FirebaseMessaging.l;
        try {
            com.google.firebase.messaging.p_2 rpc = messaging.d;
            Bundle details = new Bundle();
            details.putString("delete", "1");
            // Waits for the delete request (delete set to 1, scope "*") before touching local
            // storage, so a failed request leaves the stored entry in place and goes to the catch.
            Tasks.await(rpc.a(rpc.c(com.google.firebase.messaging.s_2.b(rpc.a), "*", details)));
            com.google.firebase.messaging.D_2 tokenStore = FirebaseMessaging.e(messaging.c);
            String versionName = messaging.f();
            String appId = com.google.firebase.messaging.s_2.b(messaging.a);
            // Remove and commit run under the store's lock, with a key built from version name and
            // app id; commit writes synchronously, before the task completes.
            synchronized (tokenStore) {
              String regTokenKey = com.google.firebase.messaging.D_2.a(versionName, appId);
              SharedPreferences.Editor editor = tokenStore.a.edit();
              editor.remove(regTokenKey);
              editor.commit();
            }
            deleteTaskCompletionSource.setResult(null);
        } catch (Exception e) {
            // Any failure, including one from the blocking wait, is delivered to the task rather
            // than thrown.
            deleteTaskCompletionSource.setException(e);
        }
        return;
      }
      case 11: {
        Runnable action = (Runnable) this.target;
        androidx.concurrent.futures.a_2 future = ((CallbackFuture$Runner) this.argument).this$0;
        try {
          // The action's outcome goes to the future: k(null) after a normal return, l(e) with the
          // exception otherwise; throwables that are not Exceptions are not caught.
          action.run();
          future.k(null);
        } catch (Exception e) {
          future.l(e);
        }
        return;
      }
      default:
        ((SurfaceHandle) this.argument).release();
        return;
    }
  }
}
