/*
 * Runs perform for its effect only, discards its return value and yields NoParam as the result.
 */
package io.book.marketplace.domain.base

abstract class EmptyResultUseCase<Param> : BaseUseCase<Param, NoParam>() {

    final override suspend fun action(param: Param): NoParam {
        perform(param)
        return NoParam
    }

    abstract suspend fun perform(param: Param): Any?
}
