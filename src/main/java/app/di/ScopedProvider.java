/*
 * Wraps a ScopedProviderSource so that the first value it yields is stored and returned by every
 * later get call. create builds the wrapper with instance set to UNSET and keeps the source in
 * factory until a value is cached.
 */
package app.di;

// Caches the first value produced by the wrapped source, using double-checked locking.
public final class ScopedProvider<T> implements O9.a_2<T> {
    /**
     * A sentinel rather than null marks the not-yet-computed state, so a source that returns null
     * still gets its result cached.
     */
    public static final Object UNSET = new Object();
    public volatile ScopedProviderSource<T> factory;
    public volatile Object instance;

    public static O9.a_2 create(ScopedProviderSource scopedProviderSource) {
        if ((Object) scopedProviderSource instanceof ScopedProvider) {
            return scopedProviderSource;
        }
        ScopedProvider scopedProvider = new ScopedProvider<>();
        scopedProvider.instance = UNSET;
        scopedProvider.factory = scopedProviderSource;
        return scopedProvider;
    }

    @Override
    public final T get() {
        // The volatile read lets callers skip the lock once a value is stored; only early callers
        // synchronize.
        T result = (T) this.instance;
        Object unset = UNSET;
        if (result == unset) {
            synchronized (this) {
                result = (T) this.instance;
                if (result == unset) {
                    result = this.factory.get();
                    Object current = this.instance;
                    // If factory.get re-entered this provider and stored a value, the outer result
                    // must be that same object, or the call throws.
                    if (current == unset || current == result) {
                        this.instance = result;
                        // Clearing factory drops the reference to the source once its value is
                        // cached.
                        this.factory = null;
                    } else {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + ((Object) result) + ". This is likely due to a circular dependency.");
                    }
                }
            }
        }
        return result;
    }
}
