@file:JvmName("ContentBlockKt")

package com.cysanix.bridge.core.domain.models

/**
 * Returns null if there is no hero, or if the first isHero match is not a HeroBlock.
 */
fun List<ContentBlock>.getHeroBlock(): ContentBlock.HeroBlock? {
    return find { it.isHero } as? ContentBlock.HeroBlock
}

/**
 * Drops every hero block, not just the one getHeroBlock returns.
 */
fun List<ContentBlock>.getContentBlocks(): List<ContentBlock> {
    return filterNot { it.isHero }
}
