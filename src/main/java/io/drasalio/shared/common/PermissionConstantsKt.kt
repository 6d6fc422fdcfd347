/*
 * Declares the permission keys as compile-time String constants, plus two setting keys, each an
 * opaque UUID-style identifier. JvmName gives Java callers the class name PermissionConstantsKt
 * instead of the default PermissionConstantsKtKt. Because const values are inlined into calling
 * code, a changed value reaches only callers that are recompiled afterwards.
 */
@file:JvmName("PermissionConstantsKt")

package io.drasalio.shared.common

/**
 * The CAN_ keys are sorted by name. Nothing but the declaration ties a name to its value, so
 * swapping two values swaps their meanings with no compile error.
 */
const val CAN_ADD_ANSWER_TO_POLL: String = "05e64c4a-fa71-47ad-a24c-c3b03eaef5c2"

const val CAN_ADD_PUSH_TOKEN: String = "88a695da-9dab-4db7-b671-812a2eaff3ab"

const val CAN_CANCEL_VISIT: String = "56803e52-8875-4e2a-81be-0feb66dc3813"

const val CAN_CHANGE_AVATAR: String = "62d85022-0a58-4d5b-8a84-8d0603c7620d"

const val CAN_CHANGE_EVENT_SETTINGS: String = "893a1ec8-0267-4612-9a04-c35cd935bcdc"

const val CAN_CHANGE_POLL_SETTINGS: String = "4afa1582-a91e-4bb0-bd06-f264b6fc4506"

const val CAN_CHANGE_POST_DATA: String = "18e67936-4189-41d6-b118-6a4c110066be"

const val CAN_CREATE_TICKET: String = "234575d4-68d3-415d-8ef0-9199b5414e6f"

const val CAN_CREATE_VISIT: String = "f0447684-3673-4178-91f6-846c85642fc1"

/**
 * Comment deletion has separate keys for other users' comments and for one's own, while post
 * deletion here has only the other-users key.
 */
const val CAN_DELETE_POST_COMMENT_OTHER: String = "8a0575ec-fa9e-11eb-9a03-0242ac130003"

const val CAN_DELETE_POST_COMMENT_OWN: String = "cbb0f46d-6304-4748-93ef-491b0b301956"

const val CAN_DELETE_POST_OTHER: String = "a92f0b42-c5a6-4125-afd3-88594e3c4d97"

const val CAN_JOIN_EVENTS: String = "ae607ebf-1604-4349-8ea6-87ad53cbc9f2"

const val CAN_LIKE_POST: String = "5f7dbe18-81d4-4d4a-9208-f216e8087f92"

/**
 * Pinning is split into admin and manager keys, while CAN_UNPIN_POST below is a single key.
 */
const val CAN_PIN_POST_ADMIN: String = "da867165-b78a-4eda-8073-4359446e6680"

const val CAN_PIN_POST_MANAGER: String = "ab5eb706-e992-4b53-aedb-68999d945550"

const val CAN_READ_ANY_TICKET: String = "681f0fbd-4fb4-4373-896a-ce067de68de9"

const val CAN_READ_DETAILS: String = "a77c8ad2-71c3-4803-ace2-4bcdd933960c"

const val CAN_READ_ENDUSERS: String = "2cee2133-9cff-480d-8563-a8778df869a0"

const val CAN_READ_HOST_VISITS: String = "a8f3ea51-bb9b-4302-a849-339d3a410a32"

const val CAN_READ_IMAGE: String = "3fa3ec28-9be5-4c62-8271-44672fb1b20b"

const val CAN_READ_IMPORTANT_CONTACTS: String = "57ed9b6e-73ec-4025-99d7-02afc2e3c9ba"

const val CAN_READ_OWN_TICKET: String = "677e568d-97ec-4d29-b1b4-ab4c3c7af570"

const val CAN_READ_PEOPLE: String = "b647f85b-a509-4c64-b2fc-94ad08bd58f3"

const val CAN_READ_PEOPLE_IN_SPACE: String = "6672f590-ab8d-418b-acd0-73580aa5a04c"

const val CAN_READ_POLLS: String = "6b4676a5-48d4-4aa8-80b7-6b6dca5b3ff5"

const val CAN_READ_POST_COMMENTS: String = "f107466c-58f0-4b46-a783-001e60e51e69"

/**
 * Reading post comments has three distinct keys: the plain one, one that ignores the target, and
 * one for one's own post.
 */
const val CAN_READ_POST_COMMENTS_IGNORE_TARGET: String = "ea7b9ff6-70a7-4fb7-86ff-a8ac8b22b9cc"

const val CAN_READ_POST_COMMENTS_OWN_POST: String = "be55ddb7-c86c-45d5-8ef3-99c09303eea7"

const val CAN_READ_TENANTS: String = "31844f2f-2df5-43f1-9201-cb5d16e7a573"

const val CAN_READ_TICKET_COMMENTS: String = "1e3ade89-7999-46dc-a265-066294fb58be"

const val CAN_READ_TICKET_RATING: String = "66e04812-94f9-4c4b-98d3-91c8e9cb29d9"

const val CAN_READ_VISITS: String = "9e54d5e8-5b8f-48ed-a49f-392cdf5ec8d7"

const val CAN_REMOVE_PUSH_TOKEN: String = "ac3c3ef4-4e19-4a16-92a4-49f0a1ab5ff9"

/**
 * The CAN_TARGET_ run, through CAN_TARGET_VENDOR_MANAGERS, has nine keys: all users, all users in
 * a space, and seven roles.
 */
const val CAN_TARGET_ALL_USERS: String = "f68d8366-8423-48c2-a7df-a019d463af40"

const val CAN_TARGET_ALL_USERS_IN_SPACE: String = "c5790342-7215-459c-9b85-562e6ac1c513"

const val CAN_TARGET_CONCIERGES: String = "158883a8-54c8-4416-b3dd-ab2cc8733c33"

const val CAN_TARGET_END_USERS: String = "ef65b6d3-a0eb-42a1-9f2a-7ff28442947b"

const val CAN_TARGET_PORTFOLIO_MANAGERS: String = "7f0d94e9-6c85-4d34-b451-bb28dac69012"

const val CAN_TARGET_SPACE_MANAGERS: String = "cec05dba-d88e-485a-b3f5-9e90b5c2d8ad"

const val CAN_TARGET_TENANT_MANAGERS: String = "b91f726c-42ad-4c36-aca7-9a46cabe9ba7"

const val CAN_TARGET_TICKETING_MANAGERS: String = "709748b6-8595-4e76-9bc2-15399d0dc48d"

const val CAN_TARGET_VENDOR_MANAGERS: String = "10cdd235-0128-4d50-856f-51f5cb62e067"

const val CAN_UNJOIN_EVENTS: String = "747ec303-04e8-4314-9888-3042d80b286d"

const val CAN_UNPIN_POST: String = "4d0cbedb-1f4b-471f-bdb9-264e03c53927"

const val CAN_UPDATE_VISIT: String = "73fc322e-ce07-4dce-8f6c-1be0d3010205"

const val CAN_UPLOAD_IMAGE: String = "26974a73-4f22-4396-9c4a-7771b055e27b"

const val CAN_VOTE_POLL: String = "740a8e53-56a9-445d-aa48-f143639dbf43"

/**
 * These last two keys break the CAN_ naming and sit after the sorted run, but they have the same
 * type and value format.
 */
const val NOTIFICATIONS_ENABLED_FOR_MANDATORY_CHANNELS_BY_DEFAULT: String = "cfbad93a-0230-42d4-ab16-986eebb3862a"

const val PHONE_NUMBER_REQUIREMENT_DISABLED_ON_JOIN_TO_SPACE: String = "9fc98ad8-2ec1-4ed8-b48c-b816294d8ef1"
