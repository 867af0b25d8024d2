/*
 * Robolectric tests of the account flows, driven through the real screens against a local backend
 * server that the Backend rule starts for each test after resetting login, preferences and the
 * event bus. Each test builds activities, clicks their views, and then idles the main looper,
 * because network answers are delivered there and must land before an assertion. The helpers row
 * and find locate settings rows and list items by their visible text, so the tests do not depend
 * on row positions.
 */
package com.search.carproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.search.carproject.act.AboutActivity;
import com.search.carproject.act.LoginActivity;
import com.search.carproject.act.SettingActivity;
import com.search.carproject.act.WebUrlActivity;
import com.search.carproject.act.WhatVinActivity;
import com.search.carproject.frm.MyFragment;
import com.search.carproject.util.SPUtils;
import com.search.carproject.wxapi.WXEntryActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** J04, J06, J09, J33–J35: WeChat and one-key login, deleting the account, settings, service, static pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Before each test the rule starts the server, points RetrofitClient at it and starts the
     * SDKs; after the test it stops the server.
     */
    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * With WeChat absent, the login tap shows the install hint. A WeChat authorisation code then
     * delivered through the SDK's message path is not used until the login screen comes back, and
     * the server refuses it.
     */
    @Test
    public void weChatLoginShowsTheHintWithoutWeChatAndItsCodeIsRefused() throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        login.viewloginClick.performClick();
        assertEquals(login.getString(R.string.uninstall_wechat_hint), ShadowToast.getTextOfLatestToast());
        // Pausing and stopping the screen mimics the user switching to WeChat; the assertion
        // further down shows nothing is sent while the screen stays stopped.
        screen.pause().stop(); // behind WeChat

        // WeChat calls the app back the way its SDK sends messages.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        // The response is packed into a bundle in the SDK's own message format, so WXEntryActivity
        // receives it exactly as it would from WeChat.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        // The SDK sends by starting an activity in the target package; Robolectric records that
        // start instead of running it, and the next line picks it up.
        MMessageActV2.send(app, args);
        Intent callback = shadowOf(app).getNextStartedActivity();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get();
        // The entry activity finishes right after handing on the response.
        assertTrue(entry.isFinishing());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // A sleep and an idle give any pending work the chance to run; the absence of the refusal
        // toast shows that the code is held until the login screen resumes.
        assertFalse(ShadowToast.showedToast("该登录方式暂不可用"));
        screen.restart().resume(); // the login screen, back, sends WeChat's code
        // idleUntil stops after at most 200 rounds, so on a timeout it is the assertion below that
        // fails.
        Backend.idleUntil(() -> ShadowToast.showedToast("该登录方式暂不可用"));
        assertTrue(ShadowToast.showedToast("该登录方式暂不可用"));
        // After the refusal the user stays logged out and the login screen stays open.
        assertFalse(SPUtils.INSTANCE.getAppIsLogin());
        assertFalse(login.isFinishing());
    }

    /**
     * While logged out, every entry that needs a login opens LoginActivity in SMS mode, including
     * the one-key login link on the login screen.
     */
    @Test
    public void whatNeedsALoginFallsBackFromOneKeyLoginToTheSmsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_my).performClick();
        main.getMyFragment().mTvUserName.performClick();
        assertSmsLogin(shadowOf(main).getNextStartedActivity());
        main.getMyFragment().mTvVIpCenter.performClick();
        assertSmsLogin(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.layout_vip).performClick();
        // Lets the work posted by the tab switch run before the VIP screen's open button is looked
        // up and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_openVip).performClick();
        assertSmsLogin(shadowOf(main).getNextStartedActivity());

        LoginActivity weChatLayout = Robolectric.buildActivity(LoginActivity.class).setup().get();
        weChatLayout.mViewWechatLoginClick.performClick(); // 本机号码一键登录
        assertSmsLogin(shadowOf(weChatLayout).getNextStartedActivity());
    }

    private static void assertSmsLogin(Intent intent) {
        assertNotNull(intent);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The default of 2 makes a missing extra fail the check instead of passing it.
        assertEquals(1, intent.getIntExtra("LOGIN_ACT_TYPE", 2));
    }

    @Test
    public void deletingTheAccountAsksFirstThenRemovesItAndLogsOut() {
        backend.login("13800000011");
        Map<String, String> order = new HashMap<>();
        order.put("amount", "29.9");
        order.put("report_type", "1");
        order.put("vin", "LFV2A21K8K4000001");
        backend.api().createPayOrder(order).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_my).performClick();
        MyFragment my = main.getMyFragment();
        // The main activity stays alive, so its MyFragment can be checked after the account is
        // deleted.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        row(setting, "注销账号").performClick();
        // Cancelling the confirm dialog deletes nothing and leaves the settings screen open.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(setting.isFinishing());
        row(setting, "注销账号").performClick();
        assertEquals("您确定注销账号吗？该账户注销后将无法使用！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The confirm tap starts a network call; the settings screen finishes only after the
        // answer arrives on the main looper.
        Backend.idleUntil(setting::isFinishing);
        assertTrue(setting.isFinishing());
        assertFalse(SPUtils.INSTANCE.getAppIsLogin());
        // The My tab goes back to its logged-out prompt.
        assertEquals("点击登录", my.mTvUserName.getText().toString());
        assertTrue(backend.server.ordersOf("13800000011").isEmpty());
    }

    @Test
    public void settingsClearTheCacheSwitchPushAndOpenAboutAndUpdate() {
        // Writes 4096 bytes to the disk cache so the cache row starts with a size that is not
        // zero.
        CacheDiskStaticUtils.put("report", "x".repeat(4096));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // items.get(0) is the cache row, whose size label is computed when the screen is built.
        assertFalse(setting.items.get(0).getCacheSize().startsWith("0"));
        row(setting, "清理缓存").performClick();
        assertEquals(0, CacheDiskStaticUtils.getCacheSize());

        Switch push = row(setting, "个性化推送").findViewById(R.id.mySwitch);
        assertEquals(View.VISIBLE, push.getVisibility());
        // One click flips the switch and the stored push preference together, and the preference
        // ends up on.
        push.performClick();
        assertEquals(push.isChecked(), SPUtils.INSTANCE.getMessagePushState());
        assertTrue(SPUtils.INSTANCE.getMessagePushState());

        row(setting, "检查更新").performClick();
        // The check goes to Bugly, started with the app's SDKs (its upgrade server can't be had here).
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        row(setting, "关于我们").performClick();
        Intent about = shadowOf(setting).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Logged out: no account to delete.
        assertEquals(null, row(setting, "注销账号"));

        // The About page is built from the very intent the settings screen started, so it is
        // tested as it was launched.
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("版本号：1.0.0", page.mTvAppVersion.getText().toString());
    }

    @Test
    public void customerServiceOpensTheWeChatWorkLinkFromTheAppConfig() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the app config fetched at startup has stored the service URL served by the
        // local server.
        Backend.idleUntil(() -> SPUtils.INSTANCE.getWeChatServiceUrl().startsWith("http://127"));
        main.findViewById(R.id.layout_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = main.getMyFragment().mRvMyItems;
        // A RecyclerView creates its row views only after measuring and layout, and find needs
        // those rows to search.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        View service = find(items, "联系客服");
        service.performClick();
        // The first tap asks in a dialog; confirming it opens an ACTION_VIEW intent for the
        // configured URL.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("http://127.0.0.1/wechat-service", chat.getDataString());
        // Later taps go straight to the chat.
        int dialogs = ShadowDialog.getShownDialogs().size();
        service.performClick();
        // An unchanged count of shown dialogs proves the second tap opened no dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("http://127.0.0.1/wechat-service", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /**
     * The VIN page shows its title; the web page loads the URL passed as an extra and shows the
     * passed title; when started with no extras, it shows a toast saying the link is missing.
     */
    @Test
    public void staticPagesShowTheirTitleOrSayTheLinkIsMissing() {
        WhatVinActivity vin = Robolectric.buildActivity(WhatVinActivity.class).setup().get();
        assertNotNull(find(vin.titleBar, "什么是VIN"));
        Intent intent = new Intent().putExtra("WEB_URL", "https://docs.example/agreement/user.html")
                .putExtra("TITLE_TEXT", "用户协议");
        WebUrlActivity web = Robolectric.buildActivity(WebUrlActivity.class, intent).setup().get();
        // The WebView's last loaded URL is the one taken from the WEB_URL extra.
        assertEquals("https://docs.example/agreement/user.html", shadowOf(web.getWebView()).getLastLoadedUrl());
        assertNotNull(find(web.titleBar, "用户协议"));
        Robolectric.buildActivity(WebUrlActivity.class).setup();
        assertEquals("链接不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** The settings row with this title, or null. */
    private static View row(SettingActivity setting, String title) {
        // Runs pending main-looper work so the settings list has bound its rows before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        return find(setting.findViewById(R.id.rv_settings), title);
    }

    /** The child of the list whose subtree holds a text view with this text (or the view itself). */
    private static View find(View root, String text) {
        // Depth-first search that returns the first match in child order, or null when no text
        // view in the tree has exactly this text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                // When the match lies below a RecyclerView, the result is the RecyclerView's row
                // holding it, so a click reaches the row's handler; with nested lists, the
                // outermost list's row wins. For example, a match inside row 2 of rv_settings
                // returns row 2.
                if (found != null) return root instanceof RecyclerView ? group.getChildAt(i) : found;
            }
        }
        return null;
    }
}
