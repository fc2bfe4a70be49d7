package io.book.marketplace.data.feature.replenishment

import appinfo.AppInfo
import deviceinfo.DeviceInfo
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.replenishment.mapper.CoinsPackageMapper
import io.book.marketplace.data.feature.replenishment.mapper.SubscriptionStatusMapper
import io.book.marketplace.data.feature.replenishment.mapper.WeeklyCoinsConfigMapper
import io.book.marketplace.data.feature.replenishment.model.CoinsPackageResponse
import io.book.marketplace.data.feature.replenishment.model.SubscriptionStatusResponse
import io.book.marketplace.data.feature.replenishment.model.WeeklyCoinsConfigResponse
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.data.utils.runCatching
import io.book.marketplace.domain.feature.replenishment.model.CoinsPackage
import io.book.marketplace.domain.feature.replenishment.model.PackageStrategy
import io.book.marketplace.domain.feature.replenishment.model.SubscriptionStatus
import io.book.marketplace.domain.feature.replenishment.model.WeeklyCoinsConfig
import kotlinx.coroutines.withContext

class ReplenishmentRemoteDataSource(
	private val dispatchers: CoroutineDispatchers,
	private val appInfo: AppInfo,
	private val deviceInfo: DeviceInfo,
	private val functions: Functions,
	private val coinsPackageMapper: CoinsPackageMapper,
	private val subscriptionStatusMapper: SubscriptionStatusMapper,
	private val weeklyCoinsConfigMapper: WeeklyCoinsConfigMapper,
) {

	/**
	 * Отсылает на сервер [isEnabled]
	 * Если не удалось - ничего не происходит, то есть ошибка никак не обрабатывается
	 */
	suspend fun setAutoUnlockPaidChapters(isEnabled: Boolean) {
		try {
			functions.callUnit(
				endpoint = "user-setAutoUnlockPaidChapters",
				payload = mapOf(
					"is_enabled" to isEnabled,
				),
			)
		} catch (t: Throwable) {
			// TODO я бы сюда добавил логирование
		}
	}

	/**
	 * Runs on the io dispatcher. Any throwable from the call or from mapping any one package
	 * becomes a failed Result, so one bad package fails the whole list.
	 */
	suspend fun fetchPackages(strategy: PackageStrategy): Result<List<CoinsPackage>> =
		withContext(dispatchers.io) {
			try {
				val list = functions.callTyped(
					endpoint = "payments-getPackages",
					responseClass = Array<CoinsPackageResponse>::class.java,
					payload = buildMap {
						put("platform", appInfo.platform.value)
						// Test packages are asked for only when deviceInfo reports a test device.
						put("include_test_packages", deviceInfo.isTest)
						put("strategy", strategy.value)
					},
				)

				Result.success(list.map { coinsPackageMapper.map(it) })
			} catch (e: Throwable) {
				Result.failure(e)
			}
		}

	/**
	 * Unlike fetchPackages, this runs on the caller's dispatcher. An unknown status string ends as
	 * a failed Result, because the mapper throws.
	 */
	suspend fun getSubscriptionStatus(): Result<SubscriptionStatus> {
		return try {
			val response = functions.callTyped(
				endpoint = "payments-subscription-getStatus",
				responseClass = SubscriptionStatusResponse::class.java,
				payload = null,
			)
			Result.success(subscriptionStatusMapper.map(response))
		} catch (t: Throwable) {
			Result.failure(t)
		}
	}

	/**
	 * The named endpoint must answer with a Boolean, and no payload argument is passed.
	 */
	suspend fun invokeFunction(
		functionName: String,
	) = runCatching(dispatchers.io) {
		functions.callTyped(
			endpoint = functionName,
			responseClass = Boolean::class.java,
		)
	}

	suspend fun fetchWeeklyConfig(): Result<WeeklyCoinsConfig> =
		runCatching(dispatchers.io) {
			val response = functions.callTyped(
				endpoint = "get-weekly_challenge_config",
				responseClass = WeeklyCoinsConfigResponse::class.java,
			)
			weeklyCoinsConfigMapper.map(response)
		}

	/**
	 * Sends the chapter id under "id", with "is_subscription" always false.
	 */
	suspend fun invokeFunctionWithArgs(
		functionName: String,
		chapterId: String,
	) = runCatching(dispatchers.io) {
		functions.call(
			endpoint = functionName,
			payload = mapOf(
				"id" to chapterId,
				"is_subscription" to false,
			),
		)
	}
}
