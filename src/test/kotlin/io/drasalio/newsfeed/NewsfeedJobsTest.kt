package io.drasalio.newsfeed

import backend.NewsfeedRoutes
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.newsfeed.di.newsFeedModule
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.domain.usecase.GetNewsfeedListUseCase
import io.drasalio.newsfeed.domain.usecase.getPost.GetPostUseCase
import io.drasalio.newsfeed.domain.usecase.likePost.LikePostUseCase
import io.drasalio.newsfeed.domain.usecase.likesList.GetLikesListUseCase
import io.drasalio.newsfeed.presentation.comments.CommentsFragmentViewModel
import io.drasalio.newsfeed.presentation.comments.CommentsIntent
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner

/**
 * The news feed's jobs from the program's start (App's Koin modules with `newsFeedModule`), through
 * its use cases and view models, against the backend stand-in holding a space with several posts:
 * an announcement, a community post, a poll, an event and another user's draft.
 */
@RunWith(RobolectricTestRunner::class)
class NewsfeedJobsTest {
    private lateinit var start: ProgramStart
    private val backend get() = start.backend

    @Before
    fun setUp() {
        start = ProgramStart(NewsfeedRoutes, modules = listOf(newsFeedModule))
        start.signIn()
        seed()
    }

    @After
    fun tearDown() = start.stop()

    @Test
    fun readTheSpaceFeedAndFilterItByType() = runBlocking {
        val feed = koin<GetNewsfeedListUseCase>()
        val all = (feed(GetNewsfeedListUseCase.Params(0, 20, null, null)) as Result.Success).data
        // Newest first; the other user's draft is left out and not counted.
        assertEquals(listOf("p-event", "p-poll", "p-community", "p-welcome"), all.list.map { it.postId })
        assertEquals(4, all.hits)
        assertEquals("Summer party", all.list.first().title)

        val polls = (feed(GetNewsfeedListUseCase.Params(0, 20, null, PostType.POLL)) as Result.Success).data
        assertEquals(listOf("p-poll"), polls.list.map { it.postId })
        val community = (feed(GetNewsfeedListUseCase.Params(0, 20, null, PostType.POST)) as Result.Success).data
        assertEquals(listOf("p-community"), community.list.map { it.postId })
        val inChannel = (feed(GetNewsfeedListUseCase.Params(0, 20, "ch-board", null)) as Result.Success).data
        assertEquals(listOf("p-welcome"), inChannel.list.map { it.postId })
    }

    @Test
    fun likeAndUnlikeAPostAndSeeWhoLikedIt() = runBlocking {
        val like = koin<LikePostUseCase>()
        val posts = koin<GetPostUseCase>()
        assertTrue(like.likePost("p-welcome", true) is Result.Success)

        val liked = (posts.getPostById("p-welcome") as Result.Success).data
        assertTrue(liked.isLiked)
        assertEquals(2, liked.likesCount)
        val likers = (koin<GetLikesListUseCase>()(GetLikesListUseCase.Params("p-welcome", 0, 10)) as Result.Success).data
        assertEquals(listOf("Ann Lee", "Ada Lovelace"), likers.list.map { "${it.firstName} ${it.lastName}" })

        assertTrue(like.likePost("p-welcome", false) is Result.Success)
        val unliked = (posts.getPostById("p-welcome") as Result.Success).data
        assertFalse(unliked.isLiked)
        assertEquals(1, unliked.likesCount)
    }

    @Test
    fun commentAPostThenReportAndDeleteTheCommentAndAnEmptyCommentIsNotSent() {
        val comments = koin<CommentsFragmentViewModel>()
        comments.onIntent(CommentsIntent.OnAppear("p-welcome", null))
        start.await { !comments.state.isLoading }
        comments.onIntent(CommentsIntent.OnCommentTextChange("   "))
        start.await { comments.state.commentText == "   " }
        comments.onIntent(CommentsIntent.OnSendCommentClick)
        start.await { comments.state.error != null }
        assertTrue(backend.requests.none { it.endsWith("/create-conversation") })

        comments.onIntent(CommentsIntent.OnCommentTextChange("Lovely garden!"))
        start.await { comments.state.commentText == "Lovely garden!" }
        comments.onIntent(CommentsIntent.OnSendCommentClick)
        start.await { comments.state.comments.any { it.comment.text == "Lovely garden!" } }
        val id = backend.store.all("comments").single()["id"]!!.jsonPrimitive.content
        assertEquals("1", backend.store.get("posts", "p-welcome")!!["comments"].toString())

        comments.onIntent(CommentsIntent.OnReportCommentClick("SPAM"))
        start.await { backend.store.all("reports").isNotEmpty() }
        assertEquals("\"SPAM\"", backend.store.all("reports").single()["category"].toString())

        comments.onIntent(CommentsIntent.OnDeleteCommentClick(id, "p-welcome"))
        start.await { comments.state.comments.isEmpty() }
        assertTrue(backend.store.all("comments").isEmpty())
    }

    private inline fun <reified T : Any> koin(): T = KoinPlatform.getKoin().get()

    private fun seed() {
        fun person(id: String, first: String, last: String) =
            backend.store.put("persons", id, json("""{"id":"$id","first_name":"$first","last_name":"$last"}"""))
        person("u2", "Ann", "Lee")
        fun post(id: String, type: String, title: String, at: String, extra: String = "") =
            backend.store.put("posts", id, json(
                """{"id":"$id","space_id":"s1","channel_id":"ch-main","type":"$type","state":"PUBLISHED",
                   "title":"$title","description":"About $title","author_id":"u2","created_at":"$at","likes":[]$extra}"""
            ))
        post("p-welcome", "ANNOUNCEMENT", "Welcome home", "2026-05-01T10:00:00Z", ""","channel_id":"ch-board","likes":["u2"]""")
        post("p-community", "COMMUNITY", "Bikes for sale", "2026-05-02T10:00:00Z")
        post("p-poll", "POLL", "Paint the hall?", "2026-05-03T10:00:00Z", ""","poll_id":"poll-1"""")
        post("p-draft", "COMMUNITY", "Not yet", "2026-05-04T10:00:00Z", ""","state":"DRAFT"""")
        post("p-event", "EVENT", "Summer party", "2026-05-05T10:00:00Z", ""","event_id":"ev-1"""")
    }

    private fun json(text: String) = Json.parseToJsonElement(text).jsonObject
}
