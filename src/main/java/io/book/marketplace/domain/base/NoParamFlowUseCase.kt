/*
 * Fixes the parameter to NoParam, so subclasses build their flow through the argument-free
 * createFlow.
 */
package io.book.marketplace.domain.base

import kotlinx.coroutines.flow.Flow

abstract class NoParamFlowUseCase<Data> : FlowUseCase<NoParam, Data>() {

    final override fun flow(param: NoParam): Flow<Data> = createFlow()

    abstract fun createFlow(): Flow<Data>
}
