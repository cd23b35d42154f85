/*
 * Shows one edition's pages, each with a bookmark toggle, followed by that edition's bookmarked
 * pages and then all bookmarked pages. The activity is started through open, which passes the
 * edition's guid and name as extras. The guid keys the view model's database queries, and the name
 * becomes the heading. The Compose screen only reads the view model's state flow and sends
 * bookmark toggles back, and every change reaches it as a new state value.
 */
package com.sollario.psreadersdkcontainer.ui.edition

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.sollario.livesdk.SollaRioSdk
import com.sollario.psreadersdkcontainer.R
import com.sollario.reader_sdk.component.`object`.content.ReaderEdition

/** The screen an edition opens to: its pages, each with its bookmark, and the bookmark lists. */
class EditionPagesActivity : ComponentActivity() {
    /**
     * The initializer runs only when no view model exists yet for this activity, so the fetch is
     * not repeated after a configuration change.
     */
    private val viewModel by viewModels<EditionPagesViewModel> {
        viewModelFactory {
            initializer {
                val sdk = SollaRioSdk.sollaRioSdkContainer
                // A missing guid becomes an empty string rather than failing.
                EditionPagesViewModel(sdk.contentApi, sdk.readerDatabase.templatePageDao(), intent.getStringExtra(EXTRA_GUID).orEmpty())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                // A missing name gives an empty heading.
                EditionPagesScreen(intent.getStringExtra(EXTRA_NAME).orEmpty(), viewModel)
            }
        }
    }

    companion object {
        const val EXTRA_GUID = "edition_guid"
        const val EXTRA_NAME = "edition_name"

        /**
         * Both extras must be set here, since the activity reads them back by these keys.
         */
        fun open(context: Context, edition: ReaderEdition) = context.startActivity(
            Intent(context, EditionPagesActivity::class.java)
                .putExtra(EXTRA_GUID, edition.guid)
                .putExtra(EXTRA_NAME, edition.name)
        )
    }
}

@Composable
fun EditionPagesScreen(title: String, viewModel: EditionPagesViewModel) {
    val state by viewModel.state.collectAsState()
    LazyColumn(Modifier.fillMaxSize().padding(16.dp)) {
        item { Text(title, style = MaterialTheme.typography.headlineSmall) }
        // A fetch error shows under the title, while any pages the database already holds still
        // list below it.
        state.error?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
        items(state.pages) { page ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("${page.pageNum}", Modifier.padding(end = 12.dp))
                Text(page.name.orEmpty(), Modifier.weight(1f))
                // The icon changes only once the view model has written the page and reloaded the
                // state.
                IconButton(onClick = { viewModel.toggleBookmark(page) }) {
                    Icon(
                        painterResource(if (page.isBookmarked) R.drawable.bookmarked else R.drawable.unbookmarked),
                        contentDescription = stringResource(if (page.isBookmarked) R.string.ps_remove_page_bookmark else R.string.ps_bookmark_page)
                    )
                }
            }
        }
        item { Text(stringResource(R.string.ps_edition_bookmarks), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium) }
        // These bookmark rows show names only and take no clicks.
        items(state.bookmarks) { Text(it.name.orEmpty()) }
        item { Text(stringResource(R.string.ps_all_bookmarks), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium) }
        // Lists bookmarked pages from every edition in the database, not just this one.
        items(state.allBookmarks) { Text(it.name.orEmpty()) }
    }
}
