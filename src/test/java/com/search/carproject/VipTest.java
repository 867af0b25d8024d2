/*
 * Buys VIP plans through VipFragment, first as a tab of MainActivity and then inside VIPActivity,
 * and through the VipOpenDialog sheet of ConfirmOrderActivity, checking prices, the agreement
 * check and member status. Each purchase follows one order: pick a plan, tap a payment row with
 * tapRow, press the open button, wait until the order number arrives, then sleep briefly and idle
 * the main looper so work posted from background threads runs. App.isVip is read as a static flag.
 * It turns true only after the test marks the payment on the server and a new MainActivity asks
 * the server again.
 */
package com.search.carproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.search.carproject.act.ConfirmOrderActivity;
import com.search.carproject.act.VIPActivity;
import com.search.carproject.frm.MyFragment;
import com.search.carproject.frm.VipFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.vin.VipOpenDialog;

/** J28: buying VIP on the VIP tab and on the confirm-order sheet; payment stays unpaid unless the test marks it. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private static final String PHONE = "13800000028";

    @Rule
    public Backend backend = new Backend();

    /**
     * Idles first so adapter updates posted to the main looper are applied, then lays the list out
     * at 1080 by 4000 px. findViewHolderForAdapterPosition gives null for a row that was never
     * laid out, and the click would then throw NullPointerException.
     */
    static void tapRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Selecting the tab commits the fragment transaction only when the main looper runs, hence the
     * idle before the lookup by tag. The wait ends when the member center has loaded and the user
     * name shows its ****-masked form.
     */
    private static VipFragment vipTab(MainActivity main) {
        main.findViewById(R.id.layout_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VipFragment vip = (VipFragment) main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_VIP");
        Backend.idleUntil(() -> vip.center != null && vip.mTvUserName.getText().toString().contains("****"));
        return vip;
    }

    @Test
    public void aPlanOrderedOnTheVipTabMakesTheUserVipOnlyOnceTheServerHasThePayment() throws Exception {
        backend.login(PHONE);
        VipFragment vip = vipTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("￥199", vip.mTvYearPrice.getText().toString());
        assertEquals("开通VIP，立享8项专属特权", vip.mTvVipContent.getText().toString());
        // on the tab the back control would close the app: it stays hidden
        assertEquals(View.GONE, vip.rlLeftBtnClick.getVisibility());

        // Half-year plan, payment row 1, then open; adId is set once the server has answered with
        // an order.
        vip.mViewHalfYearVipPriceClick.performClick();
        tapRow(vip.mRvPayMethod, 1);
        vip.mBtnOpenVip.performClick();
        Backend.idleUntil(() -> vip.adId != null);
        // The pause and idle let callbacks posted after the order have their turn before
        // membership and the price are checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The Alipay stand-in never pays: the user stays a non-member.
        assertFalse(App.isVip);
        // 12900 is the amount held for the half-year plan; the third test expects the same amount
        // for that plan from the sheet.
        assertEquals(12900f, vip.price, 0);

        backend.server.markVipPaid(PHONE);
        // Next start: the app asks the server, which now answers vip 2.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> App.isVip);
        VipFragment again = vipTab(main);
        // The tab shows the expiry line only once it has reloaded the member center, so the wait
        // keeps the assert from racing that load.
        Backend.idleUntil(() -> again.mTvVipContent.getText().toString().endsWith("到期"));
        assertTrue(again.mTvVipContent.getText().toString().endsWith("到期"));
        // A member pressing open gets a toast instead of a new order.
        again.mBtnOpenVip.performClick();
        assertEquals("您已经是VIP了", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.layout_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Same pattern as vipTab: click the tab, idle so the transaction commits, then find the
        // fragment by tag.
        MyFragment my = (MyFragment) main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_MY");
        assertEquals("会员中心", my.mTvVIpCenter.getText().toString());
        assertEquals(View.VISIBLE, my.mIvVipIcon.getVisibility());

        // A single report now costs half.
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("VIN_CODE", "LFV2A21K8K4000001")).setup().get();
        Backend.idleUntil(() -> confirm.reportConfigs != null);
        // Choosing the single report: a member pays half of the 29.9 that the next test shows to a
        // non-member, 29.9 / 2 = 14.95.
        confirm.mViewBgNotVipLayout.performClick();
        assertEquals("立即支付 14.95元", confirm.mBtnConfirmBuy.getText().toString());
    }

    @Test
    public void theAgreementMustBeTickedAndTheSheetLeavesAnUnpaidUserANonMember() throws Exception {
        backend.login(PHONE);
        // VIPActivity hosts the same fragment by id in its layout; here the back control is
        // visible, unlike on the tab.
        VIPActivity host = Robolectric.buildActivity(VIPActivity.class).setup().get();
        VipFragment vip = (VipFragment) host.getSupportFragmentManager().findFragmentById(R.id.frm_vip);
        Backend.idleUntil(() -> vip.center != null);
        assertEquals(View.VISIBLE, vip.rlLeftBtnClick.getVisibility());
        // With the agreement unticked, the open button only toasts; after the pause adId is still
        // null, so no order was created.
        vip.checkBox.setChecked(false);
        vip.mBtnOpenVip.performClick();
        assertEquals("请先阅读并同意会员服务协议", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(vip.adId);

        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("VIN_CODE", "LFV2A21K8K4000001")).setup().get();
        Backend.idleUntil(() -> confirm.reportConfigs != null);
        confirm.mViewBgNotVipLayout.performClick();
        assertEquals("立即支付 29.9元", confirm.mBtnConfirmBuy.getText().toString());
        // Opens the VIP sheet from the confirm-order screen; getCenter is null until its plans
        // have loaded.
        confirm.mViewHuiuanBg.performClick();
        VipOpenDialog sheet = (VipOpenDialog) ShadowDialog.getLatestDialog();
        Backend.idleUntil(() -> sheet.getCenter() != null);
        sheet.monthPriceBg.performClick();
        tapRow(sheet.payMethodList, 1);
        sheet.openVipButton.performClick();
        Backend.idleUntil(() -> sheet.getOrderNo() != null);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // 3900 for the month plan. The sheet stays open and the user stays a non-member, since
        // this test never marks the payment on the server.
        assertEquals(3900f, sheet.getAmount(), 0);
        assertTrue(sheet.isShowing());
        assertFalse(App.isVip);
    }

    @Test
    public void aPlanTappedBeforeThePricesArriveIsOrderedAtItsOwnPrice() {
        backend.login(PHONE);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("VIN_CODE", "LFV2A21K8K4000001")).setup().get();
        Backend.idleUntil(() -> confirm.reportConfigs != null);
        confirm.mViewHuiuanBg.performClick();
        VipOpenDialog sheet = (VipOpenDialog) ShadowDialog.getLatestDialog();
        // The half-year plan is tapped while the sheet's plans are still loading; the ordered
        // amount must still be 12900, the half-year amount seen in the first test.
        sheet.halfYearPriceBg.performClick();
        Backend.idleUntil(() -> sheet.getCenter() != null);
        sheet.openVipButton.performClick();
        Backend.idleUntil(() -> sheet.getOrderNo() != null);
        assertEquals(12900f, sheet.getAmount(), 0);
    }
}
