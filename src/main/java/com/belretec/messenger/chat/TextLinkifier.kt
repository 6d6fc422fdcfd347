/*
 * Converts between plain text and linked text. linkifyToHtml turns the web URLs and e-mail
 * addresses that Linkify finds into HTML anchors and line breaks into <br />. htmlToLinkedText
 * parses HTML into a SpannableString, runs Linkify over it and then lays the HTML's own anchors on
 * top of the result.
 */
package com.belretec.messenger.chat

import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.core.text.HtmlCompat

object TextLinkifier {
    /**
     * Both patterns capture the digits after /articles/ as group 1, after a path segment of
     * exactly two characters, so a URL ending in /en/articles/123-title gives 123.
     */
    val elevioArticleRegex = Regex("(?:http|https)://(?:[^\\s/]+\\.)*elevio\\.help/(?:[a-zA-Z-].)/articles/(\\d+)-.+")
    val dixaArticleRegex = Regex("(?:http|https)://(?:[^\\s/]+\\.)*dixa\\.help/(?:[a-zA-Z-].)/articles/(\\d+)-.+")

    /**
     * Converts web urls and e-mail addresses in the source string to html anchors
     * $<a href="[url]" rel="nofollow" target="_blank">[text]</a>, replaces line breaks
     * with <br /> and returns the transformed string
     */
    fun linkifyToHtml(source: String): String {
        val sourceSpannable = SpannableString(source)
        Linkify.addLinks(sourceSpannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        val urlSpans = sourceSpannable.getSpans(0, sourceSpannable.length, URLSpan::class.java)
        val resultBuilder = StringBuilder()
        // curIndex marks where the copied source ends. Each link adds the plain text from curIndex
        // up to the link's start and then its anchor.
        var curIndex = 0
        urlSpans.forEach {
            val linkStart = sourceSpannable.getSpanStart(it)
            val linkEnd = sourceSpannable.getSpanEnd(it)

            val htmlAnchor = "<a href=\"${it.url}\" rel=\"nofollow\" target=\"_blank\">${sourceSpannable.subSequence(linkStart, linkEnd)}</a>"
            resultBuilder.append(source.subSequence(curIndex, linkStart))
                .append(htmlAnchor)

            curIndex = linkEnd
        }
        // Adds the text after the last link. When there are no links, this adds the whole source.
        resultBuilder.append(source.subSequence(curIndex, source.length))
        val result = resultBuilder.toString()
        // Line breaks are replaced after the anchors are built, so text inside an anchor is
        // changed too.
        return result.replace("\n", "<br />")
    }

    fun htmlToLinkedText(html: String): SpannableString {
        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        val source = SpannableString(spanned)
        Linkify.addLinks(source, Linkify.ALL)
        // HTML without anchors keeps only the links that Linkify found.
        if (!html.contains("<a href=")) {
            return source
        }
        initialTimedOut(spanned, source, html)
        return source
    }

    private fun initialTimedOut(
        spanned: Spanned,
        source: SpannableString,
        html: String
    ) {
        val urlSpans = spanned.getSpans(0, html.length, URLSpan::class.java)
        urlSpans.forEach {
            val span: URLSpan = if (it.url.startsWith("http")) {
                it
            } else {
                URLSpan("http://${it.url}")
            }
            // Offsets from spanned are valid in source because source was copied from the same
            // text.
            source.setSpan(span, spanned.getSpanStart(it), spanned.getSpanEnd(it), 0)
        }
    }
}

/** The same for Kotlin callers: `html.htmlToLinkedText()`. */
fun String.htmlToLinkedText(): SpannableString = TextLinkifier.htmlToLinkedText(this)
