/*
 * Buffers log events on the device and sends them to the remote store in batches. A collector
 * takes events from eventFlow and stores them one at a time under the mutex. Storing starts a
 * 30-second flush timer if none is active, and a large queue or a forced event flushes at once. A
 * flush sends all stored events and clears storage and the timer only when the send succeeds.
 */
package io.book.marketplace.data.feature.logger.internal

import android.os.Build
import androidx.datastore.preferences.core.edit
import deviceinfo.DeviceInfo
import io.book.marketplace.data.feature.fingerprint.FingerprintRepositoryImpl
import io.book.marketplace.data.feature.logger.internal.local.LoggerLocalDataStore
import io.book.marketplace.data.feature.logger.internal.remote.LoggerRemoteDataStore
import io.book.marketplace.data.feature.logger.mapper.LogLevelMapper
import io.book.marketplace.data.feature.logger.model.LogEvent
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import appinfo.AppInfo
import appconfig.DataConfigProvider
import result.getOrNull
import java.util.UUID

class RemoteLogRecorded(
   private val externalScope: CoroutineScope,
   private val loggerRemoteDataStore: LoggerRemoteDataStore,
   private val loggerLocalDataStore: LoggerLocalDataStore,
   deviceInfo: DeviceInfo,
   private val appInfo: AppInfo,
   private val dataConfigProvider: DataConfigProvider,
   private val observeProfileUpdatesUseCase: ObserveProfileUseCase,
   private val fingerprintRepository: FingerprintRepositoryImpl,
   private val logLevelMapper: LogLevelMapper,
   gsonLoggerConfigurator: GsonLoggerConfigurator
) {

   private var flushJob: Job? = null

   private val sessionId = UUID.randomUUID()
   private val maxBatchSize = 64
   internal val flushIntervalMs = 30_000L
   internal val mutex = Mutex()
   private val gson = gsonLoggerConfigurator.createGson()
   /**
    * With no replay and DROP_LATEST, emitting into a buffer that already holds 500 waiting events
    * drops the new event instead of suspending.
    */
   internal val eventFlow = MutableSharedFlow<QueuedLogEvent>(
      replay = 0,
      extraBufferCapacity = 500,
      onBufferOverflow = BufferOverflow.DROP_LATEST
   )

   /**
    * Processes the event flow sequentially.
    */
   init {
      val flowToConsume = eventFlow
      val valueMapper: suspend (QueuedLogEvent) -> Unit = { event ->
         mutex.withLock {
            enqueueEvent(event)
         }
      }

      // Taking the mutex for each event keeps stores and timer flushes from interleaving.
      flowToConsume.onEach(valueMapper).launchIn(externalScope)
   }

   /**
    * Reads only the current profile; a missing profile or a failed device id lookup leaves those
    * fields null.
    */
   suspend fun createEventContext(): LogEvent.LogEventContext {
      val profile = observeProfileUpdatesUseCase.execute().first()

      val deviceId = fingerprintRepository.getDeviceId()
         .getOrNull()

      return LogEvent.LogEventContext(
         environment = dataConfigProvider.environment(),
         userId = profile?.info?.id?.value,
         deviceId = deviceId,
         os = "android",
         osVersion = Build.VERSION.SDK_INT.toString(),
         buildNumber = appInfo.versionCode,
         appVersion = appInfo.versionName,
         sessionId = sessionId.toString(),
         country = profile?.info?.geo?.country
      )
   }

   /**
    * Failures are returned in the Result, not thrown. For example, a returned queue size of 65
    * exceeds 64 and flushes at once, while 64 waits for the timer.
    */
   suspend fun enqueueEvent(event: QueuedLogEvent): Result<Unit> = runCatching {
      val queueSize = loggerLocalDataStore.addEvent(event.logEvent)

      // Schedule a delayed flush unless one is still running.
      if (flushJob?.isActive != true) {
         // The timer runs outside the collector's lock, so it takes the mutex itself; while it is
         // active no new timer starts, and the first event's deadline holds.
         flushJob?.cancel()
         flushJob = externalScope.launch {
            delay(flushIntervalMs)

            mutex.withLock {
               flushPendingEvents()
            }
         }
      }

      // From the collector this runs inside the mutex already, and Mutex is not reentrant, so
      // there is no second lock here.
      if (queueSize > maxBatchSize || event.forceFlush) {
         flushPendingEvents()
      }
   }

   suspend fun clearLogs() {
      // This clears every preference in the logger's data store, not only events, and then stops
      // the pending timer.
      loggerLocalDataStore.dataStore.edit { it.clear() }

      flushJob?.cancel()
   }

   /**
    * A failed read returns without sending, and a failed send keeps the events for the next flush.
    */
   suspend fun flushPendingEvents() {
      val events = loggerLocalDataStore.getEvents()
         .getOrNull()
         ?: return

      val result = loggerRemoteDataStore.sendLogs(events)
      if (result.isSuccess) {
         clearLogs()
      }
   }

   class QueuedLogEvent(
      val logEvent: LogEvent,
      val forceFlush: Boolean
   )
}
