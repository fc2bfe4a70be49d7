/*
 * Blocks until the first-user task yields a User, then passes that user, with the stored context,
 * listener and settings, to SyncEngine.initialize. In the shown code, ResultCallback.onValue
 * completes that task with the first credential it receives.
 */
package sync;

import android.content.Context;

import auth.User;
import app.tasks2.Settings;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

/**
 * Waits for the first user task and initializes the sync engine with its result.
 */
public final class AuthTaskRunner implements Runnable {

  public final Context context;
  public final TaskCompletionSource<User> taskSource;
  public final CredentialListener callback;
  public final Settings options;

  public final SyncEngine syncEngine;

  public AuthTaskRunner(SyncEngine syncEngine,
                 TaskCompletionSource<User> taskSource,
                 Context context,
                 CredentialListener callback,
                 Settings options) {

    this.syncEngine = syncEngine;
    this.taskSource = taskSource;
    this.context = context;
    this.callback = callback;
    this.options = options;
  }

  @Override
  public void run() {
    try {
      // Tasks.await blocks the calling thread and throws if called on the main thread, so run()
      // must execute on a background thread; initialize is not reached until the task resolves.
      syncEngine.initialize(context, Tasks.await(taskSource.getTask()), callback, options);
    } catch (InterruptedException | ExecutionException e) {
      throw new RuntimeException(e);
    }
  }
}
