/*
 * Builds the order-list screen's tab strip: one tab per title, a rounded underline indicator, and
 * badge-wrapped title views whose taps move the screen's view pager. Count, indicator and title
 * views come from the strip's calls into this adapter, all reading the same titles list.
 */
package com.search.carproject.act;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.search.carproject.widget.AutoShowBadgePagerTitleView;
import com.search.carproject.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class OrderListTabAdapter extends CommonNavigatorAdapter {

    public final OrderListActivity activity;
    /**
     * Untyped list; each element is cast to CharSequence when its tab is drawn.
     */
    public final ArrayList titles;

    public OrderListTabAdapter(OrderListActivity activity, ArrayList titles) {
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Treats a missing list as no tabs.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        // Sizes are given in dp and converted to pixels, so at density 3.0 the line is 9 px tall
        // with rounding radius 4.5 px before rounding.
        indicator.setLineHeight(SizeUtils.dp2px(3));
        indicator.setColors(Color.parseColor("#50A6FF"));
        indicator.setRoundRadius(SizeUtils.dp2px(1.5f));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        AutoShowBadgePagerTitleView badgeView = new AutoShowBadgePagerTitleView(context);
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        // Throws if position is outside titles or the element is not text.
        titleView.setText((CharSequence) titles.get(position));
        titleView.setTextSize(17);
        titleView.setTop(0);
        titleView.setNormalColor(Color.parseColor("#C4C8D1"));
        titleView.setSelectedColor(Color.parseColor("#2C2C34"));
        titleView.setMinScale(0.8f);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the captured position so each title switches to its own page.
                activity.mViewPager.setCurrentItem(position);
            }
        });

        // Returns the wrapper, not the inner title view, so badges can appear over tabs.
        badgeView.setInnerPagerTitleView(titleView);
        badgeView.setAutoCancelBadge(true);

        return badgeView;
    }
}
