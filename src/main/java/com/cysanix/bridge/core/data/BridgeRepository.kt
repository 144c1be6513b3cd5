package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import fonts2.FontDownloader
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class BridgeRepository(
    private val fontHelper: FontDownloader
) {

    // Downloads each distinct font not yet stored locally; failures are kept as results
    suspend fun loadFonts(fonts: List<BridgeThemeFont>) = coroutineScope {
        fonts.distinctBy { it.url }
            .filter { fontHelper.getFontFile(it.name).exists().not() }
            .map {
                async {
                    runCatching { fontHelper.downloadFont(it.url, it.name) }
                }
            }
            .awaitAll()
    }

}
