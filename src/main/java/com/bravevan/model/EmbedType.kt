/*
 * Kinds of embedded media, and the Embed value that pairs a kind with its address.
 */
package com.bravevan.model

enum class EmbedType { YOUTUBE, TWITTER }

/** Media that a story element embeds: its kind and its address. */
data class Embed(val type: EmbedType? = null, val url: String? = null)
