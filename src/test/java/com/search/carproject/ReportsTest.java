/*
 * Drives the report screens of orders made on a per-test backend. Each test logs in, creates
 * orders through OrdersTest.order, opens a screen with the order number in the ORDER_ID extra and
 * waits with Backend.idleUntil until the asynchronously loaded content appears. Checks on what is
 * shown go through showing, which lays the whole window out at a fixed size and collects every
 * view whose text contains a given string. Screens that a report opens are rebuilt from the Intent
 * the previous screen started, so they get the extras the app passes on.
 */
package com.search.carproject;

import static com.search.carproject.OrdersTest.CAR;
import static com.search.carproject.OrdersTest.EV;
import static com.search.carproject.OrdersTest.PHONE;
import static com.search.carproject.OrdersTest.UNKNOWN;
import static com.search.carproject.OrdersTest.order;
import static com.search.carproject.OrdersTest.started;
import static com.search.carproject.OrdersTest.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.search.carproject.act.BatteryResultActivity;
import com.search.carproject.act.BatteryResultActivityV2;
import com.search.carproject.act.EmergencyReportActivity;
import com.search.carproject.act.EmergencyReportUrlActivity;
import com.search.carproject.act.MaintenanceResultActivity;
import com.search.carproject.act.ReportFailActivity;
import com.search.carproject.act.WebUrlActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.callback.ShareIconLoader;
import app.vin.ShareDialog;

/** J23–J27: the report screens of an order, their content from the stand-in's data for its VIN. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /** The car whose claims report is the web page (the others': CAR's in the app, EV's a picture). */
    static final String WEB_REPORT_CAR = "LSVCC6A46HN000003";

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own Backend
     * rule.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Builds the screen with the order number as ORDER_ID and runs Robolectric's setup, which
     * takes it through create, start and resume and makes it visible. The report data arrives
     * later, which is why every caller follows with Backend.idleUntil.
     */
    static <T extends Activity> T open(Class<T> screen, String orderNo) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("ORDER_ID", orderNo)).setup().get();
    }

    /** Lays the screen out and tells whether some view shows this text. */
    static boolean shows(Activity a, String text) {
        return !showing(a, text).isEmpty();
    }

    /** Lays the screen out and finds the views that show this text. */
    static ArrayList<View> showing(Activity a, String text) {
        // Measures the decor view at an exact 1080 px width and 30000 px height so that long
        // report lists lay out all their rows. A RecyclerView only creates views for rows that
        // fit, and text in rows never created would not be found.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 30000);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches when a TextView's text contains the string, ignoring case.
        // So "每月一次慢充校准" also finds a view whose text holds "1.每月一次慢充校准" among other lines.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** The one view that shows this text. */
    static TextView showingOne(Activity a, String text) {
        ArrayList<View> found = showing(a, text);
        // The text doubles as the failure message; zero matches or several fail here, before the
        // cast.
        assertEquals(text, 1, found.size());
        return (TextView) found.get(0);
    }

    @Test
    public void aPaidMaintenanceReportShowsItsVinsRecordsAndAnUnpaidOneFails() {
        backend.login(PHONE);
        // Two orders of the same kind for the same car, differing only in the last flag: the first
        // is expected to load, the second to be refused.
        String paid = order(backend, 1, CAR, true), unpaid = order(backend, 1, CAR, false);
        MaintenanceResultActivity report = open(MaintenanceResultActivity.class, paid);
        // Waits for both a record row and the share link, since the share step below reads the
        // link the screen keeps in shareUrl.
        Backend.idleUntil(() -> shows(report, "更换刹车片") && report.shareUrl != null);
        assertEquals("VIN：" + CAR, report.tvHeaderTwo.getText().toString());
        assertTrue(shows(report, "更换机油、机滤"));
        assertTrue(shows(report, "合理里程区间：15000-42000公里"));
        // the title bar's share copies the report's link
        report.titleBar.getChildAt(3).performClick();
        assertEquals("分享", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // Confirming the share dialog puts the report link on the clipboard; the check only needs
        // the paid order's number in it, not the whole address.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(ClipboardUtils.getText().toString().contains("order_no=" + paid));
        report.btnReport.performClick();
        assertEquals(".act.EmergencyReportActivity", startedClass(report));

        // For the unpaid order the screen reports the refusal as a toast, then shows its action
        // button and the error text instead of records.
        MaintenanceResultActivity refused = open(MaintenanceResultActivity.class, unpaid);
        Backend.idleUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, refused.actionButton.getVisibility());
        assertTrue(shows(refused, "服务器去火星了，重新加载试试吧！"));
    }

    @Test
    public void theClaimsReportShowsTheVinsClaimsNativeAndAsAPicture() {
        backend.login(PHONE);
        String claims = order(backend, 2, CAR, true);
        EmergencyReportActivity report = open(EmergencyReportActivity.class, claims);
        // Waits for both the list adapter and the report content before looking for the VIN line
        // and a part name.
        Backend.idleUntil(() -> report.getAdapter() != null && report.reportContent != null);
        assertTrue(shows(report, "车辆VIN码：" + CAR));
        assertTrue(shows(report, "前保险杠"));
        // EV's claims report is a picture the stand-in draws, opened from its maintenance report
        MaintenanceResultActivity maintenance = open(MaintenanceResultActivity.class, order(backend, 1, EV, true));
        // Waits for reportMode 1 before tapping, since the screen the report button starts differs
        // between cars: CAR's opens EmergencyReportActivity in the first test.
        Backend.idleUntil(() -> maintenance.reportMode == 1);
        maintenance.btnReport.performClick();
        // The picture screen is built from the exact Intent the maintenance screen started, so it
        // receives whatever extras that screen passes.
        EmergencyReportUrlActivity picture = Robolectric.buildActivity(EmergencyReportUrlActivity.class, started(maintenance)).setup().get();
        // The empty view goes away once the picture has loaded, so the fields below are read only
        // after that.
        Backend.idleUntil(() -> picture.emptyView.getVisibility() == View.GONE);
        assertEquals("车辆VIN码：" + EV, picture.mTvVin.getText().toString());
        assertEquals("Model 3 2020款 标准续航", picture.mtvMode.getText().toString());
        assertEquals(1170, picture.ivInsw.getSWidth());
    }

    @Test
    public void bothBatteryReportsShowTheEvsBattery() {
        backend.login(PHONE);
        // Kind 5 orders for both cars; only EV's has battery data, and CAR's order serves the
        // no-data case at the end.
        String battery = order(backend, 5, EV, true), none = order(backend, 5, CAR, true);
        BatteryResultActivity v1 = open(BatteryResultActivity.class, battery);
        Backend.idleUntil(() -> v1.mRvBatteryResult.getAdapter() != null);
        assertTrue(shows(v1, "宁德时代"));
        assertTrue(shows(v1, "1.每月一次慢充校准")); // the advice, one numbered line each
        // showingOne proves the advice sits in one view, the charging-suggestion text, with each
        // numbered item on its own line after a line ending in a percent sign.
        TextView advice = showingOne(v1, "每月一次慢充校准");
        assertEquals(R.id.tv_chargebehavior_suggest_content, advice.getId());
        assertTrue(advice.getText().toString().contains("%\n1.每月一次慢充校准"));
        BatteryResultActivityV2 v2 = open(BatteryResultActivityV2.class, battery);
        Backend.idleUntil(() -> v2.mRvBatteryResult.getAdapter() != null);
        assertTrue(shows(v2, "车架号码：" + EV));
        // The second version numbers the same advice as item 2, so another item comes before it
        // there.
        assertTrue(showingOne(v2, "每月一次慢充校准").getText().toString().contains("%\n2.每月一次慢充校准"));
        open(BatteryResultActivityV2.class, none);
        Backend.idleUntil(() -> "该车无电池数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该车无电池数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedReportShowsTheOrderAndLeadsToItsDetails() {
        backend.login(PHONE);
        // An order for a VIN the backend has no report for; the fail screen gets NEW_CHUXIAN 1 and
        // is expected to pass it on.
        String failed = order(backend, 1, UNKNOWN, true);
        ReportFailActivity fail = Robolectric.buildActivity(ReportFailActivity.class,
                new Intent().putExtra("ORDER_ID", failed).putExtra("NEW_CHUXIAN", 1)).setup().get();
        Backend.idleUntil(() -> fail.getVinCode() != null);
        assertEquals("订单编号：" + failed, fail.tvCarOrderNum.getText().toString());
        fail.rlCheckVin.performClick();
        Intent detail = shadowOf(fail).getNextStartedActivity();
        assertEquals(".act.OrderDetailActivity", detail.getComponent().getShortClassName());
        assertEquals(UNKNOWN, detail.getStringExtra("VIN_CODE"));
        // The default of 0 makes a dropped extra fail this check instead of matching by chance.
        assertEquals(1, detail.getIntExtra("NEW_CHUXIAN", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes only real pictures
    public void theWebReportOpensFromTheMaintenanceReportAndOffersToShareIt() {
        backend.login(PHONE);
        String claims = order(backend, 2, WEB_REPORT_CAR, true);
        MaintenanceResultActivity report = open(MaintenanceResultActivity.class, claims);
        // Waits for the claims section, then checks a claim total the backend gives for this car.
        Backend.idleUntil(() -> shows(report, "车辆出险记录"));
        assertTrue(shows(report, "12600.0 元"));
        report.btnReport.performClick();
        WebUrlActivity web = Robolectric.buildActivity(WebUrlActivity.class, started(report)).setup().get();
        // The address the web view must load: the test server's base, the report page path, the
        // order number and type 2, the kind the order was made with.
        String url = backend.server.baseUrl() + "report/page?order_no=" + claims + "&type=2";
        assertEquals(url, shadowOf(web.getWebView()).getLastLoadedUrl());
        web.titleBar.getChildAt(3).performClick();
        // The cast fails with ClassCastException if the latest dialog is of any other type, so
        // this also checks which dialog the title bar opened.
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals(url, share.getShareUrl());
        // a share icon address that gives no picture leaves the share without an icon
        new ShareIconLoader(url, web).run();
        assertNull(share.getThumbnail());
    }
}
