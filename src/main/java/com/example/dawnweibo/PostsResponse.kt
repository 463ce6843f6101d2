package com.example.dawnweibo

/**
 * One page of the post feed as the posts API returns it.
 */
data class PostsResponse(
    val code: Int,
    val success: Boolean,
    val message: String?,
    val data: PostsPage?
)

data class PostsPage(
    val dataSet: List<PostItem>?,
    val page: Int?,
    val pages: Int?
)
