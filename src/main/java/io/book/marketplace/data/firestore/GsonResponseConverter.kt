/*
 * Converts a raw callable answer to T by writing it to JSON with Gson and parsing that JSON back
 * into responseClass.
 */
package io.book.marketplace.data.firestore

import com.google.gson.Gson

class GsonResponseConverter<T>(private val responseClass: Class<T>) : ResponseConverter<T> {
    private val gson = Gson()

    override fun convert(functionsResponse: Any?): T {
        val json = gson.toJson(functionsResponse)

        val model = gson.fromJson(json, responseClass)

        return model
    }
}
