/*
 * Maps a list of strings to at most one CoinsPackage.Attribute by case-insensitive name, or to
 * null.
 */
package io.book.marketplace.data.feature.replenishment.mapper

import io.book.marketplace.domain.feature.replenishment.model.CoinsPackage

open class CoinsPackageAttributesMapper {

	fun map(from: List<String>): CoinsPackage.Attribute? {
		from.forEach {
			try {
				// The lambdas are inline, so the return exits map at the first match in list
				// order. An empty list gives null.
				CoinsPackage.Attribute.values().find { attribute ->
					attribute.name.equals(it, ignoreCase = true)
				}?.let { attribute -> return attribute }
			} catch (_: Exception) {
			}
		}

		return null
	}
}
