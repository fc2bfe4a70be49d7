/*
 * Encoding and decoding share one lookup: the codec's a() is asked for a serializer, given the
 * class and the type argument serializers. When that returns null, Mb.C0_2.d is called with the
 * class instead. Because both directions resolve the serializer the same way, a value written by
 * serialize is read back with the same serializer.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer that resolves the actual serializer for [serializableClass] from the serializers module
 * of the decoder or encoder at runtime.
 */
public class ContextualPolymorphicSerializer<T : Any>(
  @JvmField val serializableClass: ja.d_2<T>,
  typeArgumentsSerializers: Array<KSerializer<*>>,
) : KSerializer<T> {
  /**
   * Converted to a list once at construction; every lookup passes this same list.
   */
  @JvmField
  val typeArgumentsSerializers: List<KSerializer<*>> = kotlin.collections.o_2.c(typeArgumentsSerializers)

  /**
   * Named kotlinx.serialization.ContextualSerializer with no element descriptors; its builder is
   * LambdaSerializerFn index 0, which only sets empty annotations. The result is wrapped with
   * serializableClass.
   */
  override val descriptor: Kb.c_2 =
    Kb.c_2(
      Kb.k_2.b(
        "kotlinx.serialization.ContextualSerializer",
        Kb.l_2.a_2.a,
        emptyArray<SerialDescriptor>(),
        LambdaSerializerFn(this, 0),
      ),
      serializableClass,
    )

  override fun deserialize(decoder: Decoder): T {
    // A null lookup result means nothing matched in the module, so the fallback supplies the
    // serializer.
    val actualSerializer =
      decoder.a().a(serializableClass, typeArgumentsSerializers)
        ?: Mb.C0_2.d(serializableClass)
    return decoder.y(actualSerializer)
  }

  /**
   * Mirrors deserialize with the same lookup and fallback, then passes the value and that
   * serializer to the encoder.
   */
  override fun serialize(encoder: Encoder, value: T) {
    val actualSerializer =
      encoder.a().a(serializableClass, typeArgumentsSerializers)
        ?: Mb.C0_2.d(serializableClass)
    encoder.h(actualSerializer, value)
  }
}
