/*
 * Annotation for classes and type uses that names a KSerializer class; by default it names
 * KSerializer itself.
 */
package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

@MustBeDocumented
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class UseSerializer(val with: KClass<out KSerializer<*>> = KSerializer::class)
