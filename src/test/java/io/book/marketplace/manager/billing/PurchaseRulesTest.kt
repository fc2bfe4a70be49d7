/*
 * Exercises the purchase helpers needsAcknowledgement and getProductId on Purchase objects built
 * from JSON. It also runs whole purchase flows under Robolectric through a BillingClient obtained
 * from BillingClientConnector. The client's purchases listener appends every update to updates,
 * which the flow tests read with single(), so each flow must deliver exactly one update.
 * PlayStoreStandIn.paymentsAccepted decides whether a launched flow ends cancelled or paid, and
 * tearDown resets PlayStoreStandIn after each test. The query helpers read callback results
 * straight after the async call returns.
 */
package io.book.marketplace.manager.billing

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import core.Logger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseRulesTest {

    /**
     * Every method ignores its arguments; the tests check billing results, not logs.
     */
    private val logger = object : Logger {
        override fun log(tag: String, message: String, level: Logger.Level, showToast: Boolean, addToHistory: Boolean) {}
        override fun log(message: String) {}
        override fun logError(message: String, e: Throwable?) {}
        override fun logEvent(event: String, page: String?, params: Map<String, Any?>) {}
    }

    /**
     * Filled by the client listener set up in connector(); JUnit builds a fresh test instance per
     * test, so it starts empty each time.
     */
    private val updates = mutableListOf<Pair<BillingResult, List<Purchase>?>>()

    private fun connector() = BillingClientConnector(
        logger,
        BillingClient.newBuilder(ApplicationProvider.getApplicationContext())
            .setListener { result, purchases -> updates += result to purchases }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
    )

    /**
     * Only purchaseState and acknowledged vary; productId is always coins_50 and the token is
     * always t-1.
     */
    private fun purchase(state: Int, acknowledged: Boolean) = Purchase(
        """{"productId":"coins_50","purchaseToken":"t-1","purchaseState":$state,"acknowledged":$acknowledged}""",
        ""
    )

    @After
    fun tearDown() = PlayStoreStandIn.reset()

    @Test
    fun aPaidPurchaseNeedsAcknowledgementUntilItIsAcknowledged() {
        // With the same state, the acknowledged flag alone flips the answer from true to false.
        assertTrue(purchase(state = 0, acknowledged = false).needsAcknowledgement())
        assertFalse(purchase(state = 0, acknowledged = true).needsAcknowledgement())
    }

    @Test
    fun aPendingPurchaseIsLeftForLater() {
        // Still unacknowledged, yet the answer is false: only the state changed from the
        // unacknowledged case above, so the state by itself rules out acknowledgement.
        assertFalse(purchase(state = 4, acknowledged = false).needsAcknowledgement())
    }

    @Test
    fun productIdComesFromTheFirstOfProductIds() {
        // Both productIds and productId are present; the expected coins_120 shows that the first
        // productIds entry wins over productId and over later entries.
        val purchase = Purchase("""{"productIds":["coins_120","coins_50"],"productId":"x","purchaseToken":"t"}""", "")
        assertEquals("coins_120", purchase.getProductId())
    }

    @Test
    fun aPurchaseFlowWithoutPaymentIsCancelledAndHoldsNothing() = runBlocking {
        val client = connector().getClient().getOrThrow()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val details = productDetails(client, "coins_50")
        // paymentsAccepted is left as reset, and the launch itself still answers OK; the outcome
        // arrives separately through the listener as USER_CANCELED with a null purchase list.
        val launch = client.launchBillingFlow(activity, flowFor(details))

        assertEquals(BillingClient.BillingResponseCode.OK, launch.responseCode)
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, updates.single().first.responseCode)
        assertNull(updates.single().second)
        assertTrue(heldPurchases(client).isEmpty())
    }

    @Test
    fun onlyTestCodeTurnsTheFlowPaidAndThePurchaseStillNeedsAcknowledgement() = runBlocking {
        val client = connector().getClient().getOrThrow()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Set before launching so that this flow completes with a purchase; tearDown resets it for
        // the next test.
        PlayStoreStandIn.paymentsAccepted = true

        client.launchBillingFlow(activity, flowFor(productDetails(client, "coins_120")))

        // Requires exactly one update holding exactly one purchase, or single() throws.
        val bought = updates.single().second!!.single()
        assertEquals(BillingClient.BillingResponseCode.OK, updates.single().first.responseCode)
        assertEquals("coins_120", bought.getProductId())
        assertTrue(bought.needsAcknowledgement())
        // The purchase delivered to the listener is also what queryPurchasesAsync returns, matched
        // by token.
        assertEquals(listOf(bought.purchaseToken), heldPurchases(client).map { it.purchaseToken })
    }

    /**
     * found is set inside the callback and read right after queryProductDetailsAsync returns. This
     * works only if the client calls back before returning; otherwise found!! throws
     * NullPointerException. The callback also demands a success result and exactly one product.
     */
    private fun productDetails(client: BillingClient, id: String) = run {
        var found: com.android.billingclient.api.ProductDetails? = null
        client.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(
                QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(BillingClient.ProductType.INAPP).build()
            )).build()
        ) { result, list -> assertTrue(result.isSuccess()); found = list.single() }
        found!!
    }

    private fun flowFor(details: com.android.billingclient.api.ProductDetails) = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
        .build()

    /**
     * Follows the same callback-before-return rule as productDetails; if the callback has not run,
     * this returns an empty list.
     */
    private fun heldPurchases(client: BillingClient): List<Purchase> {
        var held: List<Purchase> = emptyList()
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) { _, list -> held = list }
        return held
    }
}
