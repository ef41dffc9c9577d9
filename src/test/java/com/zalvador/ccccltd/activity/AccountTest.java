/*
 * Drives the account screens under Robolectric: setting, removing and checking a gesture lock,
 * changing the password, the about page, the message centre and confirming a web login by scanned
 * code. Each test logs in through ShopRule, opens activities with the MeTest helpers and acts on
 * their views. It then checks the screen, the latest toast, the gesture kept in SPUtils under
 * "set_gesture", or the shop's own reply to a follow-up request. Gestures are written as strings
 * of dot indexes 0 to 8 on a three by three grid, and touch turns them into a down, move and up
 * sequence.
 */
package com.zalvador.ccccltd.activity;

import static com.zalvador.ccccltd.R.id.*;
import static com.zalvador.ccccltd.ShopRule.waitFor;
import static com.zalvador.ccccltd.activity.MeTest.fromMe;
import static com.zalvador.ccccltd.activity.MeTest.next;
import static com.zalvador.ccccltd.activity.MeTest.open;
import static com.zalvador.ccccltd.activity.MeTest.started;
import static com.zalvador.ccccltd.activity.MeTest.tap;
import static com.zalvador.ccccltd.activity.MeTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.suke.widget.SwitchButton;
import com.zalvador.ccccltd.ShopRule;
import com.zalvador.ccccltd.Utils.SPUtils;
import com.zalvador.ccccltd.constant.LData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Login request used after a password change to see which password the shop now accepts; the
     * password is appended, and a reply holding "status":"1" means it was accepted.
     */
    private static final String LOGIN = "http://www.portal.example/xxyc/weblogin?phone=13800000001&pw=";
    /**
     * Scan-confirm request for user 3; appending a code and reading the reply shows whether the
     * shop still takes that code.
     */
    private static final String SCANQR = "http://portal.example/app/web/scanqr?userid=3&qrcode=";

    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void agentSetsAGestureFromAccountSafety() throws Exception {
        shop.login("13800000001");
        AccountSafeActivity safe = fromMe(me_safe, AccountSafeActivity.class);
        // No gesture is stored yet, so the switch must start unchecked and toggling it must open
        // the lock with tag "setGesture".
        GestureLockActivity lock = tapSwitch(safe, false, "setGesture");
        draw(lock, "03678");
        assertEquals("请再次绘制手势密码", texts(lock, gesture_hint));
        // The second drawing matches the first, so the dots are saved as the gesture and the lock
        // finishes.
        draw(lock, "03678");
        assertEquals("03678|手势密码设置成功", gesture() + "|" + toast());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void settingNeedsFourDotsAndTwoMatchingDrawings() {
        GestureLockActivity lock = lock("setGesture");
        // Three dots are one short of the four-dot minimum, so the drawing is refused and not kept
        // as a first drawing.
        draw(lock, "012");
        assertEquals("至少连接4个点，请重新绘制", texts(lock, gesture_hint));
        draw(lock, "0125");
        // "0124" differs from the first drawing "0125", so both are dropped and setting starts
        // over; the next "0124" therefore counts as a new first drawing and only asks for a
        // repeat.
        draw(lock, "0124");
        assertEquals("两次绘制不一致，请重新绘制", texts(lock, gesture_hint));
        draw(lock, "0124");
        assertEquals("请再次绘制手势密码", texts(lock, gesture_hint));
    }

    @Test
    public void switchShowsTheGestureRemovingNeedsItAndChangePasswordOpensItsPage() throws Exception {
        shop.login("13800000001");
        setGesture("2468");
        AccountSafeActivity safe = open(AccountSafeActivity.class, null);
        tap(safe, user_account_safty_change_psd);
        assertTrue(started(safe, CommonHtml5Act.class).getStringExtra("url").endsWith("/xxyc/mobile/mobileChangePsd?userid=1"));

        // With "2468" stored the switch is checked, and toggling it must open the lock with tag
        // "removeGesture".
        GestureLockActivity lock = tapSwitch(safe, true, "removeGesture");
        // A wrong drawing leaves the stored gesture in place; only the matching "2468" clears it
        // to the empty string.
        draw(lock, "2460");
        assertEquals("手势密码错误|2468", texts(lock, gesture_hint) + "|" + gesture());
        draw(lock, "2468");
        assertEquals("|手势密码已关闭", gesture() + "|" + toast());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void startAsksForTheGestureAndItsForgotLinkLogsOut() throws Exception {
        shop.saveLogin("13800000001");
        setGesture("14786");
        MainActivity main = open(MainActivity.class, null);
        // A saved login together with a stored gesture makes the main screen start the lock.
        GestureLockActivity lock = next(main, GestureLockActivity.class);
        draw(lock, "1478");
        assertEquals("手势密码错误", texts(lock, gesture_hint));
        assertFalse(lock.isFinishing());
        draw(lock, "14786");
        assertTrue(lock.isFinishing());

        // A fresh lock with no tag is opened here only to reach its forgot link.
        GestureLockActivity forgot = lock(null);
        tap(forgot, gesture_forgot);
        assertEquals("gesture_to_login", started(forgot, LoginAct.class).getStringExtra("flag"));
        // Forgetting the gesture must leave both the stored gesture and the saved user info empty,
        // and LData.userInfo null.
        assertEquals("|", gesture() + "|" + SPUtils.getInstance().getString(forgot, "userinfo"));
        assertNull(LData.userInfo);
    }

    @Test
    public void agentChangesItsPassword() throws Exception {
        shop.login("13800000001");
        ChangePwdAct change = open(ChangePwdAct.class, null);
        type(change, "123456", "654321", "654321");
        waitFor(change::isFinishing);
        assertEquals("修改密码成功", toast());
        // The new password is checked against the shop itself: logging in with it must now
        // succeed.
        assertTrue(shop.get(LOGIN + "654321").contains("\"status\":\"1\""));
    }

    @Test
    public void changePasswordChecksItsInputAndShowsTheRefusal() throws Exception {
        shop.login("13800000001");
        ChangePwdAct change = open(ChangePwdAct.class, null);
        // Each row holds the old, new and repeated password and the toast expected for it; every
        // row fails an input check, and its toast is read at once without waiting.
        String[][] inputs = {{"", "654321", "654321", "请输入原始密码"}, {"123456", "", "654321", "请输入新密码"},
                {"123456", "654321", "", "请确认密码"}, {"123456", "654321", "654320", "两次新密码不一致，请重新输入"}};
        for (String[] input : inputs) {
            type(change, input[0], input[1], input[2]);
            assertEquals(input[3], toast());
        }
        type(change, "111111", "654321", "654321");
        // The wrong old password is refused by the shop, so the test waits for the reply; the old
        // password must still log in afterwards.
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());
        assertTrue(shop.get(LOGIN + "123456").contains("\"status\":\"1\""));
    }

    @Test
    public void aboutOpensTheAgreementAndPrivacyPagesAndBackCloses() {
        AboutActivity about = open(AboutActivity.class, null);
        tap(about, toUserAgreement);
        assertTrue(started(about, CommonHtml5Act.class).getStringExtra("url").endsWith("/xxyc/mobile/mobileUserAgre"));
        tap(about, toPermission);
        assertTrue(started(about, CommonHtml5Act.class).getStringExtra("url").endsWith("/xxyc/mobile/mobilePermission"));
        tap(about, base_title_left);
        assertTrue(about.isFinishing());
    }

    @Test
    public void agentOpensItsMessagesFromHomeUnreadOnesMarked() throws Exception {
        shop.saveLogin("13800000001");
        MainActivity main = open(MainActivity.class, null);
        tap(main, home_news);
        NewsCenterActivity news = next(main, NewsCenterActivity.class);
        RecyclerView list = news.findViewById(newsList);
        // Waiting for the third row's holder makes sure all three rows are bound before they are
        // read.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, list.getAdapter().getItemCount());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row adds its title followed by "*" when its unread marker is visible, so the
            // expected string marks the first two messages as unread.
            shown.append(((TextView) row.findViewById(news_title)).getText()).append(row.findViewById(news_unread).isShown() ? "*," : ",");
        }
        assertEquals("订单已发货*,代理申请审核中*,欢迎加入,", shown.toString());
        assertEquals("您的订单3已发货，请注意查收。", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(news_content)).getText().toString());
        tap(news, base_title_left);
        assertTrue(news.isFinishing());
    }

    @Test
    public void agentScansAWebLoginCodeAndConfirmsIt() throws Exception {
        shop.saveLogin("13800000001");
        MainActivity main = open(MainActivity.class, null);
        tap(main, home_saoyisao);
        ConfirmLoginActivity confirm = scan(next(main, ScanActivity.class), "WEBLOGIN-0001");
        tap(confirm, btn_act_confirm_login_confirm);
        waitFor(confirm::isFinishing);
        // After confirming, the shop answers the same code with its expired-code message, which
        // shows the confirmation reached it.
        assertTrue(shop.get(SCANQR + "WEBLOGIN-0001").contains("二维码已失效"));
    }

    @Test
    public void aRefusedCodeShowsTheMessageAndCancelAndCloseClose() throws Exception {
        shop.login("13800000001");
        ConfirmLoginActivity confirm = scan(open(ScanActivity.class, null), "WEBLOGIN-0003");
        tap(confirm, btn_act_confirm_login_confirm);
        waitFor(() -> "二维码已失效，请刷新后重新扫描".equals(toast()));
        assertFalse(confirm.isFinishing());

        // Cancel and close must both finish the page without confirming; the shop still accepting
        // "WEBLOGIN-0002" afterwards shows that neither sent it.
        for (int button : new int[]{btn_act_confirm_login_cancel, btn_act_confirm_login_close}) {
            ConfirmLoginActivity other = scan(open(ScanActivity.class, null), "WEBLOGIN-0002");
            tap(other, button);
            assertTrue(other.isFinishing());
        }
        assertTrue(shop.get(SCANQR + "WEBLOGIN-0002").contains("\"status\":\"1\""));
    }

    /**
     * Checks the switch's state, taps its middle, waits for the activity it starts, checks that
     * the start targets GestureLockActivity with the given tag, and opens the lock from that same
     * intent so the lock sees exactly what the account page sent.
     */
    private static GestureLockActivity tapSwitch(AccountSafeActivity safe, boolean checked, String tag) {
        SwitchButton switchButton = safe.findViewById(switch_button);
        assertEquals(checked, switchButton.isChecked());
        // Dot "4" is the centre cell, so this is a down and an up at the middle of the switch.
        touch(switchButton, "4");
        // The start can come after the touch is handled, hence the wait instead of a direct read.
        waitFor(() -> shadowOf(safe).peekNextStartedActivity() != null);
        Intent intent = started(safe, GestureLockActivity.class);
        assertEquals(tag, intent.getStringExtra("tag"));
        return open(GestureLockActivity.class, intent);
    }

    private static GestureLockActivity lock(String tag) {
        // Builds the intent directly instead of going through a screen, for tests that only need
        // the lock opened with a given tag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureLockActivity.class).putExtra("tag", tag);
        return open(GestureLockActivity.class, intent);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void setGesture(String dots) {
        SPUtils.getInstance().setString(RuntimeEnvironment.getApplication(), "set_gesture", dots);
    }

    private static String gesture() {
        return SPUtils.getInstance().getString(RuntimeEnvironment.getApplication(), "set_gesture");
    }

    private static void draw(Activity lock, String dots) {
        touch(lock.findViewById(gesture_lock), dots);
    }

    /** Down on the first dot of a 3x3 grid over the view, through the others, up on the last. */
    private static void touch(View view, String dots) {
        // A zero width would put every dot at x 0, so the view must already be laid out.
        assertTrue(view.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // The loop runs one step more than there are dots: step 0 is the down on the first dot,
        // the middle steps move through the rest, and the last step repeats the final dot as the
        // up. For "03678" that is a down at 0, moves over 3, 6, 7 and 8, and an up at 8.
        for (int i = 0; i <= dots.length(); i++) {
            int dot = dots.charAt(Math.min(i, dots.length() - 1)) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < dots.length() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // Dot d sits in column d % 3 and row d / 3, and the added 0.5 aims at the cell's
            // centre; on a 300 by 300 view dot 7 lands at x 150, y 250.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (dot % 3 + 0.5f) * view.getWidth() / 3, (dot / 3 + 0.5f) * view.getHeight() / 3, 0));
        }
    }

    /**
     * Fills the three password fields and taps confirm; empty strings are typed as they are, so
     * each missing-field check can be reached.
     */
    private static void type(ChangePwdAct change, String old, String pw, String again) {
        ((EditText) change.findViewById(change_password_old)).setText(old);
        ((EditText) change.findViewById(change_password_new)).setText(pw);
        ((EditText) change.findViewById(change_password_new2)).setText(again);
        tap(change, tv_change_password_confirm);
    }

    private static ConfirmLoginActivity scan(ScanActivity scanner, String code) {
        // Feeds a decoded QR result straight to the scanner's handler, so no camera is involved;
        // the result carries only the text and the format.
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());
        Intent intent = started(scanner, ConfirmLoginActivity.class);
        // The scanned text must reach the confirm page unchanged under "intent_scan_result".
        assertEquals(code, intent.getStringExtra("intent_scan_result"));
        return open(ConfirmLoginActivity.class, intent);
    }
}
