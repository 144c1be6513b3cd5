/*
 * Marks builder scopes so nested lambdas cannot implicitly reach an outer marked receiver.
 */
package com.cysanix.bridge.core.domain.models

@DslMarker
annotation class LinkedIdParamDsl
