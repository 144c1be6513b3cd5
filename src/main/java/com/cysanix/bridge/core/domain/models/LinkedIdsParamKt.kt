/*
 * Runs the block on a fresh LinkedIdsParamBuilder and returns that builder's build result.
 */
@file:JvmName("LinkedIdsParamKt")

package com.cysanix.bridge.core.domain.models

fun buildLinkedIdsParam(builderAction: LinkedIdsParamBuilder.() -> Unit): LinkedIdsParam {
    val builder = LinkedIdsParamBuilder()
    builder.builderAction()
    return builder.build()
}
