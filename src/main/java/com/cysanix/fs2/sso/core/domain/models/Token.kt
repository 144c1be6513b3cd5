/*
 * Contract for an issued OAuth-style token set with its refresh data and scope.
 */
package com.cysanix.fs2.sso.core.domain.models

interface Token {

    val accessToken: String
    val expiresIn: Int
    val refreshToken: String
    val tokenType: String
    val scope: String
    val jti: String
}
