/*
 * Captures List<AvatarIconData> as a Gson type token so the generic element type survives erasure.
 */
package io.book.marketplace.data.feature.myprofile

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.myprofile.model.AvatarIconData

class GetAvatarIconsTypeToken : TypeToken<List<AvatarIconData>>()
