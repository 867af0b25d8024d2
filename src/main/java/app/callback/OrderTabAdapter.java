/*
 * Builds the MagicIndicator tab strip for OrderListActivity from a list of titles. getCount gives
 * the number of tabs, getIndicator a rounded blue underline, and getTitleView a scaling title for
 * each position, wrapped in a badge-capable container. Each title's click goes through
 * TabClickListener, which moves the activity's mViewPager to that position. The title order must
 * therefore match the pager's page order.
 */
package app.callback;

import android.content.Context;
import android.graphics.Color;

import com.blankj.utilcode.util.SizeUtils;
import com.search.carproject.act.OrderListActivity;
import com.search.carproject.widget.AutoShowBadgePagerTitleView;
import com.search.carproject.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public final class OrderTabAdapter extends CommonNavigatorAdapter {

    public final OrderListActivity activity;

    public final ArrayList list;

    public OrderTabAdapter(OrderListActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final int getCount() {
        // A null title list gives zero tabs instead of throwing.
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public final LinePagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(1);
        // Height 3dp and radius 1.5dp are converted to pixels; a radius of half the height gives
        // fully rounded ends.
        linePagerIndicator.setLineHeight(SizeUtils.dp2px(3.0F));
        linePagerIndicator.setColors(Color.parseColor("#50A6FF"));
        linePagerIndicator.setRoundRadius(SizeUtils.dp2px(1.5F));
        return linePagerIndicator;
    }

    @Override
    public final AutoShowBadgePagerTitleView getTitleView(Context context, int position) {
        AutoShowBadgePagerTitleView autoShowBadgePagerTitleView = new AutoShowBadgePagerTitleView(context);
        ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
        // Entries are cast to CharSequence, so the list must hold strings or other CharSequences.
        scaleTransitionPagerTitleView.setText((CharSequence) list.get(position));
        scaleTransitionPagerTitleView.setTextSize(17.0F);
        scaleTransitionPagerTitleView.setTop(0);
        scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#C4C8D1"));
        scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#2C2C34"));
        scaleTransitionPagerTitleView.setMinScale(0.8F);
        // Each tab gets its own listener that captures its position.
        scaleTransitionPagerTitleView.setOnClickListener(new TabClickListener(this, position));
        autoShowBadgePagerTitleView.setInnerPagerTitleView(scaleTransitionPagerTitleView);
        autoShowBadgePagerTitleView.setAutoCancelBadge(true);
        return autoShowBadgePagerTitleView;
    }
}
