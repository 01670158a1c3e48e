/*
 * Pager adapters for the main screen: the base serves pageCount pages, each a new fragment
 * inflating fragment_page. Each style subclass differs only in its page count.
 */
package com.pritania.core.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pritania.R

/** The main screen's pages. No page is written yet, so each one is a placeholder. */
open class MainAdapter(activity: FragmentActivity, private val pageCount: Int = 4) : FragmentStateAdapter(activity) {
    /**
     * Defaults to 4. SelectSkinMainAdapter, VerticalAndTurkeyMainAdapter and TurkeyMainAdapter
     * pass 3; the other two keep 4.
     */
    override fun getItemCount() = pageCount

    override fun createFragment(position: Int) = Fragment(R.layout.fragment_page)
}

class VerticalMainAdapter(activity: FragmentActivity) : MainAdapter(activity)

class VerticalCarMainAdapter(activity: FragmentActivity) : MainAdapter(activity)

class SelectSkinMainAdapter(activity: FragmentActivity) : MainAdapter(activity, 3)

class VerticalAndTurkeyMainAdapter(activity: FragmentActivity) : MainAdapter(activity, 3)

class TurkeyMainAdapter(activity: FragmentActivity) : MainAdapter(activity, 3)
