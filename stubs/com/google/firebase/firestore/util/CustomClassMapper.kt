// Stand-in for Firebase Firestore's client: the reflective mapper from document fields (maps) to the
// app's model classes, honouring @PropertyName.
package com.google.firebase.firestore.util

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.PropertyName
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date

/**
 * Builds an object with its no-argument constructor and writes each field of the class (and its
 * superclasses) from the map entry named by the field's @PropertyName, else by the field's own
 * name; absent entries leave the constructor's defaults. Nested classes are built from nested maps,
 * lists element by element; numbers are narrowed or widened to the field's type; a Timestamp field
 * takes a Timestamp, Date or epoch milliseconds. A value that fits no rule throws RuntimeException.
 */
object CustomClassMapper {

    @JvmStatic
    fun <T> convertToCustomClass(o: Any?, clazz: Class<T>, docRef: DocumentReference?): T =
        @Suppress("UNCHECKED_CAST")
        (convert(o, clazz, docRef?.path ?: "") as T)

    private fun convert(value: Any?, type: Type, path: String): Any? {
        if (value == null) return null
        return when (type) {
            is Class<*> -> convertToClass(value, type, path)
            is ParameterizedType -> {
                val raw = type.rawType as Class<*>
                when {
                    List::class.java.isAssignableFrom(raw) || Collection::class.java.isAssignableFrom(raw) -> {
                        val list = value as? List<*> ?: fail(path, "Expected a list but got ${value.javaClass}")
                        list.mapIndexed { i, item -> convert(item, type.actualTypeArguments[0], "$path[$i]") }
                    }
                    Map::class.java.isAssignableFrom(raw) -> {
                        val map = value as? Map<*, *> ?: fail(path, "Expected a map but got ${value.javaClass}")
                        map.entries.associate { (k, v) -> k.toString() to convert(v, type.actualTypeArguments[1], "$path.$k") }
                    }
                    else -> convertToClass(value, raw, path)
                }
            }
            is WildcardType -> convert(value, type.upperBounds[0], path)
            else -> fail(path, "Unsupported type $type")
        }
    }

    private fun convertToClass(value: Any, clazz: Class<*>, path: String): Any? = when {
        clazz == Any::class.java -> value
        clazz == String::class.java -> value as? String ?: fail(path, "Expected a String but got ${value.javaClass}")
        clazz == java.lang.Boolean::class.java || clazz == java.lang.Boolean.TYPE ->
            value as? Boolean ?: fail(path, "Expected a boolean but got ${value.javaClass}")
        // Narrowing to int truncates silently here, where Firestore throws for a value outside the
        // 32-bit range.
        clazz == java.lang.Integer::class.java || clazz == Integer.TYPE -> number(value, path).toInt()
        clazz == java.lang.Long::class.java || clazz == java.lang.Long.TYPE -> number(value, path).toLong()
        clazz == java.lang.Double::class.java || clazz == java.lang.Double.TYPE -> number(value, path).toDouble()
        clazz == java.lang.Float::class.java || clazz == java.lang.Float.TYPE -> number(value, path).toFloat()
        clazz == java.lang.Short::class.java || clazz == java.lang.Short.TYPE -> number(value, path).toShort()
        // This accepts a Number for Timestamp and Date, where Firestore throws.
        clazz == Timestamp::class.java -> when (value) {
            is Timestamp -> value
            is Date -> Timestamp(value)
            is Number -> Timestamp(Date(value.toLong()))
            else -> fail(path, "Expected a Timestamp but got ${value.javaClass}")
        }
        clazz == Date::class.java -> when (value) {
            is Timestamp -> value.toDate()
            is Date -> value
            is Number -> Date(value.toLong())
            else -> fail(path, "Expected a Date but got ${value.javaClass}")
        }
        clazz.isEnum -> {
            val name = value as? String ?: fail(path, "Expected an enum name but got ${value.javaClass}")
            clazz.enumConstants.firstOrNull { (it as Enum<*>).name == name } ?: fail(path, "No enum constant $name")
        }
        List::class.java.isAssignableFrom(clazz) -> value as? List<*> ?: fail(path, "Expected a list but got ${value.javaClass}")
        Map::class.java.isAssignableFrom(clazz) -> value as? Map<*, *> ?: fail(path, "Expected a map but got ${value.javaClass}")
        clazz.isInstance(value) && value !is Map<*, *> -> value
        else -> {
            val map = value as? Map<*, *> ?: fail(path, "Can't convert ${value.javaClass} to ${clazz.name}")
            toBean(map, clazz, path)
        }
    }

    private fun toBean(map: Map<*, *>, clazz: Class<*>, path: String): Any {
        val constructor = try {
            clazz.getDeclaredConstructor().apply { isAccessible = true }
        } catch (e: NoSuchMethodException) {
            fail(path, "Class ${clazz.name} does not define a no-argument constructor")
        }
        val instance = constructor.newInstance()
        for (field in fields(clazz)) {
            val name = field.getAnnotation(PropertyName::class.java)?.value ?: field.name
            if (!map.containsKey(name)) continue
            val converted = convert(map[name], field.genericType, if (path.isEmpty()) name else "$path.$name")
            if (converted == null && field.type.isPrimitive) continue
            // Every non-static, non-transient field is written directly, private ones included,
            // with no setter called and @Exclude not honoured. Firestore maps only public fields
            // and getter/setter properties.
            field.isAccessible = true
            field.set(instance, converted)
        }
        return instance
    }

    private fun fields(clazz: Class<*>): List<Field> =
        generateSequence(clazz) { it.superclass }
            .takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
            .toList()

    private fun number(value: Any, path: String): Number =
        value as? Number ?: fail(path, "Expected a number but got ${value.javaClass}")

    private fun fail(path: String, message: String): Nothing =
        throw RuntimeException("Could not deserialize object. $message (found in field '$path')")
}
