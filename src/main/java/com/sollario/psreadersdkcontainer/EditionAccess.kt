package com.sollario.psreadersdkcontainer

import android.content.Context
import android.widget.Toast
import com.sollario.reader_sdk.component.`object`.content.ReaderEdition

/**
 * Whether the reader may open an edition, and where a refused one goes. The security manager
 * answers this once it is joined to the archive; until then only free editions open.
 */
interface EditionAccess {
    fun canRead(edition: ReaderEdition): Boolean

    fun onBlocked(context: Context, edition: ReaderEdition)

    object FreeOnly : EditionAccess {
        override fun canRead(edition: ReaderEdition) = edition.free

        override fun onBlocked(context: Context, edition: ReaderEdition) =
            Toast.makeText(context, R.string.ps_edition_subscribers_only, Toast.LENGTH_LONG).show()
    }
}
