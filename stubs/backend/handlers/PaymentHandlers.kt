// Part of the backend stand-in: answers payments-getPackages, payments-subscription-getStatus, get-weekly_challenge_config and payments-validatePurchase.
package backend.handlers

import backend.CallableError
import backend.Callables
import backend.DocumentStore

/**
 * Coin packages are coin_packages/{sku} {sku, amount, bonus {amount, percent}, kind (the package
 * strategy: store, paid_chapter, special_offer), attributes, test}; subscriptions are
 * subscriptions/{sku} {sku, type, coins_weekly, bonus_percent}.
 *
 * A purchase is paid for only when the store says so: the billing stand-in (or a test) records
 * each purchase it completes at play_purchases/{purchaseToken} {product_id, paid, subscription}
 * through [PlayPurchases.record]. payments-validatePurchase grants coins or a subscription only
 * for a recorded, paid, not yet granted purchase of a known product; anything else fails and
 * grants nothing.
 */
internal fun registerPaymentHandlers(callables: Callables) = with(callables) {
    // [CoinsPackageResponse] of the asked strategy; test packages only when asked for.
    reader("payments-getPackages") { data, _ ->
        val strategy = data.string("strategy") ?: "store"
        val withTest = data.boolean("include_test_packages") == true
        DocumentStore.query("coin_packages").map { it.second }
            .filter { (it["kind"] ?: "store") == strategy && (withTest || it["test"] != true) }
            .map { pkg ->
                val bonus = pkg["bonus"] as? Map<*, *>
                mapOf(
                    "sku" to pkg["sku"],
                    "amount" to pkg["amount"],
                    "bonus" to mapOf("amount" to (bonus?.get("amount") ?: 0L), "percent" to (bonus?.get("percent") ?: 0L)),
                    "attributes" to (pkg["attributes"] ?: emptyList<String>()),
                )
            }
    }

    // SubscriptionStatusResponse {status}: purchased, on_hold or available.
    reader("payments-subscription-getStatus") { _, uid ->
        val user = requireUser(uid)
        val status = DocumentStore.get("users/$user")?.get("subscription_status")?.toString()
        mapOf("status" to (status ?: if (hasSubscription(user)) "purchased" else "available"))
    }

    // WeeklyCoinsConfigResponse of the subscription named by product_id (its type, its sku or the
    // sku's product part), else the first one.
    reader("get-weekly_challenge_config") { data, _ ->
        val sku = data.string("product_id") ?: data.string("sku")
        val subscription = DocumentStore.query("subscriptions").map { it.second }
            .let { list -> if (sku == null) list.firstOrNull() else list.firstOrNull { it.names(sku) } }
            ?: throw CallableError("NOT_FOUND", "No subscription ${sku ?: ""}".trim())
        weeklyCoinsConfig(subscription)
    }

    // Validates and grants one purchase: {purchase_token (or token), product_id (or sku)}. Answers true.
    reader("payments-validatePurchase") { data, uid ->
        val user = requireUser(uid)
        val token = data.string("purchase_token") ?: data.requireString("token")
        val productId = data.string("product_id") ?: data.requireString("sku")
        DocumentStore.transaction {
            val purchase = token.takeIf { '/' !in it && it.isNotBlank() }?.let { DocumentStore.get("play_purchases/$it") }
                ?: throw CallableError("NOT_FOUND", "Unknown purchase")
            if (purchase["product_id"] != productId) throw CallableError("INVALID_ARGUMENT", "Purchase is for another product")
            if (purchase["paid"] != true) throw CallableError("FAILED_PRECONDITION", "Purchase is not paid")
            purchase["granted_to"]?.let { owner ->
                if (owner == user) return@transaction true
                throw CallableError("FAILED_PRECONDITION", "Purchase already used")
            }
            val coinPackage = productId.takeIf { '/' !in it }?.let { DocumentStore.get("coin_packages/$it") }
            val subscription = DocumentStore.query("subscriptions").map { it.second }
                .firstOrNull { it["sku"].toString().substringBefore('.') == productId }
            when {
                coinPackage != null -> {
                    val amount = (coinPackage["amount"] as? Number).orZero() +
                        ((coinPackage["bonus"] as? Map<*, *>)?.get("amount") as? Number).orZero()
                    val coins = ((DocumentStore.get("users/$user")?.get("wallet") as? Map<*, *>)?.get("main") as? Number).orZero()
                    DocumentStore.update("users/$user", mapOf("wallet.main" to coins + amount, "attributes" to payerAttributes(user)))
                    addCoinLog(user, amount, "purchase", productId)
                }
                subscription != null -> {
                    val coins = ((DocumentStore.get("users/$user")?.get("wallet") as? Map<*, *>)?.get("main") as? Number).orZero()
                    val weekly = (subscription["coins_weekly"] as? Number).orZero()
                    DocumentStore.update(
                        "users/$user",
                        mapOf(
                            "subscription_type" to (subscription["type"] ?: "weekly"),
                            "subscription_status" to "purchased",
                            "wallet.main" to coins + weekly,
                            "attributes" to payerAttributes(user),
                        ),
                    )
                    if (weekly > 0) addCoinLog(user, weekly, "subscription", productId)
                }
                else -> throw CallableError("NOT_FOUND", "Unknown product $productId")
            }
            DocumentStore.update("play_purchases/$token", mapOf("granted_to" to user, "granted_at" to System.currentTimeMillis()))
            true
        }
    }
}

/** A subscription's sku is productId.basePlan; the app names it by its type, its sku or its product id. */
private fun Map<String, Any?>.names(name: String): Boolean =
    this["type"] == name || this["sku"] == name || this["sku"].toString().substringBefore('.') == name

/** What the store stand-in tells the backend about a purchase it completed. */
object PlayPurchases {
    fun record(purchaseToken: String, productId: String, paid: Boolean) {
        require('/' !in purchaseToken && purchaseToken.isNotBlank()) { "Bad purchase token" }
        DocumentStore.set("play_purchases/$purchaseToken", mapOf("product_id" to productId, "paid" to paid))
    }
}

/** The user's attributes with "model_payer" added (the app reads it as isPayer). */
private fun payerAttributes(uid: String): List<String> {
    val attributes = (DocumentStore.get("users/$uid")?.get("attributes") as? List<*>).orEmpty().mapNotNull { it?.toString() }
    return if ("model_payer" in attributes) attributes else attributes + "model_payer"
}

/**
 * WeeklyCoinsConfigResponse: coins_weekly with its bonus; coins_old is the amount without the
 * bonus; the gifts part is what doubling the daily check-in and reading gifts adds over a week.
 */
private fun weeklyCoinsConfig(subscription: Map<String, Any?>): Map<String, Any?> {
    val gifts = DocumentStore.get("config/gifts").orEmpty()
    val daily = ((gifts["daily_login"] as? Map<*, *>)?.get("rewards") as? List<*>).orEmpty().map { (it as? Number).orZero() }
    val reading = ((gifts["reading"] as? Map<*, *>)?.get("coins") as? List<*>).orEmpty().map { (it as? Number).orZero() }
    val weekly = (subscription["coins_weekly"] as? Number).orZero()
    val percent = (subscription["bonus_percent"] as? Number).orZero()
    val giftsWeekly = daily.take(7).sum() + 7 * reading.sum()
    return mapOf(
        "sku" to subscription["sku"],
        "type" to (subscription["type"] ?: "weekly"),
        "bonus_percent" to percent,
        "coins_old" to weekly * 100 / (100 + percent),
        "coins_total" to weekly + giftsWeekly,
        "coins_weekly" to weekly,
        "max_gifts_weekly_bonus" to giftsWeekly,
        "gifts_daily_checkin_bonus" to (daily.maxOrNull() ?: 0L),
        "gifts_daily_reading_bonus" to reading.sum(),
    )
}
