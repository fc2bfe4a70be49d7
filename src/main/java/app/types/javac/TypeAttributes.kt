/*
 * Immutable bundle of flags describing how a type is being resolved; changes are made by copying,
 * never by mutation. copy keeps typeUsage and isForAnnotationParameter fixed and passes
 * visitedTypeParameters in as the new rawTypeParameters. Equality and hashing ignore the
 * type-parameter set, so two attributes that differ only there are equal and hash alike.
 */
package app.types.javac

import app.declarations.TypeParameter
import app.typesystem.ConcreteType
import app.typesystem.TypeUsage

class TypeAttributes(
    val typeUsage: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    val rawTypeParameters: Set<TypeParameter>? = null,
    val defaultType: ConcreteType? = null
) {
    /**
     * Mirrors rawTypeParameters, so the set given to copy becomes both fields of the new instance.
     */
    val visitedTypeParameters: Set<TypeParameter>? = rawTypeParameters

    fun copy(
        flexibility: Flexibility = this.flexibility,
        isRaw: Boolean = this.isRaw,
        visitedTypeParameters: Set<TypeParameter>? = this.visitedTypeParameters,
        defaultType: ConcreteType? = this.defaultType
    ): TypeAttributes = TypeAttributes(
        typeUsage,
        flexibility,
        isRaw,
        isForAnnotationParameter,
        visitedTypeParameters,
        defaultType
    )

    fun withFlexibility(flexibility: Flexibility): TypeAttributes =
        copy(flexibility = flexibility)

    override fun equals(other: Any?): Boolean {
        if (other !is TypeAttributes) return false
        return other.defaultType == defaultType &&
            other.typeUsage == typeUsage &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    override fun hashCode(): Int {
        // Each field is mixed in as res * 31 + h + res
        var res = defaultType?.hashCode() ?: 0                // may be null

        // The step works out to res * 32 + h; for example, starting from 0, h = 5 gives 5, and
        // then h = 1 gives 161.
        fun mixIn(h: Int) { res = res * 31 + h + res }

        mixIn(typeUsage.hashCode())
        mixIn(flexibility.hashCode())
        mixIn(if (isRaw) 1 else 0)
        mixIn(if (isForAnnotationParameter) 1 else 0)
        return res
    }

    /**
     * The label reads JavaTypeAttributes and includes visitedTypeParameters, even though equals
     * ignores that field.
     */
    override fun toString() =
        "JavaTypeAttributes(" +
                "howThisTypeIsUsed=$typeUsage, " +
                "flexibility=$flexibility, " +
                "isRaw=$isRaw, " +
                "isForAnnotationParameter=$isForAnnotationParameter, " +
                "visitedTypeParameters=$visitedTypeParameters, " +
                "defaultType=$defaultType)"

}
