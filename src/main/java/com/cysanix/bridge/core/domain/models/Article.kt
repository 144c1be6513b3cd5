/*
 * Holds article metadata plus a reassignable block list; derived properties read the hero block,
 * and replaceBlock rebuilds the block list in place.
 */
package com.cysanix.bridge.core.domain.models

import java.time.LocalDateTime

data class Article(
    val articleId: String,
    val clientId: String,
    var blocks: List<ContentBlock> = emptyList(),
    val publishDate: LocalDateTime?,
    val readTimeMinutes: Int?,
    val tags: List<String>,
    val linkedIds: List<LinkedId>,
    val slug: String? = null,
    val displayCategory: Category?,
    val categories: List<Category>,
    val sponsors: List<Sponsor>,
    val pinned: Boolean = false,
    val blocked: Boolean = false,
    val loginRequired: Boolean = false
) {
	/**
	 * Puts the given article's blocks where the matching block was, or just drops that block when
	 * article is null; the id must be present, because a -1 index makes removeAt throw.
	 */
	fun replaceBlock(oldContentBlockId: String, article: Article?) {
		val index = blocks.indexOfFirst { it.id == oldContentBlockId }
		blocks = blocks.toMutableList().apply {
			removeAt(index)
			article?.let { addAll(index, it.blocks) }
		}
	}

	/**
	 * Swaps one block for another at the same position, under the same requirement that the id is
	 * present.
	 */
	fun replaceBlock(oldContentBlockId: String, newContentBlock: ContentBlock) {
		val index = blocks.indexOfFirst { it.id == oldContentBlockId }
		blocks = blocks.toMutableList().apply {
			removeAt(index)
			add(index, newContentBlock)
		}
	}

	val containsSingleVideoBlock: Boolean
		get() = blocks.count() == 1 && blocks.getHeroBlock()?.let {
			!it.sourceSystem.isNullOrEmpty() && !it.sourceSystemId.isNullOrEmpty()
		} ?: false

	val imageUrl: String?
		get() = blocks.getHeroBlock()?.let { it.videoThumbnail ?: it.imageUrl }

	val sourceSystem: String?
		get() = blocks.getHeroBlock()?.sourceSystem

	val sourceSystemId: String?
		get() = blocks.getHeroBlock()?.sourceSystemId

	val title: String?
		get() = blocks.getHeroBlock()?.title
}
