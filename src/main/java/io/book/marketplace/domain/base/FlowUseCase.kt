/*
 * Base for use cases that map a parameter to a Flow of data.
 */
package io.book.marketplace.domain.base

import kotlinx.coroutines.flow.Flow

abstract class FlowUseCase<Param, Data> {

    abstract fun flow(param: Param): Flow<Data>
}
