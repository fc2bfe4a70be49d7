/*
 * Declares only the contract for turning a package's BonusData into a domain CoinsPackage.Bonus.
 */
package io.book.marketplace.data.feature.replenishment.mapper

import io.book.marketplace.data.feature.replenishment.model.CoinsPackageData
import io.book.marketplace.domain.feature.replenishment.model.CoinsPackage

interface BonusMapper {

	fun map(from: CoinsPackageData.BonusData): CoinsPackage.Bonus
}
