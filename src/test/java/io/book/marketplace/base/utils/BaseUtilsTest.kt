/*
 * Pins the shared base utilities: replacing list items, converting between position and percent,
 * the flow error helpers, the Loading/Success/Error resource flow, the state and event flow
 * builders, and the runCatching wrappers.
 */
package io.book.marketplace.base.utils

import io.book.marketplace.base.model.Loadable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import percent.PercentRange

class BaseUtilsTest {

    /**
     * Emits one value, then throws, so each helper shows what it keeps from before a failure.
     */
    private val failing = flow {
        emit(1)
        throw IllegalStateException("boom")
    }

    @Test
    fun `replaceWhere replaces every match and keeps the rest`() {
        assertEquals(listOf(1, 0, 3, 0), listOf(1, 2, 3, 2).replaceWhere(0) { it == 2 })
        // With no match, the list comes back unchanged.
        assertEquals(listOf(1, 2), listOf(1, 2).replaceWhere(9) { it > 5 })
        assertEquals(listOf("a", "x"), updateList(listOf("a", "b"), "x") { it == "b" })
    }

    @Test
    fun `progress and position convert through the percent range`() {
        assertEquals(PercentRange(0.5f), progressFromPosition(5, 2))
        // With a total of 0 there is nothing to divide, and the result is ONE.
        assertEquals(PercentRange.ONE, progressFromPosition(1, 0))
        assertEquals(PercentRange(0.5f), Double.from(5, 2))
        // 10 × 0.25 is 2.5, which becomes 3, so the position rounds up at the half.
        assertEquals(3, positionFromProgress(10, PercentRange(0.25f)))
        assertEquals(5, 10.divideByPercentage(PercentRange(0.5f)))
    }

    @Test
    fun `error helpers end a failing flow quietly or as a value`() = runBlocking {
        // All three helpers keep the value emitted before the throw and end quietly.
        assertEquals(listOf(1), failing.successValues().toList())
        assertEquals(listOf(1), failing.catchErrors().toList())
        assertEquals(listOf(1), failing.ignoreExceptions().toList())
        val results = flow<Result<Int>> {
            emit(Result.success(1))
            throw IllegalStateException("boom")
        }.catchAsResult().toList()
        assertEquals(Result.success(1), results[0])
        assertEquals("boom", results[1].exceptionOrNull()?.message)
    }

    @Test
    fun `flowFromResource emits Loading, each value, then an Error on failure`() = runBlocking {
        val states = failing.flowFromResource().toList()
        assertEquals(Loadable.Loading, states[0])
        assertEquals(Loadable.Success(1), states[1])
        assertTrue(states[2] is Loadable.Error)
        // Exactly three states: nothing follows the Error.
        assertEquals(3, states.size)
    }

    @Test
    fun `toStateFlow starts with the initial value and mutableEventFlow never refuses an event`() = runBlocking {
        val scope = kotlinx.coroutines.CoroutineScope(Dispatchers.Unconfined)
        // The source flow emits nothing, so the state keeps its initial 7.
        val state = flow<Int> { }.toStateFlow(scope, 7)
        assertEquals(7, state.value)
        val events = mutableEventFlow<String>()
        // Both emits succeed with no collector attached, so events are not refused.
        assertTrue(events.tryEmit("a"))
        assertTrue(events.tryEmit("b"))
        // Cancels the scope's job so the state collector does not outlive the test.
        scope.coroutineContext[kotlinx.coroutines.Job]!!.cancel()
    }

    @Test
    fun `runCatching in a context wraps the value or the exception`() = runBlocking {
        assertEquals(Result.success(3), io.book.marketplace.data.utils.runCatching(Dispatchers.Unconfined) { 3 })
        val failure = io.book.marketplace.data.utils.runCatchingWithContext<Int>(Dispatchers.Unconfined) { error("no") }
        assertEquals("no", failure.exceptionOrNull()?.message)
    }
}
