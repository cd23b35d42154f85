/*
 * Maps each publication in the pager's contents to a fragment chosen by its case-insensitive
 * pubType. Edition and app types get a feed fragment, group and kiosk types get a group fragment,
 * and every other type gets a replica fragment. Each fragment receives the publication model and a
 * grid-enabled argument bundle. The three create hooks are open, so subclasses can substitute
 * fragment subtypes without rewriting the selection logic.
 */
package com.sollario.psreadersdkcontainer.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.sollario.psreadersdkcontainer.ui.fragment.publication.FeedEditionPublication
import com.sollario.psreadersdkcontainer.ui.fragment.publication.ReplicaEditionPublication
import com.sollario.psreadersdkcontainer.ui.fragment.publication.ReplicaPublicationGroup
import com.sollario.readerui.component.adapter.PublicationPagerAdapter

open class EditionTabArchiveAdapter (fragmentManager: FragmentManager) : PublicationPagerAdapter(fragmentManager) {

    /**
     * Copied onto feed-edition and replica fragments when they are made; group fragments do not
     * receive it, and changing it later does not affect fragments already built.
     */
    var archiveDateAsEditionName: Boolean = false

    /**
     * Picks the fragment type from pubType. Any failure here, such as a bad index, falls back to
     * super.makeFragment.
     */
    override fun makeFragment(position: Int): Fragment? {
        return try{
            val publication = contents[position]
            // A new bundle is made on each call, with args_use_grid set to true for every branch.
            var bundle = Bundle()
            bundle.putBoolean("args_use_grid", true)

            // Lowercasing makes "Edition" and "EDITION" both pick the feed branch.
            when (publication.pubType.lowercase()) {
                "edition", "app" -> {
                    val fragment = createFragmentForFeedEdition()
                    fragment.publicationModel = publication
                    fragment.arguments = bundle
                    fragment.archiveDateAsEditionName = archiveDateAsEditionName
                    fragment
                }
                "group", "kiosk" -> {
                    val fragment = createFragmentForGroup()
                    fragment.publicationModel = publication
                    fragment.arguments = bundle
                    fragment
                }
                else -> {
                    val fragment = createFragmentForReplicaEdition()
                    fragment.publicationModel = contents[position]
                    fragment.archiveDateAsEditionName = archiveDateAsEditionName
                    fragment.arguments = bundle
                    fragment
                }
            }
        }
        catch (t: Throwable){
            t.printStackTrace()
            super.makeFragment(position)
        }
    }

    protected open fun createFragmentForGroup(): ReplicaPublicationGroup {
        return ReplicaPublicationGroup()
    }

    protected open fun createFragmentForReplicaEdition(): ReplicaEditionPublication {
        return ReplicaEditionPublication()
    }

    protected open fun createFragmentForFeedEdition(): FeedEditionPublication {
    return FeedEditionPublication()
}
}
