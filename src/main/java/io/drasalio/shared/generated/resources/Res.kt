/*
 * Declares the shared module's Compose resources by hand. Each accessor builds a resource with one
 * item pointing at a class-path file: drawables at their own file, strings at a slice of one
 * strings file. The opt-in is needed because ResourceItem is internal API of the Compose resources
 * library.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package io.drasalio.shared.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The Compose resources of the shared module (what the Compose resources Gradle plugin would
 * generate): files under composeResources/io.drasalio.shared.generated.resources on the class path.
 */
object Res {
    /**
     * Empty namespaces that the accessors extend, so the resources read as Res.drawable.x and
     * Res.string.x.
     */
    object drawable
    object string
}

private const val ROOT = "composeResources/io.drasalio.shared.generated.resources/"
private const val STRINGS = ROOT + "values/strings.commonMain.cvr"

/**
 * A getter builds a new resource object on every read. The empty qualifier set makes the single
 * item serve every locale and theme.
 */
val Res.drawable.arrow_back_ios: DrawableResource
    get() = DrawableResource(
        "drawable:arrow_back_ios",
        setOf(ResourceItem(emptySet(), ROOT + "drawable/arrow_back_ios.xml", -1, -1)),
    )

/**
 * The last two numbers of the item are the byte offset and length of this entry inside the shared
 * strings file.
 */
val Res.string.bringme_my_packages: StringResource
    get() = StringResource("string:bringme_my_packages", "bringme_my_packages", setOf(ResourceItem(emptySet(), STRINGS, 0, 43)))

val Res.string.button_start: StringResource
    get() = StringResource("string:button_start", "button_start", setOf(ResourceItem(emptySet(), STRINGS, 44, 28)))

val Res.string.error_common_generic: StringResource
    get() = StringResource("string:error_common_generic", "error_common_generic", setOf(ResourceItem(emptySet(), STRINGS, 73, 56)))

val Res.string.premoving_action_title: StringResource
    get() = StringResource("string:premoving_action_title", "premoving_action_title", setOf(ResourceItem(emptySet(), STRINGS, 130, 50)))
