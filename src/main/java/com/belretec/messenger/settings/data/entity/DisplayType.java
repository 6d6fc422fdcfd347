/*
 * Two article display options, each using the same string as its Moshi @Json name and as its
 * value. This keeps the JSON wire form and getValue() identical.
 */
package com.belretec.messenger.settings.data.entity;

import com.squareup.moshi.Json;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplayType {
    @Json(name = "display-button-for-access-to-articles")
    DisplayButtonForAccessToArticles("display-button-for-access-to-articles"),
    @Json(name = "display-related-articles-on-the-home-page")
    DisplayRelatedArticlesOnTheHomePage("display-related-articles-on-the-home-page");
    
    /**
     * Wraps values() once at class load as Kotlin's EnumEntries list of the constants in
     * declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final ArticleDisplayOptionCompanion Companion = new ArticleDisplayOptionCompanion();
    private final String value;

    DisplayType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
