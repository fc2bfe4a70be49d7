package providers

/** A component-scoped binding: one value per component (Dagger's DoubleCheck). */
object CachingProvider {
    @JvmStatic
    fun <T> wrap(source: Provider<T>): Provider<T> = ProviderFactory.create(source)
}
