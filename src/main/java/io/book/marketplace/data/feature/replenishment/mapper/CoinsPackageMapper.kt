/*
 * fetchPackages applies this contract to each CoinsPackageResponse, and a throw here fails the
 * whole package list.
 */
package io.book.marketplace.data.feature.replenishment.mapper

import io.book.marketplace.data.feature.replenishment.model.CoinsPackageResponse
import io.book.marketplace.domain.feature.replenishment.model.CoinsPackage

interface CoinsPackageMapper {

	fun map(from: CoinsPackageResponse): CoinsPackage
}
