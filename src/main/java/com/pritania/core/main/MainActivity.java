/*
 * Main screen: binds the tab bar and pager from activity_main, then MainTabHelper wires them
 * together in initLayout.
 */
package com.pritania.core.main;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pritania.BaseActivity;
import com.pritania.R;

import butterknife.BindView;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initLayout() {
        // Runs after ButterKnife binding in BaseActivity.onCreate, so both fields are already set.
        new MainTabHelper(this).init(tabLayout, viewPager);
    }
}
