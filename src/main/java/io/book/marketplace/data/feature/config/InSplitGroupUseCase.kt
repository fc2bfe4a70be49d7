package io.book.marketplace.data.feature.config

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import io.book.marketplace.domain.feature.config.model.SplitKey

class InSplitGroupUseCase {

    /**
     * True when Remote Config puts this user in a test group of the split: any group but the
     * default 0 (ConfigRepositoryImpl registers 0 for every split key). Reads the activated config
     * without waiting.
     */
    operator fun invoke(splitKey: SplitKey): Boolean =
        Firebase.remoteConfig.getLong(splitKey.internalKey) != 0L
}
