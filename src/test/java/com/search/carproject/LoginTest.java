/*
 * Tests SMS login through LoginActivity opened in phone-code mode, with the code read from the
 * local server, plus the code button's checks and countdown and logging out from settings. The
 * first test keeps MainActivity and its MyFragment alive, so the My tab can be seen changing on
 * login and on logout. The Backend rule starts every test logged out.
 */
package com.search.carproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.search.carproject.act.LoginActivity;
import com.search.carproject.act.SettingActivity;
import com.search.carproject.frm.MyFragment;
import com.search.carproject.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J05, J07, J08: SMS login, the My tab, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public Backend backend = new Backend();

    private LoginActivity openPhoneLogin() {
        // LOGIN_ACT_TYPE 1 is the SMS mode that AccountTest expects when a screen needs a login.
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("LOGIN_ACT_TYPE", 1)).setup().get();
    }

    @Test
    public void theCodeTheServerSentLogsInAndTheMyTabShowsTheUserUntilLogout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_my).performClick();
        MyFragment my = main.getMyFragment();
        LoginActivity login = openPhoneLogin();
        login.mEtLoginPhone.setText("13800000002");
        login.mTvGetPhoneCode.performClick();
        // The send is asynchronous; the server records the code once the request reaches it.
        Backend.idleUntil(() -> backend.server.lastSmsCode("13800000002") != null);
        login.mEtLoginIdentifyCode.setText(backend.server.lastSmsCode("13800000002"));
        // The check box is ticked before each login tap in these tests.
        login.mCheckBox.setChecked(true);
        login.viewloginClick.performClick();
        Backend.idleUntil(login::isFinishing);
        assertTrue(login.isFinishing());
        assertTrue(SPUtils.INSTANCE.getAppIsLogin());
        // After login, the My tab shows the user's ID label.
        assertTrue(my.mTvUserId.getText().toString().startsWith("ID:"));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logging out from settings finishes that screen once the server answers, and the My tab
        // returns to its login prompt.
        setting.findViewById(R.id.tv_logout).performClick();
        Backend.idleUntil(setting::isFinishing);
        assertFalse(SPUtils.INSTANCE.getAppIsLogin());
        assertEquals("点击登录", my.mTvUserName.getText().toString());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStaysLoggedOut() {
        LoginActivity login = openPhoneLogin();
        login.mEtLoginPhone.setText("13800000003");
        login.mTvGetPhoneCode.performClick();
        Backend.idleUntil(() -> backend.server.lastSmsCode("13800000003") != null);
        // Picks a code that differs from the one sent: 111111 if the server sent 000000, otherwise
        // 000000.
        String wrong = backend.server.lastSmsCode("13800000003").equals("000000") ? "111111" : "000000";
        login.mEtLoginIdentifyCode.setText(wrong);
        login.mCheckBox.setChecked(true);
        login.viewloginClick.performClick();
        // Waits for a toast whose text is not the code button's label, which is the message the
        // server returned for the wrong code.
        Backend.idleUntil(() -> ShadowToast.getLatestToast() != null
                && !"获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.INSTANCE.getAppIsLogin());
    }

    @Test
    public void theCodeButtonChecksThePhoneAndCountsDown() throws InterruptedException {
        LoginActivity login = openPhoneLogin();
        login.mTvGetPhoneCode.performClick();
        // With the phone field empty, the button only shows a toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A second tap on the same view within 1.5 s is not handled (BaseActivity's debounce).
        login.mEtLoginPhone.setText("1380000");
        login.mTvGetPhoneCode.performClick();
        // The debounced tap shows no second toast.
        assertEquals(1, ShadowToast.shownToastCount());
        // Waiting past the 1.5 s window lets the next tap be handled, so a short number gets the
        // invalid-number toast.
        Thread.sleep(1600);
        login.mTvGetPhoneCode.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1600);
        login.mEtLoginPhone.setText("13800000004");
        login.mTvGetPhoneCode.performClick();
        // After a valid number is sent, the button stays disabled while the countdown runs.
        Backend.idleUntil(() -> !login.mTvGetPhoneCode.isEnabled());
        assertFalse(login.mTvGetPhoneCode.isEnabled());
        // idleFor moves the main looper clock forward 61 s without waiting in real time, so the
        // countdown ends and the button resets to its label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(login.mTvGetPhoneCode.isEnabled());
        assertEquals("获取验证码", login.mTvGetPhoneCode.getText().toString());
    }
}
