/*
 * Walks report ordering from the home page through the query screen, order confirmation, the
 * payment result, sharing and the brand mark-up list. Tests move between screens by taking the
 * intent an activity started with next, then building the target activity from that intent with
 * open, so each screen runs in its own Robolectric controller. find locates views by their shown
 * text and tap presses them. Server-side effects are read through backend.server.order, which
 * looks up a stored order by its number. Prices and states come from network answers, so
 * assertions on them follow a Backend.idleUntil wait.
 */
package com.search.carproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.search.carproject.act.BrandAddPriceListActivity;
import com.search.carproject.act.CarHistoryInfoActivity;
import com.search.carproject.act.ConfirmOrderActivity;
import com.search.carproject.act.OrderListActivity;
import com.search.carproject.act.WhatVinActivity;
import com.blankj.utilcode.util.ClipboardUtils;
import com.search.carproject.act.PayResultActivity;
import com.search.carproject.act.ReportFailActivity;
import com.search.carproject.frm.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubs.server.BackendServer;

/** J10–J13 (copied VIN, VIN help), J15, J16, J36, J37: fuel prices, ordering a report by VIN or plate, paying, the result, sharing, the mark-up list. */
@RunWith(RobolectricTestRunner.class)
public class OrderReportTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The 17-character VIN used as the valid input; the tests derive the error cases from it, such
     * as dropping its first character.
     */
    static final String VIN = "LFV2A21K8K4000001";

    @Test
    public void homeShowsFuelPricesAProvinceCanBePickedAndTheTilesOpenTheirQuery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = main.getHomeFragment();
        // The wait keys on the 92 price text, so the fuel answer has been applied before the city,
        // price change and next-date fields are read.
        Backend.idleUntil(() -> "7.95".contentEquals(home.mTvOil92Price.getText()));
        assertEquals("北京", home.mTvOriCity.getText().toString());
        assertEquals("  - 0.06元", home.mTvOil92Arise.getText().toString());
        assertEquals("预计下次调价时间2024-05-15", home.mTvNextChangeOilDate.getText().toString());
        // no banner URL: nothing is loaded into the banner
        assertNull(home.mBannerImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        // The province popup is attached to a parent while shown and detached when closed, so
        // rootView.getParent() tells whether it is on screen.
        home.mViewChangeOriCityClick.performClick();
        assertNotNull(home.guidePopup.rootView.getParent());
        tap(home.guidePopup.rootView, "广东");
        assertEquals("广东", home.mTvOriCity.getText().toString());
        // Picking a province replaces the shown price with that province's price.
        assertEquals("7.98", home.mTvOil92Price.getText().toString());
        assertNull(home.guidePopup.rootView.getParent());

        tap(home.mRvHomeItems, "查出险记录");
        // assertQuery checks the target class and the title, buy type, show type and from-home
        // extras; for this tile they are 2, 1 and 3.
        assertQuery(shadowOf(main).getNextStartedActivity(), "查出险记录", 2, 1, 3);
        tap(home.mRvHomeItems, "电池报告");
        Intent battery = shadowOf(main).getNextStartedActivity();
        assertQuery(battery, "电池报告", 5, 1, 7);
        // The battery tile's intent is also opened, to check which adapter its sample report uses.
        CarHistoryInfoActivity sample = open(CarHistoryInfoActivity.class, battery); // shows the sample battery report
        assertTrue(sample.mRvYlreport.getAdapter() instanceof com.search.carproject.adp.BatteryResultAdapter);
        // This intent has FROM_HOME 0, which assertQuery can tell apart from a missing extra.
        home.mViewCarBornInfoClick.performClick();
        assertQuery(shadowOf(main).getNextStartedActivity(), "车牌号查维保", 1, 2, 0);
    }

    @Test
    public void aVinReportIsOrderedAndPaidByAlipayWhichLeavesItUnpaid() {
        backend.login("13800000011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.getHomeFragment().mRvHomeItems, "查出险记录");
        CarHistoryInfoActivity query = open(CarHistoryInfoActivity.class, shadowOf(main).getNextStartedActivity());
        // A 16-character VIN is refused with a toast, and no screen is started.
        query.vinInput.setText(VIN.substring(1));
        query.queryButton.performClick();
        assertEquals("请输入完整位车辆识别代号", ShadowToast.getTextOfLatestToast());
        query.vinInput.setText(VIN);
        query.queryButton.performClick();

        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, next(query));
        // reportConfigs stays null until the price configuration arrives; the price texts are read
        // only after it is set.
        Backend.idleUntil(() -> confirm.reportConfigs != null);
        assertEquals("VIN:" + VIN, confirm.mTvVinNumber.getText().toString());
        assertEquals("立即支付 39.9元", confirm.mBtnConfirmBuy.getText().toString()); // bundle 49.9 less the 10 coupon
        // Tapping the non-VIP layout switches the price to the single report, 29.9.
        confirm.mViewBgNotVipLayout.performClick();
        assertEquals("立即支付 29.9元", confirm.mBtnConfirmBuy.getText().toString());
        tap(confirm.mRvPayMethod, "支付宝支付");
        // The confirm background triggers payment; the payment answer here is unpaid, so PAY_STATE
        // is false.
        confirm.mTvConfirBuyBg.performClick();

        Intent result = next(confirm);
        assertFalse(result.getBooleanExtra("PAY_STATE", true));
        BackendServer.Order order = backend.server.order(result.getStringExtra("ORDER_ID"));
        assertEquals(VIN, order.vin);
        assertEquals(2, order.reportType);
        // The stored amount is the shown price times 100: 29.9 is stored as 2990.
        assertEquals(2990, order.amount);
        assertEquals(2, order.payMethod);
        assertEquals(1, order.status);

        PayResultActivity paid = open(PayResultActivity.class, result);
        assertEquals("支付失败", paid.mTvPayResultState.getText().toString());
        assertEquals("重新支付", paid.mBtnPostDrivingLicense.getText().toString());
        // The result screen fills its report list after starting, so the test waits before
        // counting the single entry.
        Backend.idleUntil(() -> paid.accidentReportAdapter.getItemCount() > 0);
        assertEquals(1, paid.accidentReportAdapter.getItemCount());
    }

    @Test
    public void vinLookupBranchesAllLeadToConfirmationAndVipHalvesTheSinglePrice() {
        backend.login("13800000012");
        // The intent carries the extras a home tile would send, so the query screen opens without
        // MainActivity.
        Intent fromHome = new Intent().putExtra("TITLE_TEXT", "查维保记录").putExtra("CONFIRM_ORDER_BUY_TYPE", 1)
                .putExtra("SHOW_TYPE", 1).putExtra("FROM_HOME", 2);
        CarHistoryInfoActivity query = open(CarHistoryInfoActivity.class, fromHome);
        // unknown to the server (5001): confirmation shows the VIN alone
        query.vinInput.setText("LFV2A21K8K4000009");
        query.queryButton.performClick();
        Intent toConfirm = next(query);
        assertNull(toConfirm.getStringExtra("ACT_ACT_BEAN")); // no car info: payment asks to check the VIN
        ConfirmOrderActivity unknown = open(ConfirmOrderActivity.class, toConfirm);
        assertEquals("LFV2A21K8K4000009", unknown.vinCode);
        // ill-formed (7004): the VIN goes on as typed
        query.vinInput.setText("LFV2A21K8K400000I");
        query.queryButton.performClick();
        // VIN_CODE carries the typed VIN unchanged, including its last character.
        assertEquals("LFV2A21K8K400000I", next(query).getStringExtra("VIN_CODE"));

        // already bought: the dialog offers the orders or buying again
        Map<String, String> order = new HashMap<>();
        order.put("pay_method", "2");
        order.put("amount", "2990");
        order.put("report_type", "1");
        order.put("vin", VIN);
        // An existing order for VIN makes the next query show orderDialog instead of starting a
        // screen.
        backend.api().createPayOrder(order).blockingFirst();
        query.vinInput.setText(VIN);
        query.queryButton.performClick();
        Backend.idleUntil(query.orderDialog::isShowing);
        tap(query.orderDialog.getWindow().getDecorView(), "查看订单");
        assertEquals(OrderListActivity.class.getName(), next(query).getComponent().getClassName());
        // The same query screen is reused; pressing query again reopens the dialog for the second
        // choice.
        query.queryButton.performClick();
        Backend.idleUntil(query.orderDialog::isShowing);
        tap(query.orderDialog.getWindow().getDecorView(), "继续购买");
        Intent buyAgain = next(query);
        assertEquals(ConfirmOrderActivity.class.getName(), buyAgain.getComponent().getClassName());

        // App.isVip is a static flag set before open, so the confirm screen prices for a member:
        // the single 29.9 halves to 14.95.
        App.isVip = true;
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, buyAgain);
        Backend.idleUntil(() -> confirm.reportConfigs != null);
        confirm.mViewBgNotVipLayout.performClick();
        assertEquals("立即支付 14.95元", confirm.mBtnConfirmBuy.getText().toString());
    }

    @Test
    public void aCopiedVinIsOfferedForAQueryAndTheVinHelpOpens() {
        backend.login("13800000013");
        // A VIN already on the clipboard when the query screen opens is offered in a dialog once
        // one second of main-looper time has run.
        ClipboardUtils.copyText(VIN);
        CarHistoryInfoActivity query = open(CarHistoryInfoActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Confirming fills the VIN field and also goes straight on to confirmation.
        tap(offer.getWindow().getDecorView(), "确定");
        assertEquals(VIN, query.vinInput.getText().toString());
        assertEquals(ConfirmOrderActivity.class.getName(), next(query).getComponent().getClassName());

        // The title bar's VIN? text opens the VIN help screen.
        tap(query.titleBar, "VIN?");
        assertEquals(WhatVinActivity.class.getName(), next(query).getComponent().getClassName());
    }

    @Test
    public void aPlateReportIsPaidInThePaySheetAndStaysUnpaid() {
        backend.login("13800000014");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This tile opens the query in plate mode, which shows the plate keyboard dialog at once.
        main.getHomeFragment().mViewWeiBaoClick.performClick();
        CarHistoryInfoActivity query = open(CarHistoryInfoActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(query.keyboardDialog.isShowing());
        // Each key is tapped by its label on the keyboard dialog, building the plate 京A12345.
        for (String key : new String[] {"京", "A", "1", "2", "3", "4", "5"}) {
            tap(query.keyboardDialog.getWindow().getDecorView(), key);
        }
        query.queryButton.performClick();
        // In plate mode the query shows payDialog instead of starting a confirm screen; its price
        // is read once its configs arrive.
        Backend.idleUntil(() -> query.payDialog.isShowing() && query.payDialog.getReportConfigs() != null);
        assertEquals("立即支付 39.9元", query.payDialog.confirmBuyText.getText().toString());
        query.payDialog.confirmBuyBgView.performClick();

        Intent result = next(query);
        assertFalse(result.getBooleanExtra("PAY_STATE", true));
        // Plate orders carry CAR_NO and store carNo; this one has report type 3 and amount 3990,
        // i.e. 39.9.
        assertEquals("京A12345", result.getStringExtra("CAR_NO"));
        BackendServer.Order order = backend.server.order(result.getStringExtra("ORDER_ID"));
        assertEquals("京A12345", order.carNo);
        assertEquals(3, order.reportType);
        assertEquals(3990, order.amount);
        assertEquals(1, order.status);
    }

    @Test
    public void aNonMemberAskingForTheFactoryConfigurationIsAskedToShareTheAppOnWeChatMoments() throws Exception {
        backend.login("13800000015");
        // WeChat as its SDK recognises it: its package, signed with its certificate
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature((String) cert.get(null))};
        // installPackage on the shadow package manager makes that package appear installed to the
        // SDK.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.getHomeFragment().mRvHomeItems, "车型识别");
        CarHistoryInfoActivity query = open(CarHistoryInfoActivity.class, shadowOf(main).getNextStartedActivity());
        query.vinInput.setText(VIN);
        // For a user who is not a member, this query starts a share intent instead of
        // confirmation.
        query.queryButton.performClick();
        Intent share = next(query);
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        // The request is rebuilt from the intent's extras to read back the scene and the web page
        // URL.
        SendMessageToWX.Req req = new SendMessageToWX.Req(share.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("pkgname=com.search.carproject"));
    }

    @Test
    public void theBrandMarkUpListShowsTheServersPrices() {
        // The confirm screen is opened directly, with only a VIN, to reach the mark-up list.
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, new Intent().putExtra("VIN_CODE", VIN));
        confirm.mViewClickBrandAddPlist.performClick();
        BrandAddPriceListActivity list = open(BrandAddPriceListActivity.class, next(confirm));
        // The list text appears only after its answer arrives, so the wait keys on one price
        // before the other texts are checked.
        Backend.idleUntil(() -> find(list.getWindow().getDecorView(), "+20000") != null);
        assertNotNull(find(list.getWindow().getDecorView(), "丰田"));
        assertNotNull(find(list.getWindow().getDecorView(), "+15000"));
    }

    /**
     * setup runs the activity through create, start and resume with the given intent and makes it
     * visible.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the activity starts, once network answers are in. */
    static Intent next(Activity activity) {
        // A one-slot array lets the lambda store the intent it polls for, since lambdas capture
        // only effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is
        // stored and returned.
        Backend.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }

    /**
     * A missing FROM_HOME reads as -1 and the other extras as 0, so an expected FROM_HOME of 0
     * must really be present.
     */
    static void assertQuery(Intent intent, String title, int buyType, int showType, int fromHome) {
        assertEquals(CarHistoryInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("TITLE_TEXT"));
        assertEquals(buyType, intent.getIntExtra("CONFIRM_ORDER_BUY_TYPE", 0));
        assertEquals(showType, intent.getIntExtra("SHOW_TYPE", 0));
        assertEquals(fromHome, intent.getIntExtra("FROM_HOME", -1));
    }

    /** Taps the view showing this text (or its clickable parent, e.g. a list row). */
    static void tap(View root, String text) {
        // Idling first lets pending layout and list binding run, so the text is on screen before
        // the search.
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        // Climbs to the nearest clickable ancestor but stops at a row whose parent is an
        // AdapterView or RecyclerView, so the row is pressed and not the list.
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)
                && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        // An AdapterView row is pressed with performItemClick, which passes the row and its
        // position to the list's item-click listener.
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
    }

    static View find(View v, String text) {
        // Depth-first search for the first shown TextView whose text equals the given text
        // exactly; null if none matches.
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
