package io.book.marketplace.domain.base

import kotlinx.coroutines.flow.Flow
import result.Result as UseCaseResult

/**
 * Calls the use case like a function: the same as execute, so failures come back as a Failure.
 */
suspend operator fun <Param, Result> BaseUseCase<Param, Result>.invoke(param: Param): UseCaseResult<Result> =
    execute(param)

/**
 * Supplies the NoParam singleton so callers pass no argument.
 */
suspend fun <Result> BaseUseCase<NoParam, Result>.execute(): UseCaseResult<Result> = execute(NoParam)

suspend operator fun <Result> BaseUseCase<NoParam, Result>.invoke(): UseCaseResult<Result> = execute(NoParam)

operator fun <Param, Data> FlowUseCase<Param, Data>.invoke(param: Param): Flow<Data> = flow(param)

operator fun <Data> NoParamFlowUseCase<Data>.invoke(): Flow<Data> = flow(NoParam)

/**
 * The use case's flow, for callers that read it as a stream of updates.
 */
fun <Data> NoParamFlowUseCase<Data>.observe(): Flow<Data> = flow(NoParam)
