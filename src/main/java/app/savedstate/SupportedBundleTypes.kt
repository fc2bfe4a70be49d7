/*
 * Gathers, once when the object initialises, the Java classes of values allowed in a Bundle. These
 * are the primitives, their array classes, String and CharSequence with their arrays, and
 * framework types such as Binder, Bundle, Parcelable, Serializable, SparseArray, Size and SizeF.
 */
package app.savedstate

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import java.io.Serializable

// Value classes that can be stored in a Bundle.
public object SupportedBundleTypes {

    /**
     * The list is public and mutable, so any code can add to it. A plain contains check compares
     * exact Class objects, so an interface entry such as Parcelable matches an implementing class
     * only through isAssignableFrom.
     */
    public val supportedTypes: ArrayList<Class<*>> = ArrayList()

    init {
        // javaPrimitiveType yields the primitive class, such as boolean, which differs from
        // java.lang.Boolean, the class of a boxed Boolean held as Any.
        supportedTypes.add(Boolean::class.javaPrimitiveType!!)
        supportedTypes.add(BooleanArray::class.java)
        supportedTypes.add(Double::class.javaPrimitiveType!!)
        supportedTypes.add(DoubleArray::class.java)
        supportedTypes.add(Int::class.javaPrimitiveType!!)
        supportedTypes.add(IntArray::class.java)
        supportedTypes.add(Long::class.javaPrimitiveType!!)
        supportedTypes.add(LongArray::class.java)
        supportedTypes.add(String::class.java)
        // Array<String> maps to the String[] class, distinct from the other array entries.
        supportedTypes.add(Array<String>::class.java)
        supportedTypes.add(Binder::class.java)
        supportedTypes.add(Bundle::class.java)
        supportedTypes.add(Byte::class.javaPrimitiveType!!)
        supportedTypes.add(ByteArray::class.java)
        supportedTypes.add(Char::class.javaPrimitiveType!!)
        supportedTypes.add(CharArray::class.java)
        supportedTypes.add(CharSequence::class.java)
        supportedTypes.add(Array<CharSequence>::class.java)
        // Because of erasure, a single raw ArrayList class covers every element type.
        supportedTypes.add(ArrayList::class.java)
        supportedTypes.add(Float::class.javaPrimitiveType!!)
        supportedTypes.add(FloatArray::class.java)
        supportedTypes.add(Parcelable::class.java)
        supportedTypes.add(Array<Parcelable>::class.java)
        supportedTypes.add(Serializable::class.java)
        supportedTypes.add(Short::class.javaPrimitiveType!!)
        supportedTypes.add(ShortArray::class.java)
        supportedTypes.add(SparseArray::class.java)
        supportedTypes.add(Size::class.java)
        supportedTypes.add(SizeF::class.java)
    }
}
