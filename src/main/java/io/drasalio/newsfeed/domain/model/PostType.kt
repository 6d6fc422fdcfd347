package io.drasalio.newsfeed.domain.model

/** The kinds of post in the news feed; POST is the community post. */
enum class PostType {
    POST,
    ANNOUNCEMENT,
    POLL,
    EVENT
}

/** The type as the backend names it: a community post is "COMMUNITY", the others keep their names. */
fun PostType.getAsDomainString(): String = when (this) {
    PostType.POST -> "COMMUNITY"
    PostType.ANNOUNCEMENT -> "ANNOUNCEMENT"
    PostType.POLL -> "POLL"
    PostType.EVENT -> "EVENT"
}
