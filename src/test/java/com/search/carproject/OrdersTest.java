/*
 * Checks the order list, the order detail screen and VIN correction against orders the test
 * creates through the backend api. order creates an order by VIN or by plate and, if asked, marks
 * it paid on the server before any screen opens; the screens then read those orders back over the
 * network. row and tapFunction measure and lay out a RecyclerView so view holders exist for each
 * position, then press the matching item. started and startedClass read the next launched intent
 * and return an empty Intent or an empty name when there is none.
 */
package com.search.carproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.search.carproject.act.BatteryResultActivity;
import com.search.carproject.act.BatteryResultActivityV2;
import com.search.carproject.act.EmergencyReportActivity;
import com.search.carproject.act.MaintenanceResultActivity;
import com.search.carproject.act.OrderDetailActivity;
import com.search.carproject.act.OrderListActivity;
import com.search.carproject.act.PayResultActivity;
import com.search.carproject.act.ReportFailActivity;
import com.search.carproject.adp.FragmentAdapter;
import com.search.carproject.bean.OrderDetailFunBean;
import com.search.carproject.bean.OrderListItemBean;
import com.search.carproject.frm.OrderListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.vin.EditableItemDialog;
import app.vin.OnkeyDialog;
import app.vin.PayDialog2;
import app.vin.VinInputDialog;

/** J21 my orders, J22 order details, J18 VIN correction, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Orders for UNKNOWN end on the failed report screen, while CAR and EV orders open result
     * screens; EV is used for the battery reports.
     */
    static final String PHONE = "13800000011", CAR = "LFV2A21K8K4000001", EV = "LRW3E7EA0LC000002",
            UNKNOWN = "LFV2A21K8K4000099";
    @Rule
    public Backend backend = new Backend();

    /** The test's own order of a report, by VIN or (vin null) by plate; paid if asked. */
    static String order(Backend backend, int type, String vin, boolean paid) {
        Map<String, String> form = new HashMap<>();
        form.put("pay_method", "2");
        form.put("amount", "2990");
        form.put("report_type", String.valueOf(type));
        if (vin != null) form.put("vin", vin);
        else form.put("car_no", "京A12345");
        String no = (vin != null ? backend.api().createPayOrder(form) : backend.api().launchPaySdk(form))
                .blockingFirst().getData().getOrder_no();
        // Payment is marked directly on the server, so no payment screen runs.
        if (paid) backend.server.markOrderPaid(no);
        return no;
    }

    static List<OrderListItemBean.Data.OrderItem> rows(OrderListFragment f) {
        // Returns an empty list until the fragment's adapter exists, so wait conditions can call
        // rows before the first load.
        return f.adapter == null ? new ArrayList<>() : f.adapter.getData();
    }

    /** The laid-out row of an order. */
    static View row(OrderListFragment f, String orderNo) {
        RecyclerView rv = f.mRLRecyclerView;
        // Without a measure and layout pass the RecyclerView has no view holders; 6000 px of
        // height lays out all seven rows used here, so findViewHolderForAdapterPosition finds each
        // one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        for (int i = 0; i < rows(f).size(); i++)
            if (rows(f).get(i).getOrder_no().equals(orderNo)) return rv.findViewHolderForAdapterPosition(i).itemView;
        throw new AssertionError("no row " + orderNo);
    }

    static String button(OrderListFragment f, String orderNo) {
        return ((TextView) row(f, orderNo).findViewById(R.id.btnOrderListStatus)).getText().toString();
    }

    static Intent started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // An empty Intent in place of null lets callers read getComponent and extras without a
        // null check.
        return next == null ? new Intent() : next;
    }

    static String startedClass(Activity a) {
        Intent next = started(a);
        // The short name is relative to the app package, for example ".act.ReportFailActivity".
        return next.getComponent() == null ? "" : next.getComponent().getShortClassName();
    }

    @Test
    public void eachStatusTabListsItsOrdersWithTheirButton() {
        backend.login(PHONE);
        String unpaid = order(backend, 1, CAR, false), ready = order(backend, 1, CAR, true),
                failed = order(backend, 1, UNKNOWN, true), licence = order(backend, 1, null, true);
        OrderListActivity act = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        FragmentAdapter pages = (FragmentAdapter) act.mViewPager.getAdapter();
        String[] titles = {"全部", "待付款", "待上传", "查询中", "查询完成"};
        // Rows are listed newest first: created unpaid, ready, failed, licence, the all tab shows
        // them reversed; paid VIN orders sit in the finished tab whether the report succeeded or
        // failed, and the paid plate order in the upload tab.
        String[][] expected = {{licence, failed, ready, unpaid}, {unpaid}, {licence}, {}, {failed, ready}};
        for (int tab = 0; tab < titles.length; tab++) {
            ArrayList<View> found = new ArrayList<>();
            // Each tab is found by its title text in the indicator and clicked, as a user would.
            act.mMagicIndicator.findViewsWithText(found, titles[tab], View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            OrderListFragment f = (OrderListFragment) pages.getItem(tab);
            int n = expected[tab].length;
            // The wait checks the row count and the empty view together; the empty view must be
            // visible only for a tab with no rows.
            Backend.idleUntil(() -> f.adapter != null && rows(f).size() == n && f.emptyView.getVisibility() == (n == 0 ? View.VISIBLE : View.GONE));
            assertEquals(tab, act.mViewPager.getCurrentItem());
            List<String> listed = new ArrayList<>();
            for (OrderListItemBean.Data.OrderItem item : rows(f)) listed.add(item.getOrder_no());
            assertEquals(titles[tab], List.of(expected[tab]), listed);
        }
        OrderListFragment all = (OrderListFragment) pages.getItem(0);
        assertEquals("去支付", button(all, unpaid));
        assertEquals("查看报告", button(all, ready));
        assertEquals("查看报告", button(all, failed));
        assertEquals("上传行驶证", button(all, licence));
    }

    @Test
    public void theOrderTabsRowButtonsActOnTheirOrder() {
        backend.login(PHONE);
        String unpaid = order(backend, 1, CAR, false), ready = order(backend, 1, CAR, true),
                claims = order(backend, 2, CAR, true), failed = order(backend, 1, UNKNOWN, true),
                battery = order(backend, 5, EV, true), oldBattery = order(backend, 5, EV, true),
                licence = order(backend, 1, null, true);
        // Backdating the stored createdAt makes this the older of the two battery orders, which
        // opens the older battery result screen.
        backend.server.order(oldBattery).createdAt = "2024-06-01 10:00:00";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_order).performClick();
        OrderListFragment f = main.getOrderListFragment();
        // All seven orders created above must be loaded before rows are pressed.
        Backend.idleUntil(() -> f.adapter != null && rows(f).size() == 7);
        // the badge on the order tab counts the user's orders in the stand-in
        assertEquals("7", ((TextView) main.mBottomTabView.orderBadge).getText().toString());

        // Each pair is an order and the short class name its button must open; ORDER_ID must carry
        // that same order.
        String[][] reports = {{ready, "MaintenanceResultActivity"}, {claims, "EmergencyReportActivity"},
                {failed, "ReportFailActivity"}, {battery, "BatteryResultActivityV2"}, {oldBattery, "BatteryResultActivity"}};
        for (String[] report : reports) {
            row(f, report[0]).findViewById(R.id.btnOrderListStatus).performClick();
            Intent next = started(main);
            assertEquals(report[0], ".act." + report[1], next.getComponent().getShortClassName());
            assertEquals(report[0], next.getStringExtra("ORDER_ID"));
        }
        // The paid plate order's button opens a dialog instead of a screen.
        row(f, licence).findViewById(R.id.btnOrderListStatus).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OnkeyDialog);

        // A long press on the info text copies the order number and shows a toast.
        row(f, unpaid).findViewById(R.id.tvOrderListInfo).performLongClick();
        assertEquals(unpaid, ClipboardUtils.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // pay again: the sheet pays the tapped order; the billing stand-in answers unpaid
        row(f, unpaid).findViewById(R.id.btnOrderListStatus).performClick();
        PayDialog2 pay = (PayDialog2) ShadowDialog.getLatestDialog();
        assertEquals(unpaid, pay.orderNo);
        // option2 chooses the payment method; the answer comes back unpaid, so PAY_STATE is false
        // and the stored status stays 1.
        pay.findViewById(R.id.option2).performClick();
        Intent[] result = new Intent[1];
        Backend.idleUntil(() -> (result[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(PayResultActivity.class.getName(), result[0].getComponent().getClassName());
        assertFalse(result[0].getBooleanExtra("PAY_STATE", true));
        assertEquals(1, backend.server.order(unpaid).status);

        // a row tap opens the order's details
        row(f, failed).performClick();
        Intent detail = started(main);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(UNKNOWN, detail.getStringExtra("VIN_CODE"));
    }

    /** Taps the function button with this text on the order detail screen. */
    static void tapFunction(OrderDetailActivity d, String text) {
        // One 300 px high pass lays out the function buttons so their view holders exist before
        // the click.
        RecyclerView rv = d.funItemAdapter.getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 300);
        for (int i = 0; i < d.funItemAdapter.getData().size(); i++)
            if (d.funItemAdapter.getData().get(i).getText().equals(text)) {
                rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        throw new AssertionError("no button " + text);
    }

    /**
     * Texts in adapter order, so the equality checks below also check the button order.
     */
    static List<String> functions(OrderDetailActivity d) {
        List<String> texts = new ArrayList<>();
        for (OrderDetailFunBean b : d.funItemAdapter.getData()) texts.add(b.getText());
        return texts;
    }

    @Test
    public void orderDetailsShowTheOrderAndItsButtonsAndCorrectTheVin() {
        backend.login(PHONE);
        String unpaid = order(backend, 1, CAR, false), failed = order(backend, 1, UNKNOWN, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_order).performClick();
        OrderListFragment f = main.getOrderListFragment();
        Backend.idleUntil(() -> rows(f).size() == 2);

        row(f, unpaid).performClick();
        // The detail screen is built from the intent the row tap started.
        OrderDetailActivity u = Robolectric.buildActivity(OrderDetailActivity.class, started(main)).setup().get();
        Backend.idleUntil(() -> !u.itemAdapter.getData().isEmpty());
        assertTrue(u.itemAdapter.getData().contains("订单编号：" + unpaid));
        // The unpaid order shows two functions; the paid order with a failed report below shows
        // three, including VIN correction.
        assertEquals(List.of("去支付", "联系客服"), functions(u));
        tapFunction(u, "去支付");
        assertEquals(unpaid, ((PayDialog2) ShadowDialog.getLatestDialog()).orderNo);

        row(f, failed).performClick();
        // Kept as a controller so the screen can be destroyed later to trigger the list reload.
        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class, started(main)).setup();
        OrderDetailActivity d = c.get();
        Backend.idleUntil(() -> !d.funItemAdapter.getData().isEmpty());
        assertEquals(List.of("查看报告", "修改车架号", "联系客服"), functions(d));
        tapFunction(d, "查看报告");
        assertEquals(".act.ReportFailActivity", startedClass(d));
        // J18: a VIN of the wrong length is refused; a right one (typed in lower case) replaces it
        tapFunction(d, "修改车架号");
        VinInputDialog input = d.editVinDialog;
        assertTrue(input.isShowing());
        // the back key closes the text board with the dialog
        input.etVinInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(input.etVinInput.textBoard.isShowing());
        input.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(input.etVinInput.textBoard.isShowing());
        tapFunction(d, "修改车架号");
        input.etVinInput.setText(CAR.substring(1));
        input.btnCheck.performClick();
        assertEquals("请输入正确的车架号", ShadowToast.getTextOfLatestToast());
        // Lower-case input is accepted and saved in upper case: the server's vin equals CAR.
        input.etVinInput.setText(CAR.toLowerCase());
        input.btnCheck.performClick();
        // The wait needs both the success toast and the refreshed detail row showing the new VIN.
        Backend.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()) && d.itemAdapter.getData().contains("车架号：" + CAR));
        assertEquals(CAR, backend.server.order(failed).vin);
        tapFunction(d, "查看报告");
        // With a VIN the server knows, the same report button now opens the maintenance result.
        assertEquals(".act.MaintenanceResultActivity", startedClass(d));
        // closing the changed order reloads the list
        c.pause().stop().destroy();
        Backend.idleUntil(() -> rows(f).get(0).getStatus() == 3);
        assertEquals(3, rows(f).get(0).getStatus());
    }

    @Test
    public void aVinWithoutCarInfoIsOfferedForCorrectionAfterPayment() {
        backend.login(PHONE);
        // a failed payment paid again opens the paid screen with the order's VIN and plate
        String retried = order(backend, 1, UNKNOWN, false);
        // The result screen is opened for an unpaid retry with the order's VIN and plate as
        // extras.
        PayResultActivity failedPay = Robolectric.buildActivity(PayResultActivity.class, new Intent()
                .putExtra("ORDER_ID", retried).putExtra("VIN_CODE", UNKNOWN).putExtra("CAR_NO", "京A12345")).setup().get();
        failedPay.findViewById(R.id.btnPostDrivingLicense).performClick(); // 重新支付
        ((PayDialog2) ShadowDialog.getLatestDialog()).listener.onSuccess(); // the test's own paid answer
        // The paid answer starts a result screen with PAY_STATE true that keeps the same VIN and
        // plate.
        Intent paid = started(failedPay);
        assertTrue(paid.getBooleanExtra("PAY_STATE", false));
        assertEquals(UNKNOWN, paid.getStringExtra("VIN_CODE"));
        assertEquals("京A12345", paid.getStringExtra("CAR_NO"));
        String failed = order(backend, 1, UNKNOWN, true);
        // Opening the result as paid for a VIN without car info shows the VIN check dialog at
        // once.
        Intent intent = new Intent().putExtra("PAY_STATE", true).putExtra("ORDER_ID", failed).putExtra("VIN_CODE", UNKNOWN);
        PayResultActivity pay = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        EditableItemDialog check = (EditableItemDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前车架号：" + UNKNOWN, ((TextView) check.findViewById(R.id.tv_content)).getText().toString());
        // tv_cancel on the check dialog opens the VIN input dialog.
        check.findViewById(R.id.tv_cancel).performClick();
        VinInputDialog input = (VinInputDialog) ShadowDialog.getLatestDialog();
        input.etVinInput.setText(EV);
        input.btnCheck.performClick();
        Backend.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new VIN is saved on the order, and the check dialog has closed.
        assertEquals(EV, backend.server.order(failed).vin);
        assertFalse(check.isShowing());
    }
}
