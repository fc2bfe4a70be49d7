/*
 * Wraps Firebase callable cloud functions in the us-central1 region. Every public call method
 * funnels into callWithConverter and then internalCall, which on the IO dispatcher builds the
 * callable "reader-<name>", attaches a request_context map to the arguments and awaits the answer.
 * An answer that is a map is narrowed to its "data" entry, with content_language added; any other
 * answer passes through unchanged. A ResponseConverter then turns the raw value into T. The
 * callTyped, callForType and callUnit family throws on failure through getOrThrow, while
 * callWithConverter, call with a converter and callSafe return the Result instead.
 */
package io.book.marketplace.data.firestore

import android.os.Build

import com.google.firebase.Firebase
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.functions

import io.book.marketplace.data.feature.localization.mapper.LanguageMapper
import io.book.marketplace.domain.feature.localization.CurrentLanguageProvider
import io.book.marketplace.domain.feature.localization.model.Language

import io.book.marketplace.domain.common.CoroutineDispatchers
import core.Logger
import providers.Provider
import appinfo.AppInfo
import deviceinfo.DeviceInfo

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Locale

import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class Functions internal constructor(
    private val dispatchers: CoroutineDispatchers,
    private val loggerProvider: Provider<Logger>,
    private val appInfo: AppInfo,
    private val deviceInfo: DeviceInfo,
    private val getContentLanguageUseCase: CurrentLanguageProvider,
    private val languageMapper: LanguageMapper,
) {

    private val functionsLazy: Lazy<FirebaseFunctions> = lazy {
        Firebase.functions("us-central1")
    }

    /**
     * Adds a request_context map with platform, build and language details to the caller's
     * arguments. With plus, the right-hand body wins on a key clash, and a null argument map
     * yields just the body, e.g. {"id" to 5} becomes {"id" to 5, "request_context" to {...}}.
     */
    private fun buildRequestContext(customRequestContext: Map<String, Any?>?): Map<String, Any?> {
        // Content language comes from the app's chosen language, while interface language below is
        // taken from the device locale.
        val contentLanguage =
            getContentLanguageUseCase.getLanguage().let(languageMapper::map)

        val systemLanguage = Locale.getDefault().language

        // Falls back to English when no language matches the system locale
        val interfaceLanguage = try {
            // first throws NoSuchElementException when no enum name contains the locale's language
            // code, and the catch turns that into the fallback.
            Language.values()
                .first { it.name.contains(systemLanguage, ignoreCase = true) }
        } catch (e: Exception) {
            Language.EN
        }.let(languageMapper::map)

        val requestContext = mapOf(
            "os" to "android",
            "os_version" to Build.VERSION.SDK_INT.toString(),
            "build_number" to appInfo.versionCode,
            "app_version" to appInfo.versionName,
            "content_language" to contentLanguage,
            "interface_language" to interfaceLanguage,
        )

        val body = mapOf("request_context" to requestContext)

        return customRequestContext?.plus(body) ?: body
    }

    /**
     * Builds a fresh callable for every call, with a prefixed name, so Discover.GET_SECTION_BOOKS
     * invokes "reader-discover-getBlockBooks".
     */
    private fun getCallable(name: String) =
        Firebase.functions("us-central1").getHttpsCallable("reader-$name")

    /**
     * getOrThrow rethrows the stored exception when either the call or the Gson conversion failed.
     */
    suspend fun <T : Any> callTyped(
        name: String,
        responseClass: Class<T>,
        data: Map<String, Any?>? = null,
    ): T = callWithConverter(name, data, GsonResponseConverter(responseClass)).getOrThrow()

    /**
     * Decodes with a reflective Type rather than a Class, so generic shapes can be requested; the
     * converted value is cast to T without a check.
     */
    suspend fun <T> callForType(
        name: String,
        type: Type,
        data: Map<String, Any?>? = null,
    ): T = callWithConverter(name, data, GsonResponseConverter2(type)).getOrThrow() as T

    /**
     * callForType with the Gson type taken from T.
     */
    suspend inline fun <reified T> callForType(
        name: String,
        data: Map<String, Any?>? = null,
    ): T = callForType(name, object : TypeToken<T>() {}.type, data)

    /**
     * UnitConverter ignores the answer, so this throws only when the call itself failed.
     */
    suspend fun callUnit(
        name: String,
        data: Map<String, Any?>? = null,
    ): Unit = callWithConverter(name, data, UnitConverter).getOrThrow()

    suspend fun <T : Any> callWithConverter(
        name: String,
        data: Map<String, Any?>? = null,
        converter: ResponseConverter<T>,
    ): Result<T> {
        val response = internalCall(name, data)

        if (response.isSuccess) {
            // runCatching turns a converter exception, such as a Gson parse error, into a failed
            // Result instead of letting it escape.
            return runCatching { converter.convert(response.getOrThrow()) }
        }

        // A failed Result carries no value, so it is passed on as Result<T> without any
        // conversion.
        return response as Result<T>
    }

    /**
     * Same as callWithConverter: a failed call or conversion comes back as a failed Result.
     */
    suspend fun <T : Any> call(
        name: String,
        data: Map<String, Any?>? = null,
        converter: ResponseConverter<T>,
    ): Result<T> = callWithConverter(name, data, converter)

    /**
     * Same as callTyped: throws on failure, e.g. a FirebaseFunctionsException with NOT_FOUND.
     */
    suspend fun <T : Any> call(
        name: String,
        responseClass: Class<T>,
        data: Map<String, Any?>? = null,
    ): T = callTyped(name, responseClass, data)

    /**
     * Throws on failure. The answer is decoded into T through Gson, so lists and other generic
     * types keep their element types.
     */
    suspend inline fun <reified T> call(
        functionName: String,
        data: Map<String, Any?>? = null,
    ): T = callForType(functionName, object : TypeToken<T>() {}.type, data)

    /**
     * Throws on failure; a null answer gives null.
     */
    suspend inline fun <reified T> callForSingle(
        name: String,
        params: Map<String, Any?>? = null,
    ): T = callForType(name, object : TypeToken<T>() {}.type, params)

    /**
     * Decodes the same way as callTyped, but the failure stays inside the returned Result.
     */
    suspend fun <T : Any> callSafe(
        name: String,
        responseClass: Class<T>,
        data: Map<String, Any?>? = null,
    ): Result<T> = callWithConverter(name, data, GsonResponseConverter(responseClass))

    private suspend fun internalCall(
        name: String,
        data: Map<String, Any?>? = null,
    ): Result<Any?> {
        // The whole call runs on the IO dispatcher, and the calling coroutine resumes once the
        // task completes.
        return withContext(dispatchers.io) {
            val callable = getCallable(name)

            val dataWithTranslations = buildRequestContext(data)

            // continueWith maps the call's task to a task holding a Result, so a failed call
            // arrives as a Result value rather than as a failed task.
            val data = callable.call(dataWithTranslations).continueWith { task ->
                try {
                    val result = task.result

                    // A map answer is narrowed to its "data" entry; any other answer, null
                    // included, is passed on unchanged.
                    if (result.data is Map<*, *>) {
                        val hashMap = result.data as HashMap<String, Any?>

                        // as? leaves data null when the entry is missing or is not a HashMap, and
                        // the steps below then start from an empty map.
                        var data = hashMap["data"] as? HashMap<String, Any?>

                        println("Functions response $name data: $data")
                        println("Functions response $name data hashcode: ${data.hashCode()}")

                        val contentLanguageValue = languageMapper.map(
                            getContentLanguageUseCase.getLanguage()
                        )

                        // Every map answer gets content_language set to the current content
                        // language, replacing any value the server sent.
                        data = (data ?: hashMapOf())
                        data["content_language"] = contentLanguageValue

                        Result.success(data)
                    } else {
                        Result.success(result.data)
                    }
                } catch (e: Exception) {
                    // task.result wraps a failed call in RuntimeExecutionException; the call's own
                    // exception (e.g. FirebaseFunctionsException) is what callers check.
                    Result.failure(task.exception ?: e)
                }
            }


            // await throws only if the continuation task itself fails; otherwise the Result built
            // inside it is read from data.result.
            val error = data.runCatching {
                await()
            }.exceptionOrNull()

            if (error != null) {
                loggerProvider.get().logError(
                    "Error when trying to execute cloud function ($name)",
                    error,
                )

                Result.failure(error)
            } else {
                data.result
            }
        }
    }

    /**
     * Callable names of the discover screens.
     */
    object Discover {
        const val GET_SECTION_BOOKS = "discover-getBlockBooks"
        /**
         * Used as callable names after getCallable's prefix, e.g. "reader-search-getGenres".
         */
        const val GET_RANK_GENRES = "search-getGenres"
    }
}
