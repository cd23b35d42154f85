/*
 * Search screen with a query field, category chips and date-period chips above the article and
 * page results. Query, category and period survive recreation through rememberSaveable. The period
 * becomes a start and end date on each composition and, together with the query and category, goes
 * into the search icon's click handler. Results are read from the view model's states, and its
 * event flow is collected twice: once for article clicks and once for snackbars. The not-found
 * item is always added, and whether it draws anything is left to it.
 */
package com.sollario.livesdk.screens.searchscreen

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.sollario.livesdk.R
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.presentation.ScreenEvents
import com.sollario.livesdk.ui.theme.LocalCustomColorPalette
import com.sollario.livesdk.util.translation.TranslateString
import java.time.LocalDate
import kotlinx.coroutines.launch

// Date ranges to search in, as days back from today; null searches all dates.
private val periods = listOf(R.string.search_any_time to null, R.string.search_past_week to 7L,
    R.string.search_past_month to 30L, R.string.search_past_year to 365L)

@Composable
private fun ChipRow(labels: List<String>, selected: Int, onSelect: (Int) -> Unit) {
    // Horizontally scrolling chips. selected is an index into labels, and a tap reports the tapped
    // index, leaving the caller to store it.
    Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        labels.forEachIndexed { index, label ->
            FilterChip(selected = index == selected, onClick = { onSelect(index) }, label = { Text(label) })
        }
    }
}

/** Searches articles and edition pages; [articleClicked] gets section, article JSON, article id and category. */
@Composable
fun SearchScreen(navController: NavController, articleClicked: (String, String, String, String) -> Unit) {
    val viewModel = viewModel { SollaRioSdk.sollaRioSdkContainer.searchScreenViewModelFactory.create() }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val searchQuery = rememberSaveable { mutableStateOf("") }
    val selectedCategory = rememberSaveable { mutableStateOf(Category.ALL) }
    // An index into periods, where 0 means any time.
    val period = rememberSaveable { mutableStateOf(0) }
    val daysBack = periods[period.value].second
    // A day count gives start = today minus that many days and end = today, both as ISO yyyy-MM-dd
    // strings; for example, past week with today D gives D-7 and D. Any time gives two empty
    // strings. The dates are computed during composition, so they follow the current day on each
    // recomposition.
    val searchIcon = SearchIconClickLambda(LocalSoftwareKeyboardController.current, coroutineScope, viewModel, searchQuery,
        selectedCategory, daysBack?.let { LocalDate.now().minusDays(it).toString() } ?: "",
        if (daysBack == null) "" else LocalDate.now().toString())
    val articleRows = viewModel.articleResults.value
    val pageRows = viewModel.pageResults.value
    val articleItem = ArticleResultsItem(context, articleRows, viewModel, snackbarHostState, coroutineScope)
    val pagesItem = PagesResultsItem(context, pageRows, viewModel)
    val notFoundItem = SearchNotFoundItem(viewModel, searchQuery)

    // Keyed on the view model, so the collectors start once and restart only if the view model
    // changes.
    LaunchedEffect(viewModel) {
        // The first collection goes into a child coroutine because collect never returns for a
        // shared flow; collected inline, the snackbar collector below would never start.
        launch {
            // The collector delivers article id, JSON, section and category in that order, while
            // articleClicked wants the section first, so the arguments are reordered here.
            viewModel.sharedFlow.collect(SearchEventCollector { articleId, json, sectionName, category ->
                articleClicked(sectionName, json, articleId, category)
            })
        }
        // A second subscriber on the same flow: every event reaches both collectors. This one acts
        // only on ShowSnackbar and waits for each snackbar to finish before taking the next event.
        viewModel.sharedFlow.collect { if (it is ScreenEvents.ShowSnackbar) snackbarHostState.showSnackbar(it.message) }
    }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) { FullScreenModalBoxSnackbar(snackbarHostState)(it) } }) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            item {
                Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = LocalCustomColorPalette.current.iconTintColor)
                    }
                    OutlinedTextField(
                        value = searchQuery.value,
                        onValueChange = { searchQuery.value = it },
                        placeholder = { Text(TranslateString.getTranslation(stringResource(R.string.search_hint))) },
                        trailingIcon = { searchIcon() },
                        singleLine = true,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
            item {
                val all = stringResource(R.string.search_all)
                // Labels map one to one onto Category.entries, so the ordinal is the chip index.
                // The empty name for ALL is replaced by the all label before translation.
                ChipRow(Category.entries.map { TranslateString.getTranslation(it.category.ifEmpty { all }) },
                    selectedCategory.value.ordinal) { selectedCategory.value = Category.entries[it] }
            }
            item {
                ChipRow(periods.map { TranslateString.getTranslation(stringResource(it.first)) }, period.value) { period.value = it }
            }
            // Each heading appears only when its list has rows. Every row index passes to the
            // matching item, which draws one row of up to two results.
            if (articleRows.isNotEmpty()) item { Heading(stringResource(R.string.search_articles)) }
            items(articleRows.size) { with(articleItem) { invoke(it) } }
            if (pageRows.isNotEmpty()) item { Heading(stringResource(R.string.search_pages)) }
            items(pageRows.size) { with(pagesItem) { invoke(it) } }
            item { with(notFoundItem) { invoke() } }
        }
    }
}

@Composable
private fun Heading(text: String) {
    Text(TranslateString.getTranslation(text), color = LocalCustomColorPalette.current.textColor, fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
}
