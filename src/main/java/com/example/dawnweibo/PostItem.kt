package com.example.dawnweibo

/**
 * A post of the feed; [created] holds epoch seconds.
 */
data class PostItem(
    val cid: String?,
    val permalink: String?,
    val digest: String?,
    val title: String?,
    val created: String?
)
