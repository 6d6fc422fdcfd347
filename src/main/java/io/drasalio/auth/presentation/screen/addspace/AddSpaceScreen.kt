/*
 * Shows the screen where the user enters a space code and joins the space. AddSpaceScreen gets an
 * AddSpaceViewModel from Koin, passing fullScreen as its parameter. It renders the view model's
 * state through the stateless AddSpaceScreenImpl, and every user action goes back to the view
 * model as an AddSpaceIntent. CodeView draws one CodeDigit cell for each entry of state.code. Each
 * cell filters its keystrokes, reports the accepted character by index and moves focus to the next
 * cell. Errors appear in a snackbar, and a successful submit is acknowledged with DismissSubmit
 * before onDone runs.
 */
package io.drasalio.auth.presentation.screen.addspace

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasalio.android.auth.R
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.button.SpaceTextButton
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

@Composable
fun AddSpaceScreen(
    fullScreen: Boolean,
    onDone: () -> Unit,
    onShouldShowProblemDialog: () -> Unit,
    modifier: Modifier = Modifier,
    model: AddSpaceViewModel = koinViewModel { parametersOf(fullScreen) },
    clipboardManager: ClipboardManager = LocalClipboardManager.current,
    hostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    // All callbacks below funnel through this reference, so the view model's onIntent is the
    // single entry point for input.
    val onEvent = model::onIntent
    val state = model.state
    // HandleError reports state.error through hostState; when it invokes the trailing lambda,
    // DismissError is sent to the view model.
    HandleError(result = state.error, hostState = hostState) {
        onEvent(AddSpaceIntent.DismissError)
    }
    // The effect restarts whenever submitSucceed changes, and only a true value acts on it.
    // DismissSubmit is sent before onDone, so the intent reaches the view model even if onDone
    // navigates away.
    LaunchedEffect(state.submitSucceed) {
        if (state.submitSucceed) {
            onEvent(AddSpaceIntent.DismissSubmit)
            onDone()
        }
    }
    AddSpaceScreenImpl(
        state = state,
        onSubmit = { onEvent(AddSpaceIntent.Submit) },
        onUpdateDigit = { index: Int, c: Char? ->
            onEvent(AddSpaceIntent.UpdateDigit(index, c))
        },
        onFromClipboard = {
            onEvent(AddSpaceIntent.UpdateWholeCode(clipboardManager.getText()?.text ?: ""))
        },
        onProblemButtonClick = onShouldShowProblemDialog,
        hostState = hostState,
        modifier = modifier,
    )
}

@Composable
private fun AddSpaceScreenImpl(
    state: AddSpaceState,
    onSubmit: () -> Unit,
    onUpdateDigit: (Int, Char?) -> Unit,
    onFromClipboard: () -> Unit,
    onProblemButtonClick: () -> Unit,
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    // The inner scrollable column takes all leftover height through weight(1f), which keeps the
    // join and problem buttons fixed at the bottom while the form scrolls.
    Scaffold(
        modifier = modifier,
        snackbarHost = { SnackbarHost(hostState = hostState) },
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.spacedBy(SpacePadding.Medium)
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(SpacePadding.Medium),
            ) {
                // Locale.ROOT keeps the uppercasing independent of the device language, so rules
                // such as the Turkish dotted i do not alter the title.
                Text(
                    text = stringResource(R.string.label_add_space_code).uppercase(Locale.ROOT),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.displayLarge,
                )
                Text(
                    text = stringResource(R.string.description_insert_code),
                    color = MaterialTheme.space.secondaryText,
                    style = MaterialTheme.typography.bodyLarge
                )
                SpaceHeader(title = stringResource(R.string.title_your_space_code))
                // The cells are disabled while state.isLoading is true, so the code cannot change
                // during a submit.
                CodeView(
                    list = state.code,
                    isWrong = state.isWrong,
                    enabled = !state.isLoading,
                    onUpdateDigit = onUpdateDigit,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
                SpaceTextButton(
                    onClick = onFromClipboard,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    enabled = !state.isLoading,
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Filled.ContentPaste, contentDescription = null)
                        Spacer(Modifier.width(SpacePadding.Small))
                        Text(text = stringResource(R.string.action_from_clip_board))
                    }
                }
            }

            // Join is enabled only when the view model judges the code possibly valid and no
            // request is running.
            SpaceButton(
                onClick = onSubmit,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.mayBeTheCodeValid && !state.isLoading,
            ) { Text(text = stringResource(R.string.action_join_space)) }
            // Unlike the other controls, the problem button stays enabled while loading.
            SpaceTextButton(
                onClick = onProblemButtonClick,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.action_had_problem_with_invitation_code))
            }
        }
    }
}

@Composable
private fun CodeView(
    list: ImmutableList<Char?>,
    isWrong: Boolean,
    enabled: Boolean,
    onUpdateDigit: (Int, Char?) -> Unit,
    modifier: Modifier = Modifier,
    focusManager: FocusManager = LocalFocusManager.current,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SpacePadding.Small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // key(index) ties each cell's remembered FocusRequester and focus flag to its position, so
        // state does not move between cells when the list is rebuilt.
        list.forEachIndexed { index, char ->
            key(index) {
                val focusRequesterForDigit = remember { FocusRequester() }
                // The first half of the cells is digits-only. With 8 cells, 8 / 2 = 4, so indices
                // 0–3 are numeric and 4–7 also accept letters. With 7 cells, 7 / 2 = 3, so only
                // 0–2 are numeric.
                CodeDigit(
                    character = char,
                    isNumeric = index < list.size / 2,
                    isLastDigit = index == list.lastIndex,
                    isError = isWrong,
                    enabled = enabled,
                    onDigit = { onUpdateDigit(index, it) },
                    onDone = {
                        if (index != list.lastIndex) focusManager.moveFocus(FocusDirection.Right)
                    },
                    modifier = Modifier
                        .focusRequester(focusRequesterForDigit)
                        .weight(1f)
                )
            }
        }
    }
}

@Composable
private fun CodeDigit(
    character: Char?,
    isNumeric: Boolean,
    isLastDigit: Boolean,
    isError: Boolean,
    enabled: Boolean,
    onDigit: (Char?) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This cell's own focus flag is written by onFocusChanged below and drives the border colour.
    var isFocused by remember { mutableStateOf(false) }
    // Focus outranks error: a focused cell in a wrong code gets the primary border, while its text
    // stays in the error colour.
    val borderColor = when {
        isFocused -> MaterialTheme.colorScheme.primary
        isError -> MaterialTheme.colorScheme.error
        else -> MaterialTheme.colorScheme.outline
    }
    val textStyle = MaterialTheme.typography.displayLarge.copy(
        color = when {
            isError -> MaterialTheme.colorScheme.error
            else -> LocalContentColor.current
        }
    )
    // Send on the last cell and Next elsewhere both end up in onDone, through the KeyboardActions
    // onAny handler.
    val imeAction = when {
        isLastDigit -> ImeAction.Send
        else -> ImeAction.Next
    }

    BasicTextField(
        value = character?.toString() ?: "",
        onValueChange = { value ->
            val firstChar = value.firstOrNull()
            val lastChar = value.lastOrNull()
            // With two characters, take the one that differs from the current digit
            val inputChar = if (value.length == 2 && firstChar != character) firstChar else lastChar
            when {
                // Deleting the only character leaves an empty value, so inputChar is null and the
                // cell is cleared without moving focus.
                inputChar == null -> onDigit(null)
                // Numeric cells accept only digits; the other cells accept digits and 'A'..'Z'.
                // Lowercase letters and other characters are dropped without calling onDigit, so
                // the cell keeps its old value.
                inputChar.isDigit() || !isNumeric && inputChar in 'A'..'Z' -> {
                    // Example: the cell holds '5' and the user types '7' after it. The value is
                    // "57", firstChar equals '5', so lastChar '7' is taken. Typed before it, the
                    // value is "75" and firstChar '7' is taken. A longer value such as "123" falls
                    // back to lastChar, '3'.
                    onDigit(inputChar)
                    // Because of this, each accepted character advances focus to the next cell
                    // through CodeView's onDone.
                    if (value.isNotEmpty()) onDone()
                }
            }
        },
        modifier = modifier
            .onFocusChanged { focusState -> isFocused = focusState.hasFocus }
            .border(
                width = 1.dp,
                color = borderColor,
                shape = MaterialTheme.shapes.small,
            )
            .aspectRatio(9f / 16f)
            .fillMaxWidth(),
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            keyboardType = when {
                // Numeric cells ask for a number keypad. The others use an ASCII keyboard with
                // Characters capitalization, so soft keyboards propose uppercase, which matches
                // the 'A'..'Z' filter.
                isNumeric -> KeyboardType.Number
                else -> KeyboardType.Ascii
            },
            imeAction = imeAction,
        ),
        keyboardActions = KeyboardActions(
            onAny = { onDone() }
        ),
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.Center) {
                // The Box centres the single character inside the 9:16 bordered cell.
                innerTextField()
            }
        }
    )
}

/**
 * Picks a font size from the screen width in 20 dp steps. For example, a 330 dp screen fails the <
 * 300 and < 320 checks, passes < 340 and gets 20.sp. Any width of 380 dp or more gets 32.sp.
 */
private val DigitFontSize: TextUnit
    @Composable get() {
        // screenWidthDp is already in dp, so wrapping it in .dp only adds the unit for comparison
        // with the thresholds.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        return when {
            screenWidth < 300.dp -> 16.sp
            screenWidth < 320.dp -> 18.sp
            screenWidth < 340.dp -> 20.sp
            screenWidth < 360.dp -> 24.sp
            screenWidth < 380.dp -> 28.sp
            else -> 32.sp
        }
    }
