package io.book.marketplace.domain.base

abstract class KindedUseCase<Param, Result> constructor(val kind: Int) : BaseUseCase<Param, Result>() {

    /**
     * Kind 0 never reads param; every other kind, negatives included, passes it on.
     */
    final override suspend fun action(param: Param): Result = when (kind) {
        0 -> invokeWithoutParam()
        else -> invokeWithParam(param)
    }

    /**
     * A subclass overrides the one its kind calls; the other is never reached.
     */
    open suspend fun invokeWithParam(param: Param): Result = throw UnsupportedOperationException()
    open suspend fun invokeWithoutParam(): Result = throw UnsupportedOperationException()
}
