/*
 * Derives a Gson from the injected one, keeping its settings, with LogEventTypeAdapter registered
 * for LogEvent.
 */
package io.book.marketplace.data.feature.logger.internal

import com.google.gson.Gson
import io.book.marketplace.data.feature.logger.model.LogEvent

class GsonLoggerConfigurator(
   private val gson: Gson
) {

   fun createGson(): Gson {
      return gson
         .newBuilder()
         .registerTypeAdapter(LogEvent::class.java, LogEventTypeAdapter())
         .create()
   }
}
