/*
 * Loads the app's publications from the content server once per config. On success it shows them
 * in a ViewPager whose tab strip names each page, and on failure it shows the error message. The
 * fetch runs off the main thread, and the list goes, with the fragment manager, to the archive
 * adapter.
 */
package com.app.parentapp.screens

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerTabStrip
import androidx.viewpager.widget.ViewPager
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.psreadersdkcontainer.adapter.EditionTabArchiveAdapter
import com.sollario.readerui.component.model.PublicationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The editions tab: the app's publications from the content server, one archive page each. */
@Composable
fun EditionsView(appConfig: AppConfig, fragmentManager: FragmentManager) {
    // Starts at null and reloads whenever appConfig changes. The Result holds either the list or
    // the thrown error.
    val publications by produceState<Result<List<PublicationModel>>?>(null, appConfig) {
        value = withContext(Dispatchers.IO) {
            // runCatching turns any exception from the request into a failure instead of a crash.
            runCatching {
                SollaRioSdk.sollaRioSdkContainer.contentApi
                    .get("publications/${appConfig.app?.guid}", Array<PublicationModel>::class.java).toList()
            }
        }
    }
    // Nothing is drawn while the value is still null, and a failure without a message shows an
    // empty text.
    publications?.onFailure { Text(it.message.orEmpty(), Modifier.padding(16.dp)) }?.onSuccess { list ->
        AndroidView(
            factory = { context ->
                ViewPager(context).apply {
                    id = View.generateViewId()
                    addView(PagerTabStrip(context), ViewPager.LayoutParams().apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        gravity = Gravity.TOP
                    })
                    // The adapter is fully configured before it is set, so the pager's first
                    // layout already sees the list and the naming flag.
                    adapter = EditionTabArchiveAdapter(fragmentManager).apply {
                        archiveDateAsEditionName = appConfig.app?.archiveDateAsEditionName == true
                        contents = list
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
            // Without an adapter the pager removes its pages' fragments, which would otherwise
            // outlive their container when the tab is left.
            onRelease = { it.adapter = null }
        )
    }
}
