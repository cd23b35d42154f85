/*
 * Archive adapter variant that renders every item with the group publication layout and labels it
 * by publication name.
 */
package com.sollario.psreadersdkcontainer.adapter

import android.view.View

import androidx.annotation.LayoutRes

import com.sollario.psreadersdkcontainer.R
import com.sollario.reader_sdk.component.`object`.content.ReaderEdition

/**
 * The loading layout defaults to the same layout as the normal item; both zero layouts default to
 * 0.
 */
open class GroupArchiveAdapter(@LayoutRes archiveLayout:Int = R.layout.ps_item_archive,
                               @LayoutRes archiveLoadingLayout:Int = R.layout.ps_item_archive,
                               @LayoutRes archiveZeroLayout:Int = 0,
                               @LayoutRes archiveZeroLoadingLayout:Int = 0,
                               clickListener: View.OnClickListener,
                               blockedClickListener: View.OnClickListener): ReplicaEditionArchiveAdapter(archiveLayout,archiveLoadingLayout,archiveZeroLayout, archiveZeroLoadingLayout, clickListener, blockedClickListener) {


    override fun getLayout(viewType: Int): Int {
        return R.layout.ps_item_group_publication
    }

    /**
     * Uses publicationName, and falls back to the parent's title when the content or its name is
     * null.
     */
    override fun getTitle(content: ReaderEdition?): String? {
        return content?.publicationName ?: super.getTitle(content)
    }

    /**
     * The subtitle repeats the same publicationName as the title, with the same fallback to the
     * parent.
     */
    override fun getSubTitle(content: ReaderEdition?): String? {
        return content?.publicationName ?: super.getSubTitle(content)
    }

    override fun getFontWeightForPosition(position: Int): Int {
        return 0
    }
}
