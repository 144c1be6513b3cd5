/*
 * Reshapes incoming campaign JSON before BridgeApiCampaignSerializer decodes it. Top-level keys
 * matching BridgeApiContentBlock member names, plus customContent and customContentType, are moved
 * into a nested contentBlock object, which also gets the campaign's id. Only deserialization is
 * transformed; encoding passes through unchanged.
 */
package com.cysanix.bridge.core.data.models

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.putJsonObject

object BridgeApiCampaignTransformingSerializer :
    JsonTransformingSerializer<BridgeApiCampaign>(BridgeApiCampaignSerializer) {

    // Top-level keys that belong to the nested content block rather than to the campaign itself
    private val contentBlockFieldSet = BridgeApiContentBlock::class
        .members
        .map { it.name }
        .toMutableSet()
        .apply {
            add("customContent")
            add("customContentType")
        }

    override fun transformDeserialize(element: JsonElement): JsonElement {
        val json = element.jsonObject

        // Moved keys are collected here while the remaining keys are copied as-is, so each
        // top-level key ends up in exactly one of the two places.
        val contentBlockMap = mutableMapOf<String, JsonElement>()
        val filteredJsonObject = buildJsonObject {
            json.forEach { (key, value) ->
                when (key) {
                    in contentBlockFieldSet -> contentBlockMap[key] = value
                    else -> put(key, value)
                }
            }
        }

        // Throws if campaign is present but not an object; if campaign or its id is missing, id is
        // null and contentBlock gets a JSON null id.
        val id = json["campaign"]?.jsonObject?.get("id")?.jsonPrimitive?.content

        return buildJsonObject {
            filteredJsonObject.forEach { (key, value) ->
                put(key, value)
            }
            putJsonObject("contentBlock") {
                contentBlockMap.forEach { (key, value) ->
                    put(key, value)
                }
                // Written after the moved keys, so it replaces any top-level id that was copied
                // into the block.
                put("id", JsonPrimitive(id))
            }
        }
    }
}
