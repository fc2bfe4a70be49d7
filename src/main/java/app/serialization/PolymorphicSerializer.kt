/*
 * Descriptor creation is delegated to DescriptorFactoryFn index 0 and stored in a lazy value. With
 * PUBLICATION mode, several threads may run the initializer at once, but only the first result is
 * published and reused. The suppressions let this file reference the internal EmptyList type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.serialization

import kotlin.collections.EmptyList
import kotlinx.serialization.descriptors.SerialDescriptor

/** Serializer for [baseClass] and its subclasses whose descriptor is built lazily on first use. */
public class PolymorphicSerializer<T : Any>(@JvmField val baseClass: ja.d_2<T>) : Mb.b_2<T>() {
  /**
   * Empty list that SerializerFn index 0 installs as the descriptor's annotations.
   */
  @JvmField val b: EmptyList = EmptyList

  /**
   * Typed as Any, so descriptor casts it back to Lazy before reading the value.
   */
  @JvmField val c: Any = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorFactoryFn(this, 0))

  override fun c(): ja.d_2<T> = baseClass

  override val descriptor: SerialDescriptor
    get() = (c as Lazy<*>).value as SerialDescriptor

  override fun toString(): String =
    "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
