/*
 * Captures List<String> as a runtime type for Gson.
 */
package io.book.marketplace.data.feature.comments

import com.google.gson.reflect.TypeToken

private class StringListTypeToken : TypeToken<List<String>>()
