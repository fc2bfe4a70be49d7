/*
 * Extension helpers on Mb.b_2 that return the result of b or a when it is non-null. Otherwise they
 * call Mb.c_2.a with a class name or the discriminator, plus the base class from c().
 */
package app.serialization

import kotlinx.serialization.encoding.Encoder

/**
 * On the fallback path the qualified name is used, or the KClass toString() for local and
 * anonymous classes, which have no qualified name.
 */
fun <T : Any> Mb.b_2<T>.encodePolymorphicOrThrow(
    encoder: Encoder,
    value: T
): EncodingSerializer<T> =
    b(encoder, value) ?: Mb.c_2.a(
        value::class.qualifiedName ?: value::class.toString(),
        c()
    )

/**
 * A null discriminator is passed unchanged to the fallback.
 */
fun <T : Any> Mb.b_2<T>.decodePolymorphicOrThrow(
    decoder: Lb.b_2,
    discriminator: String?
): Ib.c_2<T> =
    a(decoder, discriminator) ?: Mb.c_2.a(
        discriminator,
        c()
    )
