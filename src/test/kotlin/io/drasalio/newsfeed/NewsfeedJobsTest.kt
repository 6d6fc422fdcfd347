package io.drasalio.newsfeed

import io.drasalio.newsfeed.presentation.phone.PhoneDialogFragment
import io.drasalio.newsfeed.presentation.createPost.CreatePostFragmentViewModel
import io.drasalio.newsfeed.presentation.createPost.CreatePostFragment
import io.drasalio.newsfeed.presentation.eventCalendar.EventCalendarIntent
import io.drasalio.newsfeed.presentation.eventCalendar.EventCalendarViewModel
import io.drasalio.newsfeed.presentation.eventCalendar.EventCalendarFragment
import io.drasalio.newsfeed.presentation.eventList.EventListIntent
import io.drasalio.newsfeed.presentation.eventList.EventListViewModel
import io.drasalio.newsfeed.presentation.eventList.EventListFragment
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import android.content.Intent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.graphics.Bitmap
import android.net.Uri
import android.provider.CalendarContract
import io.drasalio.android.people.R as PeopleR
import io.drasalio.core.resources.AppResources
import io.drasalio.core.resources.AppResourcesImpl
import io.drasalio.newsfeed.data.unsplash.UnsplashRepository
import io.drasalio.newsfeed.data.unsplash.UnsplashRepositoryImpl
import io.drasalio.newsfeed.presentation.channels.detail.ChannelDetailFragment
import io.drasalio.newsfeed.presentation.createPost.CreatePostIntent
import io.drasalio.newsfeed.presentation.createPost.unsplash.UnsplashFragmentViewModel
import io.drasalio.newsfeed.presentation.createPost.unsplash.UnsplashItemViewModel
import io.drasalio.newsfeed.presentation.newsfeedList.item.PostItemIntent
import io.drasalio.newsfeed.presentation.newsfeedList.item.PostItemViewModel
import io.drasalio.people.presentation.peopleList.PeopleListViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import backend.IdentityRoutes
import backend.NewsfeedRoutes
import backend.StockPhotoRoutes
import io.drasalio.android.newsfeed.R as NR
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.network.ApiServiceCreator
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.newsfeed.api.UnsplashApi
import io.drasalio.newsfeed.di.newsFeedModule
import io.drasalio.newsfeed.domain.model.ChannelFollowingMode
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.domain.usecase.GetNewsfeedListUseCase
import io.drasalio.newsfeed.presentation.channelfilter.ChannelFilterFragment
import io.drasalio.newsfeed.presentation.channelfilter.ChannelFilterViewModel
import io.drasalio.newsfeed.presentation.channels.discover.DiscoverChannelsFragment
import io.drasalio.newsfeed.presentation.channels.discover.DiscoverChannelsFragmentDirections
import io.drasalio.newsfeed.presentation.channels.discover.DiscoverChannelsIntent
import io.drasalio.newsfeed.presentation.channels.discover.DiscoverChannelsViewModel
import io.drasalio.newsfeed.presentation.comments.CommentsFragment
import io.drasalio.newsfeed.presentation.comments.CommentsFragmentViewModel
import io.drasalio.newsfeed.presentation.comments.CommentsIntent
import io.drasalio.newsfeed.presentation.dialogs.PostOptionsDialog
import io.drasalio.core.presentation.dialog.ReportOptionsDialog
import io.drasalio.newsfeed.presentation.likes.LikesListFragment
import io.drasalio.newsfeed.presentation.likes.LikesListFragmentViewModel
import io.drasalio.newsfeed.presentation.newsfeedList.NewsfeedFragmentViewModel
import io.drasalio.newsfeed.presentation.newsfeedList.NewsfeedListFragment
import io.drasalio.newsfeed.presentation.newsfeedList.NewsfeedListFragmentDirections
import io.drasalio.newsfeed.presentation.newsfeedList.NewsfeedListIntent
import io.drasalio.newsfeed.presentation.post.NewsfeedDetailFragment
import io.drasalio.newsfeed.presentation.post.NewsfeedDetailFragmentViewModel
import io.drasalio.newsfeed.presentation.post.PostDetailIntent
import io.drasalio.newsfeed.presentation.typefilter.TypeFilterFragment
import io.drasalio.newsfeed.presentation.votes.VotesFragment
import io.drasalio.newsfeed.presentation.votes.VotesViewModel
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner

/**
 * The news feed's jobs from the program's start: user u1 signed in to space s1, MainActivity
 * launched, the feed it lands on, and from there the screens the feed and its posts open (their
 * fragments and view models as the app shows them), against the backend stand-in holding an
 * announcement, a community post, a poll, an event, another user's draft and two channels; the
 * stock-photo search goes to its own stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NewsfeedJobsTest {
    private lateinit var start: ProgramStart
    private lateinit var activity: MainActivity
    private val backend get() = start.backend

    @Before
    fun setUp() {
        start = ProgramStart(
            NewsfeedRoutes, IdentityRoutes, StockPhotoRoutes,
            modules = listOf(newsFeedModule, module {
                // The stock-photo client at the stand-in instead of the outside host, with the stand-in's
                // client id (the app's own stock-photo key is not shipped: unsplash_key is empty).
                single<UnsplashApi> { get<ApiServiceCreator>().createApiServiceExternalBaseUrl(UnsplashApi::class, backend.origin + "/") }
                single<UnsplashRepository> {
                    UnsplashRepositoryImpl(get(), object : AppResources by AppResourcesImpl(androidContext()) {
                        override fun getString(id: Int, vararg formatArgs: Any) = StockPhotoRoutes.CLIENT_ID
                    })
                }
            }),
        )
        start.signIn()
        seed()
    }

    @After
    fun tearDown() = start.stop()

    @Test
    fun readTheSpaceFeedWithItsFiltersAndTheWelcomeCard() {
        backend.store.put("welcome-screens", "s1", json(
            """{"space_id":"s1","title_collection":{"translations":[{"language":"en","text":"Welcome to Main Street"}]},
               "description_collection":{"translations":[{"language":"en","text":"Your house, your neighbours"}]}}"""
        ))
        // Choosing a space whose welcome screen is on leaves this flag for the feed.
        koin<PreferencesRepository>().shouldShowWelcomeScreen = true
        val feed = feed()
        // Newest first; the other user's draft is left out and not counted.
        assertEquals(listOf("p-mine", "p-event", "p-poll", "p-community", "p-welcome"), posts(null, null))
        // The welcome card that the feed shows a newcomer to the space, once.
        await { feed.state.welcomeDialog?.title == "Welcome to Main Street" }
        assertEquals(false, koin<PreferencesRepository>().shouldShowWelcomeScreen)
        feed.onIntent(NewsfeedListIntent.DismissWelcomeDialog)

        // The type filter screen: the user taps the Poll row, then applies; the screen hands the choice back to the feed.
        feed.onIntent(NewsfeedListIntent.OnFilterClick)
        val filter = shown<TypeFilterFragment>()
        start.click(activity.getString(NR.string.post_type_poll))
        await { filter.viewModel.state.typeSelected == PostType.POLL }
        start.click(activity.getString(NR.string.button_apply_filter))
        await { start.destinations.last() == NR.id.newsFeedFragment && feed.state.postTypeFilter == PostType.POLL }
        assertEquals(listOf("p-poll"), posts(null, feed.state.postTypeFilter))
        assertEquals(listOf("p-mine", "p-community"), posts(null, PostType.POST))
        assertEquals(listOf("p-welcome"), posts("ch-board", null))

        // Clearing it: the user taps Filter, "Clear all" and "Apply filter", and is back on the feed with every post.
        start.click("Filter")
        val again = shown<TypeFilterFragment>()
        await { again.viewModel.state.typeSelected == PostType.POLL }
        start.click(activity.getString(NR.string.button_clear_all))
        await { again.viewModel.state.typeSelected == null }
        start.click(activity.getString(NR.string.button_apply_filter))
        await { start.destinations.last() == NR.id.newsFeedFragment && "Garden tools" in texts(shown<NewsfeedListFragment>().requireView()) }
        assertTrue(feedTexts().containsAll(listOf("Garden tools", "Summer party", "Paint the hall?", "Bikes for sale", "Welcome home")))
    }

    @Test
    fun openAPollVoteInItAndSeeTheVotesThenOpenAnEvent() {
        feed()
        val poll = detail("p-poll")
        val back = activity.getString(io.drasalio.android.core.R.string.button_back)
        await { back in start.topBar() }
        await { poll.state.postPoll?.answers?.size == 2 }
        val screen = shown<NewsfeedDetailFragment>().requireView()
        await { activity.getString(NR.string.button_submit_answer) in texts(screen) }
        val yes = poll.state.postPoll!!.answers.first { it.label == "Yes" }
        poll.onIntent(PostDetailIntent.OnPollAnswerClick(yes))
        await { poll.state.postPoll!!.answers.first { it.id == "a-yes" }.isSelected }
        poll.onIntent(PostDetailIntent.OnPollSaveClick)
        await { backend.store.get("polls", "poll-1")!!["votes"]?.jsonObject?.get("a-yes")?.toString() == "[\"u1\"]" }
        // The poll's button turns from "Submit answer" into "See votes".
        await { activity.getString(NR.string.button_see_votes) in texts(screen) }

        poll.onIntent(PostDetailIntent.OnPollVotesClick)
        val votes = shown<VotesFragment>().getViewModel<VotesViewModel>()
        await { votes.state.pollAnswers.any { a -> a.voters.isNotEmpty() } }
        assertEquals(listOf("Yes"), votes.state.pollAnswers.filter { it.voters.isNotEmpty() }.map { it.label })

        activity.onBackPressedDispatcher.onBackPressed()
        await { start.destinations.last() == NR.id.postDetailsFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        await { start.destinations.last() == NR.id.newsFeedFragment }
        // The feed sets nothing in the top bar: the post's back arrow is gone with the post.
        await { back !in start.topBar() }
        val event = detail("p-event")
        await { event.state.event != null }
        assertEquals("Summer party", event.state.title)
        assertEquals(40, event.state.event!!.capacity)
    }

    @Test
    fun tapAnAnswerOfThePollsVotesToSeeItsVoters() {
        backend.store.merge("polls", "poll-1", json("""{"votes":{"a-yes":["u2"]}}"""))
        feed()
        val poll = detail("p-poll")
        await { poll.state.postPoll?.answers?.size == 2 }
        poll.onIntent(PostDetailIntent.OnPollVotesClick)
        val screen = shown<VotesFragment>().requireView()
        // The user taps "Yes": its voter shows under it.
        start.click("Yes", screen)
        await { "Ann Lee" in texts(screen) }
    }

    @Test
    fun likeAndUnlikeAPostAndSeeWhoLikedIt() {
        feed()
        val post = detail("p-welcome")
        await { !post.state.isOverlayLoadingVisible }
        assertEquals(1, post.state.likeCount)
        post.onIntent(PostDetailIntent.OnLikeClick)
        await { likers("p-welcome") == listOf("u2", "u1") }
        await { post.state.isLiked && post.state.likeCount == 2 }

        post.onIntent(PostDetailIntent.OnAllLikesClick)
        shown<LikesListFragment>().getViewModel<LikesListFragmentViewModel>()
        await { backend.requests.any { it.startsWith("GET /api/v2/newsfeed/liked-subjects/by-target-subject-id/p-welcome") } }
        activity.onBackPressedDispatcher.onBackPressed()
        await { start.destinations.last() == NR.id.postDetailsFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        await { start.destinations.last() == NR.id.newsFeedFragment }

        // Opened again from the feed (once loaded, no earlier read of the post is under way), and unliked.
        val again = detail("p-welcome")
        await { !again.state.isOverlayLoadingVisible && again.state.isLiked }
        again.onIntent(PostDetailIntent.OnLikeClick)
        await { likers("p-welcome") == listOf("u2") }
        await { !again.state.isLiked && again.state.likeCount == 1 }
    }

    @Test
    fun commentAPostThenReportAndDeleteTheCommentAndAnEmptyCommentIsNotSent() {
        backend.store.put("comments", "c-ann", json("""{"id":"c-ann","post_id":"p-welcome","author_id":"u2","text":"Welcome, all!","created_at":"2026-05-01T11:00:00Z"}"""))
        feed()
        // Once the post is open (its id in the detail's state), its comments.
        val post = detail("p-welcome")
        await { post.state.id == "p-welcome" }
        post.onIntent(PostDetailIntent.OnAllCommentsClick)
        val comments = shown<CommentsFragment>().getViewModel<CommentsFragmentViewModel>()
        await { !comments.state.isLoading && comments.state.postId == "p-welcome" }
        comments.onIntent(CommentsIntent.OnCommentTextChange("   "))
        await { comments.state.commentText == "   " }
        comments.onIntent(CommentsIntent.OnSendCommentClick)
        await { comments.state.error != null }
        assertTrue(backend.requests.none { it.endsWith("/create-conversation") })

        comments.onIntent(CommentsIntent.OnCommentTextChange("Lovely garden!"))
        await { comments.state.commentText == "Lovely garden!" }
        comments.onIntent(CommentsIntent.OnSendCommentClick)
        await { comments.state.comments.any { it.comment.text == "Lovely garden!" } }
        val id = backend.store.all("comments").single { it["author_id"]!!.jsonPrimitive.content == "u1" }["id"]!!.jsonPrimitive.content
        assertEquals("1", backend.store.get("posts", "p-welcome")!!["comments"].toString())

        // Ann's comment shows the options button (u1's own shows none: u1 may neither report nor delete it);
        // its Report, then a reason.
        val screen = shown<CommentsFragment>().requireView()
        var options: SemanticsNode? = null
        await {
            options = tree(screen).filterIsInstance<ViewRootForTest>().flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .singleOrNull { n -> SemanticsActions.OnClick in n.config && SemanticsProperties.Text !in n.config && SemanticsProperties.ContentDescription !in n.config }
            options != null
        }
        touch(screen, options!!)
        fun dialogs() = host.childFragmentManager.fragments
        await { dialogs().any { it is PostOptionsDialog && it.view != null } }
        dialogs().single { it is PostOptionsDialog }.requireView().findViewById<View>(NR.id.btnReport).performClick()
        await { dialogs().any { it is ReportOptionsDialog && it.view != null } }
        dialogs().single { it is ReportOptionsDialog }.requireView().findViewById<View>(io.drasalio.android.core.R.id.btnReportOffensive).performClick()
        await { backend.store.all("reports").isNotEmpty() }
        assertEquals("\"OFFENSIVE\"", backend.store.all("reports").single()["category"].toString())
        // The report names Ann's comment, not the post.
        assertEquals("\"c-ann\"", backend.store.all("reports").single()["post_id"].toString())

        comments.onIntent(CommentsIntent.OnDeleteCommentClick(id, "p-welcome"))
        await { comments.state.comments.none { it.comment.id == id } }
        assertTrue(backend.store.get("comments", id) == null)

        // The reasons again, and the phone turns while they show: the screen comes back with them.
        await {
            options = tree(screen).filterIsInstance<ViewRootForTest>().flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .singleOrNull { n -> SemanticsActions.OnClick in n.config && SemanticsProperties.Text !in n.config && SemanticsProperties.ContentDescription !in n.config }
            options != null
        }
        touch(screen, options!!)
        await { dialogs().any { it is PostOptionsDialog && it.view != null } }
        dialogs().single { it is PostOptionsDialog }.requireView().findViewById<View>(NR.id.btnReport).performClick()
        await { dialogs().any { it is ReportOptionsDialog && it.view != null } }
        val saved = android.os.Bundle()
        start.controller.pause().stop().saveInstanceState(saved).destroy()
        start.controller = Robolectric.buildActivity(MainActivity::class.java).setup(saved)
        activity = start.controller.get()
        await { dialogs().any { it is ReportOptionsDialog && it.view != null } }
    }

    @Test
    fun reportAPost() {
        feed()
        val post = detail("p-community")
        await { !post.state.isOverlayLoadingVisible }
        post.onIntent(PostDetailIntent.OnReportPostClick("OFFENSIVE"))
        await { backend.store.all("reports").isNotEmpty() }
        val report = backend.store.all("reports").single()
        assertEquals("\"OFFENSIVE\"", report["category"].toString())
        assertTrue(report.toString().contains("p-community"))
        val reported = activity.getString(io.drasalio.android.core.R.string.title_post_reported_ok)
        await { activity.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == reported }
    }

    @Test
    fun discoverChannelsFollowOneAndFilterThem() {
        val feed = feed()
        feed.onIntent(NewsfeedListIntent.OnDiscoverChannelsClick)
        val discover = shown<DiscoverChannelsFragment>().getViewModel<DiscoverChannelsViewModel>()
        await { !discover.state.isLoading }
        val sport = io.drasalio.newsfeed.data.model.Channel.testing.first().copy(id = "ch-sport", isSubscribed = false, isMandatory = false)
        discover.onIntent(DiscoverChannelsIntent.Subscribe(sport))
        await { backend.store.get("subscriptions", "u1-ch-sport") != null }

        navigate(DiscoverChannelsFragmentDirections.toChannelFilter(discover.state.followingMode.name))
        val filter = shown<ChannelFilterFragment>().getViewModel<ChannelFilterViewModel>()
        // The user taps Following, then Done; the screen hands the choice back to the channels screen.
        start.click(activity.getString(NR.string.label_filter_following))
        await { filter.state.typeSelected == ChannelFollowingMode.FOLLOWING }
        start.click(activity.getString(NR.string.button_done))
        await { start.destinations.last() == NR.id.discoverChannelsFragment && discover.state.followingMode == ChannelFollowingMode.FOLLOWING }
    }

    @Test
    fun followAChannelThenTurnItsNotificationsOffAndOn() {
        val feed = feed()
        feed.onIntent(NewsfeedListIntent.OnDiscoverChannelsClick)
        shown<DiscoverChannelsFragment>()
        // The channel's item opens its detail, where the user follows it.
        start.click("Sport")
        val detail = shown<ChannelDetailFragment>()
        val channel = detail.viewModel
        start.click(activity.getString(NR.string.button_follow), detail.requireView())
        await { backend.store.get("subscriptions", "u1-ch-sport") != null }
        // A channel just followed notifies; its bell turns that off, and on again.
        await { channel.state.channel?.let { it.isSubscribed == true && it.hasNotifications == true } == true }
        tapBell(detail.requireView())
        await { channel.state.channel?.hasNotifications == false && !channel.state.isNotificationsLoading }
        assertEquals("false", backend.store.get("notification-settings", "u1-ch-sport")!!["is_turned_on"].toString())
        tapBell(detail.requireView())
        await { channel.state.channel?.hasNotifications == true && !channel.state.isNotificationsLoading }
        assertEquals("true", backend.store.get("notification-settings", "u1-ch-sport")!!["is_turned_on"].toString())
    }

    @Test
    fun joinAnEventFromTheFeedAndAddItToThePhoneCalendar() {
        feed()
        // The feed's event item, with its own view model as the item makes it.
        val item = runBlocking {
            (koin<GetNewsfeedListUseCase>()(GetNewsfeedListUseCase.Params(0, 20, null, null)) as Result.Success).data.list.first { it.postId == "p-event" }
        }
        val event = KoinPlatform.getKoin().get<PostItemViewModel> { parametersOf(item) }
        event.onIntent(PostItemIntent.OnAppeared)
        await { event.state.event != null && event.state.actionButton?.isEnabled == true }
        event.onIntent(PostItemIntent.OnActionButtonClick)
        await { event.state.showingAddToCalendarDialog }
        assertEquals(listOf("u2", "u1"), participants())
        // The dialog's OK opens the phone calendar's new-event screen with the event filled in.
        event.onIntent(PostItemIntent.OnAddToCalendarDialogConfirm)
        await { !event.state.showingAddToCalendarDialog }
        val insert = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.data)
        assertEquals("Summer party", insert.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(4086604800000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
    }

    @Test
    fun seeAnEventsParticipantsThenLeaveIt() {
        backend.store.merge("events", "ev-1", json("""{"participants":["u2","u1"]}"""))
        feed()
        val event = detail("p-event")
        await { event.state.event?.isUserParticipant == true && event.state.actionButton?.isEnabled == true }
        event.onIntent(PostDetailIntent.OnParticipantsClick("ev-1"))
        await { start.destinations.last() == PeopleR.id.peopleListFragment }
        val people = start.shown().getViewModel<PeopleListViewModel>()
        await { people.peopleList.value.size == 2 }
        assertEquals(setOf("Ann Lee", "Ada Lovelace"), people.peopleList.value.map { it.name.trim() }.toSet())
        activity.onBackPressedDispatcher.onBackPressed()
        await { start.destinations.last() == NR.id.postDetailsFragment }

        // Leaving asks first (tapped again if the post's reload on return replaced the state).
        await {
            if (!event.state.isCancelParticipationDialogVisible) event.onIntent(PostDetailIntent.OnActionButtonClick)
            event.state.isCancelParticipationDialogVisible
        }
        event.onIntent(PostDetailIntent.OnCancelParticipationDialogConfirm)
        await { participants() == listOf("u2") }
        await { event.state.event?.isUserParticipant == false }
    }

    @Test
    fun eventsInAListAndAMonthCalendarAndJoinOne() {
        val feed = feed()
        feed.onIntent(NewsfeedListIntent.OnCalendarActionClick)
        val list = shown<EventListFragment>().getViewModel<EventListViewModel>()
        await { list.state.value.allEventsCount == 1 }
        list.onIntent(EventListIntent.OnOpenCalendarPressed)
        val calendar = shown<EventCalendarFragment>().getViewModel<EventCalendarViewModel>()
        calendar.onIntent(EventCalendarIntent.OnMonthChanged(2099, 7))
        await { LocalDate(2099, 7, 1) in calendar.state.value.daysWithEvents }
        calendar.onIntent(EventCalendarIntent.OnDateSelected(LocalDate(2099, 7, 1)))
        await { calendar.state.value.listedEvents.map { it.postId } == listOf("p-event") }
        activity.onBackPressedDispatcher.onBackPressed()
        await { start.destinations.last() == NR.id.eventListFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        await { start.destinations.last() == NR.id.newsFeedFragment }

        val event = detail("p-event")
        await { event.state.event != null && event.state.actionButton?.isEnabled == true }
        event.onIntent(PostDetailIntent.OnActionButtonClick)
        await { participants() == listOf("u2", "u1") }
    }

    @Test
    fun createAPostWithAGalleryImageAndAStockPhoto() {
        val feed = feed()
        feed.onIntent(NewsfeedListIntent.OnCreatePostClick(PostType.POST))
        val create = shown<CreatePostFragment>().getViewModel<CreatePostFragmentViewModel>()
        // The form offers the channels that the user follows (the mandatory board, and Garden).
        await { create.state.channels.map { it.id }.toSet() == setOf("ch-board", "ch-garden") }
        create.onIntent(CreatePostIntent.OnChannelSelected(create.state.channels.first { it.id == "ch-garden" }))
        create.onIntent(CreatePostIntent.OnTitleChanged("Sunflowers"))
        create.onIntent(CreatePostIntent.OnDescriptionChanged("Seeds to share"))
        await { create.state.let { it.selectedChannel?.id == "ch-garden" && it.postTitle == "Sunflowers" && it.postDescription == "Seeds to share" } }
        // A picture from the phone's gallery.
        val picture = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "garden.png")
        picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        create.onIntent(CreatePostIntent.OnImagePicked(Uri.fromFile(picture), picture.path))
        await { create.state.postImages.size == 1 }
        // A stock photo: the search screen, where the user types words and, once the typing pauses, sees the photos.
        create.onIntent(CreatePostIntent.OnSearchImageOnlineClick)
        await { start.destinations.last() == NR.id.unsplashFragment }
        val screen = start.shown()
        val search = screen.getViewModel<UnsplashFragmentViewModel>()
        screen.requireView().first<EditText>().setText("sunflower")
        await { search.images.value.isNotEmpty() }
        val photos = screen.requireView().first<androidx.recyclerview.widget.RecyclerView>()
        await { photos.adapter?.itemCount == 1 }
        val photo = search.images.value.single() as UnsplashItemViewModel
        assertEquals("lena", photo.authorName)
        // The photo's tap hands it back to the form.
        photo.onImageClick()
        await { start.destinations.last() == NR.id.createPostFragment && create.state.postImages.size == 2 }

        create.onIntent(CreatePostIntent.OnSaveClick)
        await { start.destinations.last() == NR.id.newsFeedFragment }
        val post = backend.store.all("posts").single { it["title"]?.jsonPrimitive?.content == "Sunflowers" }
        assertEquals("\"ch-garden\"", post["channel_id"].toString())
        assertEquals("\"u1\"", post["author_id"].toString())
        assertEquals(2, (post["images"] as JsonArray).size)
        assertEquals(2, backend.store.all("uploads").count { it["module"]?.jsonPrimitive?.content == "newsfeed" })
        assertTrue(post["id"]!!.jsonPrimitive.content in posts("ch-garden", null))
    }

    @Test
    fun editPinAndDeleteAPost() {
        feed()
        val post = detail("p-mine")
        await { post.state.canEdit }
        post.onIntent(PostDetailIntent.OnEditPostClick)
        val edit = shown<CreatePostFragment>().getViewModel<CreatePostFragmentViewModel>()
        await { edit.state.isInEditMode && edit.state.postTitle == "Garden tools" && edit.state.selectedChannel?.id == "ch-garden" }
        await { edit.state.pinPostEnabled }
        edit.onIntent(CreatePostIntent.OnTitleChanged("Garden tools to lend"))
        // The user scrolls the form to its end, where the pin switch shows above the Save button, and taps it there.
        val form = shown<CreatePostFragment>().requireView()
        fun list() = nodes(form).first { SemanticsActions.ScrollToIndex in it.config }
        var row = 0
        while (runCatching { list().config[SemanticsActions.ScrollToIndex].action!!.invoke(row++) }.isSuccess) start.await { true }
        fun labelled(text: String) = nodes(form).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val label = labelled(activity.getString(NR.string.text_pin_content))
        val pin = nodes(form).first { SemanticsProperties.ToggleableState in it.config && it.parent?.id == label.parent?.id }
        assertTrue(pin.boundsInRoot.bottom <= labelled(activity.getString(NR.string.button_save)).parent!!.boundsInRoot.top)
        touch(form, pin)
        await { edit.state.pinContent }
        assertEquals(NR.id.createPostFragment, start.destinations.last())
        assertEquals("\"Garden tools\"", backend.store.get("posts", "p-mine")!!["title"].toString())
        edit.onIntent(CreatePostIntent.OnEndDateTimeChanged(LocalDateTime(2099, 8, 1, 12, 0)))
        await { edit.state.let { it.postTitle == "Garden tools to lend" && it.pinContent && it.selectedEndDate != null } }
        edit.onIntent(CreatePostIntent.OnSaveClick)
        await { start.destinations.last() == NR.id.postDetailsFragment }
        // The edit and the pin are two requests: both land.
        await { backend.store.get("posts", "p-mine")!!.let { it["title"].toString() == "\"Garden tools to lend\"" && it["is_pinned"].toString() == "true" } }

        post.onIntent(PostDetailIntent.OnRemovePostClick)
        await { start.destinations.last() == NR.id.newsFeedFragment }
        assertEquals("\"REMOVED\"", backend.store.get("posts", "p-mine")!!["state"].toString())
        assertFalse("p-mine" in posts(null, null))
    }

    @Test
    fun editAPinnedPostKeepsTheEndOfItsPin() {
        // u1's post is pinned from its creation to 1 August 2099.
        backend.store.merge("posts", "p-mine", json("""{"is_pinned":"true","pin_settings":{"from":"2026-05-06T10:00:00Z","to":"2099-08-01T10:00:00Z"}}"""))
        feed()
        val post = detail("p-mine")
        await { post.state.canEdit }
        post.onIntent(PostDetailIntent.OnEditPostClick)
        val edit = shown<CreatePostFragment>().getViewModel<CreatePostFragmentViewModel>()
        await { edit.state.isInEditMode && edit.state.postTitle == "Garden tools" && edit.state.pinContent && edit.state.pinPostEnabled }
        edit.onIntent(CreatePostIntent.OnTitleChanged("Garden tools to lend"))
        await { edit.state.postTitle == "Garden tools to lend" }
        edit.onIntent(CreatePostIntent.OnSaveClick)
        await { start.destinations.last() == NR.id.postDetailsFragment }
        // The title changes and the pin still ends when it did.
        await {
            backend.store.get("posts", "p-mine")!!.let { p ->
                p["title"].toString() == "\"Garden tools to lend\"" &&
                    p["pin_settings"]!!.jsonObject["to"]?.jsonPrimitive?.content?.let(java.time.Instant::parse) == java.time.Instant.parse("2099-08-01T10:00:00Z")
            }
        }
    }

    @Test
    fun editAnEventShowsItsPlace() {
        backend.store.merge("posts", "p-event", json("""{"author_id":"u1"}"""))
        feed()
        val post = detail("p-event")
        await { post.state.canEdit }
        post.onIntent(PostDetailIntent.OnEditPostClick)
        val edit = shown<CreatePostFragment>().getViewModel<CreatePostFragmentViewModel>()
        await { edit.state.isInEditMode && edit.state.editingPost != null }
        // The event's place is in the form, so a save keeps it.
        assertEquals("Main Street 1, Town", edit.state.location)
        assertTrue(edit.state.hasLocation)
    }

    @Test
    fun theFeedAsksOnceForNotifications() {
        koin<PreferencesRepository>().hasShownNotificationPermission = false
        activity = start.launch()
        await { start.destinations.last() == NR.id.notificationsPermissionDialog }
        assertEquals(NR.id.newsFeedFragment, start.destinations[start.destinations.size - 2])
        assertTrue(koin<PreferencesRepository>().hasShownNotificationPermission)
        // Skip closes the prompt, as its button does.
        host.navController.popBackStack()
        await { start.destinations.last() == NR.id.newsFeedFragment }
    }

    @Test
    fun theFeedAsksForAMissingPhoneNumber() {
        koin<PreferencesRepository>().showPhoneScreenIfNotFilled = true
        activity = start.launch()
        val dialog = shown<PhoneDialogFragment>()
        assertTrue(NR.id.newsFeedFragment in start.destinations)
        val view = dialog.requireView()
        view.findViewById<EditText>(NR.id.etNumberPrefix).setText("+49")
        view.findViewById<EditText>(NR.id.etPhoneNumber).setText("12")
        view.findViewById<View>(NR.id.btnNext).performClick()
        await { view.findViewById<View>(NR.id.twErrorMessage).visibility == View.VISIBLE }
        view.findViewById<EditText>(NR.id.etPhoneNumber).setText("15112345678")
        view.findViewById<View>(NR.id.btnNext).performClick()
        await { start.destinations.last() == NR.id.newsFeedFragment }
        await { !koin<PreferencesRepository>().showPhoneScreenIfNotFilled }
    }

    private fun participants() =
        (backend.store.get("events", "ev-1")!!["participants"] as JsonArray).map { it.jsonPrimitive.content }

    private inline fun <reified T : Any> koin(): T = KoinPlatform.getKoin().get()

    /** [ProgramStart.await], telling on a time-out what the screens' view models hold. */
    private fun await(done: () -> Boolean) = try {
        start.await(done)
    } catch (e: IllegalStateException) {
        val screens = if (::activity.isInitialized) host.childFragmentManager.fragments.joinToString { f ->
            f.javaClass.simpleName + " " + runCatching {
                val vm = f.javaClass.declaredFields.firstOrNull { it.name.startsWith("viewModel") }?.let { it.isAccessible = true; it.get(f) }
                val value = (vm as? Lazy<*>)?.value ?: vm
                value?.javaClass?.methods?.firstOrNull { it.name == "getState" && it.parameterCount == 0 }?.invoke(value)
            }.getOrNull()
        } else ""
        throw IllegalStateException("${e.message}; screens: $screens", e)
    }

    /** Taps the channel's notifications bell under [root]: the one enabled button that shows no text. */
    private fun tapBell(root: View) {
        var bell: SemanticsNode? = null
        await {
            bell = tree(root).filterIsInstance<ViewRootForTest>().firstNotNullOfOrNull { owner ->
                owner.measureAndLayoutForTest()
                owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull {
                    SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && SemanticsProperties.Disabled !in it.config
                }
            }
            bell != null
        }
        bell!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Touches the screen at [node]'s centre, as the user's finger does: what lies on top there takes the tap. */
    private fun touch(root: View, node: SemanticsNode) {
        val view = tree(root).filterIsInstance<ViewRootForTest>().single().view
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, node.boundsInRoot.center.x, node.boundsInRoot.center.y, 0))
            start.await { true }
        }
    }

    /** The Compose nodes under [root], laid out as the screen shows them. */
    private fun nodes(root: View) = tree(root).filterIsInstance<ViewRootForTest>().toList().flatMap { owner ->
        owner.measureAndLayoutForTest()
        owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    private fun texts(root: View) = nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The texts of the feed's rows, scrolled to one by one as the user scrolls the feed down to its end. */
    private fun feedTexts(): Set<String> {
        val feed = shown<NewsfeedListFragment>().requireView()
        fun list() = nodes(feed).first { SemanticsActions.ScrollToIndex in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
        val seen = mutableSetOf<String>()
        var row = 0
        // The list takes no row past its end.
        while (runCatching { list().config[SemanticsActions.ScrollToIndex].action!!.invoke(row++) }.isSuccess) {
            start.await { true }
            seen += texts(feed)
        }
        return seen
    }

    /** The first view of type [V] in this view's tree. */
    private inline fun <reified V : View> View.first(): V = tree(this).filterIsInstance<V>().first()

    private fun tree(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) yieldAll(tree(view.getChildAt(i)))
    }

    private val host get() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    /** The screen of type [T] once the navigation has shown it. */
    private inline fun <reified T : Fragment> shown(): T {
        await { host.childFragmentManager.fragments.any { it is T && it.isResumed } }
        return host.childFragmentManager.fragments.filterIsInstance<T>().last()
    }

    private fun navigate(directions: NavDirections) = host.navController.navigate(directions)

    /** Launches the program; the signed-in user lands on the feed, whose view model is returned. */
    private fun feed(): NewsfeedFragmentViewModel {
        activity = start.launch()
        assertEquals(NR.id.newsFeedFragment, start.destinations.last())
        return shown<NewsfeedListFragment>().getViewModel()
    }

    /** Opens post [id] from the feed, as its item does, and returns the detail's view model. */
    private fun detail(id: String): NewsfeedDetailFragmentViewModel {
        navigate(NewsfeedListFragmentDirections.toPostDetailsFragment(id))
        return shown<NewsfeedDetailFragment>().getViewModel()
    }

    private fun posts(channel: String?, type: PostType?): List<String> = runBlocking {
        val page = koin<GetNewsfeedListUseCase>()(GetNewsfeedListUseCase.Params(0, 20, channel, type))
        (page as Result.Success).data.list.map { it.postId }
    }

    private fun likers(postId: String) =
        (backend.store.get("posts", postId)!!["likes"] as JsonArray).map { it.jsonPrimitive.content }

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
        backend.store.put("polls", "poll-1", json(
            """{"id":"poll-1","author_id":"u2","answers":[{"id":"a-yes","text":"Yes"},{"id":"a-no","text":"No"}],"votes":{}}"""
        ))
        backend.store.put("events", "ev-1", json(
            """{"id":"ev-1","owner_id":"u2","start_at":"2099-07-01T16:00:00Z","end_at":"2099-07-01T22:00:00Z","capacity":"40","price":"0","participants":["u2"]}"""
        ))
        post("p-mine", "COMMUNITY", "Garden tools", "2026-05-06T10:00:00Z", ""","author_id":"u1","channel_id":"ch-garden"""")
        backend.store.put("stock-photos", "sun-1", json("""{"id":"sun-1","description":"Sunflower field","author":"lena","url":"${backend.origin}/photos/sun-1/raw"}"""))
        backend.store.put("stock-photos", "sea-1", json("""{"id":"sea-1","description":"Sea at dusk","author":"omar","url":"${backend.origin}/photos/sea-1/raw"}"""))
        // u1 may pin posts in every channel, edit own posts, vote in polls and join events.
        listOf(
            "pin" to "da867165-b78a-4eda-8073-4359446e6680", "edit" to "18e67936-4189-41d6-b118-6a4c110066be",
            "vote" to "740a8e53-56a9-445d-aa48-f143639dbf43", "join" to "ae607ebf-1604-4349-8ea6-87ad53cbc9f2",
            "upload" to "234575d4-68d3-415d-8ef0-9199b5414e6f",
        ).forEach { (name, id) ->
            backend.store.put("permissions", "s1-$name", json("""{"user_id":"u1","space_id":"s1","permission_id":"$id","target_id":"target-1"}"""))
        }
        backend.store.put("channels", "ch-board", json("""{"id":"ch-board","space_id":"s1","title":"Board","description":"From the board","is_mandatory":"true"}"""))
        backend.store.put("channels", "ch-garden", json("""{"id":"ch-garden","space_id":"s1","title":"Garden","description":"Plants and people"}"""))
        backend.store.put("channels", "ch-sport", json("""{"id":"ch-sport","space_id":"s1","title":"Sport","description":"Runs and rides"}"""))
        // u1 follows Garden, where posts can be made and where u1's own post stands.
        backend.store.put("subscriptions", "u1-ch-garden", json("""{"user_id":"u1","channel_id":"ch-garden"}"""))
    }

    private fun json(text: String): JsonObject = Json.parseToJsonElement(text).jsonObject
}
