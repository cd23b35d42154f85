/*
 * A fragment that shows one publication's editions in a one- or two-column grid. It builds an
 * archive adapter with two listeners: one opens the edition pages screen, the other hands a
 * refused edition to the SDK's edition access. It then fetches the editions on an IO thread within
 * the view's lifecycle and gives them to the adapter. Subclasses change only the adapter, through
 * makeAdapter.
 */
package com.sollario.psreadersdkcontainer.ui.fragment.publication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sollario.livesdk.SollaRioSdk
import com.sollario.psreadersdkcontainer.R
import com.sollario.psreadersdkcontainer.adapter.ReplicaEditionArchiveAdapter
import com.sollario.psreadersdkcontainer.ui.edition.EditionPagesActivity
import com.sollario.reader_sdk.component.`object`.content.ReaderEdition
import com.sollario.readerui.component.model.PublicationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A publication's page in the editions pager: its editions from the content server. */
open class ReplicaEditionPublication : Fragment() {
    var publicationModel: PublicationModel? = null
    /**
     * Copied into the adapter only when the view is created, so it must be set before that.
     */
    var archiveDateAsEditionName: Boolean = false

    /**
     * One layout serves both normal and loading items, and the zero layouts stay unset.
     */
    protected open fun makeAdapter(
        clickListener: View.OnClickListener,
        blockedClickListener: View.OnClickListener
    ): ReplicaEditionArchiveAdapter = ReplicaEditionArchiveAdapter(
        R.layout.ps_item_archive, R.layout.ps_item_archive,
        clickListener = clickListener, blockedClickListener = blockedClickListener
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sdk = SollaRioSdk.sollaRioSdkContainer
        val adapter = makeAdapter(
            { view -> EditionPagesActivity.open(view.context, view.tag as ReaderEdition) },
            { view -> sdk.editionAccess.onBlocked(view.context, view.tag as ReaderEdition) }
        )
        adapter.archiveDateAsEditionName = archiveDateAsEditionName
        // Launched in the view's lifecycle scope, so the fetch is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.editions = withContext(Dispatchers.IO) {
                // Any failure gives an empty list, which shows an empty grid rather than the
                // loading item.
                runCatching {
                    sdk.contentApi.get("editions/${publicationModel?.guid}", Array<ReaderEdition>::class.java).toList()
                }.getOrDefault(emptyList())
            }
        }
        return GridView(inflater.context).apply {
            // There are two columns only when the "args_use_grid" argument is true.
            numColumns = if (arguments?.getBoolean("args_use_grid") == true) 2 else 1
            this.adapter = adapter
        }
    }
}
