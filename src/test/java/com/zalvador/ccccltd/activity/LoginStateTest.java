/*
 * Checks how a login outlives the screen that made it. The tests cover restoring the user when
 * MainActivity starts, the gesture check for a restored user, logging in again after a forgotten
 * gesture, the profile header on login and logout, and a goods price unlocked by a login for
 * result. Setting LData.userInfo to null imitates a fresh start, so the next MainActivity must
 * rebuild the user from storage. The open helper follows the intent the last activity started into
 * a real built activity, which chains screens as a user would move through them.
 */
package com.zalvador.ccccltd.activity;

import static com.zalvador.ccccltd.ShopRule.waitFor;
import static com.zalvador.ccccltd.activity.LoginActTest.passwordLogin;
import static com.zalvador.ccccltd.activity.LoginActTest.sendCode;
import static com.zalvador.ccccltd.activity.LoginActTest.smsTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.ShopRule;
import com.zalvador.ccccltd.Utils.SPUtils;
import com.zalvador.ccccltd.constant.ConstantData;
import com.zalvador.ccccltd.constant.LData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginStateTest {

    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void aLoginStaysAcrossANewStart() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        passwordLogin(login, "13800000005", "123456");
        waitFor(login::isFinishing);
        // Clearing the static user makes the MainActivity below restore it from what the login
        // saved.
        LData.userInfo = null;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("13800000005", LData.userInfo.getPhone());
        main.findViewById(R.id.home_login).performClick();
        HomeMeAct me = open(main, HomeMeAct.class);
        assertEquals("13800000005", text(me, R.id.me_tel));
        assertEquals("退出登录", text(me, R.id.me_login));
    }

    @Test
    public void theGestureCheckComesFirstOnlyForARestoredUser() throws Exception {
        set(ConstantData.SET_GESTURE, "0124");
        // With a gesture set but no saved login, MainActivity starts nothing and restores no user.
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity());
        assertNull(LData.userInfo);

        // With a saved login for this number, MainActivity restores the user (main-user flag "0")
        // and opens the gesture check before anything else.
        shop.saveLogin("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("0", LData.userInfo.getMainUser());
        GestureLockActivity check = open(main, GestureLockActivity.class);
        assertEquals("请绘制手势密码", text(check, R.id.gesture_hint));
        assertEquals(View.VISIBLE, check.findViewById(R.id.gesture_forgot).getVisibility());

        set(ConstantData.SET_GESTURE, "");
        LData.userInfo = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("13800000002", LData.userInfo.getPhone());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void forgotGestureLogsInAgainAndOpensTheApp() throws Exception {
        // The first pass logs in through the password tab and the second through the SMS tab.
        for (int tab = 0; tab < 2; tab++) {
            shop.saveLogin("13800000001");
            set(ConstantData.SET_GESTURE, "0124");
            GestureLockActivity check = open(Robolectric.buildActivity(MainActivity.class).setup().get(), GestureLockActivity.class);
            // "Forgot" logs out fully: the user in memory, the stored userinfo and the stored
            // gesture are all emptied.
            check.findViewById(R.id.gesture_forgot).performClick();
            assertNull(LData.userInfo);
            assertEquals("", get("userinfo"));
            assertEquals("", get(ConstantData.SET_GESTURE));

            LoginAct login = open(check, LoginAct.class);
            assertEquals("gesture_to_login", login.flag);
            if (tab == 0) {
                passwordLogin(login, "13800000001", "123456");
            } else {
                // No phone is typed here, so sendCode uses what the tab already shows, and the
                // login can only succeed if that is 13800000001.
                View sms = smsTab(login);
                ((EditText) sms.findViewById(R.id.userpasscode)).setText(sendCode(sms));
                sms.findViewById(R.id.login_psw).performClick();
            }
            waitFor(login::isFinishing);
            // Because of the gesture_to_login flag, the finished login started MainActivity, which
            // must restore the user by itself.
            LData.userInfo = null;
            MainActivity main = open(login, MainActivity.class);
            assertEquals("13800000001", LData.userInfo.getPhone());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void loginFromTheProfileFillsItsHeaderAndLogoutEmptiesIt() throws Exception {
        // The expected office name is fetched directly from the rule's server so that the header
        // can be compared with it.
        JsonObject user = JsonParser.parseString(shop.get("http://www.portal.example/xxyc/weblogin?phone=13800000003&pw=123456"))
                .getAsJsonObject().getAsJsonObject("userinfo");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_login).performClick();
        HomeMeAct me = open(main, HomeMeAct.class);
        assertEquals("请登录", text(me, R.id.me_name));
        me.findViewById(R.id.btn_login).performClick();
        LoginAct login = open(me, LoginAct.class);
        passwordLogin(login, "13800000003", "123456");
        // The open profile refreshes its header without being rebuilt, so the test polls until the
        // office name appears.
        waitFor(() -> user.get("officename").getAsString().equals(text(me, R.id.me_name)));
        assertEquals("13800000003", text(me, R.id.me_tel));
        assertEquals("我上架的商品", text(me, R.id.me_myProduct));

        me.findViewById(R.id.btn_login).performClick();
        // The negative button keeps the login and the positive one logs out, as the label and
        // header checks that follow show.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("退出登录", text(me, R.id.me_login));
        me.findViewById(R.id.btn_login).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请登录", text(me, R.id.me_name));
        assertEquals(View.GONE, me.findViewById(R.id.me_tel).getVisibility());
        assertEquals("请登录查看", text(me, R.id.me_myProduct));
        assertNull(LData.userInfo);
        assertEquals("", get("userinfo"));

        // A new MainActivity after logout must not bring the user back.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(LData.userInfo);

        // Tapping the name also opens login; a different account's SMS login switches the product
        // label to that account's.
        me.findViewById(R.id.me_name).performClick();
        View sms = smsTab(open(me, LoginAct.class));
        ((EditText) sms.findViewById(R.id.usertelnum)).setText("13800000001");
        ((EditText) sms.findViewById(R.id.userpasscode)).setText(sendCode(sms));
        sms.findViewById(R.id.login_psw).performClick();
        waitFor(() -> "我的代理清单".equals(text(me, R.id.me_myProduct)));
        assertEquals("13800000001", text(me, R.id.me_tel));
    }

    @Test
    public void loginFromAGoodsPageShowsItsPrice() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoAct.class).putExtra("goodsId", "1");
        GoodsInfoAct goods = Robolectric.buildActivity(GoodsInfoAct.class, start).setup().get();
        // The check for null guards against polling before the price view exists; while logged
        // out, the price shows the ask-to-login label.
        waitFor(() -> goods.findViewById(R.id.tv_new_price) != null && "请登录查看".equals(text(goods, R.id.tv_new_price)));
        // Collecting while logged out starts LoginAct for a result. The separately built
        // activities are not linked, so the result is passed back by hand with receiveResult.
        goods.findViewById(R.id.add_collect).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(goods).getNextStartedActivityForResult();
        LoginAct login = Robolectric.buildActivity(LoginAct.class, asked.intent).setup().get();
        passwordLogin(login, "13800000001", "123456");
        waitFor(login::isFinishing);
        shadowOf(goods).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        waitFor(() -> "35".equals(text(goods, R.id.tv_new_price)));
    }

    /**
     * Takes the intent the activity started last, checks its target class, and builds that
     * activity with it.
     */
    private static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Writes through SPUtils on the application context, the store the app's screens read.
     */
    private static void set(String name, String value) {
        SPUtils.getInstance().setString(RuntimeEnvironment.getApplication(), name, value);
    }

    private static String get(String name) {
        return SPUtils.getInstance().getString(RuntimeEnvironment.getApplication(), name);
    }
}
