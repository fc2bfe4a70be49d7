/*
 * Keeps a backup token in Google Block Store under the key "key_backup_token". getToken reads it
 * back as UTF-8 text. updateToken calls getToken first and, only when that returns null, fetches a
 * token from the "user-getBackupToken" function and stores it.
 */
package io.book.marketplace.data.feature.auth

import com.google.android.gms.auth.blockstore.BlockstoreClient
import com.google.android.gms.auth.blockstore.RetrieveBytesRequest
import com.google.android.gms.auth.blockstore.StoreBytesData
import io.book.marketplace.data.feature.auth.model.TokenResponse
import io.book.marketplace.data.firestore.Functions
import kotlin.text.Charsets
import kotlinx.coroutines.tasks.await

class BackupTokenDataStore(
    private val functions: Functions,
    val blockstore: BlockstoreClient
) {

    suspend fun getToken(): String? {
        val request = RetrieveBytesRequest.Builder()
            .setKeys(listOf("key_backup_token"))
            .build()
        val response = blockstore.retrieveBytes(request).await()
        // A missing entry and an empty byte array both yield null, so updateToken treats either as
        // no token and fetches a new one.
        return response.blockstoreDataMap["key_backup_token"]
            ?.bytes
            ?.takeIf { it.isNotEmpty() }
            ?.let { String(it, Charsets.UTF_8) }

    }

    // Fetches a backup token and stores it only when none is stored yet.
    suspend fun updateToken() {
        if (getToken() == null) {
            val token = functions
                .callTyped<TokenResponse>("user-getBackupToken", TokenResponse::class.java, null)
                .token
            // The token is written with cloud backup requested, under the same key that getToken
            // reads.
            val data = StoreBytesData.Builder()
                .setShouldBackupToCloud(true)
                .setBytes(token.toByteArray(Charsets.UTF_8))
                .setKey("key_backup_token")
                .build()
            blockstore.storeBytes(data).await()
        }
    }
}
