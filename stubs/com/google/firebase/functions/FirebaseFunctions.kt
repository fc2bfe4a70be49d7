// Stand-in for Firebase Functions' client: callables run by the in-process backend
// (backend.Callables) instead of Cloud Functions, as the signed-in Auth stand-in user.
package com.google.firebase.functions

import backend.CallableError
import backend.Callables
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth

class FirebaseFunctions private constructor(private val region: String) {

    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(name)

    companion object {
        private val instances = java.util.concurrent.ConcurrentHashMap<String, FirebaseFunctions>()

        internal fun getInstance(region: String): FirebaseFunctions =
            instances.getOrPut(region) { FirebaseFunctions(region) }
    }
}

fun Firebase.functions(regionOrCustomDomain: String): FirebaseFunctions =
    FirebaseFunctions.getInstance(regionOrCustomDomain)

class HttpsCallableReference internal constructor(private val name: String) {

    /**
     * Runs the callable at once on the calling thread and returns a completed Task: the answer as
     * the service decodes it (maps, lists, numbers, strings, booleans), or a
     * FirebaseFunctionsException with the backend's code.
     */
    fun call(data: Any?): Task<HttpsCallableResult> = try {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        Tasks.forResult(HttpsCallableResult(Callables.call(name, encode(data), uid)))
    } catch (e: CallableError) {
        val code = FirebaseFunctionsException.Code.entries.firstOrNull { it.name == e.code }
            ?: FirebaseFunctionsException.Code.INTERNAL
        Tasks.forException(FirebaseFunctionsException(e.message ?: code.name, code))
    } catch (e: Exception) {
        Tasks.forException(FirebaseFunctionsException("INTERNAL: $e", FirebaseFunctionsException.Code.INTERNAL))
    }

    /** The request as it goes over the wire: JSON-like values only (org.json values become maps and lists). */
    private fun encode(value: Any?): Any? = when (value) {
        null, is String, is Boolean -> value
        is Int, is Long, is Short, is Byte -> (value as Number).toLong()
        is Number -> value.toDouble()
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { map -> value.forEach { (k, v) -> map[k.toString()] = encode(v) } }
        is Iterable<*> -> value.map { encode(it) }
        is Array<*> -> value.map { encode(it) }
        is org.json.JSONObject -> LinkedHashMap<String, Any?>().also { map ->
            value.keys().forEach { key -> map[key] = encode(value.opt(key).takeUnless { it == org.json.JSONObject.NULL }) }
        }
        is org.json.JSONArray -> (0 until value.length()).map { encode(value.opt(it).takeUnless { v -> v == org.json.JSONObject.NULL }) }
        else -> throw IllegalArgumentException("Object cannot be encoded in JSON: $value")
    }
}

class HttpsCallableResult internal constructor(val data: Any?)

class FirebaseFunctionsException internal constructor(
    message: String,
    val code: Code,
) : com.google.firebase.FirebaseException(message) {

    enum class Code {
        INVALID_ARGUMENT,
        NOT_FOUND,
        FAILED_PRECONDITION,
        PERMISSION_DENIED,
        UNAUTHENTICATED,
        INTERNAL,
    }
}
