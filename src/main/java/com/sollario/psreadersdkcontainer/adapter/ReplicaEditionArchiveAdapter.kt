/*
 * Feeds a GridView with a publication's editions, or with a single loading item while the list is
 * null. Each view type is the sum of two flags: ZERO for position zero and LOADING while the
 * editions are null. The four resulting types each pick a layout, and the zero layouts fall back
 * to the plain ones when left at 0. Each view carries its edition as its tag and gets the normal
 * or the blocked click listener, depending on the SDK's edition access check.
 */
package com.sollario.psreadersdkcontainer.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import com.sollario.livesdk.SollaRioSdk
import com.sollario.psreadersdkcontainer.R
import com.sollario.reader_sdk.component.`object`.content.ReaderEdition

/**
 * A publication's editions as an archive grid, newest first. The first item (position zero) may
 * have its own layouts; an edition the reader may not read gets the blocked listener.
 */
open class ReplicaEditionArchiveAdapter(
    @LayoutRes private val archiveLayout: Int,
    @LayoutRes private val archiveLoadingLayout: Int,
    @LayoutRes private val archiveZeroLayout: Int = 0,
    @LayoutRes private val archiveZeroLoadingLayout: Int = 0,
    private val clickListener: View.OnClickListener,
    private val blockedClickListener: View.OnClickListener
) : BaseAdapter() {

    /**
     * When true, the date becomes the title and the name becomes the subtitle.
     */
    var archiveDateAsEditionName: Boolean = false

    /** Null while the editions load: one loading item shows meanwhile. */
    var editions: List<ReaderEdition>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Null editions give one item so the loading layout shows; an empty list gives no items at
     * all.
     */
    override fun getCount(): Int = editions?.size ?: 1

    override fun getItem(position: Int): ReaderEdition? = editions?.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Types run from 0 to 3 as sums of the two flags, and a convert view is only reused within its
     * own type.
     */
    override fun getViewTypeCount(): Int = 4

    /**
     * Position 0 while loading gives 1 + 2 = 3; position 5 after loading gives 0.
     */
    override fun getItemViewType(position: Int): Int =
        (if (editions == null) LOADING else 0) + (if (position == 0) ZERO else 0)

    /**
     * A layout of 0 means unset, so both zero layouts fall back to their plain counterparts.
     */
    open fun getLayout(viewType: Int): Int = when (viewType) {
        ZERO -> archiveZeroLayout.takeIf { it != 0 } ?: archiveLayout
        LOADING -> archiveLoadingLayout
        ZERO + LOADING -> archiveZeroLoadingLayout.takeIf { it != 0 } ?: archiveLoadingLayout
        else -> archiveLayout
    }

    open fun getTitle(content: ReaderEdition?): String? =
        if (archiveDateAsEditionName) content?.date else content?.name

    open fun getSubTitle(content: ReaderEdition?): String? =
        if (archiveDateAsEditionName) content?.name else content?.date

    /** The newest edition's title is bold; 0 leaves the layout's own weight. */
    open fun getFontWeightForPosition(position: Int): Int = if (position == 0) 700 else 400

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view already has the right layout, because it comes from the same view type.
        val view = convertView
            ?: LayoutInflater.from(parent.context).inflate(getLayout(getItemViewType(position)), parent, false)
        // Null while loading, so the title and subtitle are set to null.
        val edition = getItem(position)
        ViewCompat.requireViewById<TextView>(view, R.id.ps_archive_title).apply {
            text = getTitle(edition)
            val weight = getFontWeightForPosition(position)
            // Weights of 700 and above are bold and lower positive weights are normal.
            if (weight > 0) typeface = Typeface.create(Typeface.DEFAULT, if (weight >= 700) Typeface.BOLD else Typeface.NORMAL)
        }
        ViewCompat.requireViewById<TextView>(view, R.id.ps_archive_subtitle).text = getSubTitle(edition)
        // The fragment's click listeners read the edition back from this tag.
        view.tag = edition
        val access = SollaRioSdk.sollaRioSdkContainer.editionAccess
        // The access check runs at bind time. The loading item gets a null listener, which also
        // clears any listener left on a recycled view.
        view.setOnClickListener(edition?.let { if (access.canRead(it)) clickListener else blockedClickListener })
        return view
    }

    private companion object {
        /**
         * The flags are distinct bits, so their sum names each of the four cases.
         */
        const val ZERO = 1
        const val LOADING = 2
    }
}
