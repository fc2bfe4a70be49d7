/*
 * Takes and returns NoParam, delegating to a no-argument action whose return value is discarded.
 */
package io.book.marketplace.domain.base

abstract class EmptyUseCase : BaseUseCase<NoParam, NoParam>() {

    final override suspend fun action(param: NoParam): NoParam {
        action()
        return NoParam
    }

    abstract suspend fun action(): Any?
}
