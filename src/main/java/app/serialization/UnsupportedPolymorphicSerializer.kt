/*
 * A Mb.b_2 subclass whose c() returns the base class given to it. Its descriptor and both lookups,
 * a and b, throw NullPointerException instead of returning.
 */
package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

internal class UnsupportedPolymorphicSerializer<T : Any>(private val base: KClass<T>) :
    Mb.b_2<T>() {
    /**
     * c() is the only member here that returns normally, so the fallback helpers can read the base
     * class.
     */
    override fun c(): KClass<T> = base
    override val descriptor: SerialDescriptor
        get() = throw NullPointerException()

    override fun a(
        decoder: Lb.b_2,
        discriminator: String?
    ): Ib.c_2<T>? = throw NullPointerException()

    override fun b(
        encoder: Encoder,
        value: T
    ): EncodingSerializer<T>? {
        value::class
        throw NullPointerException()
    }
}
