package providers

/** A binding of the graph; get() returns its value. */
fun interface Provider<T> : dagger.internal.Provider<T>
