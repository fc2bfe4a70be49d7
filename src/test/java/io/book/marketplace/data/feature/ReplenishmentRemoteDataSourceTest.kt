/*
 * Drives ReplenishmentRemoteDataSource through its listing calls: coin packages, weekly
 * subscription config and subscription status. It then checks purchase validation.
 * PlayPurchases.record registers a token as paid or unpaid before invokeFunctionWithArgs is called
 * with that token. The wallet balance read by uid before and after shows whether coins were
 * credited. The unpaid token must fail and leave the balance unchanged, while the paid one must
 * return true and credit 120 coins.
 */
package io.book.marketplace.data.feature

import android.app.Application
import appinfo.AppInfo
import backend.handlers.PlayPurchases
import deviceinfo.DeviceInfo
import io.book.marketplace.data.feature.replenishment.ReplenishmentRemoteDataSource
import io.book.marketplace.data.feature.replenishment.mapper.CoinsPackageMapper
import io.book.marketplace.data.feature.replenishment.mapper.SubscriptionStatusMapper
import io.book.marketplace.data.feature.replenishment.mapper.WeeklyCoinsConfigMapper
import io.book.marketplace.domain.feature.replenishment.model.PackageStrategy
import io.book.marketplace.domain.feature.replenishment.model.SubscriptionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The calls BillingManager makes through ReplenishmentRemoteDataSource, over the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReplenishmentRemoteDataSourceTest {

    private val backend = Backend()

    /**
     * Built with fresh AppInfo and DeviceInfo. The mapper arguments follow the constructor's
     * order.
     */
    private fun dataSource() = ReplenishmentRemoteDataSource(backend.dispatchers, AppInfo(), DeviceInfo(),
        backend.functions(), Mappers.getMapper(CoinsPackageMapper::class.java),
        Mappers.getMapper(SubscriptionStatusMapper::class.java), Mappers.getMapper(WeeklyCoinsConfigMapper::class.java))

    @Test
    fun offersAreListedAndOnlyAPaidPurchaseIsValidated() = backend.run {
        val uid = backend.signIn()
        val dataSource = dataSource()

        // Product ids are compared as a set, so the order the packages arrive in does not matter.
        assertEquals(setOf("coins_50", "coins_120"),
            dataSource.fetchPackages(PackageStrategy.STORE).getOrThrow().map { it.productId }.toSet())
        assertEquals(70, dataSource.fetchWeeklyConfig("sub_weekly").getOrThrow().coinsWeekly)
        // Exactly one subscription status entry is expected, and the overall status must be
        // AVAILABLE.
        assertEquals(1, dataSource.fetchSubscriptionStatus().getOrThrow().size)
        assertEquals(SubscriptionStatus.AVAILABLE, dataSource.getSubscriptionStatus().getOrThrow())

        PlayPurchases.record("token-unpaid", "coins_120", paid = false)
        val coins = backend.wallet(uid)
        // The failed validation must not move the balance, as the next assertion checks.
        assertTrue(dataSource.invokeFunctionWithArgs(token = "token-unpaid", productId = "coins_120").isFailure)
        assertEquals(coins, backend.wallet(uid))

        PlayPurchases.record("token-paid", "coins_120", paid = true)
        // getOrThrow yields the Boolean, which must be true. A balance of 30 before becomes 150,
        // since coins_120 credits 120.
        assertTrue(dataSource.invokeFunctionWithArgs(token = "token-paid", productId = "coins_120").getOrThrow())
        assertEquals(coins + 120, backend.wallet(uid))
    }
}
