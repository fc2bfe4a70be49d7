/*
 * RemoteCall that forwards its prepared Bundle to the service's publishClusters, together with a
 * GatekeeperManager that wraps the owning client and the task source to complete.
 */
package app.engage;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import remote.EngageService;

public final class ServiceCall implements RemoteCall {

  public final EngageServiceClient service;
  public final Bundle args;

  public ServiceCall(EngageServiceClient service, Bundle args) {
    this.service = service;
    this.args = args;
  }

  @Override
  public final void execute(EngageService clusterService, TaskCompletionSource taskCompletionSource) throws RemoteException {
    clusterService.publishClusters(this.args, new GatekeeperManager(this.service, taskCompletionSource));
  }
}
