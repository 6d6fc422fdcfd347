package io.drasalio.core.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import backend.Auth
import backend.NewsfeedRoutes
import backend.Routes
import io.drasalio.core.presentation.dialog.imagepopup.ImagePopupDialog
import io.drasalio.core.presentation.web.WebViewFragment
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.navigation.NavigationFlow
import io.drasalio.newsfeed.presentation.newsfeedList.NewsfeedListFragmentDirections
import io.drasalio.newsfeed.presentation.post.NewsfeedDetailFragment
import io.drasalio.newsfeed.presentation.post.NewsfeedDetailFragmentViewModel
import io.drasalio.newsfeed.presentation.post.PostDetailIntent
import io.drasalio.navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import io.drasalio.android.core.R as CoreR
import io.drasalio.android.whitelabel.R as WhitelabelR

/** The screens that the app's features open for a picture or a web page: the full-screen image and web pages (the image crop: ImageCropJobTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensJobsTest {
    private lateinit var picture: ByteArray
    private lateinit var start: ProgramStart

    @Before
    fun setUp() {
        picture = png(64, 48)
        start = ProgramStart(Routes { it.get("/images/{name}", Auth.NONE) { picture } })
        start.signIn()
    }

    @After
    fun tearDown() = start.stop()

    private val navController get() = ProgramStart.koin<Navigator>().navController
    private fun shownFragment(): Fragment? =
        start.controller.get().supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()

    @Test
    fun aPostsPictureOpensFullScreenAndATapClosesIt() {
        val url = "${start.backend.origin}/images/p1.png"
        start.backend.install(NewsfeedRoutes).store.put("posts", "p1", Json.parseToJsonElement(
            """{"id":"p1","space_id":"s1","type":"COMMUNITY","title":"Bikes","author_id":"u1","created_at":"2026-05-02T10:00:00Z","likes":[],
               "images":[{"id":"i1","public_url":"$url"}]}"""
        ).jsonObject)
        start.launch()
        // The user opens the post from the feed and taps its picture (the detail screen's image click).
        navController.navigate(NewsfeedListFragmentDirections.toPostDetailsFragment("p1"))
        start.await { (shownFragment() as? NewsfeedDetailFragment)?.isResumed == true }
        val post = (shownFragment() as NewsfeedDetailFragment).getViewModel<NewsfeedDetailFragmentViewModel>()
        start.await { post.state.images.isNotEmpty() }
        post.onIntent(PostDetailIntent.OnImageClick(post.state.images.single()))
        start.await { (shownFragment() as? ImagePopupDialog)?.dialog?.isShowing == true }

        // The picture is fetched once the popup is drawn.
        val screen = (shownFragment() as ImagePopupDialog).requireDialog().window!!.decorView
        start.await {
            screen.draw(Canvas(Bitmap.createBitmap(maxOf(screen.width, 1), maxOf(screen.height, 1), Bitmap.Config.ARGB_8888)))
            "GET /images/p1.png" in start.backend.requests
        }
        start.click(null, screen)
        start.await { navController.currentDestination?.id != CoreR.id.imagePopupDialogFragment }
    }

    @Test
    fun theSettingsLegalPagesOpenInTheWebView() {
        val activity = start.launch()
        activity.navigate(NavigationFlow.SettingsFlow())
        start.click(activity.getString(io.drasalio.android.profile.R.string.label_settings_legal))
        start.click("Terms of Use")
        start.await { shownFragment() is WebViewFragment && shownFragment()!!.view != null }

        val webView = shownFragment()!!.requireView().findViewById<WebView>(CoreR.id.webView)!!
        val terms = activity.getString(WhitelabelR.string.link_terms_of_use)
        assertEquals(terms, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        // A link followed in the page is loaded again in the WebView, marked as opened in the app.
        val link = Uri.parse("$terms#section-2")
        webView.webViewClient.shouldOverrideUrlLoading(webView, request(link))
        assertEquals(link.toString(), shadowOf(webView).lastLoadedUrl)
        assertEquals(mapOf("app-mode" to "true"), shadowOf(webView).lastAdditionalHttpHeaders)
    }

    private fun request(link: Uri) = object : android.webkit.WebResourceRequest {
        override fun getUrl() = link
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun png(width: Int, height: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
}
