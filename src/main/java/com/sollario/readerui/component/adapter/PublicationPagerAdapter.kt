/*
 * A fragment-backed pager over a list of publications. Assigning contents redraws the pager, and
 * the count and page titles read from that list. Subclasses supply fragments through makeFragment,
 * and an empty Fragment fills any position where it returns null.
 */
package com.sollario.readerui.component.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.sollario.readerui.component.model.PublicationModel

/** One page per publication; subclasses make each page's fragment. */
open class PublicationPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var contents: List<PublicationModel> = emptyList()
        set(value) {
            // notifyDataSetChanged must follow the swap, or the pager keeps its old page count.
            field = value
            notifyDataSetChanged()
        }

    open fun makeFragment(position: Int): Fragment? = null

    override fun getItem(position: Int): Fragment = makeFragment(position) ?: Fragment()

    override fun getCount(): Int = contents.size

    /**
     * Each page's title is its publication name, which may be null.
     */
    override fun getPageTitle(position: Int): CharSequence? = contents[position].name
}
