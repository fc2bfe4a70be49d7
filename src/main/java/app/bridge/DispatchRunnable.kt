/*
 * Wraps one payload object and a caseId; run() casts the payload to the type that case expects and
 * makes a single call on it. The calls include firing a settings success callback, starting a
 * persistence thread, creating index tables and committing preferences. Most cases use !! after
 * the cast, so a null payload throws NullPointerException. Any caseId above 13 falls to the final
 * branch.
 */
package app.bridge

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.webkit.WebView
import app.installation.InstallTracker
import app.persistence.LocalStore
import app.persistence.PersistenceTask
import com.applovin.impl.a8_2
import com.applovin.impl.e3_2
import com.applovin.impl.s3_2
import com.applovin.impl.w3_2
import com.applovin.impl.y3_2
import com.facebook.GraphRequest
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor

// caseId selects which of the bundled tasks run() performs.
class DispatchRunnable(payload: Any?, caseId: Int) : Runnable {
    @JvmField val caseId: Int = caseId
    @JvmField val owner: Any? = payload

    @SuppressLint("ApplySharedPref")
    override fun run() {
        when (caseId) {
            // Case 0 only reports success; the NameSupplier passed to the secondary constructor is
            // not stored.
            0 -> (owner as SettingsManager.SettingsCallback).onSuccess()
            1 -> (owner as PersistenceTask).thread.start()
            // Creates three index tables and a read-time index on remote_documents. The statements
            // lack IF NOT EXISTS, so running this case twice on the same database throws at the
            // first table that already exists.
            2 -> {
                val db = (owner as LocalStore?)!!.db
                db.execSQL("CREATE TABLE index_configuration (index_id INTEGER, collection_group TEXT, index_proto BLOB, PRIMARY KEY (index_id))")
                db.execSQL("CREATE TABLE index_state (index_id INTEGER, uid TEXT, sequence_number INTEGER, read_time_seconds INTEGER, read_time_nanos INTEGER, document_key TEXT, largest_batch_id INTEGER, PRIMARY KEY (index_id, uid))")
                db.execSQL("CREATE TABLE index_entries (index_id INTEGER, uid TEXT, array_value BLOB, directional_value BLOB, document_key TEXT, PRIMARY KEY (index_id, uid, array_value, directional_value, document_key))")
                db.execSQL("CREATE INDEX read_time ON remote_documents(read_time_seconds, read_time_nanos)")
            }
            3 -> (owner as androidx.media3.session.r_2?)!!.release()
            4 -> a8_2.c(owner as WebView?)
            5 -> (owner as e3_2?)!!.notifyDataSetChanged()
            // commit() writes synchronously on the calling thread, which is the ApplySharedPref
            // lint warning suppressed on run().
            6 -> (owner as SharedPreferences.Editor?)!!.commit()
            7 -> s3_2.e(owner as s3_2?)
            8 -> com.applovin.impl.sdk.l_2.b(owner as com.applovin.impl.sdk.l_2?)
            9 -> w3_2.b(owner as w3_2?)
            10 -> y3_2.m(owner as y3_2?)
            11 -> VungleThreadPoolExecutor.b(owner as VungleThreadPoolExecutor?)
            12 -> (owner as InstallTracker?)!!.report()
            13 -> (owner as com.facebook.c_2?)!!.b()
            else -> (owner as GraphRequest.e_2?)!!.b()
        }
    }

    /**
     * Both Long parameters are dropped and only base is kept, with caseId 14, so run() takes the
     * default branch.
     */
    constructor(`base`: GraphRequest.b_2, `name`: Long, `listener`: Long) : this(base, 14)

    constructor(`executor`: SettingsManager.SettingsCallback, `listener`: NameSupplier) : this(executor, 0)
}
