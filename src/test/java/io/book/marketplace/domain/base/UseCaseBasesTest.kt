/*
 * Checks the use case base classes through small subclasses. KindedUseCase's constructor number
 * selects invokeWithParam (1) or invokeWithoutParam (0). The other bases covered are the
 * empty-result base, the empty base and the no-parameter flow base. execute wraps a returned value
 * in Result.Success and a thrown exception in Result.Failure carrying that exception. Calling a
 * use case as a function gives the same result as execute.
 */
package io.book.marketplace.domain.base

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result

class UseCaseBasesTest {

    /**
     * require throws with the message negative when param is below 0. So execute(-1) gives a
     * Failure with that message, while execute(4) gives Success(8).
     */
    private class Doubler : KindedUseCase<Int, Int>(1) {
        override suspend fun invokeWithParam(param: Int): Int {
            require(param >= 0) { "negative" }
            return param * 2
        }
    }

    private class Constant : KindedUseCase<NoParam, String>(0) {
        override suspend fun invokeWithoutParam(): String = "constant"
    }

    private class Recorder : EmptyResultUseCase<String>() {
        val seen = mutableListOf<String>()
        /**
         * The Boolean returned by add is not what the caller gets back: the test expects Success
         * holding NoParam.
         */
        override suspend fun perform(param: String) = seen.add(param)
    }

    private class Counter : EmptyUseCase() {
        var runs = 0
        /**
         * execute() and execute(NoParam) both run action, so two calls leave runs at 2.
         */
        override suspend fun action() = ++runs
    }

    private class Numbers : NoParamFlowUseCase<Int>() {
        /**
         * execute, invoke and observe each return a flow emitting 1, 2, 3.
         */
        override fun createFlow() = flowOf(1, 2, 3)
    }

    @Test
    fun `execute wraps the value in Success and a thrown exception in Failure`() = runBlocking {
        assertEquals(Result.Success(8), Doubler().execute(4))
        val failure = Doubler().execute(-1)
        assertTrue(failure is Result.Failure)
        assertEquals("negative", (failure as Result.Failure).exception.message)
    }

    @Test
    fun `kind 0 calls invokeWithoutParam and invoke is execute`() = runBlocking {
        assertEquals(Result.Success("constant"), Constant().execute())
        assertEquals(Result.Success("constant"), Constant()())
        assertEquals(Result.Success(6), Doubler()(3))
    }

    @Test
    fun `empty use cases run their work and succeed with NoParam`() = runBlocking {
        val recorder = Recorder()
        assertSame(NoParam, (recorder("a") as Result.Success).value)
        assertEquals(listOf("a"), recorder.seen)
        val counter = Counter()
        counter.execute()
        counter.execute(NoParam)
        assertEquals(2, counter.runs)
    }

    @Test
    fun `flow use cases give their flow through execute, invoke and observe`() = runBlocking {
        val numbers = Numbers()
        assertEquals(listOf(1, 2, 3), numbers.execute().toList())
        assertEquals(listOf(1, 2, 3), numbers().toList())
        assertEquals(listOf(1, 2, 3), numbers.observe().toList())
    }
}
