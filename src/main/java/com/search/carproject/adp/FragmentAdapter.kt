/*
 * Serves a list of fragments to a ViewPager through FragmentPagerAdapter, identifying each page by
 * its fragment's hash code and reporting every page as changed on a data refresh.
 */
package com.search.carproject.adp

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class FragmentAdapter(
    var fm: FragmentManager,
    fragments: ArrayList<out Fragment>
) : FragmentPagerAdapter(fm) {

    var fragments: List<out Fragment> = fragments

    override fun getCount(): Int = fragments.size

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    /**
     * Returning POSITION_NONE makes the pager drop and re-add every page on notifyDataSetChanged,
     * so a replaced fragments list is picked up.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getItem(position: Int): Fragment = fragments[position]
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fm.beginTransaction().detach(`object` as Fragment)
    }
}
