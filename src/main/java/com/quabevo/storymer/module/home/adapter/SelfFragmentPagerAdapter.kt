/*
 * Feeds a ViewPager a replaceable set of fragments and tab titles. setNewData copies both lists
 * and notifies the pager. Because getItemPosition returns POSITION_NONE, the pager then drops
 * every existing page and asks getItem again.
 */
package com.quabevo.storymer.module.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of fragments whose set can be replaced (setNewData): pages are rebuilt, not reused.
 */
class SelfFragmentPagerAdapter(
    fm: FragmentManager,
    behavior: Int,
    fragments: List<Fragment>,
    titles: List<String>
) : FragmentStatePagerAdapter(fm, behavior) {
    /**
     * Copied, so later edits to the caller's list reach the pager only through setNewData.
     */
    private var fragments: List<Fragment> = ArrayList(fragments)
    private var titles: List<String> = ArrayList(titles)

    fun setNewData(fragments: List<Fragment>, titles: List<String>) {
        this.fragments = ArrayList(fragments)
        this.titles = ArrayList(titles)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * POSITION_NONE makes every notify rebuild all pages instead of keeping old fragments.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    /**
     * Titles may be fewer than fragments; a missing one yields an empty string.
     */
    override fun getPageTitle(position: Int): CharSequence = titles.getOrElse(position) { "" }
}
