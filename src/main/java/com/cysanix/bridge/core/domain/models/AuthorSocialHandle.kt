/*
 * Pairs a social provider with an optional handle and a required link.
 */
package com.cysanix.bridge.core.domain.models

data class AuthorSocialHandle(
	val provider: BridgeAuthorHandle,
	val handle: String?,
	val link: String
)
