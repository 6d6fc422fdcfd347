/*
 * Gathers stateless helpers for screens: Glide image loading, unit conversion, binding of meeting
 * room, amenity, author, avatar and participant views, alerts and toasts, keyboard control, date
 * conversions in the system default zone, button styling, permission checks and mappings between
 * post or item categories, UI types and string labels. The public loadImage overloads differ only
 * in the Glide scope they pick, and all end in one private overload that builds the request.
 * Meeting room prices flow from calculateAmenityDuration, which asks isDaylightDate about a clock
 * change, into calculateCoeff and the price object. The author binder that takes AuthorDeprecated
 * and both isDeniedProfileDisplay overloads read Building.current and User.current with !!, so
 * both must be set before those calls.
 */
package io.drasalio.app.model.utilities

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.IBinder
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.controller.addpost.PostCategory
import io.drasalio.app.controller.addpost.PostTypeForUI
import io.drasalio.app.model.App
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.AddPostType
import io.drasalio.app.model.enums.ItemCategory
import io.drasalio.app.model.enums.ItemType
import io.drasalio.app.model.enums.NewUserBuildingRoleEnum
import io.drasalio.app.model.enums.PostType
import io.drasalio.app.model.model.address.Coordinates
import io.drasalio.app.model.model.author.Author
import io.drasalio.app.model.model.author.AuthorDeprecated
import io.drasalio.app.model.model.author.AuthorType
import io.drasalio.app.model.model.booking.Amenity
import io.drasalio.app.model.model.booking.MeetingRoom
import io.drasalio.app.model.model.booking.Parking
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.event.helpers.EventUser
import io.drasalio.app.model.model.event.helpers.EventWrapper
import io.drasalio.app.model.model.item.Item
import io.drasalio.app.model.model.post.Post
import io.drasalio.app.model.model.user.User
import io.drasalio.core.extensions.colorAttr
import io.drasalio.core.extensions.colorStateList
import io.drasalio.core.extensions.goneUnless
import io.drasalio.core.extensions.resolveColorRes
import io.drasalio.core.utils.DayNightMode
import io.drasalio.drasalio2.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * as? yields null instead of throwing when from is null or not a T; reified keeps T available for
 * that runtime check, so cast<String>(5) returns null.
 */
inline fun <reified T : Any> cast(from: Any?): T? = from as? T

object Utilities {
    /**
     * Only the toolbar child at index 0 is considered. If the font cannot be loaded, or that child
     * is missing or not a TextView, the toolbar is left unchanged.
     */
    fun setToolbarFont(toolbar: Toolbar) {
        val typeface = ResourcesCompat.getFont(
            toolbar.context,
            R.font.barlow_semicondensed_bold
        )
        val view = toolbar.getChildAt(0)
        if (typeface != null && view != null && view is TextView) {
            view.typeface = typeface
            view.isAllCaps = true
        }
    }

    /**
     * Reads the JVM default Locale, not the layout direction of any view or the LocaleManager
     * locale used for month names further down.
     */
    fun isRightToLeft(): Boolean {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * The Activity, Fragment and Context overloads only choose the Glide scope. The default
     * placeholder is the colour resolved from the colorPlaceholder theme attribute. Passing null
     * loads with no placeholder, as the participant avatars do.
     */
    fun loadImage(
        activity: Activity,
        url: String?,
        imageView: ImageView,
        placeholder: Int? = activity.resolveColorRes(R.attr.colorPlaceholder),
        modifyRequest: ((GlideRequest<Drawable>) -> Unit)? = null
    ) {
        val ctx = GlideApp.with(activity)
        loadImage(ctx, url, imageView, placeholder, modifyRequest)
    }

    /**
     * The default placeholder is null when the fragment has no context yet.
     */
    fun loadImage(
        fragment: Fragment,
        url: String?,
        imageView: ImageView,
        placeholder: Int? = fragment.context?.resolveColorRes(R.attr.colorPlaceholder),
        modifyRequest: ((GlideRequest<Drawable>) -> Unit)? = null
    ) {
        val ctx = GlideApp.with(fragment)
        loadImage(ctx, url, imageView, placeholder, modifyRequest)
    }

    fun loadImage(
        context: Context,
        url: String?,
        imageView: ImageView,
        placeholder: Int? = context.resolveColorRes(R.attr.colorPlaceholder),
        modifyRequest: ((GlideRequest<Drawable>) -> Unit)? = null
    ) {
        val ctx = GlideApp.with(context)
        loadImage(ctx, url, imageView, placeholder, modifyRequest)
    }

    /**
     * The placeholder is set only when non-null, and centerCrop is always applied before
     * modifyRequest runs. This lets the caller's hook see those options and add more before into
     * starts the load.
     */
    private fun loadImage(
        ctx: GlideRequests,
        url: String?,
        imageView: ImageView,
        placeholder: Int?,
        modifyRequest: ((GlideRequest<Drawable>) -> Unit)? = null
    ) {
        val request = ctx.load(url)
        placeholder?.let {
            request.placeholder(it)
        }
        request.centerCrop()
        modifyRequest?.invoke(request)
        request.into(imageView)
    }

    /**
     * applyDimension multiplies by the screen density, and toInt truncates. For example, 16 dp at
     * density 2.75 gives 44.0, so 44, and 3 dp gives 8.25, so 8.
     */
    fun convertDpToPx(context: Context, dp: Int) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    ).toInt()

    /**
     * Uses the display metrics of App.context, so it can be called without a view or activity at
     * hand.
     */
    fun convertDpToPx(dp: Int) = convertDpToPx(App.context, dp)

    /**
     * Scaled pixels also include the user's font scale. For example, 14 sp at density 2 and font
     * scale 1.3 gives 36.4, truncated to 36.
     */
    fun convertSpToPx(context: Context, sp: Int) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp.toFloat(),
        context.resources.displayMetrics
    ).toInt()

    fun getCurrentColor(context: Context) = colorAttr(context, R.attr.colorDrasalio)

    fun setupMeetingRoomView(
        fragment: Fragment,
        view: View,
        meetingRoom: MeetingRoom,
        startDateTime: LocalDateTime?,
        endDateTime: LocalDateTime?
    ) {
        val labelTitle = view.findViewById<TextView>(R.id.label_title)
        labelTitle.text = Localization.getLocaleString(meetingRoom.title)

        // set capacity
        val labelCapacity = view.findViewById<TextView>(R.id.label_capacity)
        labelCapacity.text = meetingRoom.capacity.toString()

        // set price
        val labelPrice = view.findViewById<TextView>(R.id.label_price)

        // Without a price the label is cleared rather than left with old text. With a booked range
        // it shows the total for that range, otherwise the price per time unit.
        if (meetingRoom.price == null) {
            labelPrice.text = ""
        } else {
            if (startDateTime != null && endDateTime != null) {
                // The coefficient is the booked minutes in price time units. For example, 90
                // minutes with a 30-minute unit gives 3.0, which getFinalPrice turns into the
                // shown amount.
                val duration = calculateAmenityDuration(startDateTime, endDateTime)

                // requireContext throws if the fragment is detached, so this path and the image
                // load below need an attached fragment.
                val coeff = calculateCoeff(fragment.requireContext(), meetingRoom, duration)
                labelPrice.text = meetingRoom.price?.getFinalPrice(coeff)
            } else {
                val unitTimeString =
                        fragment.context?.getString(
                                R.string.label_price_per_minutes,
                                meetingRoom.price?.formatted,
                                meetingRoom.price?.timeUnitInMinutes
                        )

                labelPrice.text = unitTimeString
            }
        }

        val imageView = view.findViewById<ImageView>(R.id.image_view)

        // fallback is what Glide shows when imageUrl is null, so a room without an image gets the
        // meeting room placeholder.
        GlideApp.with(fragment)
            .load(meetingRoom.imageUrl)
            .placeholder(fragment.requireContext())
            .fallback(R.drawable.placeholder_meeting_room)
            .centerCrop()
            .into(imageView)
    }

    /**
     * Minutes are counted on the wall clock, which has no time zone. When isDaylightDate reports a
     * spring-forward night, the start is moved one hour later, so the skipped hour is not counted.
     * For example, a booking from 01:00 to 04:00 on that night counts as 120 minutes instead of
     * 180.
     */
    fun calculateAmenityDuration(start: LocalDateTime, end: LocalDateTime): Float {
        return if (isDaylightDate(start, end)) {
            start.plusHours(1).until(end, ChronoUnit.MINUTES).toFloat()
        } else {
            start.until(end, ChronoUnit.MINUTES).toFloat()
        }
    }

    /**
     * Returns how many price time units fit into minutes. It is called only from the branch of
     * setupMeetingRoomView where meetingRoom.price is non-null, which the !! relies on.
     */
    private fun calculateCoeff(context: Context, meetingRoom: MeetingRoom, minutes: Float): Float {
        // An end before the start is reported to Crashlytics and gives a coefficient of 0 instead
        // of a negative price. Exactly 0 minutes passes through and also gives 0.
        if (minutes < 0) {
            FirebaseCrashlytics.getInstance().recordException(
                    Exception("End date was selected in the past! Booking meeting room: ${meetingRoom.id}")
            )
            return 0f
        }

        return minutes / meetingRoom.price?.timeUnitInMinutes!!
    }

    /**
     * Shows type, capacity and feature icons for meeting rooms and parking, and hides the whole
     * view for any other Amenity.
     */
    fun setupAmenityBookingDetailsView(view: View, amenity: Amenity) {
        val isMeetingRoom = amenity is MeetingRoom
        val isParking = amenity is Parking

        if (!isMeetingRoom && !isParking) {
            view.visibility = View.GONE
            return
        }

        view.visibility = View.VISIBLE

        val imageViewType = view.findViewById<ImageView>(R.id.icon_type)
        val capacityLabel = view.findViewById<TextView>(R.id.label_capacity)

        val projectorImageView = view.findViewById<View>(R.id.icon_projector)
        val cateringImageView = view.findViewById<View>(R.id.icon_catering)
        val flipBoardImageView = view.findViewById<View>(R.id.icon_flipBoard)

        val evChargingImageView = view.findViewById<View>(R.id.icon_ev_charging)
        val forDisabledImageView = view.findViewById<View>(R.id.icon_for_disabled)

        // Each icon explains itself with a short toast on long press. Returning true consumes the
        // long click.
        projectorImageView.setOnLongClickListener {
            Toast.makeText(it.context, R.string.label_amenity_flag_projector, Toast.LENGTH_SHORT)
                .show()
            true
        }

        cateringImageView.setOnLongClickListener {
            Toast.makeText(it.context, R.string.label_amenity_flag_catering, Toast.LENGTH_SHORT)
                .show()
            true
        }

        flipBoardImageView.setOnLongClickListener {
            Toast.makeText(it.context, R.string.label_amenity_flag_flipchart, Toast.LENGTH_SHORT)
                .show()
            true
        }

        evChargingImageView.setOnLongClickListener {
            Toast.makeText(it.context, R.string.label_parking_flag_ev, Toast.LENGTH_SHORT)
                .show()
            true
        }

        forDisabledImageView.setOnLongClickListener {
            Toast.makeText(it.context, R.string.label_parking_flag_disabled, Toast.LENGTH_SHORT)
                .show()
            true
        }

        imageViewType.visibility = View.VISIBLE

        // Because && short-circuits, each cast runs only when the amenity really is that type.
        // Icons of the other type are set to gone.
        projectorImageView.goneUnless(isMeetingRoom && (amenity as MeetingRoom).projector)
        cateringImageView.goneUnless(isMeetingRoom && (amenity as MeetingRoom).catering)
        flipBoardImageView.goneUnless(isMeetingRoom && (amenity as MeetingRoom).flipBoard)
        evChargingImageView.goneUnless(isParking && (amenity as Parking).evCharging)
        forDisabledImageView.goneUnless(isParking && (amenity as Parking).forDisabledPeople)

        // The same capacity label holds the room capacity for meeting rooms and the parking space
        // number for parking.
        if (isMeetingRoom) {
            imageViewType.setImageResource(R.drawable.ic_people)
            capacityLabel.text = (amenity as MeetingRoom).capacity.toString()

            imageViewType.setOnLongClickListener {
                Toast.makeText(it.context, R.string.title_capacity, Toast.LENGTH_SHORT).show()
                true
            }
        } else if (isParking) {
            imageViewType.setImageResource(R.drawable.ic_parking)
            capacityLabel.text = (amenity as Parking).parkingSpaceNumber

            imageViewType.setOnLongClickListener {
                Toast.makeText(it.context, R.string.amenity_type_parking, Toast.LENGTH_SHORT).show()
                true
            }
        }
    }

    /**
     * Binds the author row for the deprecated author model. The author is made unclickable when it
     * is null, or when it is a user rather than a service provider, user filtering is on for the
     * current building, and neither the current user nor the author is a manager. User.current and
     * Building.current must be non-null.
     */
    fun setupAuthorView(
        activity: BaseActivity,
        fragment: BaseFragment,
        view: View,
        author: AuthorDeprecated?
    ) {
        val layoutUser = view.findViewById<LinearLayout>(R.id.layout_user)
        val isNotServiceProvider = author?.serviceProvider == null
        val isCurrentUserManager = User.current!!.isManager
        val isAuthorManager = author?.user?.isManager == true
        val isUserFilteringEnabled = Building.current!!.isUserFilteringEnabled

        // && binds tighter than ||, so this reads as author == null || (all four filter
        // conditions). In this branch only the click listener is removed, and visibility stays as
        // it was.
        if (author == null ||
            isNotServiceProvider &&
            isUserFilteringEnabled &&
            !isCurrentUserManager &&
            !isAuthorManager
        ) {
            layoutUser.setOnClickListener(null)
        } else {
            layoutUser.visibility = View.VISIBLE
            layoutUser.clickWithDebounce {
                // USER needs author.user and SUPPLIER needs serviceProvider.website, because of
                // the !! operators. A user opens the profile screen; a supplier opens its website.
                when (author.type) {
                    AuthorDeprecated.AuthorTypeDeprecated.USER -> {
                        fragment.findNavController().navigate(
                            FeedFragmentDirections.actionFeedToUserProfile(
                                author.user!!
                            )
                        )
                    }

                    AuthorDeprecated.AuthorTypeDeprecated.SUPPLIER -> {
                        activity.presentWebPage(
                            webUrl = author.serviceProvider!!.website!!,
                            initialColor = activity.primaryColorRes,
                            showTitle = true
                        )
                    }
                }
            }

            val labelAuthor = view.findViewById<TextView>(R.id.user_name)
            labelAuthor.text = author.name

            // A supplier gets the company placeholder when it has no avatar.
            setupAvatar(
                view,
                author.avatar,
                author.type == AuthorDeprecated.AuthorTypeDeprecated.SUPPLIER
            )
        }
    }

    /**
     * Binds the author row for the current author model. Unlike the deprecated overload, it
     * applies no user-filtering rule, and only a null author hides the row.
     */
    fun setupAuthorView(
        activity: BaseActivity,
        fragment: BaseFragment,
        view: View,
        author: Author?
    ) {
        val layoutUser = view.findViewById<LinearLayout>(R.id.layout_user)
        val labelAuthor = view.findViewById<TextView>(R.id.user_name)

        if (author == null) {
            layoutUser.visibility = View.GONE
            layoutUser.setOnClickListener(null)
            return
        }

        layoutUser.visibility = View.VISIBLE
        labelAuthor.text = author.name
        setupAvatar(view, author.avatarUrl, author.type == AuthorType.SERVICE_PROVIDER)
        // A user author opens the profile screen by id, and a service provider opens websiteUrl,
        // which must be non-null there.
        layoutUser.clickWithDebounce {
            when (author.type) {
                AuthorType.USER -> {
                    val navController = fragment.findNavController()
                    navController.navigate(
                        FeedFragmentDirections.actionFeedToUserProfile(author.id)
                    )
                }
                AuthorType.SERVICE_PROVIDER -> {
                    activity.presentWebPage(
                        webUrl = author.websiteUrl!!,
                        initialColor = activity.primaryColorRes,
                        showTitle = true
                    )
                }
            }
        }
    }

    /**
     * Shows the avatar image when a URL exists, otherwise a placeholder. The view that is not used
     * is set INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    fun setupAvatar(view: View, avatar: String?, isSupplier: Boolean) {
        val userAvatarPlaceholder = view.findViewById<ImageView>(R.id.user_avatar_placeholder)
        val userAvatarImage: ImageView = view.findViewById(R.id.user_avatar_image)

        if (avatar != null) {
            userAvatarPlaceholder.visibility = View.INVISIBLE
            userAvatarImage.visibility = View.VISIBLE

            GlideApp
                .with(view.context)
                .load(avatar)
                .centerCrop()
                .into(userAvatarImage)
        } else {
            userAvatarPlaceholder.visibility = View.VISIBLE
            userAvatarImage.visibility = View.INVISIBLE

            userAvatarPlaceholder.setImageResource(
                if (isSupplier) R.drawable.placeholder_company
                else R.drawable.placeholder_avatar
            )
        }
    }

    /**
     * The container is shown first, and setupParticipantsVisibility hides it again when there are
     * no participants. A tap passes the participant array, possibly null, to the participants
     * list.
     */
    fun setupParticipantsView(fragment: Fragment, view: View, event: EventWrapper?) {
        val layoutParticipants = view.findViewById<View>(R.id.layout_participants)
        layoutParticipants.visibility = View.VISIBLE

        setupParticipantsVisibility(
            fragment = fragment,
            view = view,
            participants = event?.participants,
            numberOfParticipants = event?.participants?.count()
        )

        layoutParticipants.clickWithDebounce {
            val navController = fragment.findNavController()
            navController.navigate(
                FeedFragmentDirections.actionFeedToParticipantsList(
                    event?.participants?.toTypedArray()
                )
            )
        }
    }

    /**
     * Fills up to five avatar slots and a "+n" slot from the participant list and count.
     */
    private fun setupParticipantsVisibility(
        fragment: Fragment,
        view: View,
        participants: List<EventUser>?,
        numberOfParticipants: Int?
    ) {
        val layout1 = view.findViewById<View>(R.id.layout_1)
        val layout2 = view.findViewById<View>(R.id.layout_2)
        val layout3 = view.findViewById<View>(R.id.layout_3)
        val layout4 = view.findViewById<View>(R.id.layout_4)
        val layout5 = view.findViewById<View>(R.id.layout_5)
        val layoutMore = view.findViewById<View>(R.id.layout_more)
        val layoutParticipants = view.findViewById<View>(R.id.layout_participants)

        val usersAvatar1 = view.findViewById<ImageView>(R.id.users_avatar1)
        val usersAvatar2 = view.findViewById<ImageView>(R.id.users_avatar2)
        val usersAvatar3 = view.findViewById<ImageView>(R.id.users_avatar3)
        val usersAvatar4 = view.findViewById<ImageView>(R.id.users_avatar4)
        val usersAvatar5 = view.findViewById<ImageView>(R.id.users_avatar5)
        val labelMoreParticipants = view.findViewById<TextView>(R.id.users_more_participants)

        // All slots are reset first, so a reused view keeps nothing from its previous participant.
        layout1.visibility = View.INVISIBLE
        layout2.visibility = View.INVISIBLE
        layout3.visibility = View.INVISIBLE
        layout4.visibility = View.INVISIBLE
        layout5.visibility = View.INVISIBLE
        layoutMore.visibility = View.INVISIBLE

        // A null or zero count hides the whole participants row.
        if (numberOfParticipants == 0 || numberOfParticipants == null) {
            layoutParticipants.visibility = View.GONE
            return
        }

        layoutParticipants.visibility = View.VISIBLE
        layout1.visibility = View.VISIBLE

        // A slot without an avatar URL stays visible while its image is invisible. loadImage gets
        // a null placeholder, so nothing is shown while the image loads.
        participants?.getOrNull(0)?.avatar?.let {
            usersAvatar1.visibility = View.VISIBLE
            loadImage(fragment, it, usersAvatar1, null)
        } ?: run {
            usersAvatar1.visibility = View.INVISIBLE
        }

        // Each check stops after the slot for the last participant, so only as many slots as the
        // count are shown, up to five.
        if (numberOfParticipants == 1) return

        layout2.visibility = View.VISIBLE
        participants?.getOrNull(1)?.avatar?.let {
            usersAvatar2.visibility = View.VISIBLE
            loadImage(fragment, it, usersAvatar2, null)
        } ?: run {
            usersAvatar2.visibility = View.INVISIBLE
        }

        if (numberOfParticipants == 2) return

        layout3.visibility = View.VISIBLE
        participants?.get(2)?.avatar?.let {
            usersAvatar3.visibility = View.VISIBLE
            loadImage(fragment, it, usersAvatar3, null)
        } ?: run {
            usersAvatar3.visibility = View.INVISIBLE
        }

        if (numberOfParticipants == 3) return

        layout4.visibility = View.VISIBLE
        participants?.get(3)?.avatar?.let {
            usersAvatar4.visibility = View.VISIBLE
            loadImage(fragment, it, usersAvatar4, null)
        } ?: run {
            usersAvatar4.visibility = View.INVISIBLE
        }

        if (numberOfParticipants == 4) return

        layout5.visibility = View.VISIBLE
        participants?.get(4)?.avatar?.let {
            usersAvatar5.visibility = View.VISIBLE
            loadImage(fragment, it, usersAvatar5, null)
        } ?: run {
            usersAvatar5.visibility = View.INVISIBLE
        }

        if (numberOfParticipants == 5) return
        layoutMore.visibility = View.VISIBLE
        // Only participants beyond the first five are counted. For example, 8 participants show
        // five avatars and "+3".
        val hiddenUsersCount = numberOfParticipants - 5
        labelMoreParticipants.text = "+$hiddenUsersCount"
    }

    /**
     * A null resource id leaves that title or message null instead of looking up a string.
     */
    fun displayAlert(context: Context, @StringRes titleResId: Int?, @StringRes messageResId: Int?) {
        val title = titleResId?.let { context.getString(it) }
        val message = messageResId?.let { context.getString(it) }
        displayAlert(context, title, message, null)
    }

    /**
     * Shows the resource as the message with no title.
     */
    fun displayAlert(context: Context, @StringRes resourceId: Int) = displayAlert(context, null, resourceId)

    /**
     * Uses the exception's localized message and falls back to the generic server error text when
     * the exception or its message is null.
     */
    fun displayAlert(context: Context, ex: Exception?) =
        displayAlert(
            context,
            title = null,
            message = ex?.localizedMessage ?: context.getString(R.string.error_server_error),
            listener = null
        )

    fun displayAlert(
        context: Context,
        ex: Exception?,
        listener: DialogInterface.OnClickListener?
    ) = displayAlert(
        context,
        title = null,
        message = ex?.localizedMessage ?: context.getString(R.string.error_server_error),
        listener = listener
    )

    /**
     * Same message choice as the exception alerts, shown as a long toast instead.
     */
    fun displayToast(context: Context, ex: Exception?) {
        Toast.makeText(
            context,
            ex?.localizedMessage ?: context.getString(R.string.error_server_error),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * All displayAlert overloads end here. The dialog has a single negative button labelled
     * buttonTitle, or the dismiss string when that is null, and listener receives its click.
     */
    fun displayAlert(
        context: Context,
        title: String?,
        message: String?,
        buttonTitle: String?,
        listener: DialogInterface.OnClickListener?
    ) {
        // A finishing Activity can no longer host the dialog, so the alert is dropped without
        // notice.
        if (context is Activity && context.isFinishing) return

        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(buttonTitle ?: context.getString(R.string.button_dismiss), listener)
            .show()
    }

    /**
     * Repeats the finishing check before delegating with the default button title.
     */
    fun displayAlert(
        context: Context,
        title: String?,
        message: String?,
        listener: DialogInterface.OnClickListener?
    ) {
        if (context is Activity && context.isFinishing) return
        displayAlert(context, title, message, null, listener)
    }

    /**
     * Title and message only, with no listener, so the button just closes the dialog.
     */
    fun displayAlert(context: Context, title: String?, message: String?) {
        if (context is Activity && context.isFinishing) return
        displayAlert(context, title, message, null)
    }

    /**
     * showSoftInput acts on a focused view, and this method does not request focus itself. A null
     * context or a missing input method service makes it do nothing.
     */
    fun showKeyboard(
        context: Context?,
        viewToFocus: View,
        placeCursorAtEnd: Boolean = false
    ) {
        val imm = context
            ?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(viewToFocus, InputMethodManager.SHOW_IMPLICIT)
        // With placeCursorAtEnd, an EditText gets its cursor placed after its last character.
        if (placeCursorAtEnd && viewToFocus is EditText) {
            val editText = viewToFocus as? EditText
            editText?.setSelection(viewToFocus.text!!.length)
        }
    }

    /**
     * Flags 0 hide the keyboard with no conditions. A null context or a null service does nothing.
     */
    fun hideKeyboard(context: Context?, windowToken: IBinder?) {
        val input = context
            ?.getSystemService(Context.INPUT_METHOD_SERVICE)
        (input as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Midnight of the first day in the default zone is formatted by SimpleDateFormat. "LLLL"
     * is the standalone month form, which matters in languages where the month name changes with
     * context.
     */
    fun getStandaloneMonthNameAndYear(yearMonth: YearMonth): String {
        val instant = LocalDateTime.of(yearMonth.atDay(1), LocalTime.MIN).atZone(ZoneId.systemDefault()).toInstant()
        return SimpleDateFormat("LLLL yyyy", LocaleManager.appLocale)
            .format(Date(instant.toEpochMilli()))
            .capitalizeStart()
    }

    /**
     * Builds a static map URL of 800x450 pixels with a roadmap, a green marker at from and a red
     * marker at to. The API key comes from the current API environment.
     */
    fun buildGoogleMapsStaticImageUrl(from: Coordinates, to: Coordinates): String {
        val baseUrl = DrasalioApi.environment.baseGoogleMapsApiUrl + "/staticmap"
        val params = "key=${DrasalioApi.environment.googleMapsApiKey}"
        // For example, from at 1.5, 2.5 gives markers=color:green%7C1.5,2.5.
        val markerPath1 = "markers=color:green%7C${from.latitude},${from.longitude}"
        val markerPath2 = "markers=color:red%7C${to.latitude},${to.longitude}"
        val markerPath = "$markerPath1&$markerPath2"

        return "$baseUrl?size=800x450&maptype=roadmap&$markerPath&$params"
    }

    /**
     * The local time is placed in the system default zone, and only whole seconds are kept, so
     * 12:00:00.750 becomes 12:00:00.000. ZonedDateTime.of moves a time in a spring-forward gap
     * later by the length of the gap.
     */
    fun toDate(localDateTime: LocalDateTime): Date {
        val date = ZonedDateTime.of(localDateTime, ZoneId.systemDefault())
        return Date(date.toEpochSecond() * 1000)
    }

    /**
     * Converts [date] to [LocalDateTime] in the system default time zone.
     */
    fun toLocalDateTime(date: Date?): LocalDateTime? {
        // Null in gives null out. Unlike toDate, the milliseconds are kept.
        if (date == null) return null

        return Instant
            .ofEpochMilli(date.time)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
    }

    /**
     * The Calendar uses the default zone and locale. Its time comes from toDate, so milliseconds
     * are dropped.
     */
    fun toCalendar(dateTime: LocalDateTime): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = toDate(dateTime)
        return calendar
    }

    /**
     * Removes the difference between the default zone's UTC offsets at the two instants, so an
     * occurrence keeps the reference's wall-clock time across a daylight saving change.
     */
    fun getDateOffsetByTimeZoneDifference(
        referenceDate: Date,
        occurrenceDate: Date
    ): Date {
        val tz = TimeZone.getDefault()
        // For example, a reference at UTC+1 and an occurrence at UTC+2 differ by 3600000 ms, so
        // the occurrence moves one hour earlier and 11:00 shows as 10:00 again. When both offsets
        // are equal, the date is unchanged.
        val offsetFromUTC = tz.getOffset(occurrenceDate.time) - tz.getOffset(referenceDate.time)
        return Date(occurrenceDate.time - offsetFromUTC)
    }

    fun applyOutlinedButtonStyle(button: MaterialButton) {
        button.applyButtonStyle(
            bgColorRes = R.color.outlined_button_bg_color_list,
            strokeColorRes = R.color.outlined_button_stroke_color_list,
            rippleColorRes = R.color.outlined_button_transparent_ripple_color,
            textColorRes = R.color.outlined_button_color_list
        )
    }

    fun applyInverseOutlinedButtonStyle(button: MaterialButton) {
        button.applyButtonStyle(
            bgColorRes = R.color.outlined_button_inverse_color_list,
            strokeColorRes = R.color.outlined_button_inverse_color_list,
            rippleColorRes = R.color.outlined_button_ripple_color,
            textColorRes = R.color.outlined_button_inverse_text_color_list
        )
    }

    fun applyPrimaryButtonStyle(button: MaterialButton) {
        button.applyButtonStyle(
            bgColorRes = R.color.outlined_button_primary_color_list,
            strokeColorRes = R.color.outlined_button_primary_color_list,
            rippleColorRes = R.color.outlined_button_ripple_color,
            textColorRes = R.color.outlined_button_primary_text_color_list
        )
    }

    /**
     * All four colours come from colour state lists, so they follow the button's enabled and
     * pressed states. The icon tint reuses the text list, so icon and text stay the same colour.
     */
    private fun MaterialButton.applyButtonStyle(
        @ColorRes bgColorRes: Int,
        @ColorRes strokeColorRes: Int,
        @ColorRes rippleColorRes: Int,
        @ColorRes textColorRes: Int
    ) {
        this.backgroundTintList = colorStateList(context, bgColorRes)
        this.strokeColor = colorStateList(context, strokeColorRes)
        this.rippleColor = colorStateList(context, rippleColorRes)
        this.setTextColor(colorStateList(context, textColorRes))
        this.iconTint = colorStateList(context, textColorRes)
    }

    /**
     * True when both ids match or the user is a manager. If both user and author are null, both
     * ids are null and compare equal.
     */
    fun canUserEditPost(user: User?, author: User?) =
        user?.id == author?.id || isUserManager(user)

    /**
     * Besides the post rule, the category must be one of the five listed values. A null category
     * fails that test.
     */
    fun canUserEditItem(user: User?, author: User?, itemCategory: Int?) =
        canUserEditPost(user, author) && itemCategory in arrayOf(3, 4, 5, 6, 7)

    /**
     * Only building and portfolio managers count. A missing user, user building or role string
     * gives false.
     */
    fun isUserManager(user: User?) =
        when (user?.userBuilding?.roleString?.let { NewUserBuildingRoleEnum.from(it) }) {
            NewUserBuildingRoleEnum.BUILDING_MANAGER, NewUserBuildingRoleEnum.PORTFOLIO_MANAGER -> true
            else -> false
        }

    /**
     * Compares calendar year, month and day in the default zone. For example, 23:30 and 00:15 the
     * next day give false.
     */
    fun compareDatesIgnoringTime(first: Date, second: Date): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.time = first

        val calendar2 = Calendar.getInstance()
        calendar2.time = second

        val isSameYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
        val isSameMonth = calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
        val isSameDay = calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)

        return isSameYear && isSameMonth && isSameDay
    }

    /**
     * Any AddPostType not listed throws IllegalStateException. SHARING belongs to JOIN_ME_FOR, not
     * to the SHARING UI type.
     */
    fun getPostTypeForUI(addPostType: AddPostType) = when (addPostType) {
        AddPostType.GENERAL_ANNOUNCEMENT -> PostTypeForUI.ANNOUNCEMENT
        AddPostType.CARPOOL, AddPostType.SPACE, AddPostType.FOOD, AddPostType.SHARING -> PostTypeForUI.JOIN_ME_FOR
        AddPostType.SPORT, AddPostType.EDUCATION, AddPostType.LEISURE -> PostTypeForUI.EVENT
        AddPostType.OFFER, AddPostType.QUESTION, AddPostType.TIP -> PostTypeForUI.SHARING
        else -> throw IllegalStateException()
    }

    /**
     * Inverse of getPostTypeForUI, returning null when the category does not belong to the chosen
     * UI type. Each non-null result maps back to the same UI type; for example, JOIN_ME_FOR with
     * SPORTS gives SHARING, which maps back to JOIN_ME_FOR.
     */
    fun getAddPostType(postType: PostTypeForUI, postCategory: PostCategory?): AddPostType? {
        return when (postType) {
            PostTypeForUI.ANNOUNCEMENT -> AddPostType.GENERAL_ANNOUNCEMENT
            PostTypeForUI.JOIN_ME_FOR -> when (postCategory) {
                PostCategory.CARPOOL -> AddPostType.CARPOOL
                PostCategory.COWORKING -> AddPostType.SPACE
                PostCategory.LUNCH -> AddPostType.FOOD
                PostCategory.SPORTS -> AddPostType.SHARING
                else -> null
            }
            PostTypeForUI.EVENT -> when (postCategory) {
                PostCategory.SPORTS -> AddPostType.SPORT
                PostCategory.EDUCATION -> AddPostType.EDUCATION
                PostCategory.LEISURE -> AddPostType.LEISURE
                else -> null
            }
            PostTypeForUI.SHARING -> when (postCategory) {
                PostCategory.OFFER -> AddPostType.OFFER
                PostCategory.QUESTION -> AddPostType.QUESTION
                PostCategory.TIP -> AddPostType.TIP
                else -> null
            }
        }
    }

    /**
     * Unknown or null categories fall back to SHARING, the same type as YOUR_SHARING.
     */
    fun getAddPostType(itemCategory: Int?) = when (itemCategory) {
        ItemCategory.SPORT -> AddPostType.SPORT
        ItemCategory.EDUCATION -> AddPostType.EDUCATION
        ItemCategory.LEISURE -> AddPostType.LEISURE
        ItemCategory.YOUR_SHARING -> AddPostType.SHARING
        ItemCategory.TRANSPORTATION -> AddPostType.CARPOOL
        else -> AddPostType.SHARING
    }

    /**
     * An item decides the label whenever present, even if its category has no label and null
     * results. Only posts without an item use the announcement or poll labels.
     */
    fun getItemCategoryLabel(post: Post, item: Item?): Int? = when {
        item != null -> getItemCategoryLabel(item)
        post.type == PostType.ANNOUNCEMENT -> R.string.label_announcements
        post.type == PostType.POLL -> R.string.post_type_poll
        else -> null
    }

    /**
     * EVENT and PRODUCT labels depend on the category, and any other category gives null. The
     * other types have one label each, and COUPON shares the perks label with PRODUCT and PERKS.
     */
    fun getItemCategoryLabel(item: Item?): Int? = when (item?.type) {
        ItemType.EVENT -> when (item.category) {
            ItemCategory.SPORT -> R.string.category_sport
            ItemCategory.EDUCATION -> R.string.category_education
            ItemCategory.LEISURE -> R.string.category_leisure
            else -> null
        }
        ItemType.PRODUCT -> when (item.category) {
            ItemCategory.FOOD -> R.string.category_food
            ItemCategory.HEALTH -> R.string.category_health
            ItemCategory.SERVICES -> R.string.title_services
            ItemCategory.PERKS -> R.string.category_perks
            else -> null
        }
        ItemType.SHARING -> R.string.category_yourSharing
        ItemType.CARPOOL -> R.string.post_type_carpool
        ItemType.COUPON -> R.string.category_perks
        ItemType.OFFER -> R.string.label_sharing_offer
        ItemType.QUESTION -> R.string.label_sharing_question
        ItemType.TIP -> R.string.label_sharing_tip
        else -> null
    }

    /**
     * This when has no else, so a new DayNightMode value fails to compile until it gets a title.
     */
    fun dayNightModeTitle(mode: DayNightMode) = when (mode) {
        DayNightMode.DEFAULT -> R.string.app_theme_default
        DayNightMode.DAY -> R.string.app_theme_light
        DayNightMode.NIGHT -> R.string.app_theme_dark
    }

    /**
     * For example, "1234" becomes "*1234*".
     */
    fun formatBarcode(barcode: String) = "*$barcode*"

    /**
     * The configuration is copied, so the context's own locale stays unchanged. The returned
     * Resources resolve strings for the given locale only.
     */
    fun getResourcesForLocale(context: Context, locale: Locale): Resources {
        val configuration = context.resources.configuration
        val customConfiguration = Configuration(configuration)
        customConfiguration.setLocale(locale)

        val customContext = context.createConfigurationContext(customConfiguration)

        return customContext.resources
    }

    /**
     * The input is appended as given, with no length check; "1234" gives "•••• 1234".
     */
    fun maskCardNumber(lastFourDigits: String): String {
        val maskedPortion = "•••• "
        return maskedPortion + lastFourDigits
    }

    /**
     * hh is a 12-hour field with no am or pm marker, so 14:05 prints as 02:05. An end date is
     * appended after "- " with no space before the dash.
     */
    fun formatDate(dateStart: Date, dateEnd: Date?): String {
        val sdf = SimpleDateFormat("hh:mm dd.MM.yyyy", Locale.getDefault())
        return sdf.format(dateStart) + (if (dateEnd !== null) "- " + sdf.format(dateEnd) else "")
    }

    /**
     * Reports whether a booking starts at or before 02:59 and ends at 03:00 or later on a night
     * when daylight saving time has just begun.
     */
    fun isDaylightDate(start: LocalDateTime, end: LocalDateTime): Boolean {
        // Only the hours are compared, not the dates.
        val isLocalTimeEndStartDateDaylightTime3AM = start.hour <= 2 && end.hour > 2

        return if (isLocalTimeEndStartDateDaylightTime3AM) {
            // Both checks use the start's date: two hours after the start is tested against the
            // same moment one day earlier. For example, a start at 01:00 on the spring-forward
            // night gives 03:00 in daylight time and 03:00 the day before outside it, so the
            // result is true. A fall-back night never matches.
            val isEndDateInDaylightTime =
                TimeZone.getDefault().inDaylightTime(getDateFromLocalDateTime(start.plusHours(2)))
            val isStartDateInDaylightTime =
                TimeZone.getDefault().inDaylightTime(getDateFromLocalDateTime(start.minusDays(1).plusHours(2)))

            isEndDateInDaylightTime && !(isStartDateInDaylightTime)
        } else false
    }

    /**
     * Converts the same way as toDate, keeping only whole seconds in the system default zone.
     */
    fun getDateFromLocalDateTime(dateTime: LocalDateTime): Date {
        val date = ZonedDateTime.of(dateTime, ZoneId.systemDefault())
        return Date(date.toEpochSecond() * 1000)
    }

    /**
     * resolveAttribute follows references because its last argument is true. If the theme lacks
     * the attribute, the TypedValue keeps its default data of 0, which is returned.
     */
    fun getAttrColor(context: Context, attrColor: Int): Int {
        val typedValue = TypedValue()
        val theme: Resources.Theme = context.theme
        theme.resolveAttribute(attrColor, typedValue, true)
        return typedValue.data
    }

    /**
     * Denies a null user, or any user when filtering is on and neither the current user nor the
     * target is a manager. This mirrors the rule in the deprecated setupAuthorView overload and
     * needs Building.current and User.current to be set.
     */
    fun isDeniedProfileDisplay(user: User?): Boolean {
        if (user == null) return true
        if (Building.current!!.isUserFilteringEnabled && !User.current!!.isManager && !user.isManager)
            return true
        return false
    }

    /**
     * Same rule for event participants, using their isManager() function.
     */
    fun isDeniedProfileDisplay(eventUser: EventUser?): Boolean {
        if (eventUser == null) return true
        if (Building.current!!.isUserFilteringEnabled && !User.current!!.isManager && !eventUser.isManager())
            return true
        return false
    }
}
