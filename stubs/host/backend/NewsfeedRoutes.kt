// Stand-in for the backend (see Backend.kt): the news feed's endpoints. Posts are kept in
// Backend.store's "posts" collection as plain records {id, space_id, channel_id, type, state, title,
// description, author_id, created_at, is_comments_on, event_id, poll_id, likes: [user ids],
// comments: n, images: [{id, public_url}], is_pinned, pin_settings: {from, to}}; the list and the detail endpoints render them in the two shapes that the app reads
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
    const val POST_CREATED = "$NEWSFEED\\CreatePostProcess\\Events\\PostMarkedAsCreated"
    /** The notification type of channels in the user's notification settings. */
    const val CHANNEL_NOTIFICATIONS = "31806e6d-2409-4bec-8f1e-0e8c0bfe88c9"
    /** The feedback event of the other commands, which the app awaits without naming it. */
    const val DONE = "$NEWSFEED\\Events\\CommandHandled"

    override fun register(backend: Backend) = with(backend) {
        get("/api/v1/newsfeed/posts/list/by-space-id/{spaceId}") { call ->
            val posts = store.all("posts").filter { it.text("space_id") == call.param("spaceId") }
            page(call, posts.sortedByDescending { it.text("created_at") }.map { listItem(backend, it, call.userId) })
        }
        get("/api/v2/newsfeed/posts/list/by-space-id/{spaceId}") { call ->
            // The space's event posts with their event's time, price, capacity and who takes part.
            val events = store.all("posts").filter { it.text("space_id") == call.param("spaceId") && it.text("event_id") != null }
                .mapNotNull { p -> store.get("events", p.text("event_id")!!)?.let { e -> eventListItem(p, e) } }
            page(call, events)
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
        get("/api/v2/newsfeed/polls/by-id/{pollId}") { call -> pollOf(backend, call.param("pollId")) }
        get("/api/v1/newsfeed/polls/by-id/{pollId}/votes") { call -> votesOf(backend, call.param("pollId")) }
        post("/api/v1/polls/commands/vote-for-poll-answers") { call ->
            val pollId = call.str("poll_id") ?: throw HttpError(400, "poll_id")
            val poll = store.get("polls", pollId) ?: throw HttpError(404, "no poll $pollId")
            val chosen = (call.json["poll_answer_ids"] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()
            if (chosen.isEmpty()) throw HttpError(400, "no answer")
            val votes = buildJsonObject {
                answersOf(poll).forEach { a ->
                    val id = a.text("id")!!
                    val voters = voters(poll, id).filter { it != call.userId } + if (id in chosen) listOf(call.userId) else emptyList()
                    put(id, JsonArray(voters.map(::JsonPrimitive)))
                }
            }
            store.merge("polls", pollId, JsonObject(mapOf("votes" to votes)))
            command(listOf(DONE to "normal"), recordId = pollId)
        }
        get("/api/v2/events/events/by-id/{eventId}") { call -> eventOf(backend, call.param("eventId")) }
        get("/api/v1/events/events/by-id/{eventId}/participants") { call ->
            val event = store.get("events", call.param("eventId")) ?: throw HttpError(404, "no event")
            page(call, participants(event).map { likeOf(backend, "", it) })
        }
        post("/api/v1/newsfeed/events/commands/join-event") { call -> join(backend, call, joined = true) }
        post("/api/v1/newsfeed/events/commands/unjoin-event") { call -> join(backend, call, joined = false) }
        get("/api/v1/newsfeed/channels/list/all") { call ->
            page(call, store.all("channels").map { c ->
                buildJsonObject {
                    put("id", c.text("id")); put("channel_id", c.text("id")); put("target_id", c.text("target_id") ?: c.text("space_id"))
                    put("title", c.text("title"))
                    put("title_collection", translations(c.text("title")))
                    put("description_collection", translations(c.text("description")))
                    putJsonObject("image") { put("public_url", "https://img.example/${c.text("id")}.png") }
                    put("is_mandatory", c.text("is_mandatory")?.toBoolean() ?: false)
                }
            })
        }
        get("/api/v1/newsfeed/channel-subscriptions/list/all") { call ->
            page(call, store.all("subscriptions").filter { it.text("user_id") == call.userId }
                .map { buildJsonObject {
                    put("channel_id", it.text("channel_id"))
                    put("space_id", store.get("channels", it.text("channel_id")!!)?.text("space_id"))
                } })
        }
        post("/api/v1/newsfeed/channel-subscriptions/commands/add") { call ->
            val id = call.str("channel_id") ?: throw HttpError(400, "channel_id")
            store.put("subscriptions", "${call.userId}-$id", buildJsonObject { put("user_id", call.userId); put("channel_id", id) })
            // A followed channel notifies the user until the user turns its notifications off.
            channelNotifications(backend, call.userId, id, JsonPrimitive(true))
            command(listOf(DONE to "normal"), recordId = id)
        }
        post("/api/v1/newsfeed/channel-subscriptions/commands/remove") { call ->
            val id = call.str("channel_id") ?: throw HttpError(400, "channel_id")
            store.remove("subscriptions", "${call.userId}-$id")
            store.remove("notification-settings", "${call.userId}-$id")
            command(emptyList(), recordId = id)
        }
        post("/api/v1/newsfeed/user-channel-notifications/commands/set") { call ->
            val id = call.str("channel_id") ?: throw HttpError(400, "channel_id")
            channelNotifications(backend, call.userId, id, call.json["is_turned_on"] ?: JsonPrimitive(false))
            command(listOf(DONE to "normal"), recordId = id)
        }
        post("/api/v1/newsfeed/posts/commands/pin-post") { call ->
            postCommand(backend, call, "is_pinned" to JsonPrimitive(true), "pin_settings" to (call.json["pin_settings"] ?: kotlinx.serialization.json.JsonNull))
        }
        post("/api/v1/newsfeed/posts/commands/unpin-post") { call -> postCommand(backend, call, "is_pinned" to JsonPrimitive(false)) }
        post("/api/v1/newsfeed/posts/commands/change-post-state") { call ->
            postCommand(backend, call, "state" to (call.json["state"] ?: JsonPrimitive("REMOVED")))
        }
        post("/api/v2/newsfeed/posts/commands/change-post-data") { call ->
            val data = call.json["data"] as? JsonObject ?: call.json
            postCommand(backend, call, *listOfNotNull(
                firstText(data["title"])?.let { "title" to JsonPrimitive(it) },
                firstText(data["description"])?.let { "description" to JsonPrimitive(it) },
            ).toTypedArray())
        }
        post("/api/v3/newsfeed/posts/commands/create-post-in-channel") { call ->
            // {type, <kind>_post_parameters: {data: {data: {title, description, images}, settings: {is_comments_on, channel_id}, state}}}
            val params = call.json.entries.firstOrNull { it.key.endsWith("_post_parameters") && it.value is JsonObject }?.value as? JsonObject
                ?: throw HttpError(400, "post parameters")
            val inChannel = params["data"] as? JsonObject ?: throw HttpError(400, "data")
            val data = inChannel["data"] as? JsonObject ?: JsonObject(emptyMap())
            val settings = inChannel["settings"] as? JsonObject ?: JsonObject(emptyMap())
            val channel = store.get("channels", settings.text("channel_id") ?: throw HttpError(400, "channel_id")) ?: throw HttpError(404, "no channel")
            val id = java.util.UUID.randomUUID().toString()
            store.put("posts", id, buildJsonObject {
                put("id", id); put("space_id", channel.text("space_id")); put("channel_id", channel.text("id"))
                put("type", call.str("type") ?: "COMMUNITY"); put("state", inChannel.text("state") ?: "PUBLISHED")
                put("title", firstText(data["title"])); put("description", firstText(data["description"]))
                put("images", data["images"] ?: JsonArray(emptyList()))
                put("author_id", call.userId); put("created_at", java.time.Instant.now().toString())
                putJsonArray("likes") { }
            })
            command(listOf(POST_CREATED to "normal"), recordId = id)
        }
        post("/api/v1/newsfeed/commands/report-content") { call ->
            val id = java.util.UUID.randomUUID().toString()
            store.put("reports", id, JsonObject(call.json + ("reporter_id" to JsonPrimitive(call.userId))))
            command(emptyList(), recordId = id)
        }
    }

    /** Stores the user's notification setting of the channel, read back through the user's notification settings. */
    private fun channelNotifications(backend: Backend, userId: String, channelId: String, on: kotlinx.serialization.json.JsonElement) =
        backend.store.put("notification-settings", "$userId-$channelId", buildJsonObject {
            put("user_id", userId); put("notification_type_id", CHANNEL_NOTIFICATIONS); put("label", channelId)
            put("subscription_entity_id", channelId); put("is_turned_on", on)
        })

    /** The text of a title or description as the app posts it: a plain string or the first of its translations. */
    private fun firstText(e: kotlinx.serialization.json.JsonElement?): String? = when (e) {
        is JsonPrimitive -> e.content
        is JsonArray -> e.firstOrNull()?.let { firstText(it) }
        is JsonObject -> firstText(e["text"] ?: e["value"] ?: e["title"] ?: e["description"] ?: e["translations"] ?: e["items"])
        else -> null
    }

    private fun postCommand(backend: Backend, call: Call, vararg fields: Pair<String, kotlinx.serialization.json.JsonElement>): JsonObject {
        val id = call.str("post_id") ?: throw HttpError(400, "post_id")
        val post = post(backend, id)
        if (post.text("author_id") != call.userId) throw HttpError(403, "not the author")
        backend.store.merge("posts", id, JsonObject(fields.toMap()))
        return backend.command(listOf(DONE to "normal"), recordId = id)
    }

    private fun answersOf(poll: JsonObject): List<JsonObject> = (poll["answers"] as? JsonArray)?.map { it as JsonObject }.orEmpty()

    private fun voters(poll: JsonObject, answerId: String): List<String> =
        ((poll["votes"] as? JsonObject)?.get(answerId) as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()

    private fun pollOf(backend: Backend, id: String): JsonObject {
        val poll = backend.store.get("polls", id) ?: throw HttpError(404, "no poll $id")
        return buildJsonObject {
            put("poll_id", id); put("author_id", poll.text("author_id") ?: "u2"); put("hierarchy_parent_id", "s1")
            putJsonObject("data") {
                putJsonArray("answers") {
                    answersOf(poll).forEach { a ->
                        add(buildJsonObject {
                            put("answer_id", a.text("id")); put("author_id", "u2")
                            put("answered_user_ids", JsonArray(voters(poll, a.text("id")!!).map(::JsonPrimitive)))
                            put("answered_user_ids_count", voters(poll, a.text("id")!!).size)
                            putJsonObject("localizations") {
                                putJsonArray("items") { add(buildJsonObject { put("value", a.text("text")); put("language", "en") }) }
                                put("hits", 1)
                            }
                        })
                    }
                }
            }
            putJsonObject("settings") {
                put("is_result_public_on", poll.text("is_public")?.toBoolean() ?: true)
                put("is_multiple_answers_on", poll.text("is_multiple")?.toBoolean() ?: false)
                put("is_users_answers_on", false)
                putJsonArray("targets") { }
                put("end_at", poll.text("end_at") ?: "2099-01-01T00:00:00Z")
                putJsonObject("roles") { putJsonArray("items") { }; put("hits", 0) }
            }
            putJsonArray("targets") { }
        }
    }

    private fun votesOf(backend: Backend, id: String): JsonObject {
        val poll = backend.store.get("polls", id) ?: throw HttpError(404, "no poll $id")
        return buildJsonObject {
            put("poll_id", id); put("author_id", poll.text("author_id") ?: "u2")
            putJsonObject("answers") {
                putJsonArray("items") {
                    answersOf(poll).forEach { a ->
                        add(buildJsonObject {
                            put("answer_id", a.text("id")); put("answer", a.text("text"))
                            putJsonObject("votes") {
                                val vs = voters(poll, a.text("id")!!)
                                putJsonArray("items") {
                                    vs.forEach { u ->
                                        val p = backend.store.get("persons", u)
                                        add(buildJsonObject {
                                            put("vote_id", "$u-${a.text("id")}"); put("user_id", u)
                                            putJsonObject("author") {
                                                put("id", u); put("first_name", p?.text("first_name").orEmpty())
                                                put("last_name", p?.text("last_name").orEmpty()); put("avatar_url", p?.text("avatar_url").orEmpty())
                                            }
                                        })
                                    }
                                }
                                put("hits", vs.size)
                            }
                        })
                    }
                }
                put("hits", answersOf(poll).size)
            }
        }
    }

    private fun eventListItem(post: JsonObject, event: JsonObject): JsonObject = buildJsonObject {
        put("id", post.text("id")); put("event_id", event.text("id")); put("type", post.text("type"))
        putJsonObject("general_post_data_entry") {
            putJsonObject("post_data_entry") {
                put("title", translations(post.text("title"))); put("description", translations(post.text("description")))
            }
        }
        put("start_at", event.text("start_at")); put("end_at", event.text("end_at"))
        put("price", event.text("price")?.toDouble()); put("capacity", event.text("capacity")?.toInt())
        putJsonObject("attendees") {
            put("hits", participants(event).size)
            putJsonObject("person_entries") { putJsonArray("items") { participants(event).forEach { add(buildJsonObject { put("id", it) }) } } }
        }
    }

    private fun participants(event: JsonObject): List<String> =
        (event["participants"] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()

    private fun eventOf(backend: Backend, id: String): JsonObject {
        val event = backend.store.get("events", id) ?: throw HttpError(404, "no event $id")
        return buildJsonObject {
            put("event_id", id); put("owner_id", event.text("owner_id") ?: "u2"); put("hierarchy_parent_id", "s1")
            putJsonObject("event_settings") {
                putJsonObject("event_location") {
                    putJsonObject("address") {
                        put("street", event.text("street") ?: "Main Street 1"); put("city", "Town"); put("zip", "10115"); put("country", "DE")
                        putJsonObject("coordinates") { put("latitude", 52.52); put("longitude", 13.40) }
                    }
                }
                put("start_at", event.text("start_at")); put("end_at", event.text("end_at"))
                putJsonObject("price") { put("amount", event.text("price")?.toInt() ?: 0); put("currency_code", "EUR") }
                put("capacity", event.text("capacity")?.toInt())
                put("is_capacity_visible", true)
            }
            put("participants_count", participants(event).size)
            put("is_user_participant", false)
        }
    }

    private fun join(backend: Backend, call: Call, joined: Boolean): JsonObject {
        val id = call.str("event_id") ?: throw HttpError(400, "event_id")
        val event = backend.store.get("events", id) ?: throw HttpError(404, "no event $id")
        val list = participants(event).filter { it != call.userId } + if (joined) listOf(call.userId) else emptyList()
        backend.store.merge("events", id, JsonObject(mapOf("participants" to JsonArray(list.map(::JsonPrimitive)))))
        return backend.command(listOf(DONE to "normal"), recordId = id)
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
                put("is_post_pinned", post.text("is_pinned")?.toBoolean() ?: false)
                put("post_pin_settings", post["pin_settings"] ?: kotlinx.serialization.json.JsonNull)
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
                putJsonObject("images") { put("items", post["images"] ?: JsonArray(emptyList())) }
            }
            putJsonObject("post_settings_entry") {
                put("is_post_pinned", post.text("is_pinned")?.toBoolean() ?: false)
                put("post_pin_settings", post["pin_settings"] ?: kotlinx.serialization.json.JsonNull)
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
