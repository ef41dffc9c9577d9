/*
 * Drives the login screen under Robolectric through its password and SMS tabs, its input checks
 * and its links, and checks what a successful login leaves behind. Each test builds a fresh
 * LoginAct, fills fields on the view of one tab's fragment found by page, and taps a button. It
 * then uses ShopRule.waitFor to let the asynchronous reply arrive before asserting on
 * LData.userInfo, SPUtils storage, toasts and the activity result. LoginStateTest imports the
 * static helpers too, so their behaviour is relied on there: idling the main looper, finding
 * fragments by type, and capturing the printed SMS code.
 */
package com.zalvador.ccccltd.activity;

import static com.zalvador.ccccltd.ShopRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.ShopRule;
import com.zalvador.ccccltd.Utils.SPUtils;
import com.zalvador.ccccltd.bean.MessageWrap;
import com.zalvador.ccccltd.constant.LData;
import com.zalvador.ccccltd.fragment.LoginPSWFragment;
import com.zalvador.ccccltd.fragment.LoginSMSFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {

    /**
     * JUnit applies this rule around every test; its static waitFor is the polling helper used
     * after each asynchronous step.
     */
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Holds the message text of every MessageWrap event received while this instance is
     * registered; only the first test registers, so the list stays empty in the others.
     */
    private final List<String> posted = new ArrayList<>();

    /**
     * EventBus calls this for each posted MessageWrap, but only after register(this).
     */
    @Subscribe
    public void onMessage(MessageWrap message) {
        posted.add(message.message);
    }

    @Test
    public void passwordLoginSavesTheUserAndClosesTheScreen() {
        // Registers before logging in so the login_success post is captured; it is not
        // unregistered here.
        EventBus.getDefault().register(this);
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        passwordLogin(act, "13800000001", "123456");
        // Login finishes asynchronously, and the screen finishing marks its end, so the assertions
        // below wait for that.
        waitFor(act::isFinishing);

        assertEquals("13800000001", LData.userInfo.getPhone());
        // For this account the stored type is "0", while the SMS test's account reads "1".
        assertEquals("0", LData.userInfo.getType());
        assertEquals("13800000001", SPUtils.getInstance().getString(act, "username"));
        // Matches the quoted "userid" field exactly, so the saved JSON must carry the same id as
        // the user held in memory.
        assertTrue(SPUtils.getInstance().getString(act, "userinfo").contains("\"userid\":\"" + LData.userInfo.getUserid() + "\""));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Exactly one event, so a repeated or extra post fails this check.
        assertEquals(List.of("login_success"), posted);
        // The screen hands RESULT_OK back and starts nothing, so a caller that opened it for a
        // result regains control.
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertNull(shadowOf(act).getNextStartedActivity());

        // A second LoginAct fills the phone field on both tabs from the saved "username" value.
        LoginAct next = Robolectric.buildActivity(LoginAct.class).setup().get();
        assertEquals("13800000001", text(page(next, LoginPSWFragment.class), R.id.username));
        assertEquals("13800000001", text(page(next, LoginSMSFragment.class), R.id.usertelnum));
    }

    @Test
    public void passwordLoginRefusesEmptyFieldsAndShowsTheServersMessage() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        // Empty fields are refused before any request is sent, which is why no progress dialog has
        // appeared by the check below.
        passwordLogin(act, "", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        passwordLogin(act, "13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        passwordLogin(act, "13800000001", "654321");
        // The wrong-password message arrives with the server reply, so it is polled for rather
        // than read at once.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login leaves no user in memory, keeps the screen open and stores an empty
        // userinfo string.
        assertNull(LData.userInfo);
        assertFalse(act.isFinishing());
        assertEquals("", SPUtils.getInstance().getString(act, "userinfo"));
    }

    @Test
    public void smsLoginWithTheSentCode() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        // smsTab switches the pager to page 1 before returning the SMS fragment's view.
        View sms = smsTab(act);
        ((EditText) sms.findViewById(R.id.usertelnum)).setText("13800000003");
        String code = sendCode(sms);
        ((EditText) sms.findViewById(R.id.userpasscode)).setText(code);
        // The SMS tab's submit button uses the same id, login_psw, as the password tab's.
        sms.findViewById(R.id.login_psw).performClick();
        waitFor(act::isFinishing);

        assertEquals("13800000003", LData.userInfo.getPhone());
        assertEquals("1", LData.userInfo.getType());
        assertEquals("13800000003", SPUtils.getInstance().getString(act, "username"));
        assertTrue(SPUtils.getInstance().getString(act, "userinfo").contains("13800000003"));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void smsCodeRulesCountdownAndWrongCode() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        View sms = smsTab(act);
        EditText phone = sms.findViewById(R.id.usertelnum);
        TextView countDown = sms.findViewById(R.id.timeCountDown);
        // Three local checks run in turn: no phone, a ten-digit phone, then submitting without a
        // code. None of them opens a progress dialog.
        countDown.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1380000000");
        countDown.performClick();
        assertEquals("请输入正确的11位手机号", ShadowToast.getTextOfLatestToast());
        sms.findViewById(R.id.login_psw).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        phone.setText("13900000009");
        // An unregistered number is refused by the server, and the countdown never starts, so the
        // button keeps its idle label.
        countDown.performClick();
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("获取验证码", countDown.getText().toString());

        phone.setText("13800000001");
        String first = sendCode(sms);
        // A successful send turns the button into a countdown that starts at "60s".
        assertEquals("60s", countDown.getText().toString());
        countDown.performClick();
        // A tap during the countdown sends nothing new: the latest dialog is still the finished
        // one from sendCode.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // idleFor moves the main looper's clock. After 30 s the label reads "30s", and after 60 s
        // in total it returns to its idle text, so a new code can be requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s", countDown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("获取验证码", countDown.getText().toString());
        String code = sendCode(sms);

        EditText passCode = sms.findViewById(R.id.userpasscode);
        // Chooses a code the test expects to be refused. That is the earlier code, or the current
        // code with an "x" prefix if both requests produced the same digits.
        passCode.setText(first.equals(code) ? "x" + code : first);
        sms.findViewById(R.id.login_psw).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(LData.userInfo);
        assertFalse(act.isFinishing());
        // An empty phone with a code present gives a different message from the countdown's phone
        // check.
        phone.setText("");
        passCode.setText(code);
        sms.findViewById(R.id.login_psw).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOfBothTabsOpenTheirPages() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        // links, titles and paths are aligned by index, and hosts by tab. For example, tab p=1
        // with link i=0 expects hosts[1] followed by "register?type=1".
        int[] links = {R.id.login_register1, R.id.login_register2, R.id.login_forgotPsw, R.id.toUserAgreement, R.id.toPermission};
        String[] titles = {"注册", "注册", "忘记密码", "用户协议", "隐私声明"};
        String[] paths = {"register?type=1", "register?type=0", "mobileForgotPsd", "mobileUserAgre", "mobilePermission"};
        String[] hosts = {"http://www.portal.example/xxyc/mobile/", "http://www.app-server.example/xxyc/mobile/"};
        View[] pages = {page(act, LoginPSWFragment.class), page(act, LoginSMSFragment.class)};
        for (int p = 0; p < pages.length; p++) {
            for (int i = 0; i < links.length; i++) {
                pages[p].findViewById(links[i]).performClick();
                // getNextStartedActivity removes the intent it returns, so each click's intent is
                // read exactly once.
                Intent intent = shadowOf(act).getNextStartedActivity();
                assertEquals(CommonHtml5Act.class.getName(), intent.getComponent().getClassName());
                assertEquals(titles[i], intent.getStringExtra("title"));
                assertEquals(hosts[p] + paths[i], intent.getStringExtra("url"));
                // Building the web screen from the intent checks that its title bar really shows
                // the "title" extra.
                CommonHtml5Act page = Robolectric.buildActivity(CommonHtml5Act.class, intent).setup().get();
                assertEquals(titles[i], text(page.findViewById(R.id.baseTitleBar), R.id.base_title_center));
            }
        }
    }

    /**
     * Fills both fields and taps submit without waiting; each caller waits for the outcome it
     * expects.
     */
    static void passwordLogin(LoginAct act, String phone, String password) {
        View psw = page(act, LoginPSWFragment.class);
        ((EditText) psw.findViewById(R.id.username)).setText(phone);
        ((EditText) psw.findViewById(R.id.password)).setText(password);
        psw.findViewById(R.id.login_psw).performClick();
    }

    static View page(LoginAct act, Class<? extends Fragment> type) {
        // Idles the main looper first so fragments the pager has queued are attached before the
        // search. The view of the first fragment of the type is returned, and an AssertionError is
        // thrown when there is none.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View smsTab(LoginAct act) {
        // The tab title is found by walking the indicator's views for its exact visible text.
        View title = find(act.findViewById(R.id.magic_indicator), "短信快捷登录");
        assertNotNull(title);
        title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap must have moved the pager to item 1, the SMS page.
        assertEquals(1, ((ViewPager) act.findViewById(R.id.login_viewpager)).getCurrentItem());
        return page(act, LoginSMSFragment.class);
    }

    /** Taps the code button and reads the code the stand-in prints, as the user reads the SMS. */
    static String sendCode(View sms) {
        // The phone is read before tapping because the printed line to match contains it.
        String phone = text(sms, R.id.usertelnum);
        // System.out is swapped for an autoflushing buffer so whatever is printed during the send
        // is captured.
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true));
        try {
            sms.findViewById(R.id.timeCountDown).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            // The progress dialog must be showing right after the tap; its closing marks the
            // reply's arrival.
            assertTrue(progress.isShowing());
            waitFor(() -> !progress.isShowing());
        } finally {
            // Restored in finally so that a failed assertion does not leave later output going
            // into the buffer.
            System.setOut(out);
        }
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        // Takes the digits after the phone. For example, "SMS code for 13800000003: 4821" yields
        // "4821". The second find must fail, so two printed codes make the test fail.
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(console.toString());
        assertTrue(m.find());
        String code = m.group(1);
        assertFalse(m.find());
        return code;
    }

    /**
     * Casts to TextView, so an id naming any other view type throws ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first and pre-order: returns the first view, in child order, whose whole text equals
     * the string, or null when none does.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
