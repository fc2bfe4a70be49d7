/*
 * Public entry point that turns request objects into Bundles and sends them through a shared
 * EngageServiceClient, returning Tasks. The constructor reuses the static shared client or
 * replaces it under a class lock. publishClusters and isServiceAvailable stamp the bundle with the
 * client's SDK version and package name before submitting a remote call. publishEntities instead
 * hands an EntityList and a bundle to the client's own publishEntities. Each resulting Task is
 * chained with a continuation on d_2.INSTANCE before it is returned.
 */
package app.engage;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import availability.AvailabilityResultContinuation;
import com.google.android.engage.service.ClusterMetadata;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.engage.zzs;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import flags.ChangedFlags;
import insets.NavigationBarInsets;
import model.Entity;
import publish.EntitiesPublishedContinuation;

import java.util.List;

@KeepForSdk
public final class EngageClient {
  public final EngageServiceClient client;

  /**
   * Every EngageClient built while the shared client stays valid wraps the same
   * EngageServiceClient instance.
   */
  public EngageClient(@NonNull Application application) {
    EngageServiceClient sharedClient;
    // Recreate the shared client when it is missing, has no connection or the zzs check fails.
    if (EngageServiceClient.instance == null || EngageServiceClient.instance.connection == null || !zzs.zza(application)) {
      synchronized (EngageServiceClient.class) {
        // The test is repeated inside the lock so that two threads racing past the first test
        // create only one replacement client.
        if (EngageServiceClient.instance == null || EngageServiceClient.instance.connection == null || !zzs.zza(application)) {
          EngageServiceClient.instance = new EngageServiceClient(application);
        }
        // The instance is read while still holding the lock, so this constructor gets the client
        // that was just stored.
        sharedClient = EngageServiceClient.instance;
      }
    } else {
      sharedClient = EngageServiceClient.instance;
    }
    this.client = sharedClient;
  }

  @NonNull
  public final Task<Void> publishClusters(@NonNull ClusterRequest clusterRequest) {
    EngageServiceClient serviceClient = this.client;
    Bundle bundle = new Bundle();
    bundle.putString("engage_sdk_version", serviceClient.sdkVersion);
    bundle.putString("calling_package_name", serviceClient.callingPackageName);
    ImmutableList<Integer> clusterIds = clusterRequest.clusterIds;
    Optional<ClusterMetadata> clusterMetadata;
    // An empty id list adds no metadata keys at all. For ids [3, 7], the bundle gets
    // cluster_metadata holding both ids, plus the result of zza() under cluster_metadata_v2.
    if (clusterIds.isEmpty()) {
      clusterMetadata = Optional.absent();
    } else {
      ClusterIdsBuilder clusterIdsBuilder = new ClusterIdsBuilder();
      int size = clusterIds.size();
      for (int i = 0; i < size; i++) {
        clusterIdsBuilder.ids.add(clusterIds.get(i));
      }
      clusterMetadata = Optional.of(new ClusterMetadata(clusterIdsBuilder));
    }
    if (clusterMetadata.isPresent()) {
      // The same metadata is written twice: once as a Parcelable and once as the Bundle returned
      // by zza().
      bundle.putParcelable("cluster_metadata", (Parcelable) clusterMetadata.get());
      bundle.putBundle("cluster_metadata_v2", clusterMetadata.get().zza());
    }
    // ServiceCall passes this bundle to publishClusters on the bound service. ChangedFlags runs
    // only if that task succeeds.
    Task task = serviceClient.submit(new ServiceCall(serviceClient, bundle));
    return task.onSuccessTask(com.google.common.util.concurrent.d_2.INSTANCE, new ChangedFlags());
  }

  @NonNull
  public final Task<Boolean> isServiceAvailable() {
    EngageServiceClient serviceClient = this.client;
    Task task;
    // When the client already reports the service as unavailable, no remote call is made and the
    // task resolves to false at once.
    if (!serviceClient.serviceAvailable) {
      task = Tasks.forResult(Boolean.FALSE);
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("engage_sdk_version", serviceClient.sdkVersion);
      bundle.putString("calling_package_name", serviceClient.callingPackageName);
      // p_2 issues the remote query. NavigationBarInsets is attached with continueWithTask, so
      // unlike the onSuccessTask step below, it also runs when the query fails.
      task = serviceClient.submit(new androidx.compose.runtime.saveable.p_2(serviceClient, bundle))
          .continueWithTask(com.google.common.util.concurrent.d_2.INSTANCE, new NavigationBarInsets());
    }
    // AvailabilityResultContinuation runs after either branch succeeds, including the immediate
    // false result.
    return task.onSuccessTask(com.google.common.util.concurrent.d_2.INSTANCE, new AvailabilityResultContinuation());
  }

  @NonNull
  public final Task<Void> publishEntities(@NonNull EntityUpdateRequest entityUpdateRequest) {
    Bundle bundle = new Bundle();
    if (entityUpdateRequest.profile.isPresent()) {
      Bundle profileBundle = new Bundle();
      if (!TextUtils.isEmpty(null)) {
        profileBundle.putString("A", null);
      }
      if (!TextUtils.isEmpty(null)) {
        profileBundle.putString("B", null);
      }
      if (!TextUtils.isEmpty(null)) {
        profileBundle.putString("C", null);
      }
      bundle.putBundle("account_profile", profileBundle);
    }
    // Entities are copied in order into a fresh builder, so the EntityList holds its own immutable
    // snapshot.
    EntityListBuilder entityListBuilder = new EntityListBuilder();
    List<Entity> entities = entityUpdateRequest.entities;
    int size = entities.size();
    for (int i = 0; i < size; i++) {
      entityListBuilder.entities.add(entities.get(i));
    }
    EntityList entityList = new EntityList(entityListBuilder);
    // Unlike publishClusters, this method adds no version or package keys to the bundle.
    // EntitiesPublishedContinuation runs only if the client's call succeeds.
    return this.client.publishEntities(entityList, bundle).onSuccessTask(com.google.common.util.concurrent.d_2.INSTANCE, new EntitiesPublishedContinuation());
  }
}
