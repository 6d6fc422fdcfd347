package io.drasalio.core.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import backend.Auth
import backend.NewsfeedRoutes
import backend.Routes
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import devices.PhoneGpu
import io.drasalio.core.presentation.dialog.imagepopup.ImagePopupDialog
import io.drasalio.core.presentation.main.SpaceCropImageActivity
import io.drasalio.core.presentation.main.SpaceCropImageContract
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import io.drasalio.android.core.R as CoreR
import io.drasalio.android.whitelabel.R as WhitelabelR

/** The screens that the parts open for a picture or a web page: the full-screen image, the image crop, and web pages. */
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
    fun aPictureIsCroppedInTheCropScreen() {
        PhoneGpu.install()
        val activity = start.launch()
        val results = mutableListOf<CropImageView.CropResult>()
        // As the image pickers launch it: no source yet, a fixed 16:9 frame.
        activity.activityResultRegistry.register("crop", SpaceCropImageContract()) { results += it }
            .launch(CropImageContractOptions(null, CropImageOptions(fixAspectRatio = true, aspectRatioX = 16, aspectRatioY = 9)))
        val cropIntent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SpaceCropImageActivity::class.java.name, activity.packageManager.resolveActivity(cropIntent, 0)?.activityInfo?.name)

        // The crop screen asks for the source; the user chooses an image from the gallery.
        val crop = Robolectric.buildActivity(SpaceCropImageActivity::class.java, cropIntent).setup().get()
        val sourceDialog = ShadowDialog.getLatestDialog() as AlertDialog
        sourceDialog.listView.performItemClick(null, 1, 1)
        val gallery = shadowOf(crop).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        val file = File(crop.cacheDir, "gallery.png").apply { writeBytes(picture) }
        shadowOf(crop).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val cropView = crop.findViewById<CropImageView>(com.canhub.cropper.R.id.cropImageView)!!
        start.await { cropView.wholeImageRect != null }

        shadowOf(crop).clickMenuItem(com.canhub.cropper.R.id.crop_image_menu_crop)
        start.await { crop.isFinishing }
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        val result = results.single()
        assertTrue(result.isSuccessful)
        val cropped = BitmapFactory.decodeFile(result.getUriFilePath(activity))
        assertNotNull(cropped)
        assertEquals(16f / 9f, cropped.width.toFloat() / cropped.height, 0.1f)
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
