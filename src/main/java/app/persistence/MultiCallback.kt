/*
 * Implements thirteen callback interfaces on one object and serves each method by casting the
 * untyped target to whatever that method needs. Callers tell the behaviours apart by which
 * interface method they invoke, and invoke is the only method that also looks at kind. Covered
 * here are Media3 session and controller hooks, a time-to-sample converter, an index backfill
 * loop, a Play Integrity token request and a Firebase Remote Config activation handler. No method
 * keeps state between calls beyond what it reads or writes through target.
 */
package app.persistence

import android.app.PendingIntent
import android.os.Looper
import android.os.RemoteException
import android.util.Log

import androidx.credentials.playservices.HiddenActivity
import androidx.media3.session.I0_2
import androidx.media3.session.b1_2
import androidx.media3.session.f2_2
import androidx.media3.session.i1_2
import androidx.media3.session.i2_2
import androidx.media3.session.k2_2
import androidx.media3.session.l_2
import androidx.media3.session.v1_2
import androidx.media3.session.z0_2

import abt.ExperimentException
import component.TokenHolder
import app.component.ValidatingListener
import credentialcodes.RetryableStatus
import deferred.CacheStore
import deferred.DeferredSource
import integrity.IntegrityClient
import integrity.IntegrityNonce
import mediautil.Checks
import mediautil.Listeners
import mediautil.MediaUtil
import mediautil.ValueConsumer
import model.DocKey
import model.DocumentMaps
import model.DocumentState
import model.IndexSpec
import model.ScanOffset
import model.StoredDocument
import mutation.OverlayEntry
import mutation.PatchChange
import rollouts.PublishTask
import seeking.BinarySeeker
import seeking.StreamInfo
import tokens.TokenProvider
import util.DebugLog
import app.persistence.ValueSupplier

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse

import java.util.Collections

import org.json.JSONException

class MultiCallback(val target: Any?, val kind: Int) : ValueSupplier<Any?>, DeferredSource.Handler<Any?>,
    OnFailureListener, Listeners.Event<Any?>, z0_2.c_2, I0_2.a_2, v1_2.f_2, ValueConsumer<Any?>, f2_2.e_2,
    com.google.gson.internal.h_2<Any?>, SuccessContinuation<Any?, IntegrityTokenResponse>,
    BinarySeeker.TimeConverter, Continuation<Any?, Any?> {

    /**
     * variant is ignored: the PendingIntent always becomes the target with kind 6. c() reads that
     * intent and never checks kind.
     */
    constructor(variant: Int, pendingIntent: PendingIntent) : this(pendingIntent, 6)

    override fun accept(obj: Any?) {
        (obj as k2_2).k(target as androidx.media3.common.t_2)
    }

    /**
     * Maps microseconds to a sample index as timeUs * rate / 1,000,000, clamped to [0, sampleCount
     * - 1]. With rate 44100, 500000 gives 22050. A time past the end returns the last index, and a
     * negative time returns 0.
     */
    override fun convert(timeUs: Long): Long {
        val streamInfo = target as StreamInfo
        return MediaUtil.constrain((timeUs * streamInfo.rate) / 1000000L, 0L, streamInfo.sampleCount - 1L)
    }

    override fun b(controllerInfo: b1_2.d_2) {
        (target as v1_2).g.t.b0()
    }

    /**
     * Only a connected controller is touched, and only when its stored intent differs from target,
     * so passing the same intent again does nothing. Before going on, checkState is given whether
     * the current thread's looper is the session's looper.
     */
    override fun c(controller: z0_2) {
        if (controller.isConnected) {
            val current = controller.o
            val intent = target as PendingIntent
            if (current != intent) {
                controller.o = intent
                val session = controller.p0()
                Checks.checkState(Looper.myLooper() == session.e.looper)
                session.d!!
            }
        }
    }

    @Throws(RemoteException::class)
    override fun d(session: l_2, sequence: Int) {
        session.j((target as z0_2).c, sequence)
    }

    override fun e(session: i1_2, controllerInfo: b1_2.d_2, sequence: Int): Any? {
        return f2_2.C1(session, controllerInfo, sequence,
            target as f2_2.e_2, SearchUiState(controllerInfo, sequence))
    }

    override fun onAvailable(provider: CacheStore<Any?>) {
        val holder = target as TokenHolder
        // The provider is published into holder.providerRef before the ValidatingListener is
        // attached.
        val tokenProvider = provider.get() as TokenProvider
        holder.providerRef.set(tokenProvider)
        tokenProvider.addListener(ValidatingListener())
    }

    override fun invoke(listener: Any?) {
        val playerListener = listener as androidx.media3.common.A_2.c_2
        // Kind 3 reads a playback info target and passes its m and l to P. Every other kind treats
        // target as i2_2 and passes its A to t.
        when (kind) {
            3 -> {
                val playbackInfo = target as androidx.media3.exoplayer.f0_2
                val l = playbackInfo.l
                playerListener.P(playbackInfo.m, l)
            }
            else -> playerListener.t((target as i2_2).A)
        }
    }

    override fun onFailure(e: Exception) {
        HiddenActivity.c
        val hiddenActivity = target as HiddenActivity
        // Only an ApiException whose status code is in RetryableStatus.codes maps to
        // CREATE_INTERRUPTED. Every other exception, including ones that are not ApiException,
        // maps to CREATE_UNKNOWN.
        val errorType = if (e is ApiException && RetryableStatus.codes.contains(e.statusCode)) {
            "CREATE_INTERRUPTED"
        } else {
            "CREATE_UNKNOWN"
        }
        // Field a must be set here, or the !! throws NullPointerException before anything is
        // reported.
        val receiver = hiddenActivity.a!!
        hiddenActivity.a(receiver, errorType, "During save password, found password failure response from one tap ${e.message}")
    }

    override fun g(): Any? {
        // Never returns normally: every call throws i_2 built from the target string.
        throw com.google.gson.i_2(target as String)
    }

    /**
     * Indexes up to maxDocuments documents across collections and returns how many entries were
     * written. For example, a budget of 50 with 30 changes in the first collection and 20 in the
     * second returns 50.
     */
    override fun get(): Any? {
        val backfiller = target as Backfiller
        val storage = backfiller.storage
        val indexRegistry = storage.backend.indexRegistry
        val processed = HashSet<String>()
        var remaining = backfiller.maxDocuments
        val initial = remaining
        // Stops when the budget is spent, when nextCollection returns null, or when it returns a
        // collection already handled in this call. Each collection is therefore processed at most
        // once per get().
        while (remaining > 0) {
            val collection = indexRegistry.nextCollection()
            if (collection == null || processed.contains(collection)) {
                break
            }
            DebugLog.debug("IndexBackfiller", "Processing collection: %s", collection)
            val registry = storage.backend.indexRegistry
            val documentsView = (backfiller.storeSupplier.current as DocumentsStore).documentsView
            val existingOffset = registry.minOffset(collection)
            // Remote documents are read starting from the collection's stored offset, capped at
            // the remaining budget.
            val documents: MutableMap<DocKey, DocumentState> =
                documentsView.remoteCache.readRange(collection, existingOffset, remaining)
            val overlays: Map<DocKey, OverlayEntry>
            // Overlays only fill the budget left after the remote documents. For example,
            // remaining 50 with 45 documents asks for at most 5 overlays after
            // existingOffset.batchId.
            if (remaining - documents.size > 0) {
                val batchId = existingOffset.batchId
                val limit = remaining - documents.size
                overlays = documentsView.overlayCache.overlaysAfter(batchId, limit, collection)
            } else {
                overlays = HashMap()
            }
            var largestBatchId = -1
            // An overlay whose key has no remote document gets an entry: a PatchChange fetches the
            // current remote state, and any other mutation uses an invalid placeholder.
            // largestBatchId stays -1 when there are no overlays.
            for (overlay in overlays.values) {
                if (!documents.containsKey(overlay.mutation().key)) {
                    val key = overlay.mutation().key
                    documents[key] = if (overlay.mutation() is PatchChange) {
                        documentsView.remoteCache.fetch(key)
                    } else {
                        DocumentState.invalid(key)
                    }
                }
                largestBatchId = Math.max(largestBatchId, overlay.batchId())
            }
            documentsView.refreshOverlays(overlays, documents.keys)
            val views: Map<DocKey, OverlayedDoc> = documentsView.buildViews(documents, overlays, Collections.emptySet())
            var changed = DocumentMaps.empty
            for ((key, view) in views) {
                changed = changed.insert(key, view.document)
            }
            registry.updateEntries(changed)
            val iterator: Iterator<*> = changed.iterator()
            // The new offset starts at existingOffset and only moves to larger document offsets,
            // so it never goes backwards. Its batchId is the larger of the old one and the largest
            // overlay batch.
            var latest = existingOffset
            while (iterator.hasNext()) {
                val candidate = IndexSpec.Offsets.fromDocument((iterator.next() as Map.Entry<*, *>).value as StoredDocument)
                if (candidate.compareTo(latest) > 0) {
                    latest = candidate
                }
            }
            val newOffset = ScanOffset(latest.version, latest.documentKey, Math.max(largestBatchId, existingOffset.batchId))
            DebugLog.debug("IndexBackfiller", "Updating offset: %s", newOffset)
            registry.updateOffset(collection, newOffset)
            // The budget drops by the number of entries written. A collection that yields nothing
            // still counts as processed, so the loop cannot spin on it.
            remaining -= changed.size()
            processed.add(collection)
        }
        return initial - remaining
    }

    /**
     * Builds the token request from the nonce produced by the previous task and the client's
     * project number widened to Long.
     */
    override fun then(result: Any?): Task<IntegrityTokenResponse> {
        val nonce = result as IntegrityNonce
        val client = target as IntegrityClient
        return client.manager.requestIntegrityToken(
            IntegrityTokenRequest.builder()
                .setCloudProjectNumber(client.projectNumber.toLong())
                .setNonce(nonce.nonce)
                .build()
        )
    }

    /**
     * Returns true only when the task succeeded. On success, pending is first replaced by an
     * already-completed null task and the stored file is deleted, each under its own object's
     * lock, before the result is read.
     */
    override fun then(task: Task<Any?>): Any? {
        var booleanValue = false
        val remoteConfig = target as z6.d_2
        if (task.isSuccessful) {
            val cache = remoteConfig.d
            synchronized(cache) {
                cache.pending = Tasks.forResult(null)
            }
            val storage = cache.storage
            synchronized(storage) {
                storage.context.deleteFile(storage.fileName)
            }
            // A null result is only logged, and the method still returns true.
            val result = task.result as com.google.firebase.remoteconfig.internal.b_2?
            if (result != null) {
                val experiments = result.d
                val abt = remoteConfig.b
                if (abt != null) {
                    // An ABT parsing or update error is logged and publishing still runs
                    // afterwards.
                    try {
                        abt.replaceAll(z6.d_2.f(experiments))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e2: ExperimentException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2)
                    }
                }
                val publisher = remoteConfig.l
                try {
                    // A ConfigException anywhere in this block ends it, so subscribers not yet
                    // reached get no PublishTask.
                    val state = publisher.factory.build(result)
                    for (subscriber in publisher.subscribers) {
                        // Each subscriber gets its own PublishTask on publisher.executor, all
                        // sharing the same built state.
                        publisher.executor.execute(PublishTask(0, subscriber, state))
                    }
                } catch (e3: z6.ConfigException) {
                    Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e3)
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            booleanValue = true
        }
        return booleanValue
    }
}
