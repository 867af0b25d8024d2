/*
 * Supplies the tab strip for LegalPersonOrCompanyActivity, with one tab per entry in the titles
 * list. Each tab is a scaling text title wrapped in a badge container, and a rounded line
 * indicator sits under the selected tab. Clicks go to PagerTabClickListener with this adapter and
 * the tab index.
 */
package app.callback;

import android.content.Context;
import android.graphics.Color;

import com.blankj.utilcode.util.SizeUtils;
import com.search.carproject.act.LegalPersonOrCompanyActivity;
import com.search.carproject.widget.AutoShowBadgePagerTitleView;
import com.search.carproject.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public final class TitleAdapter extends CommonNavigatorAdapter {

    public final LegalPersonOrCompanyActivity activity;
    /**
     * Raw list. Each entry must be a CharSequence, since getTitleView casts it.
     */
    public final ArrayList titles;

    public TitleAdapter(LegalPersonOrCompanyActivity activity, ArrayList list) {
        this.activity = activity;
        this.titles = list;
    }

    @Override
    public final int getCount() {
        // A null list yields zero tabs rather than failing.
        return this.titles == null ? 0 : this.titles.size();
    }
    @Override
    public final LinePagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setLineHeight(SizeUtils.dp2px(3f));
        indicator.setColors(Color.parseColor("#50A6FF"));
        indicator.setRoundRadius(SizeUtils.dp2px(1.5f));
        return indicator;
    }

    @Override
    public final AutoShowBadgePagerTitleView getTitleView(Context context, int index) {
        AutoShowBadgePagerTitleView badgeView = new AutoShowBadgePagerTitleView(context);
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        // index comes from the navigator and is expected to be below getCount.
        titleView.setText((CharSequence) titles.get(index));
        titleView.setTextSize(17f);
        titleView.setTop(0);
        titleView.setNormalColor(Color.parseColor("#C4C8D1"));
        titleView.setSelectedColor(Color.parseColor("#2C2C34"));
        // Unselected titles shrink to 0.8 of full size and switch to the normal color.
        titleView.setMinScale(0.8f);
        titleView.setOnClickListener(new PagerTabClickListener(this, index));
        badgeView.setInnerPagerTitleView(titleView);
        badgeView.setAutoCancelBadge(true);
        return badgeView;
    }

}
