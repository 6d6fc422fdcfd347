// Stand-in for the backend (see Backend.kt): the news feed's endpoints. Posts are kept in
// Backend.store's "posts" collection as plain records {id, space_id, channel_id, type, state, title,
// description, author_id, created_at, is_comments_on, event_id, poll_id, likes: [user ids],
// comments: n}; the list and the detail endpoints render them in the two shapes that the app reads
// (list: translations and the post's settings; detail: paged titles and descriptions). Likes are
// stored on the post and answered with feedback events like every command. "persons" (keyed by user
// id: first_name, last_name, avatar_url, is_public_profile) name the users who liked a post. Comments
// ("comments": id, post_id, author_id, text, created_at) are added, deleted and reported ("reports");
// the allowed actions let the user comment and create every kind of post.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

object NewsfeedRoutes : Routes {
    private const val NEWSFEED = "Drasalio\\Modules\\Newsfeed\\DomainModel"
    const val SUBJECT_LIKED = "$NEWSFEED\\LikedSubjectAggregateRoot\\Events\\SubjectLiked"
    const val SUBJECT_UNLIKED = "$NEWSFEED\\LikedSubjectAggregateRoot\\Events\\SubjectUnliked"
    const val CONVERSATION_CREATED = "$NEWSFEED\\ConversationAggregateRoot\\Events\\ConversationCreated"

    override fun register(backend: Backend) = with(backend) {
        get("/api/v1/newsfeed/posts/list/by-space-id/{spaceId}") { call ->
            val posts = store.all("posts").filter { it.text("space_id") == call.param("spaceId") }
            page(call, posts.sortedByDescending { it.text("created_at") }.map { listItem(backend, it, call.userId) })
        }
        get("/api/v2/newsfeed/posts/by-id/{postId}") { call ->
            detail(backend, post(backend, call.param("postId")), call.userId)
        }
        post("/api/v1/newsfeed/commands/like-subject") { call -> like(backend, call, liked = true) }
        post("/api/v1/newsfeed/commands/unlike-subject") { call -> like(backend, call, liked = false) }
        get("/api/v2/newsfeed/liked-subjects/by-target-subject-id/{postId}") { call ->
            val post = post(backend, call.param("postId"))
            page(call, likers(post).map { likeOf(backend, post.text("id")!!, it) })
        }
        get("/api/v1/newsfeed/allowed-actions/{spaceId}") { _ ->
            buildJsonObject {
                listOf("comment", "announcement_post", "community_post", "event_post", "poll_post")
                    .forEach { put("can_create_$it", true) }
            }
        }
        get("/api/v1/newsfeed/conversations/list/all") { call ->
            page(call, store.all("comments").sortedByDescending { it.text("created_at") }.map { c ->
                buildJsonObject {
                    put("id", c.text("id")); put("post_id", c.text("post_id")); put("text", c.text("text"))
                    put("created_at", c.text("created_at"))
                    put("author", author(backend, JsonObject(mapOf("author_id" to JsonPrimitive(c.text("author_id"))))))
                    putJsonObject("images") { putJsonArray("items") { } }
                }
            })
        }
        post("/api/v1/newsfeed/commands/create-conversation") { call ->
            val postId = call.str("post_id") ?: throw HttpError(400, "post_id")
            val post = post(backend, postId)
            val id = java.util.UUID.randomUUID().toString()
            store.put("comments", id, buildJsonObject {
                put("id", id); put("post_id", postId); put("author_id", call.userId)
                put("text", call.str("text").orEmpty()); put("created_at", java.time.Instant.now().toString())
            })
            store.merge("posts", postId, JsonObject(mapOf("comments" to JsonPrimitive((post.text("comments")?.toInt() ?: 0) + 1))))
            command(listOf(CONVERSATION_CREATED to "normal"), recordId = id)
        }
        post("/api/v1/newsfeed/conversations/delete-conversation") { call ->
            val id = call.str("conversation_id") ?: throw HttpError(400, "conversation_id")
            val comment = store.get("comments", id) ?: throw HttpError(404, "no comment $id")
            if (comment.text("author_id") != call.userId) throw HttpError(403, "not the author")
            store.remove("comments", id)
            command(emptyList(), recordId = id)
        }
        post("/api/v1/newsfeed/commands/report-content") { call ->
            val id = java.util.UUID.randomUUID().toString()
            store.put("reports", id, JsonObject(call.json + ("reporter_id" to JsonPrimitive(call.userId))))
            command(emptyList(), recordId = id)
        }
    }

    private fun post(backend: Backend, id: String): JsonObject =
        backend.store.get("posts", id) ?: throw HttpError(404, "no post $id")

    private fun likers(post: JsonObject): List<String> =
        (post["likes"] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()

    private fun like(backend: Backend, call: Call, liked: Boolean): JsonObject {
        val id = call.str("subject_id") ?: throw HttpError(400, "subject_id")
        val post = post(backend, id)
        val likes = likers(post).filter { it != call.userId } + if (liked) listOf(call.userId) else emptyList()
        backend.store.merge("posts", id, JsonObject(mapOf("likes" to JsonArray(likes.map(::JsonPrimitive)))))
        return backend.command(listOf((if (liked) SUBJECT_LIKED else SUBJECT_UNLIKED) to "normal"), recordId = id)
    }

    private fun likeOf(backend: Backend, postId: String, userId: String): JsonObject {
        val person = backend.store.get("persons", userId)
        return buildJsonObject {
            put("target_subject_id", postId)
            put("user_id", userId)
            put("first_name", person?.text("first_name"))
            put("last_name", person?.text("last_name"))
            put("avatar_url", person?.text("avatar_url"))
            put("is_public_profile", person?.text("is_public_profile")?.toBoolean() ?: true)
        }
    }

    private fun author(backend: Backend, post: JsonObject): JsonObject {
        val id = post.text("author_id").orEmpty()
        val person = backend.store.get("persons", id)
        return buildJsonObject {
            put("id", id)
            put("first_name", person?.text("first_name").orEmpty())
            put("last_name", person?.text("last_name").orEmpty())
            put("avatar_url", person?.text("avatar_url"))
        }
    }

    private fun subjectLikes(backend: Backend, post: JsonObject, userId: String) = buildJsonObject {
        put("is_liked_by_me", userId in likers(post))
        put("likes", JsonArray(likers(post).map { likeOf(backend, post.text("id")!!, it) }))
    }

    private fun translations(text: String?) = buildJsonObject {
        putJsonArray("translations") { add(buildJsonObject { put("language", "en"); put("text", text.orEmpty()) }) }
    }

    /** A post as the feed lists it; channel_id, state and post_id stand at the top for the list's filters. */
    private fun listItem(backend: Backend, post: JsonObject, userId: String): JsonObject = buildJsonObject {
        put("id", post.text("id")); put("post_id", post.text("id"))
        put("type", post.text("type")); put("state", post.text("state") ?: "PUBLISHED")
        put("channel_id", post.text("channel_id"))
        put("event_id", post.text("event_id")); put("poll_id", post.text("poll_id"))
        put("total_conversations", post.text("comments")?.toInt() ?: 0)
        put("total_likes", likers(post).size)
        putJsonObject("general_post_data_entry") {
            put("author_entry", author(backend, post))
            put("state", post.text("state") ?: "PUBLISHED")
            putJsonObject("post_data_entry") {
                put("title", translations(post.text("title")))
                put("description", translations(post.text("description")))
                put("images", buildJsonArray { })
            }
            putJsonObject("post_settings_entry") {
                put("is_post_pinned", false)
                put("is_comments_on", post.text("is_comments_on")?.toBoolean() ?: true)
                put("channel_id", post.text("channel_id"))
            }
            put("created_at", post.text("created_at"))
            put("subject_likes", subjectLikes(backend, post, userId))
        }
    }

    /** A post as its detail page reads it. */
    private fun detail(backend: Backend, post: JsonObject, userId: String): JsonObject = buildJsonObject {
        put("id", post.text("id")); put("type", post.text("type"))
        put("event_id", post.text("event_id")); put("poll_id", post.text("poll_id"))
        put("total_conversations", post.text("comments")?.toInt() ?: 0)
        put("total_likes", likers(post).size)
        putJsonObject("general_post_data_entry") {
            put("author_entry", author(backend, post))
            put("state", post.text("state") ?: "PUBLISHED")
            putJsonObject("post_data_entry") {
                putJsonObject("title") {
                    putJsonArray("items") { add(buildJsonObject { put("title", post.text("title").orEmpty()); put("language", "en") }) }
                    put("hits", 1)
                }
                putJsonObject("description") {
                    putJsonArray("items") { add(buildJsonObject { put("description", post.text("description")); put("language", "en") }) }
                    put("hits", 1)
                }
                putJsonObject("images") { putJsonArray("items") { } }
            }
            putJsonObject("post_settings_entry") {
                put("is_post_pinned", false)
                put("is_comments_on", post.text("is_comments_on")?.toBoolean() ?: true)
                put("channel_id", post.text("channel_id"))
            }
            put("created_at", post.text("created_at"))
            put("subject_likes", subjectLikes(backend, post, userId))
        }
    }

    private fun JsonObject.text(name: String): String? =
        (this[name] as? JsonPrimitive)?.takeIf { it !is kotlinx.serialization.json.JsonNull }?.content
}
