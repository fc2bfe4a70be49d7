/*
 * Holds three tables of error codes, each mapping a code to an optional set of subcodes, along
 * with three optional messages. The nested factory builds a shared default on the first
 * getInstance call, keeps it in the companion's field and returns that same object on later calls.
 * The factory can also turn a JSON object into one such table. The default fills only the
 * transient and login-recoverable tables and maps every code in them to null.
 */
package app.bridge

import org.json.JSONObject

class FacebookErrorClassification(
    val otherCodes: HashMap<Int, HashSet<Int>?>?,
    val transientCodes: HashMap<Int, HashSet<Int>?>?,
    val loginRecoverableCodes: HashMap<Int, HashSet<Int>?>?,
    val loginRecoverableMessage: String?,
    val transientMessage: String?,
    val otherMessage: String?
) {
    companion object {
        val FACTORY = ErrorClassificationFactory()
        /**
         * Starts null and is filled by the first getInstance call. Because it is a public var, it
         * can also be assigned directly.
         */
        var instance: FacebookErrorClassification? = null
    }

    class ErrorClassificationFactory {
        /**
         * Synchronized on the factory object, so concurrent first calls through the shared FACTORY
         * build only one default.
         */
        @Synchronized
        fun getInstance(): FacebookErrorClassification {
            if (instance == null) {
                instance = createDefault()
            }
            return instance!!
        }

        fun createDefault(): FacebookErrorClassification {
            val transientCodes = hashMapOf<Int, HashSet<Int>?>(
                Pair(2, null),
                Pair(4, null),
                Pair(9, null),
                Pair(17, null),
                Pair(341, null),
            )
            val loginRecoverableCodes = hashMapOf<Int, HashSet<Int>?>(
                Pair(102, null),
                Pair(190, null),
                Pair(412, null),
            )
            return FacebookErrorClassification(
                null,
                transientCodes,
                loginRecoverableCodes,
                null,
                null,
                null,
            )
        }

        /**
         * Reads the "items" array. A missing or empty array gives null rather than an empty map.
         */
        fun parseCodeMap(json: JSONObject): HashMap<Int, HashSet<Int>?>? {
            val jsonCodes = json.optJSONArray("items")
            if (jsonCodes != null && jsonCodes.length() != 0) {
                val codes = HashMap<Int, HashSet<Int>?>()
                for (i in 0 until jsonCodes.length()) {
                    val codeBlock = jsonCodes.optJSONObject(i)
                    // A block is skipped if it is not an object or if its code is missing or 0,
                    // since optInt returns 0 for a missing code.
                    if (codeBlock != null) {
                        val code = codeBlock.optInt("code")
                        if (code != 0) {
                            val jsonSubcodes = codeBlock.optJSONArray("subcodes")
                            // For example, subcodes [0, 7] give the set {7}, and [0] gives an
                            // empty set. A missing or empty subcodes array maps the code to null.
                            val subcodes: HashSet<Int>? =
                                if (jsonSubcodes != null && jsonSubcodes.length() > 0) {
                                    val subcodesSet: HashSet<Int> = HashSet()
                                    for (j in 0 until jsonSubcodes.length()) {
                                        val subcode = jsonSubcodes.optInt(j)
                                        if (subcode != 0) {
                                            subcodesSet.add(subcode)
                                        }
                                    }
                                    subcodesSet
                                } else {
                                    null
                                }
                            // If a code appears more than once, the later block overwrites the
                            // earlier one.
                            codes[code] = subcodes
                        }
                    }
                }
                // The map can be empty when every block was skipped, even though the array itself
                // was not empty.
                return codes
            }
            return null
        }
    }
}
