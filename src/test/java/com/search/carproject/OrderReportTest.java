package com.search.carproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.search.carproject.act.CarHistoryInfoActivity;
import com.search.carproject.frm.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10–J16, J36, J37: fuel prices, ordering a report by VIN or plate, paying, the result, sharing, the mark-up list. */
@RunWith(RobolectricTestRunner.class)
public class OrderReportTest {
    @Rule
    public Backend backend = new Backend();

    static final String VIN = "LFV2A21K8K4000001";

    @Test
    public void homeShowsFuelPricesAProvinceCanBePickedAndTheTilesOpenTheirQuery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = main.getHomeFragment();
        Backend.idleUntil(() -> "7.95".contentEquals(home.mTvOil92Price.getText()));
        assertEquals("北京", home.mTvOriCity.getText().toString());
        assertEquals("  - 0.06元", home.mTvOil92Arise.getText().toString());
        assertEquals("预计下次调价时间2024-05-15", home.mTvNextChangeOilDate.getText().toString());
        // no banner URL: nothing is loaded into the banner
        assertNull(home.mBannerImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        home.mViewChangeOriCityClick.performClick();
        assertNotNull(home.guidePopup.rootView.getParent());
        tap(home.guidePopup.rootView, "广东");
        assertEquals("广东", home.mTvOriCity.getText().toString());
        assertEquals("7.98", home.mTvOil92Price.getText().toString());
        assertNull(home.guidePopup.rootView.getParent());

        tap(home.mRvHomeItems, "查出险记录");
        assertQuery(shadowOf(main).getNextStartedActivity(), "查出险记录", 2, 1, 3);
        home.mViewCarBornInfoClick.performClick();
        assertQuery(shadowOf(main).getNextStartedActivity(), "车牌号查维保", 1, 2, 0);
    }

    static void assertQuery(Intent intent, String title, int buyType, int showType, int fromHome) {
        assertEquals(CarHistoryInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("TITLE_TEXT"));
        assertEquals(buyType, intent.getIntExtra("CONFIRM_ORDER_BUY_TYPE", 0));
        assertEquals(showType, intent.getIntExtra("SHOW_TYPE", 0));
        assertEquals(fromHome, intent.getIntExtra("FROM_HOME", -1));
    }

    /** Taps the view showing this text (or its clickable parent, e.g. a list row). */
    static void tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)
                && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
