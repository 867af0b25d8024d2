/*
 * Drives the splash screen and MainActivity under Robolectric: the privacy prompt, tab switching,
 * the double-back exit and the dialogs MainActivity opens on start. Each test builds its activity
 * with Robolectric.buildActivity(...).setup(), presses views or calls methods directly, and then
 * reads results from shadows: the latest dialog or toast, the next started intent, and the
 * SPUtils.INSTANCE flags. A stored flag that a test depends on is written before setup, so the
 * activity reads it when it is created. Results that depend on network answers are asserted only
 * after a Backend.idleUntil wait on the condition being checked.
 */
package com.search.carproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.search.carproject.act.SplashActivity;
import com.search.carproject.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import android.widget.TextView;

import app.vin.CommonDialog;
import app.vin.CouponDialog;
import app.vin.VinInfoDialog;

/** J01–J03: the start, the main tabs and their launch prompts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit applies this rule around each test; login() and api() below go through this instance.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void disagreeingWithThePrivacyTermsLeaves() {
        // The first-start flag is written before setup so that SplashActivity opens its privacy
        // dialog, which getLatestDialog then returns.
        SPUtils.INSTANCE.putIsFirstStartApp(true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        // Declining must finish the splash, start no screen and keep the flag true, so the next
        // start asks again.
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(SPUtils.INSTANCE.getIsFirstStartApp());
    }

    @Test
    public void agreeingToThePrivacyTermsEntersTheAppAndLaterStartsSkipTheDialog() {
        SPUtils.INSTANCE.putIsFirstStartApp(true);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Agreeing must start MainActivity and clear the flag; the rest of the test starts the
        // splash a second time with the flag cleared.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SPUtils.INSTANCE.getIsFirstStartApp());

        // getLatestDialog would still return the first dialog, so the shown-dialog count is
        // compared instead to prove the second start opened none.
        int shown = ShadowDialog.getShownDialogs().size();
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // Idling the main looper for one second runs the splash's delayed step before isFinishing
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(later.isFinishing());
    }

    @Test
    public void eachTabShowsItsPage() {
        // Home is the tab that is visible right after start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(tab(main, "FRAGMENT_TAG_HOME").isVisible());
        // tabs and tags pair by index; home comes last, so the loop also checks switching back
        // from another tab.
        int[] tabs = {R.id.layout_vip, R.id.layout_order, R.id.layout_my, R.id.layout_home};
        String[] tags = {"FRAGMENT_TAG_VIP", "FRAGMENT_TAG_ORDER", "FRAGMENT_TAG_MY", "FRAGMENT_TAG_HOME"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // The click posts its fragment changes, so the looper is idled before the fragments
            // are looked up.
            shadowOf(Looper.getMainLooper()).idle();
            for (String tag : tags) {
                Fragment fragment = tab(main, tag);
                // After click i only tags[i] may be visible; a fragment never added returns null
                // and counts as hidden; the tag is the failure message.
                assertEquals(tag, tag.equals(tags[i]), fragment != null && fragment.isVisible());
            }
        }
    }

    @Test
    public void backTwiceWithinThreeSecondsClosesEveryScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows the toast; waiting the full three seconds lets that window
        // lapse, so the second press must leave the activity running.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // The third press comes right after the second; while it runs, a System.exit call throws
        // SecurityException instead of stopping the test JVM, and the empty checkPermission allows
        // every other check, including restoring the previous manager.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
        } finally {
            // Restored in finally so that the tests after this one run without the exit guard.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLoggedInUserWithAnUnpaidOrderIsRemindedOfIt() {
        // The order is created through the api as this user before MainActivity starts, so the
        // activity's start-up requests can find an unpaid order.
        backend.login("13800000001");
        Map<String, String> order = new HashMap<>();
        order.put("pay_method", "2");
        order.put("amount", "29.9");
        order.put("report_type", "1");
        order.put("vin", "LFV2A21K8K4000001");
        backend.api().createPayOrder(order).blockingFirst();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The reminder appears only after network answers, so the test waits for that dialog type
        // instead of a fixed time.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VinInfoDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VinInfoDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLaterStartOffersTheCouponButTheFirstDoesNot() {
        // false marks this as a later start, so the start-up sequence goes on to the coupon
        // dialog.
        SPUtils.INSTANCE.putISFirstStartShowCoupon(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CouponDialog);
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertTrue(coupon instanceof CouponDialog);
        assertEquals("10", ((TextView) coupon.findViewById(R.id.tv_coupon_price)).getText().toString());
        // check_button starts a new screen, whose TITLE_TEXT extra is checked below.
        coupon.findViewById(R.id.check_button).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("全面排查", next.getStringExtra("TITLE_TEXT"));

        // On the first start the coupon step only clears the flag.
        SPUtils.INSTANCE.putISFirstStartShowCoupon(true);
        // The test sets dialogState to -3 and calls showDialogByState by hand to re-enter the
        // coupon step; one call must move the state to 3.
        main.dialogState = -3;
        main.showDialogByState();
        assertEquals(3, main.dialogState);
        assertFalse(SPUtils.INSTANCE.getISFirstStartShowCoupon());
    }

    @Test
    public void aNewerVersionIsAnnouncedOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for needShowDialog before driving showDialogByState by hand.
        Backend.idleUntil(() -> main.needShowDialog);
        // With 2 stored as the app's own version, the next showDialogByState opens the version
        // notice as a CommonDialog.
        SPUtils.INSTANCE.putAppVersionOfMine(2);
        main.showDialogByState();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof CommonDialog && notice.isShowing());
        notice.findViewById(R.id.tv_confirm).performClick();
        // Confirming stores 2 as the shown version, so the next call opens nothing and the latest
        // dialog is still the same notice.
        assertEquals(2, SPUtils.INSTANCE.getAppVersionSHow());
        main.showDialogByState();
        assertEquals(notice, ShadowDialog.getLatestDialog());
    }

    /**
     * Returns null for a tag whose fragment was never added.
     */
    private static Fragment tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
