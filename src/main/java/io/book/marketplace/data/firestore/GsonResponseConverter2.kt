/*
 * Turns an untyped value into T by writing it to JSON with Gson, then reading it back as
 * responseType.
 */
package io.book.marketplace.data.firestore

import com.google.gson.Gson
import java.lang.reflect.Type

class GsonResponseConverter2<T>(
    val responseType: Type,
) : ResponseConverter<T> {
    val gson = Gson()

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: Any?): T {
        val json = gson.toJson(value)
        // The cast to T is unchecked, so responseType has to describe T.
        return gson.fromJson(json, responseType) as T
    }
}
