package providers

import dagger.internal.SingleCheck

/** A reusable binding: a value may be kept without locking (Dagger's SingleCheck). */
object ProviderWrapper {
    @JvmStatic
    fun <T : Any> wrap(source: Provider<T>): Provider<T> {
        val cached: dagger.internal.Provider<T> = SingleCheck.provider(source as dagger.internal.Provider<T>)
        return Provider { cached.get() }
    }
}
