/*
 * Bridges the SDK's initialization callback to a suspended coroutine: on completion, the sdk given
 * at construction resumes the continuation through resumeSafely.
 */
package io.book.marketplace.data.feature.ads

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import io.book.marketplace.base.utils.resumeSafely
import kotlinx.coroutines.CancellableContinuation

class AppLovinSdkInitListener(
    val continuation: CancellableContinuation<AppLovinSdk>,
    val sdk: AppLovinSdk,
) : AppLovinSdk.SdkInitializationListener {

    override fun onSdkInitialized(sdkConfig: AppLovinSdkConfiguration) {
        continuation.resumeSafely(sdk)
    }
}
