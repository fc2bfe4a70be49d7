/*
 * Calls named backend functions through Functions, builds each request payload from the arguments,
 * the app platform and the device test flag, and turns the typed responses into domain models with
 * the injected mappers. Every Throwable is caught, including one thrown by a mapper;
 * setAutoUnlockPaidChapters drops it, and the other methods return it as a Result failure.
 * fetchPackages and the runCatching-based methods pass dispatchers.io, while
 * setAutoUnlockPaidChapters and getSubscriptionStatus run on the caller's context. All fields are
 * constructor-injected vals, so the methods need no call order.
 */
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
				name = "user-setAutoUnlockPaidChapters",
				data = mapOf(
					"is_enabled" to isEnabled,
				),
			)
		} catch (t: Throwable) {
			// TODO я бы сюда добавил логирование
		}
	}

	/**
	 * Each element of the response array goes through coinsPackageMapper. If one mapping throws,
	 * the whole call becomes a failure, and no partial list is returned.
	 */
	suspend fun fetchPackages(strategy: PackageStrategy): Result<List<CoinsPackage>> =
		withContext(dispatchers.io) {
			try {
				val list = functions.callTyped(
					name = "payments-getPackages",
					responseClass = Array<CoinsPackageResponse>::class.java,
					data = buildMap {
						// The first two keys come from the injected app and device info, and only
						// strategy depends on the argument. On a test device, for example,
						// include_test_packages is sent as true.
						put("platform", appInfo.platform.value)
						put("include_test_packages", deviceInfo.isTest)
						put("strategy", strategy.internalId)
					},
				)

				Result.success(list.map { coinsPackageMapper.map(it) })
			} catch (e: Throwable) {
				Result.failure(e)
			}
		}

	/**
	 * This method has no withContext, so the call runs on the caller's dispatcher. An unrecognised
	 * status makes subscriptionStatusMapper throw, and the catch returns that as a failure.
	 */
	suspend fun getSubscriptionStatus(): Result<SubscriptionStatus> {
		return try {
			val response = functions.callTyped(
				name = "payments-subscription-getStatus",
				responseClass = SubscriptionStatusResponse::class.java,
				data = null,
			)
			Result.success(subscriptionStatusMapper.map(response))
		} catch (t: Throwable) {
			Result.failure(t)
		}
	}

	/**
	 * Calls any backend function by name with no data argument, so callTyped's default for data
	 * applies. The Boolean reply is wrapped in a Result by the runCatching helper.
	 */
	suspend fun invokeFunction(
		functionName: String,
	) = runCatching(dispatchers.io) {
		functions.callTyped(
			name = functionName,
			responseClass = Boolean::class.java,
		)
	}

	/**
	 * A null productId sends null data, and "p1" sends {"product_id": "p1"}.
	 * fetchSubscriptionStatus relies on the null case.
	 */
	suspend fun fetchWeeklyConfig(productId: String?): Result<WeeklyCoinsConfig> =
		runCatching(dispatchers.io) {
			val response = functions.callTyped(
				name = "get-weekly_challenge_config",
				responseClass = WeeklyCoinsConfigResponse::class.java,
				data = productId?.let { mapOf("product_id" to it) },
			)
			weeklyCoinsConfigMapper.map(response)
		}

	/**
	 * The subscription offers to list: the backend's weekly config of its first subscription.
	 */
	suspend fun fetchSubscriptionStatus(): Result<List<WeeklyCoinsConfig>> =
		fetchWeeklyConfig(null).map { listOf(it) }

	/**
	 * Validates a store purchase: sends its token under "purchase_token" and its product id; the
	 * backend answers true.
	 */
	suspend fun invokeFunctionWithArgs(
		token: String,
		productId: String,
	) = runCatching(dispatchers.io) {
		// Expects the same Boolean reply as invokeFunction, but the function name is fixed and
		// both arguments go into the payload.
		functions.callTyped(
			name = "payments-validatePurchase",
			responseClass = Boolean::class.java,
			data = mapOf(
				"purchase_token" to token,
				"product_id" to productId,
			),
		)
	}
}
