/*
 * Gives Gson the full generic List<CommentResponseModel> type, which a plain class literal cannot
 * express.
 */
package io.book.marketplace.data.feature.comments

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.comments.model.CommentResponseModel

class CommentResponseListType : TypeToken<List<CommentResponseModel>>()
