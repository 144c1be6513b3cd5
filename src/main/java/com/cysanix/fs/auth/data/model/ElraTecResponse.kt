package com.cysanix.fs.auth.data.model

/**
 * Both fields are non-null with no defaults, so every instance must carry a status and a data
 * value.
 */
class ElraTecResponse<T>(
    val status: String,
    val data: T
)
