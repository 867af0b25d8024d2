/*
 * Tests picking a car through three screens, each launched for a result: brand list, series, and
 * models. They also cover the history label the pick leaves behind and the valuation screen.
 * Robolectric starts no activity by itself, so child builds each screen from its parent's recorded
 * intent and returnResult hands the finished child's result code and intent back. settle waits a
 * fixed time where the awaited answer changes nothing that could be polled.
 */
package com.search.carproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.act.BrandCarListActivity;
import com.search.carproject.act.CarInfoType3DetailActivity;
import com.search.carproject.act.CarInfoTypeDetailActivity;
import com.search.carproject.act.CarValueActivity;
import com.search.carproject.bean.BackBeanCarIds;
import com.search.carproject.bean.CarBrandsBean;
import com.search.carproject.bean.CarValueBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J31: picking brand → series → model, the search history, and the valuation of a model. */
@RunWith(RobolectricTestRunner.class)
public class CarValueTest {
    @Rule
    public Backend backend = new Backend();

    /** Starts the screen its parent launched for a result. */
    private static <T extends Activity> T child(Activity parent, Class<T> type) {
        // This takes the recorded start from the queue, so each start can be read once; if nothing
        // was started for a result, the value is null and the line throws.
        Intent intent = shadowOf(parent).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the child's result back to the parent that launched it. */
    private static void returnResult(Activity parent, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        // The child must already have finished, with its result set, before that result is handed
        // on.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Lets an answer that changes nothing come back. */
    static void settle() throws InterruptedException {
        // A fixed 400 ms pause and one idle, used where idleUntil would have no change to wait
        // for.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aModelPickedThroughBrandAndSeriesReturnsAndStaysInTheHistory() throws Exception {
        BrandCarListActivity brands = Robolectric.buildActivity(BrandCarListActivity.class).setup().get();
        // The side bar's letter D shows its first brand (the list's row 0 is the header).
        List<String> letters = new ArrayList<>();
        for (CarBrandsBean.Data.Brand b : brands.mBrandAdapter.getData()) {
            if (!letters.contains(b.getAbbr_letter())) letters.add(b.getAbbr_letter());
        }
        // The side bar's height is split evenly among the distinct letters, and the touch goes to
        // the middle of D's band. For example, with 20 letters, D at index 3 and a height of 1000,
        // y = 3.5 × 1000 / 20 = 175.
        float y = (letters.indexOf("D") + 0.5f) * brands.mBubbleScroller.getHeight() / letters.size();
        brands.mBubbleScroller.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 5, y, 0));
        // Advances the looper clock by 100 ms so the scroll started by the touch runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int firstD = 0;
        while (!"D".equals(brands.mBrandAdapter.getData().get(firstD).getAbbr_letter())) firstD++;
        assertTrue(brands.linearLayoutManager.findFirstVisibleItemPosition() > 0);
        // Adapter positions are data indices plus one because of the header, so the first D brand
        // sits at firstD + 1 and must be fully visible.
        assertTrue(brands.linearLayoutManager.findLastCompletelyVisibleItemPosition() >= firstD + 1);

        // 丰田 (brand 8 in the app's list)
        int toyota = 0;
        while (!"8".equals(brands.mBrandAdapter.getData().get(toyota).getBrand_id())) toyota++;
        // Calls the adapter's click listener directly, with the row's data index, instead of
        // touching a row view.
        brands.mBrandAdapter.getOnItemClickListener().onItemClick(brands.mBrandAdapter, brands.mRVCarBrands, toyota);
        CarInfoTypeDetailActivity series = child(brands, CarInfoTypeDetailActivity.class);
        Backend.idleUntil(() -> !series.detailAdapter.getData().isEmpty());
        assertEquals("卡罗拉", series.detailAdapter.getData().get(0).getName());
        assertEquals("丰田(进口)", series.detailAdapter.getData().get(1).getTitle());
        VipTest.tapRow(series.mRecyclerView, 0);
        // Tapping a series opens the models screen only after the server has answered.
        Backend.idleUntil(() -> shadowOf(series).peekNextStartedActivityForResult() != null);
        CarInfoType3DetailActivity models = child(series, CarInfoType3DetailActivity.class);
        Backend.idleUntil(() -> !models.mAdapter.getData().isEmpty());
        VipTest.tapRow(models.mRecyclerView, 0);
        // Results go back up one level at a time, models to series and then series to brands,
        // after which the brand screen finishes with the pick as JSON.
        returnResult(series, models);
        returnResult(brands, series);
        assertTrue(brands.isFinishing());
        BackBeanCarIds picked = GsonUtils.fromJson(shadowOf(brands).getResultIntent().getStringExtra("BACK_BEAN"),
                BackBeanCarIds.class);
        assertEquals(new BackBeanCarIds("8", "811", "丰田", "卡罗拉 2019款 1.2T"), picked);

        // Next time the pick is a history label, and tapping it returns the same car.
        BrandCarListActivity again = Robolectric.buildActivity(BrandCarListActivity.class).setup().get();
        // The earlier pick survives into a new brand screen as a single history label.
        assertEquals(1, again.historyLayout.getChildCount());
        again.historyLayout.getChildAt(0).performClick();
        // The label returns the stored pick, compared here in its JSON form.
        assertEquals(GsonUtils.toJson(picked), shadowOf(again).getResultIntent().getStringExtra("BACK_BEAN"));

        // A brand the server has no models for: the list stays empty and nothing opens.
        int audi = 0;
        while (!"1".equals(again.mBrandAdapter.getData().get(audi).getBrand_id())) audi++;
        again.mBrandAdapter.getOnItemClickListener().onItemClick(again.mBrandAdapter, again.mRVCarBrands, audi);
        CarInfoTypeDetailActivity none = child(again, CarInfoTypeDetailActivity.class);
        // The empty answer changes nothing that could be polled, hence the fixed wait.
        settle();
        assertTrue(none.detailAdapter.getData().isEmpty());
        assertFalse(none.isFinishing());

        // A series with no models below it is itself the pick, under its own id.
        BrandCarListActivity third = Robolectric.buildActivity(BrandCarListActivity.class).setup().get();
        int tesla = 0;
        while (!"14".equals(third.mBrandAdapter.getData().get(tesla).getBrand_id())) tesla++;
        third.mBrandAdapter.getOnItemClickListener().onItemClick(third.mBrandAdapter, third.mRVCarBrands, tesla);
        CarInfoTypeDetailActivity teslaSeries = child(third, CarInfoTypeDetailActivity.class);
        // Waits until both of the brand's series are in the list before searching it by name.
        Backend.idleUntil(() -> teslaSeries.detailAdapter.getData().size() == 2);
        int modelY = 0;
        while (!"Model Y".equals(teslaSeries.detailAdapter.getData().get(modelY).getName())) modelY++;
        VipTest.tapRow(teslaSeries.mRecyclerView, modelY);
        // Tapping a series without models makes the series screen finish with its own result,
        // without opening a models screen.
        Backend.idleUntil(teslaSeries::isFinishing);
        returnResult(third, teslaSeries);
        assertEquals(new BackBeanCarIds("14", "142", "特斯拉", "Model Y"), GsonUtils.fromJson(
                shadowOf(third).getResultIntent().getStringExtra("BACK_BEAN"), BackBeanCarIds.class));
    }

    /**
     * Opens the valuation screen with a fixed car, serialised into the PARAMES_BEAN extra; only
     * the model id varies.
     */
    private static CarValueActivity valuation(String model) {
        CarValueBean car = new CarValueBean("卡罗拉 2019款 1.2T", model, "110100", "北京", "", "45000", "4.5",
                "2019-06", "2019-06", true);
        return Robolectric.buildActivity(CarValueActivity.class,
                new Intent().putExtra("PARAMES_BEAN", GsonUtils.toJson(car))).setup().get();
    }

    private static double price(CarValueActivity value) {
        // Reads the price label as a number; a label that is not numeric throws
        // NumberFormatException and fails the test.
        return Double.parseDouble(value.mTvPrice.getText().toString());
    }

    @Test
    public void theValuationDropsWithTheConditionAndBuyingCostsMoreThanSelling() throws Exception {
        // 811 is the model id that the pick test above returns for the same car.
        CarValueActivity value = valuation("811");
        Backend.idleUntil(() -> value.valueData != null);
        assertEquals(View.VISIBLE, value.mGroupHasInfo.getVisibility());
        double sellA = price(value);
        assertTrue(sellA > 0 && sellA < 119800);
        // Grade C lowers the selling price below grade A's.
        value.mTvGradeC.performClick();
        assertTrue(price(value) < sellA);
        // Switching to the buying side keeps the chosen grade, and grade A there is priced above
        // grade A for selling.
        value.mFmShouche.performClick();
        assertEquals("C", value.currentGrade);
        value.mTvGradeA.performClick();
        assertTrue(price(value) > sellA);

        // The server has no valuation for model 999, so no data arrives and the empty view is
        // shown.
        CarValueActivity unknown = valuation("999");
        settle();
        assertNull(unknown.valueData);
        assertEquals(View.VISIBLE, unknown.emptyView.getVisibility());
    }
}
