package io.drasalio.shared

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.StringResource

/**
 * Shared string keys for common code, each wrapping an Android R.string id, so renaming a resource
 * in the string files breaks compilation here until the matching entry is updated.
 */
object MR {
    /**
     * Implements moko-resources' ResourceContainer so common code can take StringResource values
     * without touching Android's R class; every entry must point at an id that exists in the
     * Android resources.
     */
    object strings : ResourceContainer<StringResource> {

        /**
         * Each property is built once, when the object is first used, and holds only the integer
         * id, so nothing is read from resources until the string is resolved against a context.
         */
        public val error_airfob_init_failed: StringResource = StringResource(R.string.error_airfob_init_failed)
        public val error_acs_connection_failed: StringResource = StringResource(R.string.error_acs_connection_failed)
        public val error_acs_card_load_failed: StringResource = StringResource(R.string.error_acs_card_load_failed)
        public val airfob_in_progress_title: StringResource = StringResource(R.string.airfob_in_progress_title)
        public val airfob_in_progress_body: StringResource = StringResource(R.string.airfob_in_progress_body)
        public val title_airfob_settings: StringResource = StringResource(R.string.title_airfob_settings)
        public val title_airfob: StringResource = StringResource(R.string.title_airfob)
        public val label_parakey: StringResource = StringResource(R.string.label_parakey)
        public val button_airfob_register_card: StringResource = StringResource(R.string.button_airfob_register_card)
        public val description_password_show: StringResource = StringResource(R.string.description_password_show)
        public val description_password_hide: StringResource = StringResource(R.string.description_password_hide)
        public val error_acs_card_not_found: StringResource = StringResource(R.string.error_acs_card_not_found)
        public val error_acs_airfob_login_failed: StringResource = StringResource(R.string.error_acs_airfob_login_failed)
        public val error_acs_card_delete_failed: StringResource = StringResource(R.string.error_acs_card_delete_failed)
        public val error_acs_card_issue_failed: StringResource = StringResource(R.string.error_acs_card_issue_failed)
        public val placeholder_card_number: StringResource = StringResource(R.string.placeholder_card_number)
        public val airfob_register_card_description: StringResource = StringResource(R.string.airfob_register_card_description)
        public val button_past_event: StringResource = StringResource(R.string.button_past_event)
        /**
         * Wrong-code and empty-code are separate keys, so a caller can tell a blank entry apart
         * from one that was rejected.
         */
        public val error_mfa_wrong_code: StringResource = StringResource(R.string.error_mfa_wrong_code)
        public val error_mfa_empty_code: StringResource = StringResource(R.string.error_mfa_empty_code)
        public val button_start_voting: StringResource = StringResource(R.string.button_start_voting)
        public val button_see_votes: StringResource = StringResource(R.string.button_see_votes)
        public val button_full_capacity: StringResource = StringResource(R.string.button_full_capacity)
        public val label_pinned: StringResource = StringResource(R.string.label_pinned)
        public val button_submit_answer: StringResource = StringResource(R.string.button_submit_answer)
        public val poll_one_answer_label: StringResource = StringResource(R.string.poll_one_answer_label)
        public val poll_multiple_answers_label: StringResource = StringResource(R.string.poll_multiple_answers_label)
        /**
         * Separate from the single-answer label so multiple-choice polls can report that nothing
         * was selected.
         */
        public val poll_multiple_answers_empty_error: StringResource = StringResource(R.string.poll_multiple_answers_empty_error)
        public val button_vote_submitted: StringResource = StringResource(R.string.button_vote_submitted)
        public val label_select_post_type: StringResource = StringResource(R.string.label_select_post_type)
        public val error_location_not_selected: StringResource = StringResource(R.string.error_location_not_selected)
        public val error_max_capacity_incorrect: StringResource = StringResource(R.string.error_max_capacity_incorrect)
        public val error_title_too_long: StringResource = StringResource(R.string.error_title_too_long)
        /**
         * The property name must match the resource key exactly, spelling included; correcting
         * "loo" here alone would stop the build because R.string has no such field.
         */
        public val error_description_loo_long: StringResource = StringResource(R.string.error_description_loo_long)
        public val label_event_capacity: StringResource = StringResource(R.string.label_event_capacity)
        public val label_max_image_count_reached: StringResource = StringResource(R.string.label_max_image_count_reached)
        /**
         * A variant of the in-progress body used when no card is present, so callers pick between
         * the two bodies.
         */
        public val airfob_in_progress_no_card_body: StringResource = StringResource(R.string.airfob_in_progress_no_card_body)
        public val airfob_in_foreground: StringResource = StringResource(R.string.airfob_in_foreground)
        public val title_no_comments: StringResource = StringResource(R.string.title_no_comments)
        public val start_conversation: StringResource = StringResource(R.string.start_conversation)
        /**
         * Title and subtitle come as a pair; both keys must exist for the disclosure to be shown
         * in full.
         */
        public val background_location_disclosure_title: StringResource = StringResource(R.string.background_location_disclosure_title)
        public val background_location_disclosure_subtitle: StringResource = StringResource(R.string.background_location_disclosure_subtitle)

        public val label_search: StringResource = StringResource(R.string.label_search)

        public val label_amenity_select_date: StringResource = StringResource(R.string.label_amenity_select_date)

        public val label_amenity_select_time_slot: StringResource = StringResource(R.string.label_amenity_select_time_slot)

        /**
         * Used together with the space time zone label when the device zone and the space zone
         * differ.
         */
        public val label_timezone_mismatch: StringResource = StringResource(R.string.label_timezone_mismatch)

        public val label_space_timezone: StringResource = StringResource(R.string.label_space_timezone)

        /**
         * Not-selected and not-available are different failures, so an empty choice gets its own
         * message, apart from a rejected slot.
         */
        public val error_booking_timeslot_not_selected: StringResource = StringResource(R.string.error_booking_timeslot_not_selected)
        public val error_booking_time_slot_not_available: StringResource = StringResource(R.string.error_booking_time_slot_not_available)
        public val button_start_now: StringResource = StringResource(R.string.button_start_now)

        public val label_moving_in: StringResource = StringResource(R.string.label_moving_in)
        public val select_language: StringResource = StringResource(R.string.select_language)
    }
}
