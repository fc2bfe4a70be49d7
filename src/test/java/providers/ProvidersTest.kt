/*
 * Checks the provider helpers. ProviderFactory.create caches the first value of its source, a bare
 * Provider builds anew on every get, and LoggerProvider throws until its delegate is set and then
 * serves one value.
 */
package providers

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ProvidersTest {

    @Test
    fun scopedBindingBuildsItsValueOnce() {
        var builds = 0
        // builds counts calls to the source, so two gets must trigger exactly one build.
        val provider = ProviderFactory.create(Provider { builds++; Any() })
        assertSame(provider.get(), provider.get())
        assert(builds == 1)
    }

    @Test
    fun unscopedSourceBuildsOnEachGet() {
        val source = Provider { Any() }
        assertNotSame(source.get(), source.get())
    }

    @Test
    fun loggerProviderServesItsDelegateOnceSet() {
        val provider = LoggerProvider<String>()
        // No delegate is set yet, so get throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { provider.get() }
        provider.delegate = ProviderWrapper.wrap(Provider { "logger" })
        assertSame(provider.get(), provider.get())
    }
}
