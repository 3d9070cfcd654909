/*
 * End-to-end tests that drive the app's real screens the way a user does, by tapping, typing and
 * touching, against the test server reached through server(). Every test starts from launch(),
 * after which the one-click login has signed in ONE_CLICK_PHONE. The login tests then log out
 * through the settings screen first. The tests check the UserManager singleton, the latest toast,
 * the server's account records and request log, and the intents a screen starts. Screens opened
 * through screen() are collected so that the @After method can remove their windows.
 */
package com.telvito.qyyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telvito.activity.ForgetPswActivity;
import com.telvito.activity.LoginNewActivity;
import com.telvito.activity.MainNewActivity;
import com.telvito.activity.RegisterNewActivity;
import com.telvito.qyyz.ui.setting.AccountCancellationActivity;
import com.telvito.qyyz.ui.setting.SettingActivity;
import com.telvito.start.Start;
import com.telvito.test.AppTest;
import com.telvito.widget.HookCheckBox;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The account jobs: log in (SMS code, password, one-click), register, reset and change the
 * password, log out and the 401 answer, close the account. After launch() the one-click login
 * has logged in the one-click user; a login test first logs out as a user does (mine tab ->
 * 设置 -> 退出登录). Seed account: 13800138000 / abc12345.
 */
public class AccountJobsTest extends AppTest {
    /**
     * The number the one-click login signs in after launch, as oneClickLogin asserts.
     */
    private static final String ONE_CLICK_PHONE = "13900139000";
    private static final String SEED_PHONE = "13800138000";
    private static final String SEED_PASSWORD = "abc12345";

    @Test
    public void logInWithAnSmsCode() {
        // The home screen is kept so the mine tab can be checked again after logging in.
        Activity home = launch();
        LoginNewActivity login = logOut(home);
        tap(viewWithText(login, "验证码登录"));
        type(login, R.id.iecv_phone, SEED_PHONE);
        touch(login.findViewById(R.id.ccv_code));
        // The SMS code only exists once the send request has succeeded, so the test waits for its
        // toast before reading it from the server.
        waitFor(() -> login.getString(R.string.text_send).equals(latestToast()), "the code to be sent");
        // Reading the SMS takes the user more than the 1 s in which the mine tab ignores a second
        // reload (SettingFragmentPresenter.getUserData).
        pause(1000);
        // The code the server issued for this phone, typed in as a user would copy it from the
        // SMS.
        type(login, R.id.iecv_code, server().smsCode(SEED_PHONE));
        // Ticked before the login button is tapped.
        tickAgreement(login, R.id.ppv_login);
        tap(login.findViewById(R.id.sbsv_login));

        waitFor(login::isFinishing, "the login screen to close");
        assertEquals(SEED_PHONE, UserManager.getInstance().getUser().getPhone());
        // The mine tab that was left logged out shows the user again.
        waitFor(() -> texts(home).contains("盒友小趣"), "the mine tab to show the user");
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneLogsIn() {
        // No mode is tapped here, unlike the SMS test, so the phone and password fields of the
        // opening login mode are used.
        LoginNewActivity login = logOut(launch());
        type(login, R.id.iecv_phone, SEED_PHONE);
        type(login, R.id.iecv_psw, "wrong1234");
        tickAgreement(login, R.id.ppv_login);
        tap(login.findViewById(R.id.sbsv_login));
        // The text of this toast comes from the server's refusal.
        waitFor(() -> "账号或密码错误".equals(latestToast()), "the server's refusal");
        assertFalse(UserManager.getInstance().isLogin());

        // Only the password is retyped. The agreement box is not ticked again because it is still
        // ticked, and a second tap would untick it.
        type(login, R.id.iecv_psw, SEED_PASSWORD);
        tap(login.findViewById(R.id.sbsv_login));
        waitFor(login::isFinishing, "the login screen to close");
        assertEquals(SEED_PHONE, UserManager.getInstance().getUser().getPhone());
    }

    @Test
    public void oneClickLogin() {
        Activity home = launch();
        // The start's one-click page logged in the SIM's number, making its account.
        waitFor(() -> UserManager.getInstance().isLogin(), "the one-click login");
        assertEquals(ONE_CLICK_PHONE, UserManager.getInstance().getUser().getPhone());
        // The server created an account for the SIM's number.
        assertTrue(server().account(ONE_CLICK_PHONE) != null);

        // Logged out, the login screen offers it again.
        LoginNewActivity login = logOut(home);
        tap(viewWithText(login, "本机号码一键登录"));
        waitFor(login::isFinishing, "the login screen to close");
        assertEquals(ONE_CLICK_PHONE, UserManager.getInstance().getUser().getPhone());
    }

    @Test
    public void register() {
        LoginNewActivity login = logOut(launch());
        tap(viewWithText(login, "注册账号"));
        // Registered for cleanup because the register screen runs a code countdown.
        RegisterNewActivity register = screen(login, RegisterNewActivity.class);
        String phone = "13700137000";
        type(register, R.id.iecv_phone, phone);
        touch(register.findViewById(R.id.ccv_code));
        waitFor(() -> register.getString(R.string.text_send).equals(latestToast()), "the code to be sent");
        type(register, R.id.iecv_psw, "newpass99");
        type(register, R.id.iecv_code, server().smsCode(phone));
        tickAgreement(register, R.id.ppv_register);
        tap(register.findViewById(R.id.sbsv_register));

        // Registered and logged in: the main screen is brought back on its home tab.
        Intent main = waitForStarted(register);
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(MainNewActivity.MODE_ACTION, main.getIntExtra(MainNewActivity.LAUNCH_MODE, 0));
        assertEquals(phone, UserManager.getInstance().getUser().getPhone());
        // The server stores the account as JSON, so the new password is checked as a substring of
        // it.
        assertTrue(server().account(phone).contains("\"password\":\"newpass99\""));
    }

    @Test
    public void registerChecksThePhoneNumber() {
        LoginNewActivity login = logOut(launch());
        tap(viewWithText(login, "注册账号"));
        RegisterNewActivity register = screen(login, RegisterNewActivity.class);
        // Submitting the empty form: the first check to fail is the missing phone.
        tap(register.findViewById(R.id.sbsv_register));
        assertEquals(register.getString(R.string.hint_account), latestToast());

        // Five digits fail the format check before any request, so the request log holds no
        // send-code call.
        type(register, R.id.iecv_phone, "12345");
        touch(register.findViewById(R.id.ccv_code));
        assertEquals(register.getString(R.string.text_format), latestToast());
        assertFalse(server().requests().contains("POST app/login/send/code"));
    }

    @Test
    public void resetAForgottenPassword() {
        LoginNewActivity login = logOut(launch());
        tap(viewWithText(login, "忘记密码"));
        ForgetPswActivity reset = screen(login, ForgetPswActivity.class);
        fillNewPassword(reset, SEED_PHONE, "brandnew1");
        tap(reset.findViewById(R.id.sbsv_confirm));

        waitFor(() -> reset.getString(R.string.text_account_reset_success).equals(latestToast()), "the reset");
        // A reset leads back to the login screen.
        assertEquals(LoginNewActivity.class.getName(), waitForStarted(reset).getComponent().getClassName());
        assertTrue(server().account(SEED_PHONE).contains("\"password\":\"brandnew1\""));
    }

    @Test
    public void changeThePasswordFromSettings() {
        // Opened while the one-click user is signed in, so the password changed is the one for
        // ONE_CLICK_PHONE.
        SettingActivity settings = openSettings(launch());
        tap(row(settings, "修改密码"));
        ForgetPswActivity change = screen(settings, ForgetPswActivity.class);
        fillNewPassword(change, ONE_CLICK_PHONE, "changed12");
        tap(change.findViewById(R.id.sbsv_confirm));

        // A change (not a reset) logs the user out and opens login.
        waitFor(() -> change.getString(R.string.text_account_modify_success).equals(latestToast()), "the change");
        // The same screen as the reset, but in change mode it calls update/pwd.
        assertTrue(server().requests().contains("POST app/login/update/pwd"));
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(LoginNewActivity.class.getName(), waitForStarted(change).getComponent().getClassName());
        assertTrue(server().account(ONE_CLICK_PHONE).contains("\"password\":\"changed12\""));
    }

    @Test
    public void logOutAndTheCabinetTabAsksForLogin() {
        Activity home = launch();
        logOut(home);
        assertFalse(UserManager.getInstance().isLogin());
        // Logged out, the tabs behind login lead to the login screen.
        tap(viewWithText(home, "盒柜"));
        assertEquals(LoginNewActivity.class.getName(), waitForStarted(home).getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginLeadsToTheLoginScreen() {
        SettingActivity settings = openSettings(launch());
        tap(row(settings, "修改密码"));
        ForgetPswActivity change = screen(settings, ForgetPswActivity.class);
        fillNewPassword(change, ONE_CLICK_PHONE, "changed12");
        // The server forgets the session (as a restart or a login elsewhere does): 401.
        server().reset();
        tap(change.findViewById(R.id.sbsv_confirm));
        waitFor(() -> "请先登录".equals(latestToast()), "the 401 answer");
        assertEquals(LoginNewActivity.class.getName(), waitForStarted(change).getComponent().getClassName());
    }

    @Test
    public void closeTheAccount() {
        SettingActivity settings = openSettings(launch());
        tap(row(settings, "注销账号"));
        AccountCancellationActivity cancel = screen(settings, AccountCancellationActivity.class);
        // The cancellation screen shows the number of the signed-in user.
        assertTrue(texts(cancel).contains(ONE_CLICK_PHONE));
        tap(cancel.findViewById(R.id.getCode));
        waitFor(() -> cancel.getString(R.string.text_send).equals(latestToast()), "the code to be sent");
        type(cancel, R.id.code, server().smsCode(ONE_CLICK_PHONE));
        tap(cancel.findViewById(R.id.boxCheck));
        // left asks for confirmation; the dialog button 确定注销 sends the request to close the
        // account.
        tap(cancel.findViewById(R.id.left));
        tap(viewWithText(cancel, "确定注销"));

        waitFor(() -> cancel.getString(R.string.cancel_ok).equals(latestToast()), "the account to be closed");
        assertFalse(UserManager.getInstance().isLogin());
        // A null record means the server removed the account.
        assertNull(server().account(ONE_CLICK_PHONE));
        assertEquals(LoginNewActivity.class.getName(), waitForStarted(cancel).getComponent().getClassName());
    }

    @Test
    public void closingTheAccountNeedsTheAgreement() {
        SettingActivity settings = openSettings(launch());
        tap(row(settings, "注销账号"));
        AccountCancellationActivity cancel = screen(settings, AccountCancellationActivity.class);
        // Any code is typed, but boxCheck stays unticked.
        type(cancel, R.id.code, "123456");
        tap(cancel.findViewById(R.id.left));
        assertEquals(cancel.getString(R.string.account_hint), latestToast());
        // Neither the confirmation dialog nor the close request follows.
        assertFalse(texts(cancel).contains("确定注销"));
        assertFalse(server().requests().contains("POST app/login/cancel/accountIos"));
    }

    /**
     * The screens with a code countdown (a timer that outlives the test): their windows are
     * closed after the test, so the timer's ticks reach no later test.
     */
    private final List<Activity> countdownScreens = new ArrayList<>();

    @After
    public void closeCountdownScreens() {
        for (Activity screen : countdownScreens) {
            // Every screen opened through screen() is closed here, including the login screen that
            // logOut registers.
            screen.getWindowManager().removeViewImmediate(screen.getWindow().getDecorView());
        }
    }

    private <T extends Activity> T screen(Activity from, Class<T> expected) {
        T screen = next(from, expected);
        // Recorded after next() has returned the screen of the expected class.
        countdownScreens.add(screen);
        return screen;
    }

    // --- the taps of a user ---

    /**
     * Mine tab -> 设置.
     */
    private static SettingActivity openSettings(Activity home) {
        // Waits for the sign-in, so settings are always opened as the one-click user; the change
        // and close tests rely on that.
        waitFor(() -> UserManager.getInstance().isLogin(), "the one-click login");
        tap(viewWithText(home, "我的"));
        tap(home.findViewById(R.id.tvSettings));
        return next(home, SettingActivity.class);
    }

    /**
     * Logs out as a user does: mine tab -> 设置 -> 退出登录; returns the login screen it opens.
     */
    private LoginNewActivity logOut(Activity home) {
        SettingActivity settings = openSettings(home);
        tap(viewWithText(settings, "退出登录"));
        // Logging out closes the settings screen.
        assertTrue(settings.isFinishing());
        // Goes through screen() so the login screen's countdown window is removed after the test.
        return screen(settings, LoginNewActivity.class);
    }

    /**
     * Order matters: request the code, wait for its toast, and only then read the code from the
     * server. The new password is typed twice so the confirmation matches.
     */
    private static void fillNewPassword(ForgetPswActivity screen, String phone, String password) {
        type(screen, R.id.iecv_phone, phone);
        touch(screen.findViewById(R.id.ccv_code));
        waitFor(() -> screen.getString(R.string.text_send).equals(latestToast()), "the code to be sent");
        type(screen, R.id.iecv_new_psw, password);
        type(screen, R.id.iecv_confirm_psw, password);
        type(screen, R.id.iecv_code, server().smsCode(phone));
        tickAgreement(screen, R.id.ppv_forget_psw);
    }

    /**
     * Looks only at the direct children of the protocol view and taps the first HookCheckBox. That
     * tap toggles it, so calling this twice on one screen unticks the box. Fails the test when the
     * protocol view holds no box.
     */
    private static void tickAgreement(Activity activity, int protocolViewId) {
        ViewGroup protocol = activity.findViewById(protocolViewId);
        for (int i = 0; i < protocol.getChildCount(); i++) {
            if (protocol.getChildAt(i) instanceof HookCheckBox) {
                tap(protocol.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no agreement box");
    }

    /**
     * A touch (press and release) for views that act on the press, such as the code countdown.
     */
    private static void touch(View view) {
        // Fails early with the view in the message, instead of dispatching to a view that is not
        // shown.
        assertTrue("not shown: " + view, view.isShown());
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time and land at (1, 1) inside the view. The release comes 50
        // ms later, which keeps the touch a short press.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // Both events are returned to the pool once dispatched.
        down.recycle();
        up.recycle();
        Start.idle();
    }

}
