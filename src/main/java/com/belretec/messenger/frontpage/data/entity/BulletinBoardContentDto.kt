package com.belretec.messenger.frontpage.data.entity


/**
 * The bulletin board's content: its items, in the fields of the board item that the front page
 * shows (`BoardItems`). The tree lacks it; written from FrontPageViewModel, its caller.
 */
data class BulletinBoardContentDto(val boards: List<BoardDataDto>) {

    data class BoardDataDto(
        val id: String,
        val order: Int,
        val content: String,
        val title: String,
        val contentType: String,
    )

    /** Where the content of a bulletin board lies. */
    data class BoardUrlDto(val url: String)
}
