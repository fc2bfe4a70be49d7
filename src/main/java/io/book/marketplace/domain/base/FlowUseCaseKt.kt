/*
 * Lets a NoParamFlowUseCase be started without passing the NoParam argument.
 */
package io.book.marketplace.domain.base

import kotlinx.coroutines.flow.Flow

fun <T> NoParamFlowUseCase<T>.execute(): Flow<T> = flow(NoParam)
