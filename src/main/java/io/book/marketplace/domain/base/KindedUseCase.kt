package io.book.marketplace.domain.base

abstract class KindedUseCase<Param, Result> constructor(val kind: Int) : BaseUseCase<Param, Result>() {

    /**
     * Kind 0 never reads param; every other kind, negatives included, passes it on.
     */
    final override suspend fun action(param: Param): Any? = when (kind) {
        0 -> invokeWithoutParam()
        else -> invokeWithParam(param)
    }

    abstract suspend fun invokeWithParam(param: Param): Any?
    abstract suspend fun invokeWithoutParam(): Any?
}
