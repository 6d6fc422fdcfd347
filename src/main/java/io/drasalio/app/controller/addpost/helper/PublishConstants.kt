/*
 * Holds the string constants of the add-post flow. These are four bare keys (POST, ITEM,
 * IMAGE_URL, EVENT), the POST_ID and POST_POSITION keys, outcome markers for image, event, post
 * and item uploads, and a picture-resolve marker. Every value is distinct, so equality checks
 * never confuse two of them.
 */
package io.drasalio.app.controller.addpost.helper

object PublishConstants {
  const val POST = "POST"
  const val ITEM = "ITEM"
  const val IMAGE_URL = "IMAGE URL"
  const val EVENT = "EVENT"

  const val IMAGE_OK = "IMAGE UPLOAD OK"
  const val IMAGE_ERROR = "IMAGE UPLOAD ERROR"
  const val IMAGE_OK_WITHOUT = "NO IMAGE"

  const val EVENT_OK = "EVENT UPLOAD OK"
  const val EVENT_ERROR = "EVENT UPLOAD ERROR"
  const val EVENT_OK_WITHOUT = "NO EVENT"

  const val POST_OK_CREATED = "POST CREATED"
  const val POST_OK_EDITED = "POST EDITED"
  const val POST_OK_DELETED = "POST DELETED"
  const val POST_ERROR = "POST ERROR"
  const val POST_ID = "POST_ID"
  const val POST_POSITION = "POST_POSITION"

  const val ITEM_OK_CREATED = "ITEM CREATED"
  const val ITEM_OK_EDITED = "ITEM EDITED"
  const val ITEM_ERROR = "ITEM ERROR"
  const val ITEM_OK_WITHOUT = "NO ITEM"

  const val RESOLVE_PICTURE = "RESOLVE PICTURE"
}
