/*
 * Holds four process-wide caches, built once when the object is first used. Each cache wraps a
 * factory function. A single flag picks the Mb.t_2/Mb.v_2 or Mb.z_2/Mb.A_2 backing, so all four
 * caches take the same branch.
 */
package app.serialization

import Cb.PluginSerializerFactory
import Cb.PluginSerializerFactoryNullable

object SerializerCache {
    val serializerCache: Mb.R0_2<out Any>
    val nullableSerializerCache: Mb.R0_2<Any?>
    val pluginSerializerCache: Mb.A0_2<out Any>
    val nullablePluginSerializerCache: Mb.A0_2<Any?>

    init {
        // Id 0 selects the branch that maps a KClass to its serializer, or to null when no lookup
        // finds one.
        val factory = SerializerFactoryLambda(0)
        // One flag decides which of the two cache implementations backs every cache here.
        val cacheFlag = Mb.o_2.a
        serializerCache = if (cacheFlag) Mb.t_2(factory) else Mb.z_2(factory)
        // Id 0 in this class runs the same lookup but passes a serializer it finds through
        // Jb.a_2.b before returning it.
        val nullableFactory = SerializerFactoryLambdaNullable(0)
        nullableSerializerCache = if (cacheFlag) Mb.t_2(nullableFactory) else Mb.z_2(nullableFactory)
        // Ids here are for the plugin factory classes, and their branch bodies are not part of
        // SerializerFactoryLambda.
        val pluginFactory = PluginSerializerFactory(1)
        pluginSerializerCache = if (cacheFlag) Mb.v_2(pluginFactory) else Mb.A_2(pluginFactory)
        val nullablePluginFactory = PluginSerializerFactoryNullable(1)
        nullablePluginSerializerCache =
            if (cacheFlag) Mb.v_2(nullablePluginFactory) else Mb.A_2(nullablePluginFactory)
    }
}
