/*
 * Holds ready-built composable lambdas that the profile screen passes as content slots. Each is
 * wrapped once by composableLambdaInstance and stored on a single object, so every call site
 * reuses the same instance instead of building a new lambda on each recomposition. None of them
 * reads outside state: they only draw fixed spacers, empty boxes or an icon, which is what makes
 * sharing possible. The receiver type of each field decides where it fits: no receiver for plain
 * slots, LazyItemScope for lazy list items, RowScope for row content.
 */
package io.drasalio.profile.presentation.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp

// Shared, non-capturing composable lambdas used by the profile screen.
internal object `ComposableSingletons$ProfileScreenKt` {

    /**
     * The key identifies this lambda to the Compose runtime. Setting tracked to false means the
     * wrapper does not record the scopes that call it, which fits a block with no captured state.
     */
    internal var lambda_1: @Composable () -> Unit = composableLambdaInstance(
        key = 1711235107,
        tracked = false,
        block = @Composable {
            // Fixed 10dp vertical gap with no width set, so its width falls to the minimum its
            // parent allows.
            Spacer(Modifier.height(10.dp))
        }
    ) as @Composable () -> Unit

    /**
     * An empty Box with only a height acts as a 130dp tall list item, doing the same job as a
     * Spacer.
     */
    internal var lambda_2: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        key = 1553243568, tracked = false,
        block = @Composable { _: LazyItemScope ->
            Box(Modifier.height(130.dp))
        }
    ) as @Composable LazyItemScope.() -> Unit

    /**
     * lambda_3 and lambda_4 draw identical 64dp gaps but keep separate keys, so they stay distinct
     * instances.
     */
    internal var lambda_3: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        key = -1312369432,
        tracked = false,
        block = @Composable { _: LazyItemScope -> Spacer(Modifier.height(64.dp)) }
    ) as @Composable LazyItemScope.() -> Unit

    internal var lambda_4: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        key = -1920084502,
        tracked = false,
        block = @Composable { _: LazyItemScope ->
            Spacer(Modifier.height(64.dp))
        }
    ) as @Composable LazyItemScope.() -> Unit

    /**
     * Zero height keeps an item in the list while taking no vertical space; lambda_6, lambda_7 and
     * lambda_15 repeat this body under their own keys.
     */
    internal var lambda_5: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        key = -2035314549,
        tracked = false,
        block = @Composable { _: LazyItemScope ->
            Spacer(Modifier.height(0.dp))
        }
    ) as @Composable LazyItemScope.() -> Unit

    internal var lambda_6: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        key = 1767167724,
        tracked = false,
        block = @Composable { _: LazyItemScope ->
            Spacer(Modifier.height(0.dp))
        }
    ) as @Composable LazyItemScope.() -> Unit

    internal var lambda_7: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        key = 1159452654,
        tracked = false,
        block = @Composable { _: LazyItemScope ->
            Spacer(Modifier.height(0.dp))
        }
    ) as @Composable LazyItemScope.() -> Unit

    /**
     * With no height set, this spacer is zero tall and asks for the full width its row constraints
     * allow.
     */
    internal var lambda_8: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = 332285513,
        tracked = false,
        block = @Composable { _: RowScope ->
            Spacer(Modifier.fillMaxWidth())
        }
    ) as @Composable RowScope.() -> Unit

    /**
     * Empty 150dp tall item, the largest fixed gap among these lambdas.
     */
    internal var lambda_9: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        key = 855595119,
        tracked = false,
        block = @Composable { _: LazyItemScope ->
            Box(Modifier.height(150.dp))
        }
    ) as @Composable LazyItemScope.() -> Unit

    internal var lambda_10: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        key = 1212132138,
        tracked = false,
        block = @Composable { _: LazyItemScope ->
            Spacer(modifier = Modifier.height(80.dp))
        }
    ) as @Composable LazyItemScope.() -> Unit

    /**
     * Both the item scope and the index are ignored, so rows 0, 1, 2 and onward all render the
     * same zero-height spacer.
     */
    internal var lambda_11: @Composable LazyItemScope.(rowIndex: Int) -> Unit = composableLambdaInstance(
        key = -247970957,
        tracked = false,
        block = @Composable { _: LazyItemScope, _: Int ->
            Spacer(Modifier.height(0.dp))
        }
    ) as @Composable LazyItemScope.(Int) -> Unit

    /**
     * Zero-height spacer for a slot that takes no receiver.
     */
    internal var lambda_12: @Composable () -> Unit =
        composableLambdaInstance(
            key = 2076544939,
            tracked = false,
            block = @Composable {
                Spacer(Modifier.height(0.dp))
            }
        ) as @Composable () -> Unit

    internal var lambda_13: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        key = 604417068,
        tracked = false,
        block = @Composable { _: LazyItemScope ->
            Box(Modifier.height(64.dp))
        }
    ) as @Composable LazyItemScope.() -> Unit

    internal var lambda_14: @Composable () -> Unit =
        composableLambdaInstance(
            key = 299806239,
            tracked = false,
            block = @Composable {
                // Modifier.scale changes only drawing, so the icon still takes a 24dp square in
                // layout while appearing about 24 × 0.8 = 19.2dp wide. The null contentDescription
                // means accessibility services get no label for it.
                Icon(
                    imageVector = Icons.Outlined.AccountCircle,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).scale(.8f),
                )
            }
        ) as @Composable () -> Unit

    internal var lambda_15: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        key = -3298002,
        tracked = false,
        block = @Composable { _: LazyItemScope ->
            Spacer(Modifier.height(0.dp))
        }
    ) as @Composable LazyItemScope.() -> Unit

    /**
     * Same body as lambda_8, kept as a separate instance under its own key.
     */
    internal var lambda_16: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = 1029730980,
        tracked = false,
        block = @Composable { _: RowScope ->
            Spacer(Modifier.fillMaxWidth())
        }
    ) as @Composable RowScope.() -> Unit

}
