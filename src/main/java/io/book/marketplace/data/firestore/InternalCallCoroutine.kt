package io.book.marketplace.data.firestore

import kotlinx.coroutines.tasks.await

internal suspend fun Functions.internalCall(
    name: String,
    params: Map<String, Any>?,
): Result<Any?> {
    // Failures are captured rather than thrown, so every call is logged, failed ones included.
    val result = runCatching {
        val res = getCallable(name).call(buildRequestContext(params)).await()
        res.data
    }

    // Logs the call name, its result (value or failure) and the parameters
    functionsLazy.value.logCall(name, result, params ?: emptyMap())
    return result
}
