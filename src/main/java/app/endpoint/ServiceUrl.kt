/*
 * Wraps an endpoint URL string as a private EndpointConfig value.
 */
package app.endpoint

class ServiceUrl(private val url: String) : EndpointConfig
