/*
 * Empty class with no members; DisplayType exposes one instance as its Companion.
 */
package com.belretec.messenger.settings.data.entity;

public final class ArticleDisplayOptionCompanion {
}
