/*
 * Contract pairing a serial descriptor with a function that decodes a T.
 */
package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

interface DeserializerSource<T> {
  val descriptor: SerialDescriptor

  fun deserialize(decoder: Decoder): T
}
