package io.book.marketplace.data.feature.localization.mapper

import io.book.marketplace.domain.feature.localization.model.Language

open class LanguageMapper {

   fun map(from: Language): String {
      // This when is exhaustive, so a new Language constant won't compile until it gets a code
      // here.
      return when (from) {
         Language.EN -> "en"
         Language.ES -> "es"
      }
   }

   /**
    * The reverse of map: "en" gives EN; null or an unknown code gives null.
    */
   fun mapNullable(from: String?): Language? =
      Language.entries.firstOrNull { map(it) == from }
}
