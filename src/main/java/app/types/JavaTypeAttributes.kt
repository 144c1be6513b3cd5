/*
 * Bundles the settings that affect how a Java type is resolved: usage, flexibility, raw and
 * annotation-parameter flags, visited type parameters and a default type. Each with-method returns
 * an altered copy and never changes the receiver. Equality and hashing use the same five fields,
 * so equal instances hash alike.
 */
package app.types

import app.descriptors.TypeParameter
import app.typesystem.ResolvedType
import app.typesystem.TypeAttributes
import app.typesystem.TypeUsage

data class JavaTypeAttributes(
    override val howThisTypeIsUsed: TypeUsage,
    val flexibility: TypeFlexibility = TypeFlexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<TypeParameter>? = null,
    override val defaultType: ResolvedType? = null
) : TypeAttributes(howThisTypeIsUsed, visitedTypeParameters, defaultType) {
    /**
     * With visitedTypeParameters null, the result holds a one-element set; otherwise it is a new
     * set that also holds the parameter.
     */
    override fun withTypeParameter(typeParameter: TypeParameter): JavaTypeAttributes {
        return copy(
            visitedTypeParameters = visitedTypeParameters?.plus(typeParameter) ?: setOf(typeParameter)
        )
    }

    fun withRaw(newValue: Boolean) = copy(isRaw = newValue)

    override fun withDefaultType(defaultType: ResolvedType?) = copy(defaultType = defaultType)

    fun withFlexibility(flexibility: TypeFlexibility) = copy(flexibility = flexibility)

    // visitedTypeParameters takes no part in equality.
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        return other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    /**
     * Each step works out to result*32 + field hash, and Int overflow wraps. With defaultType
     * null, usage hash 2, flexibility hash 3, isRaw true and the annotation flag false, it runs 0,
     * 2, 67, 2145, 68640.
     */
    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        result += result * 31 + howThisTypeIsUsed.hashCode()
        result += result * 31 + flexibility.hashCode()
        result += result * 31 + if (isRaw) 1 else 0
        result += result * 31 + if (isForAnnotationParameter) 1 else 0
        return result
    }
}
