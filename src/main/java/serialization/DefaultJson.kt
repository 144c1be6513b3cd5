package serialization

import kotlinx.serialization.json.Json

/**
 * The Json the network converters start from. Responses carry more keys than the models read,
 * so unknown keys are skipped.
 */
fun defaultJson(): Json = Json { ignoreUnknownKeys = true }
