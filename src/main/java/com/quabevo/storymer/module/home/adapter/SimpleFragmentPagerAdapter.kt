/*
 * Feeds a ViewPager a fixed list of fragments, kept as passed. If titles is shorter than
 * fragments, the extra pages get empty tab titles.
 */
package com.quabevo.storymer.module.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of fragments with their tab titles.
 */
class SimpleFragmentPagerAdapter(
    fm: FragmentManager,
    behavior: Int,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * The page count follows fragments only, not titles.
     */
    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles.getOrElse(position) { "" }
}
