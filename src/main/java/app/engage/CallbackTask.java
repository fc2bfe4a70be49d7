/*
 * Runs one RemoteCall against the service bound to the owning EngageServiceClient and reports the
 * outcome through a result source. zza reads the service from the owner's connection. A null
 * binding fails the result with ComponentConfig(2), and a RemoteException fails it with
 * ComponentConfig(3). Otherwise the call itself is responsible for completing the source.
 */
package app.engage;

import android.os.RemoteException;

import com.google.android.gms.internal.engage.zze;
import com.google.android.gms.tasks.TaskCompletionSource;

import remote.EngageService;

public final class CallbackTask extends zze {
  public final RemoteCall call;
  public final TaskCompletionSource source;
  public final EngageServiceClient owner;

  /**
   * The first source goes only to the base class; resultSource is the one that receives the call's
   * outcome or the error codes.
   */
  public CallbackTask(EngageServiceClient owner, TaskCompletionSource taskCompletionSource, RemoteCall call, TaskCompletionSource resultSource) {
    super(taskCompletionSource);
    this.call = call;
    this.source = resultSource;
    this.owner = owner;
  }

  @Override
  public final void zza() {
    TaskCompletionSource taskCompletionSource = this.source;
    try {
      EngageService clusterService = (EngageService) this.owner.connection.zze();
      if (clusterService != null) {
        this.call.execute(clusterService, taskCompletionSource);
        return;
      }
      taskCompletionSource.trySetException(new ComponentConfig(2));
    } catch (RemoteException e) {
      taskCompletionSource.trySetException(new ComponentConfig(3));
    }
  }
}
