/*
 * Connects the app's backend catalogue to Google Play Billing. It queries the store for products
 * and purchases, launches purchase flows, and sends purchases that need acknowledgement to the
 * backend. Each store query first gets a client through connect(), then turns the callback API
 * into a suspend call with a CompletableDeferred, and returns a Result. Package and subscription
 * lookups first fetch ids or configs from the backend, then match them to store product details by
 * product id. The only mutable state is the callbacks map, which purchaseProduct fills before it
 * launches a billing flow.
 */
package io.book.marketplace.manager.billing

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.book.marketplace.data.feature.replenishment.ReplenishmentRemoteDataSource
import io.book.marketplace.domain.feature.replenishment.model.PackageStrategy
import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage
import io.book.marketplace.domain.feature.replenishment.model.Subscription
import io.book.marketplace.domain.feature.replenishment.model.SubscriptionOffer
import io.book.marketplace.domain.feature.replenishment.model.WeeklyCoinsConfig
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import core.Logger

/**
 * The store is never queried when connecting fails; that failure is returned to the caller
 * instead.
 */
class BillingManager(
    application: Application,
    internal val externalScope: CoroutineScope,
    private val replenishmentRepository: ReplenishmentRemoteDataSource,
    private val logger: Logger
) {

    /**
     * Built once in init, and every store call goes through its getClient().
     */
    private val billingClient: BillingClientConnector

    // Purchase listeners keyed by product id
    internal val callbacks = mutableMapOf<String, PurchaseListener>()

    init {
        // The adapter is given this manager and set as the builder's purchases-updated listener,
        // so purchase updates arrive through it and not through the purchase methods' return
        // values.
        val billingCallbacks = BillingCallbackAdapter(this)

        // The connector receives the builder, not a built client
        billingClient = BillingClientConnector(
            logger,
            BillingClient.newBuilder(application)
                .setListener(billingCallbacks)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .enablePrepaidPlans()
                        .build()
                )
        )
    }

    /**
     * Returns a Result of the client, which callers unwrap with getOrElse to return early or with
     * getOrNull to skip the call.
     */
    suspend fun connect() = billingClient.getClient()

    suspend fun getPendingPurchases(
        type: String
    ): Result<List<Purchase>> {
        logger.log(TAG, "getPendingPurchases. Type: $type")
        val client = connect().getOrElse { return Result.failure(it) }

        // The callback completes the deferred and await suspends until it does, which turns the
        // asynchronous query into a sequential step.
        val deferred = CompletableDeferred<PurchasesResult>()
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(type)
                .build()
        ) { billingResult, purchases ->
            deferred.complete(PurchasesResult(billingResult, purchases))
        }
        val purchasesResult = deferred.await()

        // Any non-success response becomes a BillingException carrying the response code, and the
        // purchase list is dropped.
        val result: Result<List<Purchase>> = if (purchasesResult.billingResult.isSuccess()) {
            Result.success(purchasesResult.purchasesList)
        } else {
            Result.failure(BillingException(purchasesResult.billingResult.responseCode))
        }
        logger.log(TAG, "getPendingPurchases. Type: $type. Result - $result")
        return result
    }

    suspend fun getProductsDetails(
        ids: List<String>,
        type: String
    ): Result<List<ProductDetails>> {
        logger.log(TAG, "getProductsDetails. Type: $type. Ids: $ids")
        val client = connect().getOrElse { return Result.failure(it) }

        val deferred = CompletableDeferred<ProductDetailsResult>()
        client.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ids.map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it)
                            .setProductType(type)
                            .build()
                    }
                )
                .build()
        ) { billingResult, productDetailsList ->
            deferred.complete(ProductDetailsResult(billingResult, productDetailsList))
        }
        val productDetailsResult = deferred.await()

        val result: Result<List<ProductDetails>> = if (productDetailsResult.billingResult.isSuccess()) {
            // A null list from the store is treated as empty.
            val productDetailsList = productDetailsResult.productDetailsList.orEmpty()
            // Only a completely empty list fails. A partial match, for example ids [a, b] with
            // only a returned, succeeds with one element, so callers must handle the missing ids
            // themselves.
            if (productDetailsList.isNotEmpty()) {
                Result.success(productDetailsList)
            } else if (ids.isEmpty()) {
                // No ids were requested, so an empty list is expected.
                Result.success(emptyList())
            } else {
                // The empty-with-ids case is recorded in Crashlytics and also returned as the
                // failure.
                RuntimeException("Empty products list from BillingClient.").let {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    Result.failure(it)
                }
            }
        } else {
            Result.failure(BillingException(productDetailsResult.billingResult.responseCode))
        }
        logger.log(
            TAG,
            "getProductsDetails. Type: $type. Ids: $ids. Result: $result"
        )
        return result
    }

    suspend fun getPurchasePackages(strategy: PackageStrategy): Result<List<PurchasePackage>> {
        logger.log(
            TAG,
            "getPurchasePackages. Param - $strategy"
        )

        // A backend failure returns before the store is queried.
        val packages = replenishmentRepository.fetchPackages(strategy).getOrElse { return Result.failure(it) }
        val ids = packages.map { it.productId }
        return getProductsDetails(ids, BillingClient.ProductType.INAPP)
            .map { detailsList ->
                packages.mapNotNull { coins ->
                    val details = detailsList.find { it.productId == coins.productId }
                    // Packages the store did not return are dropped by mapNotNull, so the result
                    // keeps the backend order but can be shorter.
                    details?.let {
                        // requireNotNull throws IllegalArgumentException when a matched product
                        // has no one-time offer details, and Result.map does not catch it, so it
                        // propagates to the caller.
                        val oneTimePurchaseOfferDetails =
                            requireNotNull(details.oneTimePurchaseOfferDetails)

                        PurchasePackage(
                            info = coins,
                            priceAmountMicros = oneTimePurchaseOfferDetails.priceAmountMicros,
                            priceCurrencyCode = oneTimePurchaseOfferDetails.priceCurrencyCode,
                            formattedPrice = oneTimePurchaseOfferDetails.formattedPrice
                        )
                    }
                }.also {
                    // Example: backend ids [a, b, c] with a and c returned by the store gives 2
                    // packages out of 3, so the mismatch is recorded with both id lists.
                    if (packages.size != it.size) {
                        FirebaseCrashlytics.getInstance().recordException(
                            Throwable(
                                "Failed to get packages from store." +
                                        "Strategy: $strategy, " +
                                        "Ids from BE: ${packages.map { it.productId }}" +
                                        "Ids from store: ${detailsList.map { it.productId }}"
                            )
                        )
                    }
                }
            }
    }

    suspend fun getSubscription(productId: String): Result<Subscription?> {
        // The store query uses the product id named in the config's subscription offer, not the
        // productId argument.
        val config = replenishmentRepository.fetchWeeklyConfig(productId).getOrElse { return Result.failure(it) }
        return getProductsDetails(listOf(config.subscriptionOffer.productId), SUBS)
            .map {
                // Null when the store product or its matching offer is missing, even though the
                // query itself succeeded.
                buildSubscriptions(it, listOf(config)).firstOrNull()
            }
    }

    suspend fun getSubscriptions(): Result<List<Subscription>> {
        val offers = replenishmentRepository.fetchSubscriptionStatus().getOrElse { return Result.failure(it) }
        // All offers from the backend status are queried in one store request, and offers without
        // store details are left out by buildSubscriptions.
        val productIds = offers.map { it.subscriptionOffer.productId }
        return getProductsDetails(productIds, SUBS)
            .map {
                buildSubscriptions(it, offers)
            }
    }


    /**
     * True when at least one purchase needs acknowledgement, and false for an empty list.
     */
    fun hasPurchased(purchases: List<Purchase>): Boolean {
        return purchases.any { it.needsAcknowledgement() }
    }

    /**
     * The output follows the order of configs, with at most one Subscription per config. Details
     * are matched by product id, then the offer is chosen by findOfferDetails, and its pricing
     * phases are copied in their original order.
     */
    fun buildSubscriptions(
        details: List<ProductDetails>,
        configs: List<WeeklyCoinsConfig>
    ): List<Subscription> {
        return buildList {
            configs.forEach { subscriptionStatus ->
                val info = details.find { it.productId == subscriptionStatus.subscriptionOffer.productId }
                val offerDetails = info?.let { it.findOfferDetails(subscriptionStatus.subscriptionOffer) }
                // The product and its offer must both be found. Otherwise the config is only
                // logged by its sku and skipped.
                if (info != null && offerDetails != null) {
                    add(
                        Subscription(
                            pricingPhases = offerDetails.pricingPhases.pricingPhaseList.map { pricing ->
                                Subscription.PricingPhase(
                                    formattedPrice = pricing.formattedPrice,
                                    priceAmountMicros = pricing.priceAmountMicros,
                                    priceCurrencyCode = pricing.priceCurrencyCode
                                )
                            },
                            weeklyCoinsConfig = subscriptionStatus
                        )
                    )
                } else {
                    logger.log(
                        TAG,
                        "getSubscriptions: Product details not found for subscription offer: " +
                                subscriptionStatus.subscriptionOffer.sku
                    )
                }
            }
        }
    }

    suspend fun processPendingProducts(type: String): Result<List<PurchaseResult>> {
        logger.log(
            TAG,
            "processPendingProducts. Type: $type"
        )

        // getOrDefault turns a failed purchase query into an empty list, so this returns success
        // with no results instead of the failure.
        return getPendingPurchases(type).getOrDefault(emptyList<Purchase>())
            .let { purchases ->
                if (hasPurchased(purchases)) {
                    // Purchases reach processPurchases only when at least one needs
                    // acknowledgement, and processPurchases applies the same filter again.
                    processPurchases(purchases).also {
                        logger.log(
                            TAG,
                            "processPendingProducts. Type: $type. Results: $it"
                        )
                    }.let { Result.success(it) }
                } else {
                    Result.success(emptyList())
                }
            }
    }

    suspend fun processPurchases(purchases: List<Purchase>): List<PurchaseResult> {
        logger.log(
            TAG,
            "processPurchases. Purchases: $purchases"
        )

        // Each purchase that needs acknowledgement is sent to the backend one after another. A
        // failure is stored in its PurchaseResult.error and does not stop the rest.
        return purchases
            .filter { it.needsAcknowledgement() }
            .map { purchase ->
                PurchaseResult(
                    purchase = purchase,
                    error = validatePurchase(purchase).exceptionOrNull()
                )
            }.also {
                logger.log(
                    TAG,
                    "processPurchases. Purchases: $purchases. Results: $it"
                )
            }
    }


    // region INAPP
    suspend fun purchaseInApp(
        activity: Activity,
        id: String,
        callback: PurchaseListener
    ): Result<Unit> {
        // Looks up the single product and starts its flow without an offer token. The returned
        // Result carries no purchase outcome; callback is what purchaseProduct registers for this
        // product id.
        logger.log(TAG, "purchaseInApp. Id: $id")

        // No flow is launched when the lookup fails or returns nothing.
        getProductsDetails(listOf(id), IN_APP)
            .onSuccess {
                if (it.isNotEmpty()) {
                    purchaseProduct(activity, it.first(), null, callback)
                }
            }

        return Result.success(Unit)
    }


    suspend fun purchaseSubscription(
        activity: Activity,
        offer: SubscriptionOffer,
        callback: PurchaseListener
    ): Result<Unit> {
        logger.log(
            TAG,
            "purchaseSubscription. Id: ${offer.productId}"
        )

        getProductsDetails(listOf(offer.productId), SUBS)
            .onSuccess {
                if (it.isNotEmpty()) {
                    // offerDetails is null when findOfferDetails finds no match, and the flow is
                    // then launched without an offer token.
                    val offerDetails = it.first()
                        .let { details -> details.findOfferDetails(offer) }

                    purchaseProduct(
                        activity,
                        it.first(),
                        offerDetails?.offerToken,
                        callback
                    )
                }
            }

        return Result.success(Unit)
    }

    // endregion

    suspend fun purchaseProduct(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String?,
        callback: PurchaseListener
    ): Result<Unit> {
        logger.log(
            TAG,
            "purchaseProduct. Id: ${productDetails.productId}"
        )

        // The flow always covers exactly one product, and setOfferToken is applied only when a
        // token is given, as for subscription offers.
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .apply {
                            setProductDetails(productDetails)
                            offerToken?.also { setOfferToken(it) }
                        }
                        .build()
                )
            )
            .build()

        // When connecting fails, no listener is registered and no flow starts.
        connect().getOrNull()?.let { client ->
            if (!callbacks.containsKey(productDetails.productId)) {
                // A listener already stored for this product id is kept, so the new callback is
                // stored only when none exists.
                callbacks[productDetails.productId] = callback
            }
            // Only the launch response code is logged here, because the purchase itself completes
            // later through the client's listener.
            client.launchBillingFlow(activity, flowParams).also {
                logger.log(
                    TAG,
                    "launchBillingFlow. ResponseCode - ${it.responseCode}"
                )
            }
        }

        return Result.success(Unit)
    }


    suspend fun validatePurchase(purchase: Purchase): Result<Purchase> {
        logger.log(
            TAG,
            "validatePurchase. Purchases: $purchase"
        )

        // Validation here consists only of the backend acknowledgement call.
        return acknowledgePurchase(
            purchase
        ).also {
            logger.log(
                TAG,
                "validatePurchase. Purchases: $purchase. Result: $it"
            )
        }
    }


    private suspend fun acknowledgePurchase(purchase: Purchase): Result<Purchase> {
        val token = purchase.purchaseToken
        val productId = purchase.getProductId()

        // The purchase token and product id go to the backend. On success the same purchase object
        // is returned, and on failure the backend's error is returned.
        return replenishmentRepository.invokeFunctionWithArgs(
            token = token,
            productId = productId
        ).map { purchase }
    }

    /**
     * error is null when acknowledgement succeeded.
     */
    class PurchaseResult(val purchase: Purchase, val error: Throwable?)

    companion object {
        private const val TAG = "BillingManager"
        /**
         * These match BillingClient.ProductType.INAPP and SUBS, which getPurchasePackages uses
         * directly instead.
         */
        private const val IN_APP = "inapp"
        private const val SUBS = "subs"
    }
}
