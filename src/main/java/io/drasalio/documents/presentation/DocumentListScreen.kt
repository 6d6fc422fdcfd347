/*
 * Draws the documents screen from DocumentListState and reports taps and paging to the caller as
 * DocumentListIntent through onIntent. Besides the list's scroll position it holds no state. A
 * Scaffold holds a top bar titled with the selected category's name and the caller's snackbar
 * host. Under it, a row of category chips sits above a lazy list of documents. Paging comes from a
 * derived flag that turns true when the last item is laid out.
 */
package io.drasalio.documents.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasalio.shared.common.presentation.topbar.SpaceTopAppBar
import io.drasalio.shared.common.presentation.topbar.TopAppBarBackArrow
import io.drasalio.shared.common.presentation.topbar.TopAppBarTitle

/**
 * The documents of the space: the category chips (the selected one is the state's
 * selectedCategory name), then the documents, each opening its detail; reaching the end of the
 * list asks for the next page.
 */
@Composable
fun DocumentListScreen(
    state: DocumentListState,
    snackbarHostState: SnackbarHostState,
    onIntent: (DocumentListIntent) -> Unit,
    onBackClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            SpaceTopAppBar(
                title = { TopAppBarTitle(title = state.selectedCategory) },
                navigationIcon = { TopAppBarBackArrow(onClick = onBackClick) },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Chips are keyed by id, and Compose throws on a duplicate key. Selection compares
                // names, so two categories with the same name would both show as selected.
                items(state.categories, key = { it.id }) { category ->
                    FilterChip(
                        selected = category.name == state.selectedCategory,
                        onClick = { onIntent(DocumentListIntent.CategorySelected(category)) },
                        label = { Text(category.name) },
                    )
                }
            }
            val listState = rememberLazyListState()
            // derivedStateOf reads the layout info but only notifies its readers when the boolean
            // flips. With 20 documents, for example, it becomes true once index 19 is visible. An
            // empty list has no visible item, so the flag stays false.
            val atEnd by remember {
                derivedStateOf {
                    val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                    last != null && last == listState.layoutInfo.totalItemsCount - 1
                }
            }
            // The effect restarts whenever atEnd changes and sends the intent only on the switch
            // to true. A new page raises totalItemsCount, so atEnd drops to false until the new
            // end is reached. If the loaded list still fits on screen, atEnd stays true and no
            // further page is asked for.
            LaunchedEffect(atEnd) {
                if (atEnd) onIntent(DocumentListIntent.EndOfListReached)
            }
            Box(modifier = Modifier.fillMaxSize()) {
                LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                    // Documents are keyed by id, so duplicate ids throw.
                    items(state.documents, key = { it.id }) { document ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onIntent(DocumentListIntent.DocumentSelected(document)) }
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                        ) {
                            Text(document.title, style = MaterialTheme.typography.bodyLarge)
                            Text(document.fileName, style = MaterialTheme.typography.bodySmall)
                            if (document.category.isNotEmpty()) {
                                Text(document.category, style = MaterialTheme.typography.labelSmall)
                            }
                        }
                    }
                }
                // The spinner shows only while loading with nothing listed yet; loading a later
                // page shows no spinner here.
                if (state.isLoading && state.documents.isEmpty()) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}
