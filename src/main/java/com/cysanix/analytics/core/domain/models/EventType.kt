/*
 * Kinds of event reported through Event and EventPayload.
 */
package com.cysanix.analytics.core.domain.models

enum class EventType {

    VIEW,
    REQUEST,
    OPEN,
    CLICK,
    DEEP_LINK_CLICK,
    SUBMISSION,

    OTHER,
}
