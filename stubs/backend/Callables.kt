// Stand-in for the Firebase backend's Cloud Functions: the registry of callables ("reader-" + the
// name the app gives) and their handlers, which compute their answers from the document store.
package backend

import backend.handlers.registerAdsHandlers
import backend.handlers.registerAppHandlers
import backend.handlers.registerBookHandlers
import backend.handlers.registerChapterHandlers
import backend.handlers.registerCommentHandlers
import backend.handlers.registerDiscoverHandlers
import backend.handlers.registerDonationHandlers
import backend.handlers.registerGiftHandlers
import backend.handlers.registerLibraryHandlers
import backend.handlers.registerOnboardingHandlers
import backend.handlers.registerPaymentHandlers
import backend.handlers.registerProfileHandlers
import backend.handlers.registerRecommendationHandlers
import backend.handlers.registerReviewHandlers
import backend.handlers.registerSearchHandlers
import backend.handlers.registerWeeklyChallengeHandlers

/** A handler gets the request data (a map with the app's fields and "request_context") and the caller's uid. */
typealias CallableHandler = (data: Any?, uid: String?) -> Any?

/**
 * A failure a handler reports; the Functions stand-in hands it to the app as a
 * FirebaseFunctionsException with the code of the same name ("NOT_FOUND", "FAILED_PRECONDITION", ...).
 */
class CallableError(val code: String, message: String) : RuntimeException(message)

/**
 * Each area registers its handlers from its own file under backend/handlers; add the area's
 * register function to [areas]. A handler's Map answer is sent in the service's envelope
 * {"data": answer} (the app reads the "data" entry); any other answer (a list, a string, a
 * boolean, null) is sent as it is.
 */
object Callables {

    private val areas: List<(Callables) -> Unit> = listOf(
        ::registerAppHandlers,
        ::registerDiscoverHandlers,
        ::registerBookHandlers,
        ::registerChapterHandlers,
        ::registerProfileHandlers,
        ::registerLibraryHandlers,
        ::registerAdsHandlers,
        ::registerRecommendationHandlers,
        ::registerReviewHandlers,
        ::registerCommentHandlers,
        ::registerDonationHandlers,
        ::registerGiftHandlers,
        ::registerWeeklyChallengeHandlers,
        ::registerPaymentHandlers,
        ::registerSearchHandlers,
        ::registerOnboardingHandlers,
    )

    private val handlers = java.util.concurrent.ConcurrentHashMap<String, CallableHandler>()

    init {
        areas.forEach { it(this) }
    }

    /** Registers [handler] under the full callable name, e.g. "reader-book-getChapters". */
    fun register(name: String, handler: CallableHandler) {
        check(handlers.put(name, handler) == null) { "Callable registered twice: $name" }
    }

    /** Registers [handler] under "reader-" + [name], the way the app names its callables. */
    fun reader(name: String, handler: CallableHandler) = register("reader-$name", handler)

    fun names(): Set<String> = handlers.keys.toSortedSet()

    /** Runs the callable; throws CallableError("NOT_FOUND") for a name nothing registered. */
    fun call(name: String, data: Any?, uid: String?): Any? {
        val handler = handlers[name] ?: throw CallableError("NOT_FOUND", "Function $name not found")
        val answer = handler(data, uid)
        return if (answer is Map<*, *>) envelope(answer) else toWire(answer)
    }

    private fun envelope(answer: Map<*, *>): HashMap<String, Any?> =
        hashMapOf("data" to toWire(answer))

    /** Plain JSON-like values as the service decodes them: HashMap, ArrayList, Long/Double, String, Boolean. */
    private fun toWire(value: Any?): Any? = when (value) {
        null -> null
        is Map<*, *> -> HashMap<String, Any?>().also { map -> value.forEach { (k, v) -> map[k.toString()] = toWire(v) } }
        is Iterable<*> -> value.mapTo(ArrayList()) { toWire(it) }
        is com.google.firebase.Timestamp -> value.toDate().time
        is java.util.Date -> value.time
        is Int, is Short, is Byte -> (value as Number).toLong()
        is Float -> value.toDouble()
        else -> value
    }
}
