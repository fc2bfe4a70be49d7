/*
 * Holds the current text size in memory; the state starts as null until setTextSize is first
 * called.
 */
package io.book.marketplace.data.feature.system

import io.book.marketplace.domain.feature.system.TextSizeRepository
import io.book.marketplace.domain.feature.system.TextSizeRepository.TextSize
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * [TextSizeRepository] implementation that keeps the current text size
 * in a [MutableStateFlow].
 */
class SystemStateHolder : TextSizeRepository {

	private val mutableState = MutableStateFlow<TextSize?>(null)
	
	private val state: StateFlow<TextSize?> = mutableState.asStateFlow()

	override fun setTextSize(value: TextSize) {
		mutableState.value = value
	}

	/**
	 * Returns the same read-only view on every call, so collectors see each later setTextSize
	 * value.
	 */
	override fun observeTextSize(): StateFlow<TextSize?> = state
}
