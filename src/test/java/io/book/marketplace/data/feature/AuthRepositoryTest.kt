/*
 * Walks one email account through AuthRepositoryImpl over the shared Backend. The address is
 * unknown at first and becomes registered under PASSWORD once created and completed. After
 * sign-out it cannot be created again, and autoSignIn then leaves an anonymous user.
 */
package io.book.marketplace.data.feature

import android.app.Application
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.firebase.auth.FirebaseAuth
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.auth.AuthRepositoryImpl
import io.book.marketplace.data.feature.auth.BackupTokenDataStore
import io.book.marketplace.data.feature.auth.mapper.AuthProviderMapper
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import io.book.marketplace.domain.feature.auth.model.AuthMethodInfo
import io.book.marketplace.domain.feature.auth.model.AuthProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** AuthRepositoryImpl as AppComponent builds it, over the Auth and Functions stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {

    private val backend = Backend()

    /**
     * Each call builds a new repository, and each dataStore() call inside opens an empty store of
     * its own.
     */
    private fun repository() = AuthRepositoryImpl(backend.dispatchers, backend.functions(),
        AuthDataStore(backend.scope, FirebaseAuth.getInstance()),
        BackupTokenDataStore(backend.functions(), Blockstore.getClient(backend.application)),
        Mappers.getMapper(AuthProviderMapper::class.java), backend.logger,
        SystemFlagsDataStore(backend.dataStore()), backend.dataStore())

    @Test
    fun anEmailAccountIsCreatedKnownByItsProviderAndCannotBeCreatedTwice() = backend.run {
        // Resets the document store and starts as an anonymous user.
        backend.signIn()
        val repository = repository()
        val info = AuthMethodInfo.Email("new-reader@example.com", "secret-pass")
        // The address is checked before the account exists, so a true here would mean leftover
        // state.
        assertFalse(repository.isEmailRegistered(info.email))

        FirebaseAuth.getInstance().signOut()
        repository.createUserWithEmailAndPassword(info)
        repository.completeAuth(info)
        assertTrue(repository.isLoggedIn())
        assertEquals(AuthProvider.PASSWORD, repository.provider)
        assertTrue(repository.isEmailRegistered(info.email))
        assertEquals(AuthProvider.PASSWORD, repository.fetchProviderForEmail(info.email))

        repository.signOut()
        // A second create with the same address throws; runCatching turns that into a failure.
        assertTrue(runCatching { repository.createUserWithEmailAndPassword(info) }.isFailure)
        repository.autoSignIn()
        // With no user signed in, autoSignIn signs in anonymously.
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
    }
}
