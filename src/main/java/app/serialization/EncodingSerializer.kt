/*
 * Contract for objects that write a T to an Encoder and expose the SerialDescriptor for it;
 * Mb.b_2.b returns it as its result.
 */
package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

interface EncodingSerializer<T> {
    fun serialize(encoder: Encoder, value: T)
    val descriptor: SerialDescriptor
}
