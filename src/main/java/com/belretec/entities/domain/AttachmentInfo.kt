/*
 * Describes an attachment's name, URL, SHA-256 checksum and size, mapped to JSON keys that Moshi
 * reads through a generated adapter.
 */
package com.belretec.entities.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AttachmentInfo(
  @Json(name = "name")
  public val fileName: String,
  @Json(name = "url")
  public val url: String,
  @Json(name = "sha256Checksum")
  public val checksum: String,
  @Json(name = "size")
  public val size: Long,
)
