/*
 * Converts a LogEvent to and from a JSON object with a client_timestamp, a context object, and one
 * of the keys log, function_call or event holding the event type. Reading picks the variant by the
 * first of these keys present; writing picks the key from the variant's class. Nested context and
 * type objects go through the Gson context, so any registration Gson has for those classes
 * applies.
 */
package io.book.marketplace.data.feature.logger.internal

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import io.book.marketplace.data.feature.logger.model.LogEvent
import org.json.JSONException
import java.lang.reflect.Type

class LogEventTypeAdapter : JsonDeserializer<LogEvent>, JsonSerializer<LogEvent> {

   override fun deserialize(
      json: JsonElement,
      typeOfT: Type,
      context: JsonDeserializationContext,
   ): LogEvent {
      if (json !is JsonObject) {
         throw JsonParseException("Invalid JSON structure1")
      }

      // An absent client_timestamp makes get return null, and asLong then throws a
      // NullPointerException rather than a JsonParseException.
      val clientTimestamp = json.get("client_timestamp").asLong

      // The key is the Kotlin property name "context", the same name serialize writes, so renaming
      // the property changes the JSON on both sides.
      val logEventContext = context.deserialize<LogEvent.LogEventContext>(
         json.get(LogEvent::context.name),
         LogEvent.LogEventContext::class.java
      )

      // The order of the checks decides mixed input: an object with both log and event is read as
      // a Log.
      val logEventTypeDto = when {
         json.has("log") -> context.deserialize<LogEvent.LogEventType.Log>(
            json.get("log"),
            LogEvent.LogEventType.Log::class.java
         )

         json.has("function_call") -> context.deserialize<LogEvent.LogEventType.FunctionCall>(
            json.get("function_call"),
            LogEvent.LogEventType.FunctionCall::class.java
         )

         json.has("event") -> context.deserialize<LogEvent.LogEventType.Event>(
            json.get("event"),
            LogEvent.LogEventType.Event::class.java
         )

         else -> throw JsonParseException("Invalid JSON structure")
      }

      return LogEvent(
         clientTimestamp = clientTimestamp,
         context = logEventContext,
         logEventType = logEventTypeDto,
      )
   }

   override fun serialize(
      src: LogEvent,
      typeOfSrc: Type,
      context: JsonSerializationContext,
   ): JsonObject {
      val jsonObject = JsonObject()

      // Any failure while building, including one from nested serialization, surfaces as a
      // JSONException without the original exception attached.
      try {
         jsonObject.add("client_timestamp", JsonPrimitive(src.clientTimestamp))

         jsonObject.add(
            LogEvent::context.name,
            context.serialize(src.context)
         )

         // Each subtype is written under the key deserialize checks for it, so a written event
         // reads back as the same variant.
         when (src.logEventType) {
            is LogEvent.LogEventType.Log -> jsonObject.add(
                  "log",
                  context.serialize(src.logEventType)
               )

            is LogEvent.LogEventType.FunctionCall -> jsonObject.add(
                  "function_call",
                  context.serialize(src.logEventType)
               )

            is LogEvent.LogEventType.Event -> jsonObject.add(
                  "event",
                  context.serialize(src.logEventType)
               )
         }

         return jsonObject
      } catch (e: Exception) {
         throw JSONException("Serialize wrong")
      }
   }
}
