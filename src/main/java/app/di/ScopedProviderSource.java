/*
 * Marks an O9.a_2 source that ScopedProvider.create can wrap for caching.
 */
package app.di;

public interface ScopedProviderSource<T> extends O9.a_2<T> {
}
