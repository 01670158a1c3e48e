/*
 * Sets up the main screen's tab bar and its ViewPager2 by choosing a page adapter and offscreen
 * page limit from the configured style, app variant and ad flag, then binding tabs to pages with
 * TabLayoutMediator. Each tab gets a custom view from tab_layout, with its icon and label chosen
 * by position. A selection listener plays a click sound and swaps each tab's icon between checked
 * and plain variants. The label, icon and listener code all test the same condition (ads off and
 * not vertical style) to pick a three-tab or four-tab layout, so the pager's page count must match
 * it.
 */
package com.pritania.core.main

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pritania.MyApplication
import com.pritania.R
import com.pritania.cache.guide.SpGuide
import com.pritania.config.APP
import com.pritania.config.ConfigManager
import com.pritania.config.Constant
import com.pritania.util.ConfigStyleHelper
import com.pritania.util.MediaPlayerUtil
import com.sw.basiclib.advertisement.config.AdConfig

/**
 * Keeps the activity only to build adapters and inflate tab views; each call to init attaches
 * another mediator and adds another selection listener.
 */
class MainTabHelper(private val activity: MainActivity) {
    fun init(tabLayout: TabLayout, viewPager: ViewPager2) {
        // Swiping is turned off, so the page changes only through tab taps or code.
        viewPager.isUserInputEnabled = false
        if (ConfigStyleHelper.useVerticalStyle()) {
            // With a limit of 4, every page of a four-page set stays created and is not rebuilt
            // when tabs switch.
            viewPager.offscreenPageLimit = 4
            // These app variants are the only ones that get VerticalCarMainAdapter in the vertical
            // style.
            if (ConfigManager.app == APP.FullSkinBoss ||
                    ConfigManager.app == APP.YFullSkinBoss214 ||
                    ConfigManager.app == APP.FullSkinBossHuaWei ||
                    ConfigManager.app == APP.FullSkinBossVivo127 ||
                    ConfigManager.app == APP.FunnySkinGrabOppo ||
                    ConfigManager.app == APP.DailyGetSkin) {
                viewPager.adapter = VerticalCarMainAdapter(activity)
            } else {
                viewPager.adapter = VerticalMainAdapter(activity)
            }
        } else if(ConfigStyleHelper.useSelectSkinStyle()) {
            // With ads on, every non-vertical style falls back to MainAdapter with limit 4, which
            // matches the four-tab labels and icons.
            if(AdConfig.OPEN_AD) {
                viewPager.offscreenPageLimit = 4
                viewPager.adapter = MainAdapter(activity)
            }else {
                // This guide flag is written only in the ad-free select-skin branch, and again on
                // every init.
                SpGuide.setGuide(true)
                viewPager.offscreenPageLimit = 3
                viewPager.adapter = SelectSkinMainAdapter(activity)
            }
        } else if(ConfigStyleHelper.useVerticalAndTurkeyStyle()) {
            if(AdConfig.OPEN_AD) {
                viewPager.offscreenPageLimit = 4
                viewPager.adapter = MainAdapter(activity)
            }else {
                viewPager.offscreenPageLimit = 3
                viewPager.adapter = VerticalAndTurkeyMainAdapter(activity)
            }
        } else {
            if (AdConfig.OPEN_AD) {
                viewPager.offscreenPageLimit = 4
                viewPager.adapter = MainAdapter(activity)
            } else {
                viewPager.offscreenPageLimit = 3
                viewPager.adapter = TurkeyMainAdapter(activity)
            }
        }
        // attach needs the adapter set first, so it must stay after the branches above; each tab's
        // view is built in its unselected form.
        TabLayoutMediator(tabLayout, viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.customView = getTabItemLayout(position, false)
        }.attach()
        // The listener is added after attach, so the tab already selected at that point never
        // reaches onTabSelected; this is why getTabIcon gives position 0 its checked icon up
        // front.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The sound plays on every selection change, including ones made from code, but
                // not on reselection.
                MediaPlayerUtil.playMusic(MyApplication.getAppContext(), R.raw.click)
                // The test matches getTabText, so positions 0 to 2 here are the three-tab layout.
                if (!AdConfig.OPEN_AD && !ConfigStyleHelper.useVerticalStyle()) {
                    when (tab?.position) {
                        0 -> {
                            val tabImage: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            tabImage?.setBackgroundResource(R.mipmap.icon_pic_checked)
                        }

                        1 -> {
                            val tabImage: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            tabImage?.setBackgroundResource(R.mipmap.icon_luck_draw_checked)
                        }

                        2 -> {
                            val tabImage: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            // Either red flag picks the red variant; the flags are read only when
                            // the tab changes, so a later flag change leaves the icon as it was.
                            if (Constant.isHasRedRank || Constant.isHasRedReply) {
                                tabImage?.setBackgroundResource(R.mipmap.icon_mine_checked_red)
                            } else {
                                tabImage?.setBackgroundResource(R.mipmap.icon_mine_checked)
                            }
                        }
                    }
                } else {
                    when (tab?.position) {
                        0 -> {
                            val tabImage: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            tabImage?.setBackgroundResource(R.mipmap.icon_pic_checked)
                        }

                        1 -> {
                            val tabImage: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            tabImage?.setBackgroundResource(R.mipmap.icon_welfare_checked)
                        }

                        2 -> {
                            val tabImage: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            tabImage?.setBackgroundResource(R.mipmap.icon_luck_draw_checked)
                        }

                        3 -> {
                            val tabImage: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            if (Constant.isHasRedRank || Constant.isHasRedReply) {
                                tabImage?.setBackgroundResource(R.mipmap.icon_mine_checked_red)
                            } else {
                                tabImage?.setBackgroundResource(R.mipmap.icon_mine_checked)
                            }
                        }
                    }
                }
            }

            // Mirrors onTabSelected position by position, putting back the plain icon of the tab
            // that lost selection.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                //恢复默认图标
                if (!AdConfig.OPEN_AD && !ConfigStyleHelper.useVerticalStyle()) {
                    when (tab?.position) {
                        0 -> {
                            val tabImage: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            tabImage?.setBackgroundResource(R.mipmap.icon_pic)
                        }

                        1 -> {
                            val tabImage: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            tabImage?.setBackgroundResource(R.mipmap.icon_luck_draw)
                        }

                        2 -> {
                            val tabImage: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            if (Constant.isHasRedRank || Constant.isHasRedReply) {
                                tabImage?.setBackgroundResource(R.mipmap.icon_mine_red)
                            } else {
                                tabImage?.setBackgroundResource(R.mipmap.icon_mine)
                            }
                        }
                    }
                } else {
                    when (tab?.position) {
                        0 -> {
                            val tabImage: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            tabImage?.setBackgroundResource(R.mipmap.icon_pic)
                        }

                        1 -> {
                            val tabImage: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            tabImage?.setBackgroundResource(R.mipmap.icon_welfare)
                        }

                        2 -> {
                            val tabImage: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            tabImage?.setBackgroundResource(R.mipmap.icon_luck_draw)
                        }

                        3 -> {
                            val tabImage: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            if (Constant.isHasRedRank || Constant.isHasRedReply) {
                                tabImage?.setBackgroundResource(R.mipmap.icon_mine_red)
                            } else {
                                tabImage?.setBackgroundResource(R.mipmap.icon_mine)
                            }
                        }
                    }
                }
            }

            // Reselecting does nothing, so a repeated tap neither plays a sound nor changes icons.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    //底部item
    private fun getTabItemLayout(i: Int, isShow: Boolean): View {
        // A null parent means the layout's root params are not applied until the tab adopts the
        // view as its customView.
        val view = LayoutInflater.from(activity).inflate(R.layout.tab_layout, null)
        val tabImage = view.findViewById<ImageView>(R.id.tab_image)
        val tabText = view.findViewById<TextView>(R.id.tab_text)
        // Example: in the three-tab layout, position 1 gives icon_luck_draw; a 0 result would
        // leave the layout's own background.
        val iconId = getTabIcon(i)
        if (iconId != 0) {
            tabImage.setBackgroundResource(iconId)
        }
        // getTabText throws on an unknown position rather than returning empty, so this check only
        // guards an empty label; it is called twice.
        if (!TextUtils.isEmpty(getTabText(i))) {
            tabText.text = getTabText(i)
        }
        return view
    }

    /**
     * Example: ads off and not vertical gives 0, 1, 2 as three labels; otherwise position 3 exists
     * and the old position 1 label moves to 2.
     */
    private fun getTabText(position: Int): String {
        if (!AdConfig.OPEN_AD && !ConfigStyleHelper.useVerticalStyle()) {
            return when (position) {
                0 -> "福利"
                1 -> "活动"
                2 -> "我的"
                else -> throw IndexOutOfBoundsException()
            }
        } else {
            return when (position) {
                0 -> "福利"
                1 -> "活跃度"
                2 -> "活动"
                3 -> "我的"
                else -> throw IndexOutOfBoundsException()
            }
        }
    }

    private fun getTabIcon(position: Int): Int {
        // This default serves as the last tab's icon in both layouts, red when either red flag is
        // set at inflation time.
        var resId = if (Constant.isHasRedRank || Constant.isHasRedReply) {
            R.mipmap.icon_mine_red
        } else {
            R.mipmap.icon_mine
        }
        // Example: three-tab layout, position 2 hits Unit and keeps the mine icon picked above.
        if (!AdConfig.OPEN_AD && !ConfigStyleHelper.useVerticalStyle()) {
            when (position) {
                0 -> resId = R.mipmap.icon_pic_checked
                1 -> resId = R.mipmap.icon_luck_draw
                2 -> Unit
                else -> throw IndexOutOfBoundsException()
            }
        } else {
            // Four-tab layout. Position 0 starts with its checked icon, as in the three-tab
            // layout, and the last position keeps the default "mine" icon chosen above.
            when (position) {
                0 -> resId = R.mipmap.icon_pic_checked
                1 -> resId = R.mipmap.icon_welfare
                2 -> resId = R.mipmap.icon_luck_draw
                3 -> Unit
                else -> throw IndexOutOfBoundsException()
            }
        }
        return resId
    }
}
