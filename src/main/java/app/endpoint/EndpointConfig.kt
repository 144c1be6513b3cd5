package app.endpoint

/**
 * Where a sign-in provider sends the user for an action of its own, such as a page of its
 * service (ServiceUrl).
 */
interface EndpointConfig
