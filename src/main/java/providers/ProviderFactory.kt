package providers

import dagger.internal.DoubleCheck

/** A scoped binding: the first value get() returns is kept (Dagger's DoubleCheck). */
object ProviderFactory {
    @JvmStatic
    fun <T> create(source: Provider<T>): Provider<T> {
        val cached: dagger.internal.Provider<T> = DoubleCheck.provider(source as dagger.internal.Provider<T>)
        return Provider { cached.get() }
    }
}
