/*
 * Gathers handles to fonts, images, plural strings and plain strings in one object, so shared code
 * names each resource through a typed property instead of a raw reference. MR holds four nested
 * singleton containers. Each one wraps the matching entry of R in a FontResource, ImageResource,
 * PluralsResource or StringResource, and exposes those handles both as separate properties and
 * through values(). A caller reads a property such as MR.strings.button_ok and passes it to the
 * resource library, which turns it into text, a drawable or a font; nothing in this object does
 * that itself. Each container sets up its properties from top to bottom on first access, and
 * values() reads them once that is done.
 */
package io.drasalio.shared

import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * Serves only as a namespace and declares no functions. Its nested objects compile to separate
 * classes, so reading MR.strings does not set up MR.images or MR.fonts, and each container builds
 * its handles the first time it is touched.
 */
object MR {
  private val contentHash: String = "a4f3f670c3eee089c8201df95ce2b4da"

  /**
   * Holds seven FontResource handles in two name groups, roboto and barlow_semicondensed. Each
   * weight is its own resource rather than part of one family object, so a caller picks a weight
   * by picking the property.
   */
  object fonts : ResourceContainer<FontResource> {
    /**
     * Supplies the abstract member that ResourceContainer requires. One ResourcePlatformDetails is
     * created while this object initializes, and that same instance is returned on each read. Each
     * of the four containers builds its own, so none of them share one.
     */
    public override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * Wraps the roboto_semibold entry under R.font and carries nothing else. If that entry is
     * renamed, this reference must change with it. If the property is renamed, each caller must
     * change.
     */
    public val roboto_semibold: FontResource = FontResource(R.font.roboto_semibold)

    public val roboto_medium: FontResource = FontResource(R.font.roboto_medium)

    /**
     * roboto_medium, roboto_bold and roboto_semibold are independent handles. Nothing here links
     * one weight to another, so a caller that wants a fallback weight has to choose it itself.
     */
    public val roboto_bold: FontResource = FontResource(R.font.roboto_bold)

    /**
     * roboto has no weight suffix. It sits at index 3 of values(), after the three suffixed
     * weights, because the list follows declaration order, not name or weight.
     */
    public val roboto: FontResource = FontResource(R.font.roboto)

    /**
     * Wrapped onto two lines only because of its length; the initializer is the same single
     * constructor call used on the shorter lines.
     */
    public val barlow_semicondensed_regular: FontResource =
        FontResource(R.font.barlow_semicondensed_regular)

    public val barlow_semicondensed_semibold: FontResource =
        FontResource(R.font.barlow_semicondensed_semibold)

    /**
     * Last property of the font container and also the last entry in values(), at index 6 of the
     * seven.
     */
    public val barlow_semicondensed_bold: FontResource =
        FontResource(R.font.barlow_semicondensed_bold)

    /**
     * Builds a new seven-element list from the properties above on each call. The elements are the
     * same FontResource instances each time, so a reference check against a property matches. A
     * font declared above but left out of this list can still be used by name, but anything that
     * walks values() skips it.
     */
    override fun values(): List<FontResource> = listOf(
      roboto_semibold,
      roboto_medium,
      roboto_bold,
      roboto,
      barlow_semicondensed_regular,
      barlow_semicondensed_semibold,
      barlow_semicondensed_bold
    )
  }

  /**
   * Wraps drawable entries in ImageResource handles. Several names come in families, such as
   * file_text and file_text_space or tool and tool_space, but each is its own entry and its own
   * handle, and no code here derives one from another.
   */
  object images : ResourceContainer<ImageResource> {
    /**
     * Plays the same role as in the font container: one instance for this container, created while
     * it initializes and never replaced.
     */
    public override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * ic_share is declared first, so it is index 0 of values(). Adding an image above it shifts
     * each later index by one, which matters only to code that reads the list by position.
     */
    public val ic_share: ImageResource = ImageResource(R.drawable.ic_share)

    /**
     * user, users, user_plus and user_space are four separate drawable entries. All have the type
     * ImageResource, so passing the wrong one still compiles, and only the result on screen shows
     * the mistake.
     */
    public val user: ImageResource = ImageResource(R.drawable.user)

    /**
     * x_circle, x and cross are three separate entries despite their similar names. Each property
     * only forwards the reference it was given.
     */
    public val x_circle: ImageResource = ImageResource(R.drawable.x_circle)

    /**
     * heart_empty and heart_full, declared further down, are two unrelated drawables as far as
     * this code goes. Switching between them is up to the caller, since no state here connects
     * them.
     */
    public val heart_empty: ImageResource = ImageResource(R.drawable.heart_empty)

    /**
     * image_package, ic_package and package_space each point at their own entry. Choosing among
     * them is done only by property name.
     */
    public val image_package: ImageResource = ImageResource(R.drawable.image_package)

    /**
     * Holds only the drawable reference. Any size, tint or scaling is applied by the caller when
     * the image is drawn, not stored in the handle.
     */
    public val flexipass_logo: ImageResource = ImageResource(R.drawable.flexipass_logo)

    public val file_text_space: ImageResource = ImageResource(R.drawable.file_text_space)

    /**
     * The strings container also declares delivery_address. The two names never clash because each
     * lives in its own object: MR.images.delivery_address is an ImageResource and
     * MR.strings.delivery_address a StringResource. Importing either one by its simple name hides
     * the other in that file.
     */
    public val delivery_address: ImageResource = ImageResource(R.drawable.delivery_address)

    public val file_text: ImageResource = ImageResource(R.drawable.file_text)

    /**
     * The one-letter name x is legal for a property and is used as it stands. Its initializer is
     * the same kind of wrapping call as its neighbours'.
     */
    public val x: ImageResource = ImageResource(R.drawable.x)

    public val cross: ImageResource = ImageResource(R.drawable.cross)

    public val chevron_right: ImageResource = ImageResource(R.drawable.chevron_right)

    /**
     * An image handle. The text handles with similar names, such as title_settings, live in
     * MR.strings and have a different type, so using one where the other is expected fails at
     * compile time.
     */
    public val settings: ImageResource = ImageResource(R.drawable.settings)

    public val zap_space: ImageResource = ImageResource(R.drawable.zap_space)

    public val mail: ImageResource = ImageResource(R.drawable.mail)

    public val tool: ImageResource = ImageResource(R.drawable.tool)

    /**
     * Counterpart by name only to heart_empty. It is declared later, so it comes later in
     * values(), but nothing ties the two indices together.
     */
    public val heart_full: ImageResource = ImageResource(R.drawable.heart_full)

    public val wifi: ImageResource = ImageResource(R.drawable.wifi)

    public val check_circle: ImageResource = ImageResource(R.drawable.check_circle)

    /**
     * The ic_ prefix that this handle shares with ic_share and ic_copy has no effect in code. It
     * is just part of the entry name, and it must match the R.drawable reference.
     */
    public val ic_package: ImageResource = ImageResource(R.drawable.ic_package)

    public val key_space: ImageResource = ImageResource(R.drawable.key_space)

    public val chevron_down: ImageResource = ImageResource(R.drawable.chevron_down)

    public val phone: ImageResource = ImageResource(R.drawable.phone)

    /**
     * The _space suffix that appears on several images here is not read by any code in this
     * container. Each such handle stands alone.
     */
    public val package_space: ImageResource = ImageResource(R.drawable.package_space)

    public val user_plus: ImageResource = ImageResource(R.drawable.user_plus)

    public val map_pin: ImageResource = ImageResource(R.drawable.map_pin)

    /**
     * A drawable handle only. The calendar-related text handles are separate properties in
     * MR.strings.
     */
    public val calendar: ImageResource = ImageResource(R.drawable.calendar)

    /**
     * Like each image line, this builds its handle once while the object initializes. Repeated
     * reads return the same ImageResource rather than wrapping the reference again.
     */
    public val ic_copy: ImageResource = ImageResource(R.drawable.ic_copy)

    /**
     * user_space and tool_space are declared next to each other but share nothing beyond the
     * suffix.
     */
    public val user_space: ImageResource = ImageResource(R.drawable.user_space)

    public val tool_space: ImageResource = ImageResource(R.drawable.tool_space)

    public val shopping_cart: ImageResource = ImageResource(R.drawable.shopping_cart)

    public val users: ImageResource = ImageResource(R.drawable.users)

    /**
     * chevron_left is the last declaration, so it is the last list entry, at index 32.
     * chevron_right and chevron_down are separate entries declared earlier, so no arrow is made
     * here by flipping another image.
     */
    public val chevron_left: ImageResource = ImageResource(R.drawable.chevron_left)

    /**
     * Holds all thirty-three image properties in declaration order. The order has no meaning of its
     * own, but each property must appear once, since a duplicate would be returned twice to
     * callers that walk the list.
     */
    override fun values(): List<ImageResource> = listOf(
      ic_share,
      user,
      x_circle,
      heart_empty,
      image_package,
      flexipass_logo,
      file_text_space,
      delivery_address,
      file_text,
      x,
      cross,
      chevron_right,
      settings,
      zap_space,
      mail,
      tool,
      heart_full,
      wifi,
      check_circle,
      ic_package,
      key_space,
      chevron_down,
      phone,
      package_space,
      user_plus,
      map_pin,
      calendar,
      ic_copy,
      user_space,
      tool_space,
      shopping_cart,
      users,
      chevron_left
    )
  }

  /**
   * Holds a single plurals handle. Unlike a StringResource, a PluralsResource has its wording
   * chosen by a quantity given at the point where the text is resolved, so one handle can give
   * different text for a count of 1 and a count of 5.
   */
  object plurals : ResourceContainer<PluralsResource> {
    /**
     * This container's own ResourcePlatformDetails, separate from the instances held by the other
     * three containers.
     */
    public override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * The only plural entry. The count used to pick its wording is passed together with the handle
     * where it is used; this property never sees that count.
     */
    public val days_until_move: PluralsResource = PluralsResource(R.plurals.days_until_move)

    /**
     * Returns a one-element list, so values().size is 1 and index 0 is days_until_move. A second
     * plural has to be added both as a property and here.
     */
    override fun values(): List<PluralsResource> = listOf(
      days_until_move
    )
  }

  object strings : ResourceContainer<StringResource> {
    /**
     * Meets the ResourceContainer requirement the same way the other containers do, with one
     * instance that belongs to strings alone.
     */
    public override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * Index 0 of values(). The property name matches the entry it reads. That match is a
     * convention the compiler does not check, so a handle could be pointed at a differently named
     * entry without any error.
     */
    public val title_services: StringResource = StringResource(R.string.title_services)

    public val title_my_building: StringResource = StringResource(R.string.title_my_building)

    /**
     * label_tenants and label_tenant, declared much later, are two plain string entries, not a
     * plural pair. Choosing between them by count is left to the caller, unlike days_until_move in
     * MR.plurals.
     */
    public val label_tenants: StringResource = StringResource(R.string.label_tenants)

    public val label_people: StringResource = StringResource(R.string.label_people)

    public val title_newsfeed: StringResource = StringResource(R.string.title_newsfeed)

    /**
     * category_health, category_leisure, category_amenities and the later category_fun are
     * separate properties. Nothing gathers them into a set, so code that needs all categories must
     * name each one.
     */
    public val category_health: StringResource = StringResource(R.string.category_health)

    public val category_leisure: StringResource = StringResource(R.string.category_leisure)

    public val category_amenities: StringResource = StringResource(R.string.category_amenities)

    /**
     * button_join, button_joined, button_join_event and button_join_space are four distinct
     * entries. Changing the wording of one leaves the other three as they are.
     */
    public val button_join: StringResource = StringResource(R.string.button_join)

    public val button_book: StringResource = StringResource(R.string.button_book)

    public val button_contact: StringResource = StringResource(R.string.button_contact)

    public val label_announcements: StringResource = StringResource(R.string.label_announcements)

    /**
     * button_back and the later button_go_back read different entries, so changing one does not
     * change the other.
     */
    public val button_back: StringResource = StringResource(R.string.button_back)

    public val button_view_all: StringResource = StringResource(R.string.button_view_all)

    public val button_publish: StringResource = StringResource(R.string.button_publish)

    public val placeholder_title: StringResource = StringResource(R.string.placeholder_title)

    /**
     * button_cancel and button_cancel_booking are separate handles. Both have the type
     * StringResource, so the compiler cannot tell them apart at a call site.
     */
    public val button_cancel: StringResource = StringResource(R.string.button_cancel)

    public val button_take_photo: StringResource = StringResource(R.string.button_take_photo)

    public val label_time_to: StringResource = StringResource(R.string.label_time_to)

    public val button_register: StringResource = StringResource(R.string.button_register)

    /**
     * placeholder_email, label_email and enter_email_address each wrap their own entry. Which one
     * a screen shows depends only on the property the caller passes.
     */
    public val placeholder_email: StringResource = StringResource(R.string.placeholder_email)

    public val placeholder_password: StringResource = StringResource(R.string.placeholder_password)

    public val title_my_profile: StringResource = StringResource(R.string.title_my_profile)

    /**
     * title_switch_space and title_switch_building are separate entries. Translations are kept per
     * entry, so updating one does not update the other.
     */
    public val title_switch_space: StringResource = StringResource(R.string.title_switch_space)

    public val post_type_poll: StringResource = StringResource(R.string.post_type_poll)

    public val label_date_start: StringResource = StringResource(R.string.label_date_start)

    public val label_date_end: StringResource = StringResource(R.string.label_date_end)

    public val label_date_repeat: StringResource = StringResource(R.string.label_date_repeat)

    public val label_place_from: StringResource = StringResource(R.string.label_place_from)

    /**
     * Split across two lines only because of its width. This initializes exactly like a one-line
     * declaration, and the same holds for the other wrapped lines in this container.
     */
    public val label_date_repeat_never: StringResource =
        StringResource(R.string.label_date_repeat_never)

    public val label_date: StringResource = StringResource(R.string.label_date)

    public val label_date_repeat_day: StringResource =
        StringResource(R.string.label_date_repeat_day)

    /**
     * Like every property in this container, it is built once while MR.strings initializes.
     * Reading it many times costs a field read, not a new object.
     */
    public val title_registration: StringResource = StringResource(R.string.title_registration)

    public val button_dismiss: StringResource = StringResource(R.string.button_dismiss)

    /**
     * title_error and the later title_error_oops are two entries. Code that picks one over the
     * other does so by name alone.
     */
    public val title_error: StringResource = StringResource(R.string.title_error)

    /**
     * error_email_empty and error_email_incorrect are distinct handles. The checks that decide
     * which one applies happen outside this object.
     */
    public val error_email_empty: StringResource = StringResource(R.string.error_email_empty)

    /**
     * error_password_mismatch and the later label_passwords_dont_match point at different entries
     * even though their names are close.
     */
    public val error_password_mismatch: StringResource =
        StringResource(R.string.error_password_mismatch)

    /**
     * error_server_error and error_network_error are two separate handles. Nothing in this
     * container maps a failure to either one.
     */
    public val error_server_error: StringResource = StringResource(R.string.error_server_error)

    public val title_select_building: StringResource =
        StringResource(R.string.title_select_building)

    public val button_ok: StringResource = StringResource(R.string.button_ok)

    public val title_enter_building_access_code: StringResource =
        StringResource(R.string.title_enter_building_access_code)

    public val error_invalid_code: StringResource = StringResource(R.string.error_invalid_code)

    public val button_done: StringResource = StringResource(R.string.button_done)

    public val placeholder_first_name: StringResource =
        StringResource(R.string.placeholder_first_name)

    public val placeholder_last_name: StringResource =
        StringResource(R.string.placeholder_last_name)

    /**
     * Holds no format or validation rule. The handle only identifies the entry to show.
     */
    public val placeholder_phone: StringResource = StringResource(R.string.placeholder_phone)

    public val label_public_profile: StringResource = StringResource(R.string.label_public_profile)

    /**
     * title_success is a plain string handle with nothing attached. Any icon shown with it comes
     * from MR.images and is paired by the caller.
     */
    public val title_success: StringResource = StringResource(R.string.title_success)

    public val error_first_name_empty: StringResource =
        StringResource(R.string.error_first_name_empty)

    public val error_last_name_empty: StringResource =
        StringResource(R.string.error_last_name_empty)

    /**
     * error_no_posts and error_no_items are distinct entries, so an empty list of each kind can
     * show different wording.
     */
    public val error_no_posts: StringResource = StringResource(R.string.error_no_posts)

    public val error_no_items: StringResource = StringResource(R.string.error_no_items)

    public val button_leave: StringResource = StringResource(R.string.button_leave)

    public val error_title_empty: StringResource = StringResource(R.string.error_title_empty)

    public val error_description_empty: StringResource =
        StringResource(R.string.error_description_empty)

    public val title_edit_profile: StringResource = StringResource(R.string.title_edit_profile)

    public val button_logout: StringResource = StringResource(R.string.button_logout)

    public val label_participants: StringResource = StringResource(R.string.label_participants)

    public val button_save: StringResource = StringResource(R.string.button_save)

    /**
     * date_at does not follow the button_, label_ or title_ prefix pattern, but it is declared and
     * listed like the rest. The prefixes mean nothing to the code.
     */
    public val date_at: StringResource = StringResource(R.string.date_at)

    public val button_delete: StringResource = StringResource(R.string.button_delete)

    /**
     * title_my_bookings and title_my_events are siblings by name only. Each wraps its own entry.
     */
    public val title_my_bookings: StringResource = StringResource(R.string.title_my_bookings)

    public val title_my_events: StringResource = StringResource(R.string.title_my_events)

    public val button_cancel_booking: StringResource =
        StringResource(R.string.button_cancel_booking)

    public val label_bio: StringResource = StringResource(R.string.label_bio)

    /**
     * title_settings here and settings in MR.images are different types, so one can never be
     * passed where the other is expected.
     */
    public val title_settings: StringResource = StringResource(R.string.title_settings)

    /**
     * The handle names an entry only. Any version number shown with it is supplied where the text
     * is resolved, because a StringResource holds just the reference.
     */
    public val label_app_version: StringResource = StringResource(R.string.label_app_version)

    public val label_password_change: StringResource = StringResource(R.string.label_password_change)

    public val title_password_change: StringResource = StringResource(R.string.title_password_change)

    public val placeholder_new_password: StringResource =
        StringResource(R.string.placeholder_new_password)

    public val placeholder_old_password: StringResource =
        StringResource(R.string.placeholder_old_password)

    public val button_photo_search: StringResource = StringResource(R.string.button_photo_search)

    public val title_unsplash_search: StringResource =
        StringResource(R.string.title_unsplash_search)

    public val error_booking_overlaps: StringResource =
        StringResource(R.string.error_booking_overlaps)

    /**
     * success_booking and success_add_post are independent entries. Reaching them through
     * MR.strings keeps callers free of raw reference numbers.
     */
    public val success_booking: StringResource = StringResource(R.string.success_booking)

    public val success_add_post: StringResource = StringResource(R.string.success_add_post)

    public val error_network_error: StringResource = StringResource(R.string.error_network_error)

    public val button_try_again: StringResource = StringResource(R.string.button_try_again)

    public val button_view_amenity_detail: StringResource =
        StringResource(R.string.button_view_amenity_detail)

    public val title_booking: StringResource = StringResource(R.string.title_booking)

    public val title_event: StringResource = StringResource(R.string.title_event)

    /**
     * error_phone_invalid and the later error_phone are separate handles; which one applies is
     * decided outside this object.
     */
    public val error_phone_invalid: StringResource = StringResource(R.string.error_phone_invalid)

    public val error_verification_code_invalid: StringResource =
        StringResource(R.string.error_verification_code_invalid)

    public val error_verification_code_expired: StringResource =
        StringResource(R.string.error_verification_code_expired)

    /**
     * nearby_buildings has no prefix, and its position in values() follows where it is declared,
     * not any grouping by prefix.
     */
    public val nearby_buildings: StringResource = StringResource(R.string.nearby_buildings)

    public val title_booking_confirmation: StringResource =
        StringResource(R.string.title_booking_confirmation)

    public val error_booking_cancel_limit: StringResource =
        StringResource(R.string.error_booking_cancel_limit)

    public val error_booking_before_now: StringResource =
        StringResource(R.string.error_booking_before_now)

    /**
     * title_update_required and text_update_required form a title/body pair by naming only.
     * Nothing here binds them.
     */
    public val title_update_required: StringResource =
        StringResource(R.string.title_update_required)

    public val text_update_required: StringResource = StringResource(R.string.text_update_required)

    public val button_update: StringResource = StringResource(R.string.button_update)

    public val button_continue: StringResource = StringResource(R.string.button_continue)

    public val title_community: StringResource = StringResource(R.string.title_community)

    public val title_events: StringResource = StringResource(R.string.title_events)

    public val label_description: StringResource = StringResource(R.string.label_description)

    public val label_image: StringResource = StringResource(R.string.label_image)

    public val label_price: StringResource = StringResource(R.string.label_price)

    public val button_open: StringResource = StringResource(R.string.button_open)

    public val label_website: StringResource = StringResource(R.string.label_website)

    /**
     * error_empty_value and the later label_empty_field are two entries. Code that needs one
     * wording for both must choose one handle in both places.
     */
    public val error_empty_value: StringResource = StringResource(R.string.error_empty_value)

    public val button_close: StringResource = StringResource(R.string.button_close)

    public val label_first_name: StringResource = StringResource(R.string.label_first_name)

    public val label_last_name: StringResource = StringResource(R.string.label_last_name)

    public val placeholder_search: StringResource = StringResource(R.string.placeholder_search)

    public val button_copy: StringResource = StringResource(R.string.button_copy)

    public val label_category: StringResource = StringResource(R.string.label_category)

    /**
     * title_chat is a single handle; nothing in this object builds chat text from parts.
     */
    public val title_chat: StringResource = StringResource(R.string.title_chat)

    public val label_terms_private_mode: StringResource =
        StringResource(R.string.label_terms_private_mode)

    public val label_poll_ends_at: StringResource = StringResource(R.string.label_poll_ends_at)

    public val label_poll_ended: StringResource = StringResource(R.string.label_poll_ended)

    /**
     * label_date_now and picker_today are separate entries, so each can change without affecting
     * the other.
     */
    public val label_date_now: StringResource = StringResource(R.string.label_date_now)

    public val label_email: StringResource = StringResource(R.string.label_email)

    public val title_terms: StringResource = StringResource(R.string.title_terms)

    public val title_privacy: StringResource = StringResource(R.string.title_privacy)

    public val label_user_name: StringResource = StringResource(R.string.label_user_name)

    public val button_joined: StringResource = StringResource(R.string.button_joined)

    public val title_comments: StringResource = StringResource(R.string.title_comments)

    public val error_email_incorrect: StringResource =
        StringResource(R.string.error_email_incorrect)

    public val button_join_space: StringResource = StringResource(R.string.button_join_space)

    public val amenity_type_meeting_room: StringResource =
        StringResource(R.string.amenity_type_meeting_room)

    public val amenity_type_parking: StringResource = StringResource(R.string.amenity_type_parking)

    /**
     * Like the neighbouring handles, this property is public by default and can be read from any
     * module that can see MR.
     */
    public val picker_today: StringResource = StringResource(R.string.picker_today)

    public val title_capacity: StringResource = StringResource(R.string.title_capacity)

    public val text_system_language: StringResource = StringResource(R.string.text_system_language)

    /**
     * booking_canceled has no prefix but behaves exactly like the prefixed handles.
     */
    public val booking_canceled: StringResource = StringResource(R.string.booking_canceled)

    public val error_cico_amenity_not_available: StringResource =
        StringResource(R.string.error_cico_amenity_not_available)

    public val label_event: StringResource = StringResource(R.string.label_event)

    public val label_amenity: StringResource = StringResource(R.string.label_amenity)

    public val button_end_reservation: StringResource =
        StringResource(R.string.button_end_reservation)

    /**
     * select_action_coupon is listed in values() at the same relative place it holds here. Moving
     * the declaration without moving the list entry makes the two orders differ.
     */
    public val select_action_coupon: StringResource = StringResource(R.string.select_action_coupon)

    public val button_view: StringResource = StringResource(R.string.button_view)

    public val title_my_calendar: StringResource = StringResource(R.string.title_my_calendar)

    public val button_my_calendar: StringResource = StringResource(R.string.button_my_calendar)

    public val button_edit: StringResource = StringResource(R.string.button_edit)

    public val label_feedback_category_cleaning: StringResource =
        StringResource(R.string.label_feedback_category_cleaning)

    public val label_poll_is_private: StringResource =
        StringResource(R.string.label_poll_is_private)

    public val error_event_before_now: StringResource =
        StringResource(R.string.error_event_before_now)

    /**
     * button_yes and button_no are independent handles. A dialog that pairs them does so in its
     * own code.
     */
    public val button_yes: StringResource = StringResource(R.string.button_yes)

    public val button_no: StringResource = StringResource(R.string.button_no)

    public val button_add_photo: StringResource = StringResource(R.string.button_add_photo)

    public val button_change_photo: StringResource = StringResource(R.string.button_change_photo)

    /**
     * action_open and button_open wrap different entries, so the same word can be worded
     * differently in two places.
     */
    public val action_open: StringResource = StringResource(R.string.action_open)

    public val action_reply: StringResource = StringResource(R.string.action_reply)

    /**
     * The four label_notification_ handles are separate properties with no shared parent, so
     * adding a fifth kind means adding a property and a list entry.
     */
    public val label_notification_announcements: StringResource =
        StringResource(R.string.label_notification_announcements)

    public val label_notification_events: StringResource =
        StringResource(R.string.label_notification_events)

    public val label_notification_community: StringResource =
        StringResource(R.string.label_notification_community)

    public val title_vendor_services: StringResource =
        StringResource(R.string.title_vendor_services)

    public val label_notification_comments: StringResource =
        StringResource(R.string.label_notification_comments)

    /**
     * label_filter_all_categories and the later filter handles are unrelated in code; each is its
     * own entry.
     */
    public val label_filter_all_categories: StringResource =
        StringResource(R.string.label_filter_all_categories)

    public val button_filter: StringResource = StringResource(R.string.button_filter)

    public val label_important_contacts: StringResource =
        StringResource(R.string.label_important_contacts)

    /**
     * title_amenities ends the run that spells out public and the type. The declarations below
     * look different but produce the same kind of member.
     */
    public val title_amenities: StringResource = StringResource(R.string.title_amenities)



    /**
     * From here on the declarations drop the public modifier and the StringResource type. Kotlin
     * members are public by default and the type is inferred from the constructor call, so this
     * property is read and typed exactly like the ones above.
     */
    val button_open_system_settings = StringResource(R.string.button_open_system_settings)

    val label_availability = StringResource(R.string.label_availability)

    /**
     * The service_category_ handles here and the ones added later, such as utilities, sport,
     * health_care and cleaning, are spread across the object. Code that needs the whole set must
     * name each one, since nothing groups them.
     */
    val service_category_things_to_do = StringResource(R.string.service_category_things_to_do)

    val service_category_shopping = StringResource(R.string.service_category_shopping)

    val service_category_services = StringResource(R.string.service_category_services)

    val service_category_wellness = StringResource(R.string.service_category_wellness)

    val service_category_food = StringResource(R.string.service_category_food)

    /**
     * title_add_new_card and button_remove_card are separate entries; the handles carry no card
     * data.
     */
    val title_add_new_card = StringResource(R.string.title_add_new_card)

    val button_next = StringResource(R.string.button_next)

    val title_confirmation = StringResource(R.string.title_confirmation)

    val button_change = StringResource(R.string.button_change)

    val button_remove_card = StringResource(R.string.button_remove_card)

    val error_amenity_not_available = StringResource(R.string.error_amenity_not_available)

    /**
     * label_price_per_minutes and label_price_per_min_slot are two entries. Any amount or slot
     * length shown with them is supplied when the text is resolved, not stored here.
     */
    val label_price_per_minutes = StringResource(R.string.label_price_per_minutes)

    val label_price_per_min_slot = StringResource(R.string.label_price_per_min_slot)

    val dialog_change_app_icon = StringResource(R.string.dialog_change_app_icon)

    val title_error_oops = StringResource(R.string.title_error_oops)

    /**
     * The label_access_open_ handles begun here are separate properties. Moving between them in
     * response to a state is the caller's job, because no state or order is held in this object.
     */
    val label_access_open_active = StringResource(R.string.label_access_open_active)

    val label_access_open_description = StringResource(R.string.label_access_open_description)

    val label_access_open_found = StringResource(R.string.label_access_open_found)

    val label_access_open_unlocked = StringResource(R.string.label_access_open_unlocked)

    val label_access_open_not_found = StringResource(R.string.label_access_open_not_found)

    /**
     * label_access_open_running sits among its siblings in declaration and list order, but that
     * order has no meaning to the code.
     */
    val label_access_open_running = StringResource(R.string.label_access_open_running)

    val label_access_system_setup = StringResource(R.string.label_access_system_setup)

    val label_access_system_settings = StringResource(R.string.label_access_system_settings)

    val label_access_open_door = StringResource(R.string.label_access_open_door)

    val label_access_system_logout = StringResource(R.string.label_access_system_logout)

    /**
     * This setup-complete title and the setup-failed title below are two entries. The caller picks
     * one according to its own result.
     */
    val title_access_system_setup_complete = StringResource(R.string.title_access_system_setup_complete)

    val title_access_system_setup_failed = StringResource(R.string.title_access_system_setup_failed)

    val label_add_siri_shortcut = StringResource(R.string.label_add_siri_shortcut)

    val phrase_open_door = StringResource(R.string.phrase_open_door)

    val label_access_open_rejected = StringResource(R.string.label_access_open_rejected)

    val label_access_open_processed = StringResource(R.string.label_access_open_processed)

    /**
     * text_building_access_blocked and title_dialog_building_access_removed are distinct handles,
     * so their wording can diverge.
     */
    val text_building_access_blocked = StringResource(R.string.text_building_access_blocked)

    val title_dialog_building_access_removed =
        StringResource(R.string.title_dialog_building_access_removed)

    val title_visitors = StringResource(R.string.title_visitors)

    val button_review_app = StringResource(R.string.button_review_app)

    /**
     * error_end_before_start and the later error_start_time_greater_than_end_time are separate
     * entries. The time comparison that picks either one happens outside this object.
     */
    val error_end_before_start = StringResource(R.string.error_end_before_start)

    val label_access_open_error = StringResource(R.string.label_access_open_error)

    val text_location_permission = StringResource(R.string.text_location_permission)

    val text_bluetooth_access_system = StringResource(R.string.text_bluetooth_access_system)

    val title_access_in_background = StringResource(R.string.title_access_in_background)

    /**
     * Each title_acs_mode_ handle has a text_acs_mode_ partner by name: foreground, unlocked and
     * always. The pairing exists only in the names, so a new mode needs both a title and a text
     * property, plus both list entries.
     */
    val title_acs_mode_foreground = StringResource(R.string.title_acs_mode_foreground)

    val text_acs_mode_foreground = StringResource(R.string.text_acs_mode_foreground)

    val title_acs_mode_unlocked = StringResource(R.string.title_acs_mode_unlocked)

    val text_acs_mode_unlocked = StringResource(R.string.text_acs_mode_unlocked)

    val title_acs_mode_always = StringResource(R.string.title_acs_mode_always)

    val text_acs_mode_always = StringResource(R.string.text_acs_mode_always)

    val text_acs_location_services_info =
        StringResource(R.string.text_acs_location_services_info)

    /**
     * title_nfc and title_nfc_description are separate handles even though one name extends the
     * other.
     */
    val title_nfc = StringResource(R.string.title_nfc)

    val title_nfc_description = StringResource(R.string.title_nfc_description)

    val label_access_system = StringResource(R.string.label_access_system)

    val title_mobile_access_when = StringResource(R.string.title_mobile_access_when)

    val hid_settings_background_note =
        StringResource(R.string.hid_settings_background_note)

    val title_bluetooth_sensitivity =
        StringResource(R.string.title_bluetooth_sensitivity)

    /**
     * The low, normal and high setting values and the matching text_access_bt_ descriptions make
     * three pairs by name. Note that the description properties are declared in the order normal,
     * low, high, which values() mirrors.
     */
    val value_low_bluetooth_setting =
        StringResource(R.string.value_low_bluetooth_setting)

    val value_normal_bluetooth_setting =
        StringResource(R.string.value_normal_bluetooth_setting)

    val value_high_bluetooth_setting =
        StringResource(R.string.value_high_bluetooth_setting)

    val text_access_bt_normal_sensitivity =
        StringResource(R.string.text_access_bt_normal_sensitivity)

    val text_access_bt_low_sensitivity =
        StringResource(R.string.text_access_bt_low_sensitivity)

    val text_access_bt_high_sensitivity =
        StringResource(R.string.text_access_bt_high_sensitivity)

    /**
     * The label_access_open_error_ variants are separate from the plain label_access_open_error
     * above. Mapping a failure to one of them is done outside this object.
     */
    val label_access_open_error_timed_out =
        StringResource(R.string.label_access_open_error_timed_out)

    val label_access_open_error_out_of_range =
        StringResource(R.string.label_access_open_error_out_of_range)

    val label_access_open_error_busy =
        StringResource(R.string.label_access_open_error_busy)

    val label_access_open_error_motion_not_supported =
        StringResource(R.string.label_access_open_error_motion_not_supported)

    /**
     * label_active and label_card_inactive are not two states of one handle. Each wraps its own
     * entry.
     */
    val label_active = StringResource(R.string.label_active)

    val button_activate_card = StringResource(R.string.button_activate_card)

    val title_unlocking_notification =
        StringResource(R.string.title_unlocking_notification)

    val label_card_activation_info =
        StringResource(R.string.label_card_activation_info)

    /**
     * button_unlock and button_stop are independent handles, and the later button_unlock_locker is
     * a third, separate entry.
     */
    val button_unlock = StringResource(R.string.button_unlock)

    val button_stop = StringResource(R.string.button_stop)

    val label_card_inactive = StringResource(R.string.label_card_inactive)

    val label_card_activated_info =
        StringResource(R.string.label_card_activated_info)

    /**
     * label_no_card_available and the later text_no_card_available and text_no_card_available_2
     * are three different entries that share part of a name.
     */
    val label_no_card_available =
        StringResource(R.string.label_no_card_available)

    val label_access_bluetooth_disabled =
        StringResource(R.string.label_access_bluetooth_disabled)

    val label_access_card_creation_in_progress =
        StringResource(R.string.label_access_card_creation_in_progress)

    /**
     * The capitalised name is used as it stands. Kotlin allows a property to start with a capital
     * letter, and this handle behaves like any lower-case one here and in values().
     */
    val NSCalendarsUsageDescription =
        StringResource(R.string.NSCalendarsUsageDescription)

    /**
     * Among the password-related handles here, title_password_confirm, title_password_new_hint and
     * title_password_confirm_new_hint each wrap their own entry. None is derived from another.
     */
    val label_password_recovery_new_password_different =
        StringResource(R.string.label_password_recovery_new_password_different)

    val title_password_confirm = StringResource(R.string.title_password_confirm)

    val title_password_new_hint = StringResource(R.string.title_password_new_hint)

    val title_password_confirm_new_hint =
        StringResource(R.string.title_password_confirm_new_hint)

    val title_write_about_you = StringResource(R.string.title_write_about_you)

    val title_password_hint = StringResource(R.string.title_password_hint)

    /**
     * title_space, label_my_spaces, label_spaces and title_public_spaces are distinct entries, so
     * singular and plural wordings are kept as separate strings, not as plural forms.
     */
    val title_space = StringResource(R.string.title_space)

    val label_my_spaces = StringResource(R.string.label_my_spaces)

    val label_space_public_profiles =
        StringResource(R.string.label_space_public_profiles)

    val title_join_new_space = StringResource(R.string.title_join_new_space)

    val title_profile = StringResource(R.string.title_profile)

    val label_spaces = StringResource(R.string.label_spaces)

    val label_integrations = StringResource(R.string.label_integrations)

    /**
     * label_join_space_by_link_or_qr and label_should_receive_invitation are separate handles, and
     * so is the later label_should_receive_invitation_cs, which has its own entry.
     */
    val label_join_space_by_link_or_qr =
        StringResource(R.string.label_join_space_by_link_or_qr)

    val label_should_receive_invitation =
        StringResource(R.string.label_should_receive_invitation)

    val label_join_spaces_nearby = StringResource(R.string.label_join_spaces_nearby)

    val label_show_spaces_nearby = StringResource(R.string.label_show_spaces_nearby)

    val label_add_new_space = StringResource(R.string.label_add_new_space)

    val button_add_space = StringResource(R.string.button_add_space)

    val title_need_location_permission =
        StringResource(R.string.title_need_location_permission)

    val button_events_and_bookings =
        StringResource(R.string.button_events_and_bookings)

    /**
     * label_your_comment and label_write_a_comment are two entries; choosing between them is done
     * by the caller.
     */
    val label_your_comment = StringResource(R.string.label_your_comment)

    val title_create_post = StringResource(R.string.title_create_post)

    val label_type_of_post = StringResource(R.string.label_type_of_post)

    val label_target = StringResource(R.string.label_target)

    val label_title = StringResource(R.string.label_title)

    val button_choose_image = StringResource(R.string.button_choose_image)

    val text_pin_content = StringResource(R.string.text_pin_content)

    val text_hint_title = StringResource(R.string.text_hint_title)

    val text_hint_description = StringResource(R.string.text_hint_description)

    val title_post = StringResource(R.string.title_post)

    val category_fun = StringResource(R.string.category_fun)

    val label_under_tenants = StringResource(R.string.label_under_tenants)

    val title_all_tenants = StringResource(R.string.title_all_tenants)

    /**
     * title_role_space_manager and title_role_portfolio_manager are separate from the role_
     * handles declared later. Each wraps its own entry, so two wordings for a role can exist side
     * by side.
     */
    val title_role_space_manager = StringResource(R.string.title_role_space_manager)

    val title_role_portfolio_manager =
        StringResource(R.string.title_role_portfolio_manager)

    val title_basic_users = StringResource(R.string.title_basic_users)

    val title_audience = StringResource(R.string.title_audience)

    val button_add_more_images = StringResource(R.string.button_add_more_images)

    val label_change_image = StringResource(R.string.label_change_image)

    val title_choose_category = StringResource(R.string.title_choose_category)

    val title_date_and_time = StringResource(R.string.title_date_and_time)

    val label_location = StringResource(R.string.label_location)

    val label_maximum_capacity = StringResource(R.string.label_maximum_capacity)

    val title_select_post_date = StringResource(R.string.title_select_post_date)

    val title_select_event_time = StringResource(R.string.title_select_event_time)

    val title_number_of_participants =
        StringResource(R.string.title_number_of_participants)

    /**
     * title_answers, label_answer and button_add_more_answer are distinct handles. Any limit on
     * the number of answers is enforced outside this object.
     */
    val title_answers = StringResource(R.string.title_answers)

    val label_answer = StringResource(R.string.label_answer)

    val button_add_more_answer = StringResource(R.string.button_add_more_answer)

    val text_users_see_result = StringResource(R.string.text_users_see_result)

    val text_vote_more_then_one_answer =
        StringResource(R.string.text_vote_more_then_one_answer)

    val text_can_users_write_open_answers =
        StringResource(R.string.text_can_users_write_open_answers)

    /**
     * label_poll_ends_tomorrow and label_poll_ends_at are separate entries; choosing by date is
     * the caller's job.
     */
    val label_poll_ends_tomorrow = StringResource(R.string.label_poll_ends_tomorrow)

    val button_save_the_answers = StringResource(R.string.button_save_the_answers)

    val title_open_answer = StringResource(R.string.title_open_answer)

    val label_write_your_answer = StringResource(R.string.label_write_your_answer)

    val label_view_all_comments = StringResource(R.string.label_view_all_comments)

    val label_write_a_comment = StringResource(R.string.label_write_a_comment)

    /**
     * label_hours_ago and label_min_ago are plain StringResource handles, not plurals. If a number
     * goes with them, it is supplied where the text is resolved, since the handle holds only the
     * reference.
     */
    val label_hours_ago = StringResource(R.string.label_hours_ago)

    val label_min_ago = StringResource(R.string.label_min_ago)

    val title_more_actions = StringResource(R.string.title_more_actions)

    val label_issues = StringResource(R.string.label_issues)

    val title_public_spaces = StringResource(R.string.title_public_spaces)

    /**
     * This is the first of the properties that also get a getter-style function further down. Both
     * routes return this same instance.
     */
    val title_no_spaces_linked_to_account =
        StringResource(R.string.title_no_spaces_linked_to_account)

    val text_location_services_must_be_enabled =
        StringResource(R.string.text_location_services_must_be_enabled)

    val button_enable_location = StringResource(R.string.button_enable_location)

    val label_not_now = StringResource(R.string.label_not_now)

    val text_qr_code_of_space_public_profile =
        StringResource(R.string.text_qr_code_of_space_public_profile)

    val label_empty_field = StringResource(R.string.label_empty_field)

    /**
     * label_passwords_dont_match is listed in values() separately from error_password_mismatch, so
     * code that walks the list sees both.
     */
    val label_passwords_dont_match = StringResource(R.string.label_passwords_dont_match)

    val button_join_event = StringResource(R.string.button_join_event)

    val label_view_all_options = StringResource(R.string.label_view_all_options)

    val label_view_profile = StringResource(R.string.label_view_profile)

    val title_switch_building = StringResource(R.string.title_switch_building)

    val label_text = StringResource(R.string.label_text)

    val button_submit = StringResource(R.string.button_submit)

    /**
     * title_documents is one of the properties with a matching getDocuments-style function below;
     * the function adds no behaviour of its own.
     */
    val title_documents = StringResource(R.string.title_documents)

    val error_comment_text_empty =
        StringResource(R.string.error_comment_text_empty)

    val title_polls = StringResource(R.string.title_polls)

    val title_common = StringResource(R.string.title_common)

    val title_application = StringResource(R.string.title_application)

    val label_coming_soon = StringResource(R.string.label_coming_soon)

    val title_smart_metering = StringResource(R.string.title_smart_metering)

    val title_free = StringResource(R.string.title_free)

    /**
     * error_password_short, error_password_long and error_password_short_parametrized are three
     * separate entries. Any length threshold is decided by the caller, and any argument is
     * supplied when the text is resolved.
     */
    val error_password_short = StringResource(R.string.error_password_short)

    val post_type_announcement = StringResource(R.string.post_type_announcement)

    val button_building = StringResource(R.string.button_building)

    val title_vendors = StringResource(R.string.title_vendors)

    /**
     * title_votes and the later button_see_votes are different handles, so the two labels can
     * differ.
     */
    val title_votes = StringResource(R.string.title_votes)

    val label_section_available_soon =
        StringResource(R.string.label_section_available_soon)

    val button_clear_all = StringResource(R.string.button_clear_all)

    val button_show_category = StringResource(R.string.button_show_category)

    val label_sort_by = StringResource(R.string.label_sort_by)

    val label_order_number = StringResource(R.string.label_order_number)

    val label_email_confirmation = StringResource(R.string.label_email_confirmation)

    val label_show_details = StringResource(R.string.label_show_details)

    val button_view_bookings = StringResource(R.string.button_view_bookings)

    val label_hide_details = StringResource(R.string.label_hide_details)

    val label_total_price = StringResource(R.string.label_total_price)

    /**
     * label_chair and label_chairs are two plain entries listed one after the other in values().
     * Choosing by count is up to the caller.
     */
    val label_chair = StringResource(R.string.label_chair)

    val label_chairs = StringResource(R.string.label_chairs)

    val label_add = StringResource(R.string.label_add)

    val label_add_ons = StringResource(R.string.label_add_ons)

    val button_show_options = StringResource(R.string.button_show_options)

    val button_show_add_ons = StringResource(R.string.button_show_add_ons)

    val label_cancel_period = StringResource(R.string.label_cancel_period)

    /**
     * label_max_day_advance names an entry only. The number of days is not stored in the handle.
     */
    val label_max_day_advance = StringResource(R.string.label_max_day_advance)

    val label_capacity = StringResource(R.string.label_capacity)

    val label_open_hours = StringResource(R.string.label_open_hours)

    val title_edit_post = StringResource(R.string.title_edit_post)

    val label_no_cards = StringResource(R.string.label_no_cards)

    /**
     * title_hours and title_days are separate handles. Any unit conversion between them happens
     * outside this object.
     */
    val title_hours = StringResource(R.string.title_hours)

    val title_days = StringResource(R.string.title_days)

    val title_available = StringResource(R.string.title_available)

    val title_busy = StringResource(R.string.title_busy)

    val title_visit_website = StringResource(R.string.title_visit_website)

    val label_hobbies = StringResource(R.string.label_hobbies)

    val title_choose_hobbies = StringResource(R.string.title_choose_hobbies)

    val title_more_hobbies = StringResource(R.string.title_more_hobbies)

    val title_closed = StringResource(R.string.title_closed)

    /**
     * This and the two error_booking_ handles that follow are separate entries. The checks that
     * choose among them run where bookings are validated, not here.
     */
    val error_calendar_interval_not_available =
        StringResource(R.string.error_calendar_interval_not_available)

    val error_booking_reservation_length =
        StringResource(R.string.error_booking_reservation_length)

    val title_address = StringResource(R.string.title_address)

    val error_booking_reservation_days_in_advance_limit =
        StringResource(R.string.error_booking_reservation_days_in_advance_limit)

    /**
     * title_delete_virtual_card, title_delete_comment and title_comment_deleted are independent
     * handles. A confirm-then-done sequence is built by the caller.
     */
    val title_delete_virtual_card =
        StringResource(R.string.title_delete_virtual_card)

    val title_delete_comment = StringResource(R.string.title_delete_comment)

    val title_comment_deleted = StringResource(R.string.title_comment_deleted)

    val title_property_announcement =
        StringResource(R.string.title_property_announcement)

    val title_all_posts = StringResource(R.string.title_all_posts)

    val title_need_bluetooth_permissions =
        StringResource(R.string.title_need_bluetooth_permissions)

    val title_bluetooth = StringResource(R.string.title_bluetooth)

    val title_end_user = StringResource(R.string.title_end_user)

    /**
     * The six role_ handles start here and each has a matching getter-style function below. The
     * roles are not in an enumeration, so code that lists them must name each property.
     */
    val role_superadmin = StringResource(R.string.role_superadmin)

    val role_building_manager_admin =
        StringResource(R.string.role_building_manager_admin)

    val role_concierge = StringResource(R.string.role_concierge)

    val role_ticketing_manager =
        StringResource(R.string.role_ticketing_manager)

    val role_tenant_manager = StringResource(R.string.role_tenant_manager)

    val role_vendor_manager = StringResource(R.string.role_vendor_manager)

    val button_report = StringResource(R.string.button_report)

    /**
     * title_report_reason_offensive, violent and inappropriate begin the report reasons. More
     * reasons are declared later in the explicit-style block, so the full set is spread across two
     * places.
     */
    val title_report_reason_offensive =
        StringResource(R.string.title_report_reason_offensive)

    val title_report_reason_violent =
        StringResource(R.string.title_report_reason_violent)

    val title_report_reason_inappropriate =
        StringResource(R.string.title_report_reason_inappropriate)

    val title_report_why = StringResource(R.string.title_report_why)

    val title_post_reported_ok = StringResource(R.string.title_post_reported_ok)

    val title_your_information = StringResource(R.string.title_your_information)

    /**
     * text_request_data and the later text_request_data_emailvar are separate entries. Any address
     * inserted into the text is supplied when it is resolved.
     */
    val text_request_data = StringResource(R.string.text_request_data)

    val text_request_data_description =
        StringResource(R.string.text_request_data_description)

    val label_app_icon = StringResource(R.string.label_app_icon)

    val label_default = StringResource(R.string.label_default)

    val error_file_already_attached =
        StringResource(R.string.error_file_already_attached)

    val label_knowledge_base = StringResource(R.string.label_knowledge_base)

    /**
     * Wraps its own entry, distinct from label_should_receive_invitation. The suffix only keeps
     * the names apart.
     */
    val label_should_receive_invitation_cs =
        StringResource(R.string.label_should_receive_invitation_cs)

    val title_app_manual = StringResource(R.string.title_app_manual)

    val title_repairs = StringResource(R.string.title_repairs)

    val text_bluetooth_access_system_turned_off =
        StringResource(R.string.text_bluetooth_access_system_turned_off)

    val title_exclusive = StringResource(R.string.title_exclusive)

    val button_redeem = StringResource(R.string.button_redeem)

    /**
     * button_email is the last property in the implicit-style run. The declarations after it
     * return to spelling out public and StringResource, with no change in behaviour.
     */
    val button_email = StringResource(R.string.button_email)

    // Declares the nested strings container, which holds the string resource handles
    // for the app's UI texts, errors and labels.



    public val amenity_type_hot_desks: StringResource =
        StringResource(R.string.amenity_type_hot_desks)

    /**
     * The explicit style starts again here. The two styles mix freely within one object and change
     * neither visibility nor type.
     */
    public val service_category_utilities: StringResource =
        StringResource(R.string.service_category_utilities)

    public val service_category_sport: StringResource =
        StringResource(R.string.service_category_sport)

    public val title_hid_settings: StringResource =
        StringResource(R.string.title_hid_settings)

    /**
     * title_hid_bt_low, normal and high are separate from value_low_bluetooth_setting and its
     * siblings. Both sets exist side by side, and a screen uses whichever properties it names.
     */
    public val title_hid_bt_low: StringResource = StringResource(R.string.title_hid_bt_low)

    public val title_hid_bt_normal: StringResource =
        StringResource(R.string.title_hid_bt_normal)

    public val title_hid_bt_high: StringResource =
        StringResource(R.string.title_hid_bt_high)

    public val title_hid_nfc_text: StringResource =
        StringResource(R.string.title_hid_nfc_text)

    public val title_hid_mode: StringResource = StringResource(R.string.title_hid_mode)

    /**
     * title_on and title_off are two handles, not one toggled value. A switch label picks between
     * them in its own code.
     */
    public val title_on: StringResource = StringResource(R.string.title_on)

    public val title_off: StringResource = StringResource(R.string.title_off)

    public val title_hid_mode_always: StringResource =
        StringResource(R.string.title_hid_mode_always)

    public val title_hid_mode_foreground: StringResource =
        StringResource(R.string.title_hid_mode_foreground)

    /**
     * label_occupancy_green, yellow and red are three entries. Mapping an occupancy level to one
     * of them is done outside this object.
     */
    public val label_occupancy_green: StringResource =
        StringResource(R.string.label_occupancy_green)

    public val label_occupancy_yellow: StringResource =
        StringResource(R.string.label_occupancy_yellow)

    public val label_occupancy_red: StringResource =
        StringResource(R.string.label_occupancy_red)

    public val label_time_occupancy: StringResource =
        StringResource(R.string.label_time_occupancy)

    public val label_header_occupancy: StringResource =
        StringResource(R.string.label_header_occupancy)

    public val title_acs_hid_settings_change_restart: StringResource =
        StringResource(R.string.title_acs_hid_settings_change_restart)

    /**
     * title_sure has no paired body text here. Any message shown under it is another handle chosen
     * by the caller.
     */
    public val title_sure: StringResource = StringResource(R.string.title_sure)

    public val text_no_card_available: StringResource =
        StringResource(R.string.text_no_card_available)

    public val text_no_card_available_2: StringResource =
        StringResource(R.string.text_no_card_available_2)

    /**
     * button_delete_account and text_delete_account are a pair by name only; the deletion itself
     * does not involve this object.
     */
    public val button_delete_account: StringResource =
        StringResource(R.string.button_delete_account)

    public val text_delete_account: StringResource =
        StringResource(R.string.text_delete_account)

    public val label_start_end_date: StringResource =
        StringResource(R.string.label_start_end_date)

    /**
     * This report reason and the three title_report_reason_ handles after it join the reasons
     * declared earlier. Listing all of them requires naming properties from both blocks.
     */
    public val title_report_reason_abusive_comments: StringResource =
        StringResource(R.string.title_report_reason_abusive_comments)

    public val button_report_account: StringResource =
        StringResource(R.string.button_report_account)

    public val button_block_account: StringResource =
        StringResource(R.string.button_block_account)

    public val title_report_reason_harassment_or_bullying: StringResource =
        StringResource(R.string.title_report_reason_harassment_or_bullying)

    public val title_report_reason_posting_inappropriate_things: StringResource =
        StringResource(R.string.title_report_reason_posting_inappropriate_things)

    public val title_report_reason_pretending_to_be_someone_else: StringResource =
        StringResource(R.string.title_report_reason_pretending_to_be_someone_else)

    public val title_account_has_been_reported: StringResource =
        StringResource(R.string.title_account_has_been_reported)

    public val title_would_you_like_to_block_this_account: StringResource =
        StringResource(R.string.title_would_you_like_to_block_this_account)

    public val title_account_has_been_blocked: StringResource =
        StringResource(R.string.title_account_has_been_blocked)

    public val title_why_are_you_reporting_account: StringResource =
        StringResource(R.string.title_why_are_you_reporting_account)

    /**
     * button_block and button_block_account are different entries, so the short and long forms can
     * be worded independently.
     */
    public val button_block: StringResource = StringResource(R.string.button_block)

    public val label_account_details: StringResource =
        StringResource(R.string.label_account_details)

    public val title_accessy: StringResource = StringResource(R.string.title_accessy)

    public val label_accessy_description: StringResource =
        StringResource(R.string.label_accessy_description)

    public val button_open_accessy: StringResource =
        StringResource(R.string.button_open_accessy)

    public val label_access_card: StringResource =
        StringResource(R.string.label_access_card)

    public val title_additional_services: StringResource =
        StringResource(R.string.title_additional_services)

    public val button_add_services: StringResource =
        StringResource(R.string.button_add_services)

    public val label_additional_services_privacy: StringResource =
        StringResource(R.string.label_additional_services_privacy)

    /**
     * label_price_details, label_price_net and label_price_vat name entries only. No amount or
     * rate is computed or stored here.
     */
    public val label_price_details: StringResource =
        StringResource(R.string.label_price_details)

    public val label_price_net: StringResource =
        StringResource(R.string.label_price_net)

    public val label_price_vat: StringResource =
        StringResource(R.string.label_price_vat)

    public val text_purchase_terms: StringResource =
        StringResource(R.string.text_purchase_terms)

    public val button_purchase_terms: StringResource =
        StringResource(R.string.button_purchase_terms)

    public val button_apply_filters: StringResource =
        StringResource(R.string.button_apply_filters)

    /**
     * error_start_time_set_to_past and error_start_time_greater_than_end_time are distinct
     * handles. The time checks that pick between them happen where times are entered.
     */
    public val error_start_time_set_to_past: StringResource =
        StringResource(R.string.error_start_time_set_to_past)

    public val error_start_time_greater_than_end_time: StringResource =
        StringResource(R.string.error_start_time_greater_than_end_time)

    public val title_let_us_know_additional_services: StringResource =
        StringResource(R.string.title_let_us_know_additional_services)

    /**
     * label_none is a plain handle. An empty selection shown with this wording is a choice the
     * caller makes.
     */
    public val label_none: StringResource = StringResource(R.string.label_none)

    public val label_create_post_type_description: StringResource =
        StringResource(R.string.label_create_post_type_description)

    public val label_your_phone: StringResource =
        StringResource(R.string.label_your_phone)

    public val text_phone_required: StringResource =
        StringResource(R.string.text_phone_required)

    /**
     * title_hello carries no name. Any greeting argument is supplied when the text is resolved,
     * since the handle wraps only the entry.
     */
    public val title_hello: StringResource = StringResource(R.string.title_hello)

    public val error_phone: StringResource = StringResource(R.string.error_phone)

    public val title_hid_move_closer: StringResource =
        StringResource(R.string.title_hid_move_closer)

    public val description_hid_move_closer: StringResource =
        StringResource(R.string.description_hid_move_closer)

    public val title_hid_enable_bluetooth: StringResource =
        StringResource(R.string.title_hid_enable_bluetooth)

    public val description_hid_enable_bluetooth: StringResource =
        StringResource(R.string.description_hid_enable_bluetooth)

    public val title_hid_allow_location: StringResource =
        StringResource(R.string.title_hid_allow_location)

    public val description_hid_allow_location: StringResource =
        StringResource(R.string.description_hid_allow_location)

    public val button_next_step: StringResource =
        StringResource(R.string.button_next_step)

    public val button_how_it_works: StringResource =
        StringResource(R.string.button_how_it_works)

    /**
     * The name error_smthg_wrong_try_again is used exactly as spelled. Changing it means changing
     * the reference, the values() entry and each caller together.
     */
    public val error_smthg_wrong_try_again: StringResource =
        StringResource(R.string.error_smthg_wrong_try_again)

    /**
     * liked_by, information and total_number_of_likes have no prefix but are declared and listed
     * like the prefixed handles.
     */
    public val liked_by: StringResource = StringResource(R.string.liked_by)

    public val information: StringResource = StringResource(R.string.information)

    public val total_number_of_likes: StringResource =
        StringResource(R.string.total_number_of_likes)

    public val non_public_profile: StringResource =
        StringResource(R.string.non_public_profile)

    public val accessing_non_public_profile: StringResource =
        StringResource(R.string.accessing_non_public_profile)

    public val title_all_services: StringResource =
        StringResource(R.string.title_all_services)

    public val title_packages: StringResource = StringResource(R.string.title_packages)

    public val error_booking_opening_hours: StringResource =
        StringResource(R.string.error_booking_opening_hours)

    public val label_settings_legal: StringResource =
        StringResource(R.string.label_settings_legal)

    public val label_settings_security: StringResource =
        StringResource(R.string.label_settings_security)

    /**
     * label_delivery_address here, delivery_address further down in this container, and
     * delivery_address in MR.images are three separate members. The string pair differs only by
     * prefix, so check which one a screen needs.
     */
    public val label_delivery_address: StringResource =
        StringResource(R.string.label_delivery_address)

    public val label_my_packages: StringResource =
        StringResource(R.string.label_my_packages)

    public val text_delivery_address_description: StringResource =
        StringResource(R.string.text_delivery_address_description)

    /**
     * label_street, label_mailbox and label_city are separate field labels. No address is
     * assembled from them here.
     */
    public val label_street: StringResource = StringResource(R.string.label_street)

    public val label_mailbox: StringResource = StringResource(R.string.label_mailbox)

    public val label_city: StringResource = StringResource(R.string.label_city)

    public val title_multifactor_auth: StringResource =
        StringResource(R.string.title_multifactor_auth)

    public val label_your_pickup_point: StringResource =
        StringResource(R.string.label_your_pickup_point)

    /**
     * button_enable and button_disable are two handles, not one stateful label.
     */
    public val button_enable: StringResource = StringResource(R.string.button_enable)

    public val button_disable: StringResource = StringResource(R.string.button_disable)

    public val title_mfa_disabled: StringResource =
        StringResource(R.string.title_mfa_disabled)

    /**
     * label_recovery_code and text_recovery_code are separate entries. The code itself is never
     * stored in this object.
     */
    public val label_recovery_code: StringResource =
        StringResource(R.string.label_recovery_code)

    public val button_mfa_recovery: StringResource =
        StringResource(R.string.button_mfa_recovery)

    public val title_mfa_code_required: StringResource =
        StringResource(R.string.title_mfa_code_required)

    public val label_mfa_code: StringResource = StringResource(R.string.label_mfa_code)

    public val label_validate_mfa: StringResource =
        StringResource(R.string.label_validate_mfa)

    public val button_open_mfa_link_ios: StringResource =
        StringResource(R.string.button_open_mfa_link_ios)

    public val text_recovery_code: StringResource =
        StringResource(R.string.text_recovery_code)

    public val text_mfa_description: StringResource =
        StringResource(R.string.text_mfa_description)

    public val error_code_mismatch: StringResource =
        StringResource(R.string.error_code_mismatch)

    public val error_totp_already_enabled: StringResource =
        StringResource(R.string.error_totp_already_enabled)

    /**
     * The three title_step_ handles line up by name with the three description_totp_ handles
     * below. The order first, second, third exists only in the names and in declaration order, so
     * a fourth step needs two new properties and two list entries.
     */
    public val title_step_first: StringResource =
        StringResource(R.string.title_step_first)

    public val title_step_second: StringResource =
        StringResource(R.string.title_step_second)

    public val title_step_third: StringResource =
        StringResource(R.string.title_step_third)

    public val description_totp_first: StringResource =
        StringResource(R.string.description_totp_first)

    public val description_totp_second: StringResource =
        StringResource(R.string.description_totp_second)

    public val description_totp_third: StringResource =
        StringResource(R.string.description_totp_third)

    public val description_mfa_active: StringResource =
        StringResource(R.string.description_mfa_active)

    public val description_copied_clipboard: StringResource =
        StringResource(R.string.description_copied_clipboard)

    /**
     * label_or is a single word-level handle. How it joins other text is decided where it is
     * shown.
     */
    public val label_or: StringResource = StringResource(R.string.label_or)

    public val label_open_app: StringResource = StringResource(R.string.label_open_app)

    /**
     * label_unit_units is a plain StringResource, not a PluralsResource, so it has no count-based
     * forms of its own.
     */
    public val label_unit_units: StringResource =
        StringResource(R.string.label_unit_units)

    public val label_tenant: StringResource = StringResource(R.string.label_tenant)

    public val label_one_more_step: StringResource =
        StringResource(R.string.label_one_more_step)

    public val description_one_more_step: StringResource =
        StringResource(R.string.description_one_more_step)

    public val label_use_drasalio: StringResource =
        StringResource(R.string.label_use_drasalio)

    /**
     * label_unknown is a shared fallback wording. Which values count as unknown is decided by the
     * caller.
     */
    public val label_unknown: StringResource = StringResource(R.string.label_unknown)

    public val label_return: StringResource = StringResource(R.string.label_return)

    public val label_pickup_point: StringResource =
        StringResource(R.string.label_pickup_point)

    /**
     * title_status, title_locker and title_pin_code are separate handles. Any status value or code
     * is supplied when the text is resolved.
     */
    public val title_status: StringResource = StringResource(R.string.title_status)

    public val title_locker: StringResource = StringResource(R.string.title_locker)

    public val title_pin_code: StringResource = StringResource(R.string.title_pin_code)

    public val button_unlock_locker: StringResource =
        StringResource(R.string.button_unlock_locker)

    public val description_unlock_locker_sure: StringResource =
        StringResource(R.string.description_unlock_locker_sure)

    public val title_locker_unlocked: StringResource =
        StringResource(R.string.title_locker_unlocked)

    public val description_locker_unlocked: StringResource =
        StringResource(R.string.description_locker_unlocked)

    /**
     * The label_package_ handles for ready, cancelled, transit and picked are four entries. A
     * shipment state is mapped to one of them outside this object, and
     * label_package_ready_for_pickup further down is a fifth, separate entry.
     */
    public val label_package_ready: StringResource =
        StringResource(R.string.label_package_ready)

    public val label_package_cancelled: StringResource =
        StringResource(R.string.label_package_cancelled)

    public val label_package_transit: StringResource =
        StringResource(R.string.label_package_transit)

    public val label_package_picked: StringResource =
        StringResource(R.string.label_package_picked)

    /**
     * error_unlock and the earlier door and access error handles are separate entries; choosing
     * one is the caller's job.
     */
    public val error_unlock: StringResource = StringResource(R.string.error_unlock)

    public val title_mypup: StringResource = StringResource(R.string.title_mypup)

    /**
     * Distinct from text_request_data. The suffix is part of the entry name and is used as it
     * stands.
     */
    public val text_request_data_emailvar: StringResource =
        StringResource(R.string.text_request_data_emailvar)

    /**
     * The rejected-permission error and the dialog title and description that follow are three
     * handles. The request flow that chooses among them runs elsewhere.
     */
    public val error_notifications_permission_rejected: StringResource =
        StringResource(R.string.error_notifications_permission_rejected)

    public val title_notifications_permission_dialog: StringResource =
        StringResource(R.string.title_notifications_permission_dialog)

    public val description_notifications_permission_dialog: StringResource =
        StringResource(R.string.description_notifications_permission_dialog)

    public val title_need_camera_permission: StringResource =
        StringResource(R.string.title_need_camera_permission)

    public val title_mypup_welcome: StringResource =
        StringResource(R.string.title_mypup_welcome)

    public val description_mypup_welcome: StringResource =
        StringResource(R.string.description_mypup_welcome)

    public val label_mypup_accout_mailcode: StringResource =
        StringResource(R.string.label_mypup_accout_mailcode)

    public val error_invalid_shipment_state: StringResource =
        StringResource(R.string.error_invalid_shipment_state)

    public val label_package_ready_for_pickup: StringResource =
        StringResource(R.string.label_package_ready_for_pickup)

    /**
     * label_settings_faq, label_gdpr and the label_settings_ entries above are independent menu
     * labels; their order on screen is not set here.
     */
    public val label_settings_faq: StringResource =
        StringResource(R.string.label_settings_faq)

    public val label_gdpr: StringResource = StringResource(R.string.label_gdpr)

    public val label_login_expired: StringResource =
        StringResource(R.string.label_login_expired)

    public val title_select_source: StringResource =
        StringResource(R.string.title_select_source)

    public val title_legal_privacy: StringResource =
        StringResource(R.string.title_legal_privacy)

    public val label_terms_of_use: StringResource =
        StringResource(R.string.label_terms_of_use)

    public val label_privacy_policy: StringResource =
        StringResource(R.string.label_privacy_policy)

    /**
     * The three error_verification_code_ handles starting here extend the two declared much
     * earlier. All five are separate entries, and the caller maps each failure to one of them.
     */
    public val error_verification_code_invalid_format: StringResource =
        StringResource(R.string.error_verification_code_invalid_format)

    public val error_verification_code_user_not_unconfirmed: StringResource =
        StringResource(R.string.error_verification_code_user_not_unconfirmed)

    public val error_verification_code_user_deactivated: StringResource =
        StringResource(R.string.error_verification_code_user_deactivated)

    /**
     * Names only the label for pasting from the clipboard. The clipboard access itself does not
     * involve this object.
     */
    public val label_paste_clipboard: StringResource =
        StringResource(R.string.label_paste_clipboard)

    public val title_report_comment_why: StringResource =
        StringResource(R.string.title_report_comment_why)

    public val title_comment_reported_ok: StringResource =
        StringResource(R.string.title_comment_reported_ok)

    public val label_settings_imprint: StringResource =
        StringResource(R.string.label_settings_imprint)

    public val label_invitation_code_blank: StringResource =
        StringResource(R.string.label_invitation_code_blank)

    public val label_invalid_invitation: StringResource =
        StringResource(R.string.label_invalid_invitation)

    public val error_images_empty: StringResource =
        StringResource(R.string.error_images_empty)

    /**
     * title_filters and the filter-related handles below are separate entries. Nothing here holds
     * filter state.
     */
    public val title_filters: StringResource = StringResource(R.string.title_filters)

    /**
     * title_channels and label_channels are two entries with the same stem, so a heading and a
     * label can be worded differently.
     */
    public val title_channels: StringResource = StringResource(R.string.title_channels)

    public val label_channels: StringResource = StringResource(R.string.label_channels)

    public val label_posts: StringResource = StringResource(R.string.label_posts)

    public val button_discover_channels: StringResource =
        StringResource(R.string.button_discover_channels)

    public val label_event_price: StringResource =
        StringResource(R.string.label_event_price)

    public val title_cancel_participation: StringResource =
        StringResource(R.string.title_cancel_participation)

    public val error_poll_answers_empty: StringResource =
        StringResource(R.string.error_poll_answers_empty)

    public val error_app_not_found: StringResource =
        StringResource(R.string.error_app_not_found)

    public val error_channel_not_found: StringResource =
        StringResource(R.string.error_channel_not_found)

    /**
     * button_following and button_follow are two handles. A follow toggle shows one or the other
     * based on its own state.
     */
    public val button_following: StringResource =
        StringResource(R.string.button_following)

    public val button_follow: StringResource = StringResource(R.string.button_follow)

    public val label_notifications_enabled_channel: StringResource =
        StringResource(R.string.label_notifications_enabled_channel)

    public val label_notifications_disabled_channel: StringResource =
        StringResource(R.string.label_notifications_disabled_channel)

    public val label_targeted_channel: StringResource =
        StringResource(R.string.label_targeted_channel)

    public val button_follow_channel: StringResource =
        StringResource(R.string.button_follow_channel)

    /**
     * The label_filter_ handles here are separate from label_filter_all_categories above. Each is
     * its own entry.
     */
    public val label_filter_not_following_categories: StringResource =
        StringResource(R.string.label_filter_not_following_categories)

    public val button_show_posts: StringResource =
        StringResource(R.string.button_show_posts)

    public val button_apply_filter: StringResource =
        StringResource(R.string.button_apply_filter)

    public val error_channel_not_selected: StringResource =
        StringResource(R.string.error_channel_not_selected)

    public val label_filter_following: StringResource =
        StringResource(R.string.label_filter_following)

    public val label_filter_not_following: StringResource =
        StringResource(R.string.label_filter_not_following)

    public val label_select_channel: StringResource =
        StringResource(R.string.label_select_channel)

    public val error_not_found: StringResource =
        StringResource(R.string.error_not_found)

    public val title_my_units: StringResource = StringResource(R.string.title_my_units)

    /**
     * title_water, title_electricity and title_heating each have matching description_tracking_
     * handles right after them. The trio is kept in step by hand, so a new kind needs a title, a
     * description and their list entries.
     */
    public val title_water: StringResource = StringResource(R.string.title_water)

    public val title_electricity: StringResource =
        StringResource(R.string.title_electricity)

    public val title_heating: StringResource = StringResource(R.string.title_heating)

    public val description_tracking_water: StringResource =
        StringResource(R.string.description_tracking_water)

    public val description_tracking_electricity: StringResource =
        StringResource(R.string.description_tracking_electricity)

    public val description_tracking_heating: StringResource =
        StringResource(R.string.description_tracking_heating)

    public val title_energy_consumption: StringResource =
        StringResource(R.string.title_energy_consumption)

    /**
     * title_overview and title_history are separate headings. The data behind them is not known to
     * this object.
     */
    public val title_overview: StringResource = StringResource(R.string.title_overview)

    public val label_previous_day: StringResource =
        StringResource(R.string.label_previous_day)

    public val label_previous_hour: StringResource =
        StringResource(R.string.label_previous_hour)

    /**
     * label_last_thirty_days and label_last_twenty_four_hours give their spans only in words. The
     * handles hold no number, so any period length used in queries is set elsewhere.
     */
    public val label_last_thirty_days: StringResource =
        StringResource(R.string.label_last_thirty_days)

    public val label_last_twenty_four_hours: StringResource =
        StringResource(R.string.label_last_twenty_four_hours)

    public val title_history: StringResource = StringResource(R.string.title_history)

    public val title_sustainability: StringResource =
        StringResource(R.string.title_sustainability)

    public val label_past_months: StringResource =
        StringResource(R.string.label_past_months)

    /**
     * The save_ titles, descriptions and how_to_save_ descriptions make three sets of three, kept
     * in step by naming only.
     */
    public val title_save_water: StringResource =
        StringResource(R.string.title_save_water)

    public val title_save_electricity: StringResource =
        StringResource(R.string.title_save_electricity)

    public val title_save_heat: StringResource = StringResource(R.string.title_save_heat)

    public val description_save_water: StringResource =
        StringResource(R.string.description_save_water)

    public val description_save_electricity: StringResource =
        StringResource(R.string.description_save_electricity)

    public val description_save_heat: StringResource =
        StringResource(R.string.description_save_heat)

    public val description_how_to_save_water: StringResource =
        StringResource(R.string.description_how_to_save_water)

    public val description_how_to_save_electricity: StringResource =
        StringResource(R.string.description_how_to_save_electricity)

    public val description_how_to_save_heat: StringResource =
        StringResource(R.string.description_how_to_save_heat)

    /**
     * label_info is a generic label and is no different from its neighbours.
     */
    public val label_info: StringResource = StringResource(R.string.label_info)

    public val error_unit_no_metering_support: StringResource =
        StringResource(R.string.error_unit_no_metering_support)

    /**
     * This mandatory-explanation title and the two description handles after it are distinct
     * entries, even though one description name nearly repeats the other.
     */
    public val title_channel_mandatory_explanation: StringResource =
        StringResource(R.string.title_channel_mandatory_explanation)

    public val description_channel_mandatory_explanation: StringResource =
        StringResource(R.string.description_channel_mandatory_explanation)

    public val description_channel_is_mandatory: StringResource =
        StringResource(R.string.description_channel_is_mandatory)

    public val button_show_how: StringResource =
        StringResource(R.string.button_show_how)

    public val label_consumption: StringResource =
        StringResource(R.string.label_consumption)

    public val error_hid_setup_failed: StringResource =
        StringResource(R.string.error_hid_setup_failed)

    public val label_do_you_have_a_problem: StringResource =
        StringResource(R.string.label_do_you_have_a_problem)

    /**
     * content_description_expand and content_description_collapse are two handles. A toggle picks
     * between them from its own expanded state.
     */
    public val content_description_expand: StringResource =
        StringResource(R.string.content_description_expand)

    public val content_description_collapse: StringResource =
        StringResource(R.string.content_description_collapse)

    /**
     * Distinct from error_password_short and its parametrized variant, so too-long and too-short
     * inputs get different wording.
     */
    public val error_password_long: StringResource =
        StringResource(R.string.error_password_long)

    public val title_parakey: StringResource = StringResource(R.string.title_parakey)

    public val label_parakey_description: StringResource =
        StringResource(R.string.label_parakey_description)

    public val button_open_parakey: StringResource =
        StringResource(R.string.button_open_parakey)

    public val error_airfob_init_failed: StringResource =
        StringResource(R.string.error_airfob_init_failed)

    public val error_acs_connection_failed: StringResource =
        StringResource(R.string.error_acs_connection_failed)

    public val error_acs_card_load_failed: StringResource =
        StringResource(R.string.error_acs_card_load_failed)

    public val airfob_in_progress_title: StringResource =
        StringResource(R.string.airfob_in_progress_title)

    public val airfob_in_progress_body: StringResource =
        StringResource(R.string.airfob_in_progress_body)

    public val title_airfob_settings: StringResource =
        StringResource(R.string.title_airfob_settings)

    public val title_airfob: StringResource = StringResource(R.string.title_airfob)

    public val label_parakey: StringResource = StringResource(R.string.label_parakey)

    public val button_airfob_register_card: StringResource =
        StringResource(R.string.button_airfob_register_card)

    /**
     * description_password_show and description_password_hide are a pair chosen by the caller's
     * visibility state; nothing here tracks it.
     */
    public val description_password_show: StringResource =
        StringResource(R.string.description_password_show)

    public val description_password_hide: StringResource =
        StringResource(R.string.description_password_hide)

    public val error_acs_card_not_found: StringResource =
        StringResource(R.string.error_acs_card_not_found)

    // String resource container of the MR object: the localized string handles for the app's
    // screens and their platform details.



    val error_acs_airfob_login_failed = StringResource(R.string.error_acs_airfob_login_failed)

    /**
     * This property uses the implicit style, like its neighbours, yet it is still public and typed
     * StringResource. The card error handles in this run are separate entries.
     */
    val error_acs_card_delete_failed = StringResource(R.string.error_acs_card_delete_failed)

    val error_acs_card_issue_failed = StringResource(R.string.error_acs_card_issue_failed)

    val placeholder_card_number = StringResource(R.string.placeholder_card_number)

    val airfob_register_card_description = StringResource(R.string.airfob_register_card_description)

    /**
     * button_past_event is a plain handle. Whether an event is past is decided outside this
     * object.
     */
    val button_past_event = StringResource(R.string.button_past_event)

    val error_mfa_wrong_code = StringResource(R.string.error_mfa_wrong_code)

    val error_mfa_empty_code = StringResource(R.string.error_mfa_empty_code)

    /**
     * button_start_voting, button_see_votes and button_vote_submitted are three entries. A poll
     * screen moves between them by its own state.
     */
    val button_start_voting = StringResource(R.string.button_start_voting)

    val button_see_votes = StringResource(R.string.button_see_votes)

    val button_full_capacity = StringResource(R.string.button_full_capacity)

    val label_pinned = StringResource(R.string.label_pinned)

    val button_submit_answer = StringResource(R.string.button_submit_answer)

    /**
     * poll_one_answer_label and poll_multiple_answers_label are two handles; a poll's answer mode
     * picks one of them outside this object.
     */
    val poll_one_answer_label = StringResource(R.string.poll_one_answer_label)

    val poll_multiple_answers_label = StringResource(R.string.poll_multiple_answers_label)

    val poll_multiple_answers_empty_error = StringResource(R.string.poll_multiple_answers_empty_error)

    val button_vote_submitted = StringResource(R.string.button_vote_submitted)

    val label_select_post_type = StringResource(R.string.label_select_post_type)

    val error_location_not_selected = StringResource(R.string.error_location_not_selected)

    val error_max_capacity_incorrect = StringResource(R.string.error_max_capacity_incorrect)

    val error_title_too_long = StringResource(R.string.error_title_too_long)

    /**
     * The name must stay spelled exactly as the R.string entry it reads. A rename has to change
     * the reference, the values() entry and each caller together.
     */
    val error_description_loo_long = StringResource(R.string.error_description_loo_long)

    val label_event_capacity = StringResource(R.string.label_event_capacity)

    val label_max_image_count_reached = StringResource(R.string.label_max_image_count_reached)

    val airfob_in_progress_no_card_body = StringResource(R.string.airfob_in_progress_no_card_body)

    val airfob_in_foreground = StringResource(R.string.airfob_in_foreground)

    /**
     * title_no_comments and start_conversation are separate handles, and an empty comment list
     * shows whichever the caller names.
     */
    val title_no_comments = StringResource(R.string.title_no_comments)

    val start_conversation = StringResource(R.string.start_conversation)

    val background_location_disclosure_title = StringResource(R.string.background_location_disclosure_title)

    val background_location_disclosure_subtitle = StringResource(R.string.background_location_disclosure_subtitle)

    val label_search = StringResource(R.string.label_search)

    val label_amenity_select_date = StringResource(R.string.label_amenity_select_date)

    val label_amenity_select_time_slot = StringResource(R.string.label_amenity_select_time_slot)

    /**
     * label_timezone_mismatch and label_space_timezone are two entries. Detecting a mismatch is
     * done outside this object.
     */
    val label_timezone_mismatch = StringResource(R.string.label_timezone_mismatch)

    val label_space_timezone = StringResource(R.string.label_space_timezone)

    val error_booking_timeslot_not_selected = StringResource(R.string.error_booking_timeslot_not_selected)

    val error_booking_time_slot_not_available = StringResource(R.string.error_booking_time_slot_not_available)

    /**
     * button_start_now, button_mark_as_done and button_skip_now are independent handles used as a
     * set only by the caller.
     */
    val button_start_now = StringResource(R.string.button_start_now)

    val label_moving_in = StringResource(R.string.label_moving_in)

    val button_mark_as_done = StringResource(R.string.button_mark_as_done)

    val button_skip_now = StringResource(R.string.button_skip_now)

    val label_checklist_step = StringResource(R.string.label_checklist_step)

    val title_actions = StringResource(R.string.title_actions)

    /**
     * label_action_complete and label_action_incomplete are two entries, not one toggled value.
     */
    val label_action_complete = StringResource(R.string.label_action_complete)

    val label_action_incomplete = StringResource(R.string.label_action_incomplete)

    val label_action_call = StringResource(R.string.label_action_call)

    val label_action_send_email = StringResource(R.string.label_action_send_email)

    val label_setup_here = StringResource(R.string.label_setup_here)

    val label_change_here = StringResource(R.string.label_change_here)

    /**
     * title_welcome_to holds no name of its own. Any name shown with it is supplied when the text
     * is resolved.
     */
    val title_welcome_to = StringResource(R.string.title_welcome_to)

    val button_proceed = StringResource(R.string.button_proceed)

    val profile_user_blocked = StringResource(R.string.profile_user_blocked)

    val title_report_why_user = StringResource(R.string.title_report_why_user)

    val open_maps = StringResource(R.string.open_maps)

    val open_google_maps = StringResource(R.string.open_google_maps)

    /**
     * The invite_ and invitation_ handles from here to enter_email_address are separate entries.
     * An invite flow chooses among them step by step in its own code.
     */
    val invite_user = StringResource(R.string.invite_user)

    val invitation_language = StringResource(R.string.invitation_language)

    val select_language = StringResource(R.string.select_language)

    val invite_user_description = StringResource(R.string.invite_user_description)

    val invite_user_responsibility_confirmation = StringResource(R.string.invite_user_responsibility_confirmation)

    val send_invite_button = StringResource(R.string.send_invite_button)

    /**
     * limit_reached and limit_reached_description pair up by name only. The limit itself is not
     * stored here.
     */
    val limit_reached = StringResource(R.string.limit_reached)

    val limit_reached_description = StringResource(R.string.limit_reached_description)

    val invitation_send = StringResource(R.string.invitation_send)

    val invitation_send_description = StringResource(R.string.invitation_send_description)

    val error_invite_confirmation_unchecked = StringResource(R.string.error_invite_confirmation_unchecked)

    val enter_first_name = StringResource(R.string.enter_first_name)

    val enter_last_name = StringResource(R.string.enter_last_name)

    val enter_email_address = StringResource(R.string.enter_email_address)

    val your_doors = StringResource(R.string.your_doors)

    /**
     * swipe_to_unlock and the three door_state_ handles are separate entries. A door's state is
     * mapped to one of them outside this object.
     */
    val swipe_to_unlock = StringResource(R.string.swipe_to_unlock)

    val door_state_processing = StringResource(R.string.door_state_processing)

    val door_state_opened = StringResource(R.string.door_state_opened)

    val door_state_unlock_failed = StringResource(R.string.door_state_unlock_failed)

    val help_with_question_mark = StringResource(R.string.help_with_question_mark)

    val help = StringResource(R.string.help)

    /**
     * no_doors and no_doors_description are a title/body pair by naming, like no_events and
     * no_packages further down.
     */
    val no_doors = StringResource(R.string.no_doors)

    val no_doors_description = StringResource(R.string.no_doors_description)

    val button_go_back = StringResource(R.string.button_go_back)

    val payments_and_subscriptions = StringResource(R.string.payments_and_subscriptions)

    val password_changed = StringResource(R.string.password_changed)

    val password_changed_description = StringResource(R.string.password_changed_description)

    /**
     * A separate entry from error_password_short. Any length value it shows is passed in when the
     * text is resolved, since the handle holds only the reference.
     */
    val error_password_short_parametrized = StringResource(R.string.error_password_short_parametrized)

    /**
     * all_events and all_events_with_total are different entries. The total, if shown, is supplied
     * by the caller.
     */
    val all_events = StringResource(R.string.all_events)

    val this_month = StringResource(R.string.this_month)

    val next_month = StringResource(R.string.next_month)

    val no_events = StringResource(R.string.no_events)

    val no_events_description = StringResource(R.string.no_events_description)

    val all_events_with_total = StringResource(R.string.all_events_with_total)

    val select_date = StringResource(R.string.select_date)

    val joint_to_event = StringResource(R.string.joint_to_event)

    /**
     * filter_with_count holds no count; a number shown with it comes from the caller when the text
     * is resolved.
     */
    val filter_with_count = StringResource(R.string.filter_with_count)

    val service_category_members_benefits = StringResource(R.string.service_category_members_benefits)

    /**
     * price_min and starts_at_x carry no price or time. Any value is passed in where the text is
     * resolved.
     */
    val price_min = StringResource(R.string.price_min)

    val starts_at_x = StringResource(R.string.starts_at_x)

    val service_category_health_care = StringResource(R.string.service_category_health_care)

    val service_category_cleaning = StringResource(R.string.service_category_cleaning)

    val service_category_parking = StringResource(R.string.service_category_parking)

    val service_category_employee_benefits = StringResource(R.string.service_category_employee_benefits)

    val service_category_meeting_rooms = StringResource(R.string.service_category_meeting_rooms)

    val service_category_hot_desks = StringResource(R.string.service_category_hot_desks)

    val service_category_free_time = StringResource(R.string.service_category_free_time)

    /**
     * button_increase_capacity and button_decrease_capacity are two handles. Bounds on capacity
     * are enforced outside this object.
     */
    val button_increase_capacity = StringResource(R.string.button_increase_capacity)

    val button_decrease_capacity = StringResource(R.string.button_decrease_capacity)

    /**
     * The acs_favorite_doors_ handles and the maximum_number_of_favorites_ handles below are
     * separate entries with overlapping names, so a screen must name the pair it wants.
     */
    val acs_favorite_doors_max_title = StringResource(R.string.acs_favorite_doors_max_title)

    val acs_favorite_doors_max_label = StringResource(R.string.acs_favorite_doors_max_label)

    val acs_favorite_doors_remove_label = StringResource(R.string.acs_favorite_doors_remove_label)

    val alert_event_in_calendar_title = StringResource(R.string.alert_event_in_calendar_title)

    val button_dont_ask = StringResource(R.string.button_dont_ask)

    /**
     * The favourites limit is not stored here; these handles only name the wording shown when it
     * is reached.
     */
    val maximum_number_of_favorites_title = StringResource(R.string.maximum_number_of_favorites_title)

    val maximum_number_of_favorites_description = StringResource(R.string.maximum_number_of_favorites_description)

    val remove_door_from_favorites_confirmation = StringResource(R.string.remove_door_from_favorites_confirmation)

    val remove_from_favorites = StringResource(R.string.remove_from_favorites)

    val add_to_favorites = StringResource(R.string.add_to_favorites)

    val toggle_time_picker_type = StringResource(R.string.toggle_time_picker_type)

    /**
     * smart_parcels, how_to_use and view_detail have no prefix but behave like any other handle in
     * this container.
     */
    val smart_parcels = StringResource(R.string.smart_parcels)

    val how_to_use = StringResource(R.string.how_to_use)

    val view_detail = StringResource(R.string.view_detail)

    val no_packages = StringResource(R.string.no_packages)

    val no_packages_description = StringResource(R.string.no_packages_description)

    /**
     * The three package_event_ handles are separate entries. An incoming event is mapped to one of
     * them outside this object.
     */
    val package_event_deposit = StringResource(R.string.package_event_deposit)

    val package_event_picked_up = StringResource(R.string.package_event_picked_up)

    val package_event_update = StringResource(R.string.package_event_update)

    val packages_current = StringResource(R.string.packages_current)

    val packages_received = StringResource(R.string.packages_received)

    /**
     * Same simple name as the ImageResource in MR.images, but a StringResource here. It is also
     * distinct from label_delivery_address in this container.
     */
    val delivery_address = StringResource(R.string.delivery_address)

    val address_detail = StringResource(R.string.address_detail)

    val parcel_details = StringResource(R.string.parcel_details)

    val pickup_code = StringResource(R.string.pickup_code)

    val button_share_key = StringResource(R.string.button_share_key)

    val share_the_key = StringResource(R.string.share_the_key)

    /**
     * alert_booking_in_calendar_title and the earlier alert_event_in_calendar_title are separate
     * entries for bookings and events.
     */
    val alert_booking_in_calendar_title = StringResource(R.string.alert_booking_in_calendar_title)

    val add_to_calendar = StringResource(R.string.add_to_calendar)

    val auto_added_to_calendar = StringResource(R.string.auto_added_to_calendar)

    val calendar_booking_autoadd_enable_confirmation = StringResource(R.string.calendar_booking_autoadd_enable_confirmation)

    val update_your_settings = StringResource(R.string.update_your_settings)

    /**
     * The calendar permission and error handles from here to select_calendar_description are
     * independent entries. The calendar access they describe is not handled in this object.
     */
    val calendar_permission_rationale_text = StringResource(R.string.calendar_permission_rationale_text)

    val allow_full_access = StringResource(R.string.allow_full_access)

    val calendar_security_problem = StringResource(R.string.calendar_security_problem)

    val no_calendars_found = StringResource(R.string.no_calendars_found)

    val missing_required_fields_calendar_event = StringResource(R.string.missing_required_fields_calendar_event)

    val select_calendar = StringResource(R.string.select_calendar)

    val select_calendar_description = StringResource(R.string.select_calendar_description)

    /**
     * type_x holds only a reference. Whatever fills it is supplied when the text is resolved.
     */
    val type_x = StringResource(R.string.type_x)

    /**
     * label_popular_features and label_other_features are two headings. Sorting features into them
     * is done by the caller.
     */
    val label_popular_features = StringResource(R.string.label_popular_features)

    val label_other_features = StringResource(R.string.label_other_features)

    val button_about_space = StringResource(R.string.button_about_space)

    val label_see_details = StringResource(R.string.label_see_details)

    val title_about_space = StringResource(R.string.title_about_space)

    val label_about = StringResource(R.string.label_about)

    val label_good_to_know = StringResource(R.string.label_good_to_know)

    val label_error_accessy = StringResource(R.string.label_error_accessy)

    val label_linphone_incomming_call = StringResource(R.string.label_linphone_incomming_call)

    val label_accept = StringResource(R.string.label_accept)

    val label_decline = StringResource(R.string.label_decline)

    val label_linphone_no_incoming_call = StringResource(R.string.label_linphone_no_incoming_call)

    val label_linphone_call_ends = StringResource(R.string.label_linphone_call_ends)

    val label_linphone_do_you_need_help = StringResource(R.string.label_linphone_do_you_need_help)

    val title_linphone = StringResource(R.string.title_linphone)

    val button_linphone_mute = StringResource(R.string.button_linphone_mute)

    val button_linphone_unmute = StringResource(R.string.button_linphone_unmute)

    val text_linphone_audio_permission_denied = StringResource(R.string.text_linphone_audio_permission_denied)

    val button_linphone_done = StringResource(R.string.button_linphone_done)

    val title_linphone_unavailable = StringResource(R.string.title_linphone_unavailable)

    val text_linphone_unavailable = StringResource(R.string.text_linphone_unavailable)

    /**
     * button_more is a generic handle, separate from title_more_actions and the other "more"
     * wordings.
     */
    val button_more = StringResource(R.string.button_more)

    val label_agree_purchase_terms = StringResource(R.string.label_agree_purchase_terms)

    val label_see_purchase_terms = StringResource(R.string.label_see_purchase_terms)

    /**
     * button_confirm_and_pay and the purchase-terms labels near it are separate entries. Payment
     * does not involve this object.
     */
    val button_confirm_and_pay = StringResource(R.string.button_confirm_and_pay)

    val label_alert = StringResource(R.string.label_alert)

    val label_previous_month = StringResource(R.string.label_previous_month)

    val label_paid = StringResource(R.string.label_paid)

    val label_free = StringResource(R.string.label_free)

    /**
     * The cancellation and refund labels here are plain handles. Any period or amount is supplied
     * when the text is resolved.
     */
    val label_cancellation_and_refund = StringResource(R.string.label_cancellation_and_refund)

    val label_free_cancellation_for = StringResource(R.string.label_free_cancellation_for)

    val label_amenity_details = StringResource(R.string.label_amenity_details)

    /**
     * label_refund_before_booking is the last property declared and the last entry in values().
     */
    val label_refund_before_booking = StringResource(R.string.label_refund_before_booking)





    @JvmName("getLabel_write_your_answerFn")
    fun getLabel_write_your_answer(): StringResource = label_write_your_answer

    /**
     * Returns the stored property, so the function and the property give the same object and a
     * reference check between them matches.
     */
    @JvmName("getLabel_view_all_commentsFn")
    fun getLabel_view_all_comments(): StringResource = label_view_all_comments

    @JvmName("getLabel_write_a_commentFn")
    fun getLabel_write_a_comment(): StringResource = label_write_a_comment

    /**
     * Like each function in this block, it only reads the property and adds no caching, formatting
     * or lookup of its own.
     */
    @JvmName("getLabel_hours_agoFn")
    fun getLabel_hours_ago(): StringResource = label_hours_ago

    @JvmName("getLabel_min_agoFn")
    fun getLabel_min_ago(): StringResource = label_min_ago

    @JvmName("getTitle_more_actionsFn")
    fun getTitle_more_actions(): StringResource = title_more_actions

    @JvmName("getLabel_issuesFn")
    fun getLabel_issues(): StringResource = label_issues

    @JvmName("getTitle_public_spacesFn")
    fun getTitle_public_spaces(): StringResource = title_public_spaces

    /**
     * Wrapped for width only; the body is still a single property read.
     */
    @JvmName("getTitle_no_spaces_linked_to_accountFn")
    fun getTitle_no_spaces_linked_to_account(): StringResource =
        title_no_spaces_linked_to_account

    @JvmName("getText_location_services_must_be_enabledFn")
    fun getText_location_services_must_be_enabled(): StringResource =
        text_location_services_must_be_enabled

    @JvmName("getButton_enable_locationFn")
    fun getButton_enable_location(): StringResource = button_enable_location

    @JvmName("getLabel_not_nowFn")
    fun getLabel_not_now(): StringResource = label_not_now

    @JvmName("getText_qr_code_of_space_public_profileFn")
    fun getText_qr_code_of_space_public_profile(): StringResource = text_qr_code_of_space_public_profile

    @JvmName("getLabel_empty_fieldFn")
    fun getLabel_empty_field(): StringResource = label_empty_field

    @JvmName("getLabel_passwords_dont_matchFn")
    fun getLabel_passwords_dont_match(): StringResource = label_passwords_dont_match

    @JvmName("getButton_join_eventFn")
    fun getButton_join_event(): StringResource = button_join_event

    @JvmName("getLabel_view_all_optionsFn")
    fun getLabel_view_all_options(): StringResource = label_view_all_options

    @JvmName("getLabel_view_profileFn")
    fun getLabel_view_profile(): StringResource = label_view_profile

    @JvmName("getTitle_switch_buildingFn")
    fun getTitle_switch_building(): StringResource = title_switch_building

    @JvmName("getLabel_textFn")
    fun getLabel_text(): StringResource = label_text

    @JvmName("getButton_submitFn")
    fun getButton_submit(): StringResource = button_submit

    @JvmName("getTitle_documentsFn")
    fun getTitle_documents(): StringResource = title_documents

    @JvmName("getError_comment_text_emptyFn")
    fun getError_comment_text_empty(): StringResource = error_comment_text_empty

    @JvmName("getTitle_pollsFn")
    fun getTitle_polls(): StringResource = title_polls

    @JvmName("getTitle_commonFn")
    fun getTitle_common(): StringResource = title_common

    @JvmName("getTitle_applicationFn")
    fun getTitle_application(): StringResource = title_application

    @JvmName("getLabel_coming_soonFn")
    fun getLabel_coming_soon(): StringResource = label_coming_soon

    @JvmName("getTitle_smart_meteringFn")
    fun getTitle_smart_metering(): StringResource = title_smart_metering

    @JvmName("getTitle_freeFn")
    fun getTitle_free(): StringResource = title_free

    /**
     * error_password_short gets a function here, but error_password_short_parametrized and
     * error_password_long do not. Those are reached only through their properties.
     */
    @JvmName("getError_password_shortFn")
    fun getError_password_short(): StringResource = error_password_short

    @JvmName("getPost_type_announcementFn")
    fun getPost_type_announcement(): StringResource = post_type_announcement

    @JvmName("getButton_buildingFn")
    fun getButton_building(): StringResource = button_building

    @JvmName("getTitle_vendorsFn")
    fun getTitle_vendors(): StringResource = title_vendors

    @JvmName("getTitle_votesFn")
    fun getTitle_votes(): StringResource = title_votes

    @JvmName("getLabel_section_available_soonFn")
    fun getLabel_section_available_soon(): StringResource = label_section_available_soon

    @JvmName("getButton_clear_allFn")
    fun getButton_clear_all(): StringResource = button_clear_all

    @JvmName("getButton_show_categoryFn")
    fun getButton_show_category(): StringResource = button_show_category

    @JvmName("getLabel_sort_byFn")
    fun getLabel_sort_by(): StringResource = label_sort_by

    @JvmName("getLabel_order_numberFn")
    fun getLabel_order_number(): StringResource = label_order_number

    @JvmName("getLabel_email_confirmationFn")
    fun getLabel_email_confirmation(): StringResource = label_email_confirmation

    @JvmName("getLabel_show_detailsFn")
    fun getLabel_show_details(): StringResource = label_show_details

    @JvmName("getButton_view_bookingsFn")
    fun getButton_view_bookings(): StringResource = button_view_bookings

    @JvmName("getLabel_hide_detailsFn")
    fun getLabel_hide_details(): StringResource = label_hide_details

    @JvmName("getLabel_total_priceFn")
    fun getLabel_total_price(): StringResource = label_total_price

    /**
     * getLabel_chair and getLabel_chairs return two separate handles, just as the properties do.
     */
    @JvmName("getLabel_chairFn")
    fun getLabel_chair(): StringResource = label_chair

    @JvmName("getLabel_chairsFn")
    fun getLabel_chairs(): StringResource = label_chairs

    @JvmName("getLabel_addFn")
    fun getLabel_add(): StringResource = label_add

    @JvmName("getLabel_add_onsFn")
    fun getLabel_add_ons(): StringResource = label_add_ons

    @JvmName("getButton_show_optionsFn")
    fun getButton_show_options(): StringResource = button_show_options

    @JvmName("getButton_show_add_onsFn")
    fun getButton_show_add_ons(): StringResource = button_show_add_ons

    @JvmName("getLabel_cancel_periodFn")
    fun getLabel_cancel_period(): StringResource = label_cancel_period

    @JvmName("getLabel_max_day_advanceFn")
    fun getLabel_max_day_advance(): StringResource = label_max_day_advance

    @JvmName("getLabel_capacityFn")
    fun getLabel_capacity(): StringResource = label_capacity

    @JvmName("getLabel_open_hoursFn")
    fun getLabel_open_hours(): StringResource = label_open_hours

    @JvmName("getTitle_edit_postFn")
    fun getTitle_edit_post(): StringResource = title_edit_post

    @JvmName("getLabel_no_cardsFn")
    fun getLabel_no_cards(): StringResource = label_no_cards

    @JvmName("getTitle_hoursFn")
    fun getTitle_hours(): StringResource = title_hours

    @JvmName("getTitle_daysFn")
    fun getTitle_days(): StringResource = title_days

    @JvmName("getTitle_availableFn")
    fun getTitle_available(): StringResource = title_available

    @JvmName("getTitle_busyFn")
    fun getTitle_busy(): StringResource = title_busy

    @JvmName("getTitle_visit_websiteFn")
    fun getTitle_visit_website(): StringResource = title_visit_website

    @JvmName("getLabel_hobbiesFn")
    fun getLabel_hobbies(): StringResource = label_hobbies

    @JvmName("getTitle_choose_hobbiesFn")
    fun getTitle_choose_hobbies(): StringResource = title_choose_hobbies

    @JvmName("getTitle_more_hobbiesFn")
    fun getTitle_more_hobbies(): StringResource = title_more_hobbies

    @JvmName("getTitle_closedFn")
    fun getTitle_closed(): StringResource = title_closed

    @JvmName("getError_calendar_interval_not_availableFn")
    fun getError_calendar_interval_not_available(): StringResource = error_calendar_interval_not_available

    @JvmName("getError_booking_reservation_lengthFn")
    fun getError_booking_reservation_length(): StringResource = error_booking_reservation_length

    @JvmName("getTitle_addressFn")
    fun getTitle_address(): StringResource = title_address

    @JvmName("getError_booking_reservation_days_in_advance_limitFn")
    fun getError_booking_reservation_days_in_advance_limit(): StringResource = error_booking_reservation_days_in_advance_limit

    @JvmName("getTitle_delete_virtual_cardFn")
    fun getTitle_delete_virtual_card(): StringResource = title_delete_virtual_card

    @JvmName("getTitle_delete_commentFn")
    fun getTitle_delete_comment(): StringResource = title_delete_comment

    @JvmName("getTitle_comment_deletedFn")
    fun getTitle_comment_deleted(): StringResource = title_comment_deleted

    @JvmName("getTitle_property_announcementFn")
    fun getTitle_property_announcement(): StringResource = title_property_announcement

    @JvmName("getTitle_all_postsFn")
    fun getTitle_all_posts(): StringResource = title_all_posts

    @JvmName("getTitle_need_bluetooth_permissionsFn")
    fun getTitle_need_bluetooth_permissions(): StringResource = title_need_bluetooth_permissions

    @JvmName("getTitle_bluetoothFn")
    fun getTitle_bluetooth(): StringResource = title_bluetooth

    @JvmName("getTitle_end_userFn")
    fun getTitle_end_user(): StringResource = title_end_user

    /**
     * The six role getters mirror the role_ properties one to one. Adding a role property does not
     * add a getter unless one is written here.
     */
    @JvmName("getRole_superadminFn")
    fun getRole_superadmin(): StringResource = role_superadmin

    @JvmName("getRole_building_manager_adminFn")
    fun getRole_building_manager_admin(): StringResource = role_building_manager_admin

    @JvmName("getRole_conciergeFn")
    fun getRole_concierge(): StringResource = role_concierge

    @JvmName("getRole_ticketing_managerFn")
    fun getRole_ticketing_manager(): StringResource = role_ticketing_manager

    @JvmName("getRole_tenant_managerFn")
    fun getRole_tenant_manager(): StringResource = role_tenant_manager

    @JvmName("getRole_vendor_managerFn")
    fun getRole_vendor_manager(): StringResource = role_vendor_manager

    @JvmName("getButton_reportFn")
    fun getButton_report(): StringResource = button_report

    @JvmName("getTitle_report_reason_offensiveFn")
    fun getTitle_report_reason_offensive(): StringResource = title_report_reason_offensive

    @JvmName("getTitle_report_reason_violentFn")
    fun getTitle_report_reason_violent(): StringResource = title_report_reason_violent

    @JvmName("getTitle_report_reason_inappropriateFn")
    fun getTitle_report_reason_inappropriate(): StringResource = title_report_reason_inappropriate

    @JvmName("getTitle_report_whyFn")
    fun getTitle_report_why(): StringResource = title_report_why

    @JvmName("getTitle_post_reported_okFn")
    fun getTitle_post_reported_ok(): StringResource = title_post_reported_ok

    @JvmName("getTitle_your_informationFn")
    fun getTitle_your_information(): StringResource = title_your_information

    @JvmName("getText_request_dataFn")
    fun getText_request_data(): StringResource = text_request_data

    @JvmName("getText_request_data_descriptionFn")
    fun getText_request_data_description(): StringResource = text_request_data_description

    @JvmName("getLabel_app_iconFn")
    fun getLabel_app_icon(): StringResource = label_app_icon

    @JvmName("getLabel_defaultFn")
    fun getLabel_default(): StringResource = label_default

    @JvmName("getError_file_already_attachedFn")
    fun getError_file_already_attached(): StringResource = error_file_already_attached

    @JvmName("getLabel_knowledge_baseFn")
    fun getLabel_knowledge_base(): StringResource = label_knowledge_base

    @JvmName("getLabel_should_receive_invitation_csFn")
    fun getLabel_should_receive_invitation_cs(): StringResource = label_should_receive_invitation_cs

    @JvmName("getTitle_app_manualFn")
    fun getTitle_app_manual(): StringResource = title_app_manual

    @JvmName("getTitle_repairsFn")
    fun getTitle_repairs(): StringResource = title_repairs

    @JvmName("getText_bluetooth_access_system_turned_offFn")
    fun getText_bluetooth_access_system_turned_off(): StringResource = text_bluetooth_access_system_turned_off

    @JvmName("getTitle_exclusiveFn")
    fun getTitle_exclusive(): StringResource = title_exclusive

    @JvmName("getButton_redeemFn")
    fun getButton_redeem(): StringResource = button_redeem

    /**
     * The last getter for the implicit-style run. The next function refers to a property declared
     * in the explicit-style block, which works because object members can be read regardless of
     * where they are declared.
     */
    @JvmName("getButton_emailFn")
    fun getButton_email(): StringResource = button_email

    /**
     * Covers amenity_type_hot_desks, whose declaration is in the explicit-style block. The
     * functions follow the properties' order across both blocks.
     */
    @JvmName("getAmenity_type_hot_desksFn")
    fun getAmenity_type_hot_desks(): StringResource = amenity_type_hot_desks

    @JvmName("getService_category_utilitiesFn")
    fun getService_category_utilities(): StringResource = service_category_utilities

    @JvmName("getService_category_sportFn")
    fun getService_category_sport(): StringResource = service_category_sport

    @JvmName("getTitle_hid_settingsFn")
    fun getTitle_hid_settings(): StringResource = title_hid_settings

    @JvmName("getTitle_hid_bt_lowFn")
    fun getTitle_hid_bt_low(): StringResource = title_hid_bt_low

    @JvmName("getTitle_hid_bt_normalFn")
    fun getTitle_hid_bt_normal(): StringResource = title_hid_bt_normal

    @JvmName("getTitle_hid_bt_highFn")
    fun getTitle_hid_bt_high(): StringResource = title_hid_bt_high

    @JvmName("getTitle_hid_nfc_textFn")
    fun getTitle_hid_nfc_text(): StringResource = title_hid_nfc_text

    @JvmName("getTitle_hid_modeFn")
    fun getTitle_hid_mode(): StringResource = title_hid_mode

    /**
     * getTitle_on and getTitle_off return two unrelated handles, so a caller still chooses between
     * them itself.
     */
    @JvmName("getTitle_onFn")
    fun getTitle_on(): StringResource = title_on

    @JvmName("getTitle_offFn")
    fun getTitle_off(): StringResource = title_off

    @JvmName("getTitle_hid_mode_alwaysFn")
    fun getTitle_hid_mode_always(): StringResource = title_hid_mode_always

    @JvmName("getTitle_hid_mode_foregroundFn")
    fun getTitle_hid_mode_foreground(): StringResource = title_hid_mode_foreground

    @JvmName("getLabel_occupancy_greenFn")
    fun getLabel_occupancy_green(): StringResource = label_occupancy_green

    @JvmName("getLabel_occupancy_yellowFn")
    fun getLabel_occupancy_yellow(): StringResource = label_occupancy_yellow

    @JvmName("getLabel_occupancy_redFn")
    fun getLabel_occupancy_red(): StringResource = label_occupancy_red

    @JvmName("getLabel_time_occupancyFn")
    fun getLabel_time_occupancy(): StringResource = label_time_occupancy

    @JvmName("getLabel_header_occupancyFn")
    fun getLabel_header_occupancy(): StringResource = label_header_occupancy

    @JvmName("getTitle_acs_hid_settings_change_restartFn")
    fun getTitle_acs_hid_settings_change_restart(): StringResource = title_acs_hid_settings_change_restart

    @JvmName("getTitle_sureFn")
    fun getTitle_sure(): StringResource = title_sure

    /**
     * Getters exist for text_no_card_available and its _2 variant, but not for
     * label_no_card_available, which is reached only through its property.
     */
    @JvmName("getText_no_card_availableFn")
    fun getText_no_card_available(): StringResource = text_no_card_available

    @JvmName("getText_no_card_available_2Fn")
    fun getText_no_card_available_2(): StringResource = text_no_card_available_2

    @JvmName("getButton_delete_accountFn")
    fun getButton_delete_account(): StringResource = button_delete_account

    @JvmName("getText_delete_accountFn")
    fun getText_delete_account(): StringResource = text_delete_account

    @JvmName("getLabel_start_end_dateFn")
    fun getLabel_start_end_date(): StringResource = label_start_end_date

    @JvmName("getTitle_report_reason_abusive_commentsFn")
    fun getTitle_report_reason_abusive_comments(): StringResource = title_report_reason_abusive_comments

    @JvmName("getButton_report_accountFn")
    fun getButton_report_account(): StringResource = button_report_account

    @JvmName("getButton_block_accountFn")
    fun getButton_block_account(): StringResource = button_block_account

    @JvmName("getTitle_report_reason_harassment_or_bullyingFn")
    fun getTitle_report_reason_harassment_or_bullying(): StringResource = title_report_reason_harassment_or_bullying

    @JvmName("getTitle_report_reason_posting_inappropriate_thingsFn")
    fun getTitle_report_reason_posting_inappropriate_things(): StringResource = title_report_reason_posting_inappropriate_things

    @JvmName("getTitle_report_reason_pretending_to_be_someone_elseFn")
    fun getTitle_report_reason_pretending_to_be_someone_else(): StringResource = title_report_reason_pretending_to_be_someone_else

    /**
     * The last getter-style function. The report and block properties declared after
     * title_account_has_been_reported have no function here and are reached only through their
     * properties.
     */
    @JvmName("getTitle_account_has_been_reportedFn")
    fun getTitle_account_has_been_reported(): StringResource = title_account_has_been_reported







    /**
     * Builds a new list from the string properties on each call, in the order they are declared
     * above, running across the explicit-style and implicit-style blocks alike. Because this is a
     * function, it runs after every property initializer has finished. If it became a property
     * declared before some of them, the list would hold null for those not yet set. A string that
     * is declared but missing here can still be used by name, but code that loops over values()
     * skips it.
     */
    override fun values(): List<StringResource> = listOf(
      title_services,
      title_my_building,
      label_tenants,
      label_people,
      title_newsfeed,
      category_health,
      category_leisure,
      category_amenities,
      button_join,
      button_book,
      button_contact,
      label_announcements,
      button_back,
      button_view_all,
      button_publish,
      placeholder_title,
      button_cancel,
      button_take_photo,
      label_time_to,
      button_register,
      placeholder_email,
      placeholder_password,
      title_my_profile,
      title_switch_space,
      post_type_poll,
      label_date_start,
      label_date_end,
      label_date_repeat,
      label_place_from,
      label_date_repeat_never,
      label_date,
      label_date_repeat_day,
      title_registration,
      button_dismiss,
      title_error,
      error_email_empty,
      error_password_mismatch,
      error_server_error,
      title_select_building,
      button_ok,
      title_enter_building_access_code,
      error_invalid_code,
      button_done,
      placeholder_first_name,
      placeholder_last_name,
      placeholder_phone,
      label_public_profile,
      title_success,
      error_first_name_empty,
      error_last_name_empty,
      error_no_posts,
      error_no_items,
      button_leave,
      error_title_empty,
      error_description_empty,
      title_edit_profile,
      button_logout,
      label_participants,
      button_save,
      date_at,
      button_delete,
      title_my_bookings,
      title_my_events,
      button_cancel_booking,
      label_bio,
      title_settings,
      label_app_version,
      label_password_change,
      title_password_change,
      placeholder_new_password,
      placeholder_old_password,
      button_photo_search,
      title_unsplash_search,
      error_booking_overlaps,
      success_booking,
      success_add_post,
      error_network_error,
      button_try_again,
      button_view_amenity_detail,
      title_booking,
      title_event,
      error_phone_invalid,
      error_verification_code_invalid,
      error_verification_code_expired,
      nearby_buildings,
      title_booking_confirmation,
      error_booking_cancel_limit,
      error_booking_before_now,
      title_update_required,
      text_update_required,
      button_update,
      button_continue,
      title_community,
      title_events,
      label_description,
      label_image,
      label_price,
      button_open,
      label_website,
      error_empty_value,
      button_close,
      label_first_name,
      label_last_name,
      placeholder_search,
      button_copy,
      label_category,
      title_chat,
      label_terms_private_mode,
      label_poll_ends_at,
      label_poll_ended,
      label_date_now,
      label_email,
      title_terms,
      title_privacy,
      label_user_name,
      button_joined,
      title_comments,
      error_email_incorrect,
      button_join_space,
      amenity_type_meeting_room,
      amenity_type_parking,
      picker_today,
      title_capacity,
      text_system_language,
      booking_canceled,
      error_cico_amenity_not_available,
      label_event,
      label_amenity,
      button_end_reservation,
      select_action_coupon,
      button_view,
      title_my_calendar,
      button_my_calendar,
      button_edit,
      label_feedback_category_cleaning,
      label_poll_is_private,
      error_event_before_now,
      button_yes,
      button_no,
      button_add_photo,
      button_change_photo,
      action_open,
      action_reply,
      label_notification_announcements,
      label_notification_events,
      label_notification_community,
      title_vendor_services,
      label_notification_comments,
      label_filter_all_categories,
      button_filter,
      label_important_contacts,
      title_amenities,
      button_open_system_settings,
      label_availability,
      service_category_things_to_do,
      service_category_shopping,
      service_category_services,
      service_category_wellness,
      service_category_food,
      title_add_new_card,
      button_next,
      title_confirmation,
      button_change,
      button_remove_card,
      error_amenity_not_available,
      label_price_per_minutes,
      label_price_per_min_slot,
      dialog_change_app_icon,
      title_error_oops,
      label_access_open_active,
      label_access_open_description,
      label_access_open_found,
      label_access_open_unlocked,
      label_access_open_not_found,
      label_access_open_running,
      label_access_system_setup,
      label_access_system_settings,
      label_access_open_door,
      label_access_system_logout,
      title_access_system_setup_complete,
      title_access_system_setup_failed,
      label_add_siri_shortcut,
      phrase_open_door,
      label_access_open_rejected,
      label_access_open_processed,
      text_building_access_blocked,
      title_dialog_building_access_removed,
      title_visitors,
      button_review_app,
      error_end_before_start,
      label_access_open_error,
      text_location_permission,
      text_bluetooth_access_system,
      title_access_in_background,
      title_acs_mode_foreground,
      text_acs_mode_foreground,
      title_acs_mode_unlocked,
      text_acs_mode_unlocked,
      title_acs_mode_always,
      text_acs_mode_always,
      text_acs_location_services_info,
      title_nfc,
      title_nfc_description,
      label_access_system,
      title_mobile_access_when,
      hid_settings_background_note,
      title_bluetooth_sensitivity,
      value_low_bluetooth_setting,
      value_normal_bluetooth_setting,
      value_high_bluetooth_setting,
      text_access_bt_normal_sensitivity,
      text_access_bt_low_sensitivity,
      text_access_bt_high_sensitivity,
      label_access_open_error_timed_out,
      label_access_open_error_out_of_range,
      label_access_open_error_busy,
      label_access_open_error_motion_not_supported,
      label_active,
      button_activate_card,
      title_unlocking_notification,
      label_card_activation_info,
      button_unlock,
      button_stop,
      label_card_inactive,
      label_card_activated_info,
      label_no_card_available,
      label_access_bluetooth_disabled,
      label_access_card_creation_in_progress,
      NSCalendarsUsageDescription,
      label_password_recovery_new_password_different,
      title_password_confirm,
      title_password_new_hint,
      title_password_confirm_new_hint,
      title_write_about_you,
      title_password_hint,
      title_space,
      label_my_spaces,
      label_space_public_profiles,
      title_join_new_space,
      title_profile,
      label_spaces,
      label_integrations,
      label_join_space_by_link_or_qr,
      label_should_receive_invitation,
      label_join_spaces_nearby,
      label_show_spaces_nearby,
      label_add_new_space,
      button_add_space,
      title_need_location_permission,
      button_events_and_bookings,
      label_your_comment,
      title_create_post,
      label_type_of_post,
      label_target,
      label_title,
      button_choose_image,
      text_pin_content,
      text_hint_title,
      text_hint_description,
      title_post,
      category_fun,
      label_under_tenants,
      title_all_tenants,
      title_role_space_manager,
      title_role_portfolio_manager,
      title_basic_users,
      title_audience,
      button_add_more_images,
      label_change_image,
      title_choose_category,
      title_date_and_time,
      label_location,
      label_maximum_capacity,
      title_select_post_date,
      title_select_event_time,
      title_number_of_participants,
      title_answers,
      label_answer,
      button_add_more_answer,
      text_users_see_result,
      text_vote_more_then_one_answer,
      text_can_users_write_open_answers,
      label_poll_ends_tomorrow,
      button_save_the_answers,
      title_open_answer,
      label_write_your_answer,
      label_view_all_comments,
      label_write_a_comment,
      label_hours_ago,
      label_min_ago,
      title_more_actions,
      label_issues,
      title_public_spaces,
      title_no_spaces_linked_to_account,
      text_location_services_must_be_enabled,
      button_enable_location,
      label_not_now,
      text_qr_code_of_space_public_profile,
      label_empty_field,
      label_passwords_dont_match,
      button_join_event,
      label_view_all_options,
      label_view_profile,
      title_switch_building,
      label_text,
      button_submit,
      title_documents,
      error_comment_text_empty,
      title_polls,
      title_common,
      title_application,
      label_coming_soon,
      title_smart_metering,
      title_free,
      error_password_short,
      post_type_announcement,
      button_building,
      title_vendors,
      title_votes,
      label_section_available_soon,
      button_clear_all,
      button_show_category,
      label_sort_by,
      label_order_number,
      label_email_confirmation,
      label_show_details,
      button_view_bookings,
      label_hide_details,
      label_total_price,
      label_chair,
      label_chairs,
      label_add,
      label_add_ons,
      button_show_options,
      button_show_add_ons,
      label_cancel_period,
      label_max_day_advance,
      label_capacity,
      label_open_hours,
      title_edit_post,
      label_no_cards,
      title_hours,
      title_days,
      title_available,
      title_busy,
      title_visit_website,
      label_hobbies,
      title_choose_hobbies,
      title_more_hobbies,
      title_closed,
      error_calendar_interval_not_available,
      error_booking_reservation_length,
      title_address,
      error_booking_reservation_days_in_advance_limit,
      title_delete_virtual_card,
      title_delete_comment,
      title_comment_deleted,
      title_property_announcement,
      title_all_posts,
      title_need_bluetooth_permissions,
      title_bluetooth,
      title_end_user,
      role_superadmin,
      role_building_manager_admin,
      role_concierge,
      role_ticketing_manager,
      role_tenant_manager,
      role_vendor_manager,
      button_report,
      title_report_reason_offensive,
      title_report_reason_violent,
      title_report_reason_inappropriate,
      title_report_why,
      title_post_reported_ok,
      title_your_information,
      text_request_data,
      text_request_data_description,
      label_app_icon,
      label_default,
      error_file_already_attached,
      label_knowledge_base,
      label_should_receive_invitation_cs,
      title_app_manual,
      title_repairs,
      text_bluetooth_access_system_turned_off,
      title_exclusive,
      button_redeem,
      button_email,
      amenity_type_hot_desks,
      service_category_utilities,
      service_category_sport,
      title_hid_settings,
      title_hid_bt_low,
      title_hid_bt_normal,
      title_hid_bt_high,
      title_hid_nfc_text,
      title_hid_mode,
      title_on,
      title_off,
      title_hid_mode_always,
      title_hid_mode_foreground,
      label_occupancy_green,
      label_occupancy_yellow,
      label_occupancy_red,
      label_time_occupancy,
      label_header_occupancy,
      title_acs_hid_settings_change_restart,
      title_sure,
      text_no_card_available,
      text_no_card_available_2,
      button_delete_account,
      text_delete_account,
      label_start_end_date,
      title_report_reason_abusive_comments,
      button_report_account,
      button_block_account,
      title_report_reason_harassment_or_bullying,
      title_report_reason_posting_inappropriate_things,
      title_report_reason_pretending_to_be_someone_else,
      title_account_has_been_reported,
      title_would_you_like_to_block_this_account,
      title_account_has_been_blocked,
      title_why_are_you_reporting_account,
      button_block,
      label_account_details,
      title_accessy,
      label_accessy_description,
      button_open_accessy,
      label_access_card,
      title_additional_services,
      button_add_services,
      label_additional_services_privacy,
      label_price_details,
      label_price_net,
      label_price_vat,
      text_purchase_terms,
      button_purchase_terms,
      button_apply_filters,
      error_start_time_set_to_past,
      error_start_time_greater_than_end_time,
      title_let_us_know_additional_services,
      label_none,
      label_create_post_type_description,
      label_your_phone,
      text_phone_required,
      title_hello,
      error_phone,
      title_hid_move_closer,
      description_hid_move_closer,
      title_hid_enable_bluetooth,
      description_hid_enable_bluetooth,
      title_hid_allow_location,
      description_hid_allow_location,
      button_next_step,
      button_how_it_works,
      error_smthg_wrong_try_again,
      liked_by,
      information,
      total_number_of_likes,
      non_public_profile,
      accessing_non_public_profile,
      title_all_services,
      title_packages,
      error_booking_opening_hours,
      label_settings_legal,
      label_settings_security,
      label_delivery_address,
      label_my_packages,
      text_delivery_address_description,
      label_street,
      label_mailbox,
      label_city,
      title_multifactor_auth,
      label_your_pickup_point,
      button_enable,
      button_disable,
      title_mfa_disabled,
      label_recovery_code,
      button_mfa_recovery,
      title_mfa_code_required,
      label_mfa_code,
      label_validate_mfa,
      button_open_mfa_link_ios,
      text_recovery_code,
      text_mfa_description,
      error_code_mismatch,
      error_totp_already_enabled,
      title_step_first,
      title_step_second,
      title_step_third,
      description_totp_first,
      description_totp_second,
      description_totp_third,
      description_mfa_active,
      description_copied_clipboard,
      label_or,
      label_open_app,
      label_unit_units,
      label_tenant,
      label_one_more_step,
      description_one_more_step,
      label_use_drasalio,
      label_unknown,
      label_return,
      label_pickup_point,
      title_status,
      title_locker,
      title_pin_code,
      button_unlock_locker,
      description_unlock_locker_sure,
      title_locker_unlocked,
      description_locker_unlocked,
      label_package_ready,
      label_package_cancelled,
      label_package_transit,
      label_package_picked,
      error_unlock,
      title_mypup,
      text_request_data_emailvar,
      error_notifications_permission_rejected,
      title_notifications_permission_dialog,
      description_notifications_permission_dialog,
      title_need_camera_permission,
      title_mypup_welcome,
      description_mypup_welcome,
      label_mypup_accout_mailcode,
      error_invalid_shipment_state,
      label_package_ready_for_pickup,
      label_settings_faq,
      label_gdpr,
      label_login_expired,
      title_select_source,
      title_legal_privacy,
      label_terms_of_use,
      label_privacy_policy,
      error_verification_code_invalid_format,
      error_verification_code_user_not_unconfirmed,
      error_verification_code_user_deactivated,
      label_paste_clipboard,
      title_report_comment_why,
      title_comment_reported_ok,
      label_settings_imprint,
      label_invitation_code_blank,
      label_invalid_invitation,
      error_images_empty,
      title_filters,
      title_channels,
      label_channels,
      label_posts,
      button_discover_channels,
      label_event_price,
      title_cancel_participation,
      error_poll_answers_empty,
      error_app_not_found,
      error_channel_not_found,
      button_following,
      button_follow,
      label_notifications_enabled_channel,
      label_notifications_disabled_channel,
      label_targeted_channel,
      button_follow_channel,
      label_filter_not_following_categories,
      button_show_posts,
      button_apply_filter,
      error_channel_not_selected,
      label_filter_following,
      label_filter_not_following,
      label_select_channel,
      error_not_found,
      title_my_units,
      title_water,
      title_electricity,
      title_heating,
      description_tracking_water,
      description_tracking_electricity,
      description_tracking_heating,
      title_energy_consumption,
      title_overview,
      label_previous_day,
      label_previous_hour,
      label_last_thirty_days,
      label_last_twenty_four_hours,
      title_history,
      title_sustainability,
      label_past_months,
      title_save_water,
      title_save_electricity,
      title_save_heat,
      description_save_water,
      description_save_electricity,
      description_save_heat,
      description_how_to_save_water,
      description_how_to_save_electricity,
      description_how_to_save_heat,
      label_info,
      error_unit_no_metering_support,
      title_channel_mandatory_explanation,
      description_channel_mandatory_explanation,
      description_channel_is_mandatory,
      button_show_how,
      label_consumption,
      error_hid_setup_failed,
      label_do_you_have_a_problem,
      content_description_expand,
      content_description_collapse,
      error_password_long,
      title_parakey,
      label_parakey_description,
      button_open_parakey,
      error_airfob_init_failed,
      error_acs_connection_failed,
      error_acs_card_load_failed,
      airfob_in_progress_title,
      airfob_in_progress_body,
      title_airfob_settings,
      title_airfob,
      label_parakey,
      button_airfob_register_card,
      description_password_show,
      description_password_hide,
      error_acs_card_not_found,
      error_acs_airfob_login_failed,
      error_acs_card_delete_failed,
      error_acs_card_issue_failed,
      placeholder_card_number,
      airfob_register_card_description,
      button_past_event,
      error_mfa_wrong_code,
      error_mfa_empty_code,
      button_start_voting,
      button_see_votes,
      button_full_capacity,
      label_pinned,
      button_submit_answer,
      poll_one_answer_label,
      poll_multiple_answers_label,
      poll_multiple_answers_empty_error,
      button_vote_submitted,
      label_select_post_type,
      error_location_not_selected,
      error_max_capacity_incorrect,
      error_title_too_long,
      error_description_loo_long,
      label_event_capacity,
      label_max_image_count_reached,
      airfob_in_progress_no_card_body,
      airfob_in_foreground,
      title_no_comments,
      start_conversation,
      background_location_disclosure_title,
      background_location_disclosure_subtitle,
      label_search,
      label_amenity_select_date,
      label_amenity_select_time_slot,
      label_timezone_mismatch,
      label_space_timezone,
      error_booking_timeslot_not_selected,
      error_booking_time_slot_not_available,
      button_start_now,
      label_moving_in,
      button_mark_as_done,
      button_skip_now,
      label_checklist_step,
      title_actions,
      label_action_complete,
      label_action_incomplete,
      label_action_call,
      label_action_send_email,
      label_setup_here,
      label_change_here,
      title_welcome_to,
      button_proceed,
      profile_user_blocked,
      title_report_why_user,
      open_maps,
      open_google_maps,
      invite_user,
      invitation_language,
      select_language,
      invite_user_description,
      invite_user_responsibility_confirmation,
      send_invite_button,
      limit_reached,
      limit_reached_description,
      invitation_send,
      invitation_send_description,
      error_invite_confirmation_unchecked,
      enter_first_name,
      enter_last_name,
      enter_email_address,
      your_doors,
      swipe_to_unlock,
      door_state_processing,
      door_state_opened,
      door_state_unlock_failed,
      help_with_question_mark,
      help,
      no_doors,
      no_doors_description,
      button_go_back,
      payments_and_subscriptions,
      password_changed,
      password_changed_description,
      error_password_short_parametrized,
      all_events,
      this_month,
      next_month,
      no_events,
      no_events_description,
      all_events_with_total,
      select_date,
      joint_to_event,
      filter_with_count,
      service_category_members_benefits,
      price_min,
      starts_at_x,
      service_category_health_care,
      service_category_cleaning,
      service_category_parking,
      service_category_employee_benefits,
      service_category_meeting_rooms,
      service_category_hot_desks,
      service_category_free_time,
      button_increase_capacity,
      button_decrease_capacity,
      acs_favorite_doors_max_title,
      acs_favorite_doors_max_label,
      acs_favorite_doors_remove_label,
      alert_event_in_calendar_title,
      button_dont_ask,
      maximum_number_of_favorites_title,
      maximum_number_of_favorites_description,
      remove_door_from_favorites_confirmation,
      remove_from_favorites,
      add_to_favorites,
      toggle_time_picker_type,
      smart_parcels,
      how_to_use,
      view_detail,
      no_packages,
      no_packages_description,
      package_event_deposit,
      package_event_picked_up,
      package_event_update,
      packages_current,
      packages_received,
      delivery_address,
      address_detail,
      parcel_details,
      pickup_code,
      button_share_key,
      share_the_key,
      alert_booking_in_calendar_title,
      add_to_calendar,
      auto_added_to_calendar,
      calendar_booking_autoadd_enable_confirmation,
      update_your_settings,
      calendar_permission_rationale_text,
      allow_full_access,
      calendar_security_problem,
      no_calendars_found,
      missing_required_fields_calendar_event,
      select_calendar,
      select_calendar_description,
      type_x,
      label_popular_features,
      label_other_features,
      button_about_space,
      label_see_details,
      title_about_space,
      label_about,
      label_good_to_know,
      label_error_accessy,
      // Linphone
      label_linphone_incomming_call,
      label_accept,
      label_decline,
      label_linphone_no_incoming_call,
      label_linphone_call_ends,
      label_linphone_do_you_need_help,
      title_linphone,
      button_linphone_mute,
      button_linphone_unmute,
      text_linphone_audio_permission_denied,
      button_linphone_done,
      title_linphone_unavailable,
      text_linphone_unavailable,
      // Linphone
      button_more,
      label_agree_purchase_terms,
      label_see_purchase_terms,
      button_confirm_and_pay,
      label_alert,
      label_previous_month,
      label_paid,
      label_free,
      label_cancellation_and_refund,
      label_free_cancellation_for,
      label_amenity_details,
      label_refund_before_booking
    )
  }

}
