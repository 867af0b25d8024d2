// Stand-in for MagicIndicator's CommonNavigator (the library is not served): a horizontally
// scrolling row of the adapter's title views with its indicator drawn over them. It marks the
// selected tab, moves titles and indicator with the pager, and keeps the current tab at the
// scroll pivot (a fraction of its width).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's CommonNavigator is a FrameLayout that builds its scroll row only once it is
 * attached to a MagicIndicator; this stub is itself the HorizontalScrollView and builds its views
 * in the constructor and setAdapter.
 */
public class CommonNavigator extends HorizontalScrollView {

    private final FrameLayout container;
    private final LinearLayout titles;
    private IPagerIndicator indicator;
    private float scrollPivotX = 0.5f;
    private List<float[]> tabs = new ArrayList<>();
    private int position;
    private float positionOffset;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        container = new FrameLayout(context);
        titles = new LinearLayout(context);
        container.addView(titles, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /**
     * The library keeps the adapter, watches it for data-set changes and accepts null. Here a null
     * adapter is not handled, and later changes to the adapter are never seen, because titles and
     * indicator are built only in this call.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        titles.removeAllViews();
        if (indicator != null) {
            container.removeView((View) indicator);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.addView((View) adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            container.addView((View) indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        onPageSelected(0);
        onPageScrolled(0, 0f, 0);
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) {
                title.onSelected(i, titles.getChildCount());
            } else {
                title.onDeselected(i, titles.getChildCount());
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) {
                title.onLeave(i, count, positionOffset);
            } else if (i == position + 1) {
                title.onEnter(i, count, positionOffset);
            } else {
                title.onLeave(i, count, 1f);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTab(position, positionOffset);
    }

    private void scrollToTab(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        if (tabs.isEmpty() || position >= tabs.size()) {
            return;
        }
        float[] current = tabs.get(position);
        float[] next = tabs.get(Math.min(position + 1, tabs.size() - 1));
        float center = (current[0] + current[1]) / 2 + ((next[0] + next[1]) / 2 - (current[0] + current[1]) / 2) * positionOffset;
        scrollTo((int) (center - getWidth() * scrollPivotX), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        List<float[]> bounds = new ArrayList<>();
        for (int i = 0; i < titles.getChildCount(); i++) {
            View tab = titles.getChildAt(i);
            TextView text = findText(tab);
            float textWidth = text == null ? tab.getWidth()
                    : text.getPaint().measureText(text.getText().toString());
            float contentLeft = tab.getLeft() + (tab.getWidth() - textWidth) / 2;
            bounds.add(new float[]{tab.getLeft(), tab.getRight(), contentLeft, contentLeft + textWidth});
        }
        tabs = bounds;
        if (indicator != null) {
            indicator.onTabsLaidOut(bounds);
        }
        scrollToTab(position, positionOffset);
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
