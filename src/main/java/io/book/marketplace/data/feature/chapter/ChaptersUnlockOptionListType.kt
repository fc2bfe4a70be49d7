/*
 * Gson type token for lists of unlock options whose elements may be null.
 */
package io.book.marketplace.data.feature.chapter

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.chapter.model.ChaptersUnlockOptionResponse

class ChaptersUnlockOptionListType : TypeToken<List<ChaptersUnlockOptionResponse?>>()
