/*
 * Builds JavaTypeAttributes from a usage, with flexibility inflexible and no default type, seeding
 * the visited set from typeParameter, or null without one.
 */
package app.types

import app.descriptors.TypeParameter
import app.typesystem.TypeUsage

fun TypeUsage.createAttributes(
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    typeParameter: TypeParameter? = null,
): JavaTypeAttributes {
    return JavaTypeAttributes(
        this,
        visitedTypeParameters = typeParameter?.let { setOf(it) },
        isRaw = isRaw,
        isForAnnotationParameter = isForAnnotationParameter
    )
}
