/*
 * The same archive page as its parent, but built on a GroupArchiveAdapter that receives the same
 * open and blocked listeners.
 */
package com.sollario.psreadersdkcontainer.ui.fragment.publication

import android.view.View
import com.sollario.psreadersdkcontainer.adapter.GroupArchiveAdapter

/** The archive page of a group or kiosk: the newest edition of each of its publications. */
class ReplicaPublicationGroup : ReplicaEditionPublication() {
    override fun makeAdapter(clickListener: View.OnClickListener, blockedClickListener: View.OnClickListener) =
        GroupArchiveAdapter(clickListener = clickListener, blockedClickListener = blockedClickListener)
}
