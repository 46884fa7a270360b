package com.norsanex.mokavideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mokavideo.fragment.MyFragment;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.Utils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.AccountApi;
import stubserver.BackendServer;
import stubserver.State;

/**
 * Account jobs: logging in by phone, Facebook and Google, registering, resetting and changing
 * the password, logging out. Each job runs on the real screens against the stand-in backend; a screen's result is
 * handed to the screen that opened it as Android would (receiveResult).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Built by StandIns and applied around every test in this class; what it ends is defined
     * there.
     */
    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    /**
     * Shared by every test in the class and never reset here, so the tests lean on seeded users
     * 10001 to 10003 and register only numbers no other test uses (6591230000, 66822220000).
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        // Fetched once; tests read server.state directly to see what the app actually sent.
        server = StandIns.server();
    }

    /**
     * The Facebook SDK is started by its FacebookInitProvider, as at an app's start (Robolectric makes providers
     * only on demand); its background work only talks to Facebook's servers and is not run here.
     * The preferences outlive one test (SPUtil keeps one instance): each test starts signed out.
     */
    @Before
    public void signedOut() {
        // A no-op executor drops every task the SDK submits. It is set before the provider runs so
        // that work queued while the SDK initialises is dropped too.
        FacebookSdk.setExecutor(work -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // User id 0 and empty tokens are the signed-out state the tests compare against, for
        // example assertEquals(0, getUserId()) after a refused login.
        SPUtil sp = SPUtil.getInstance(app());
        sp.setInt("user_id", 0);
        sp.setString("moka_token", "");
        sp.setString("refresh_token", "");
        // Tests check this flag both ways: false after a phone-number login, true after a login by
        // user id.
        AppConfig.setIsAccountLogin(app(), false);
    }

    @Test
    public void logInWithPhoneAndPassword_wrongPasswordRefused() {
        // A null intent builds LoginActivity as a plain launch; the phone screen is then built
        // from the exact intent LoginActivity started, so it receives the same extras.
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.iv_login_phone);
        Intent toPhone = started(LoginPhoneActivity.class);
        LoginPhoneActivity phone = open(LoginPhoneActivity.class, toPhone);

        type(phone, R.id.et_loginphone_user, "66811110002");
        type(phone, R.id.et_loginphone_pwd, "wrong2");
        click(phone, R.id.tv_loginphone_login);
        // waitFor polls until the condition holds; the toast text must match exactly.
        StandIns.waitFor(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the screen open and stores no user id.
        assertFalse(phone.isFinishing());
        assertEquals(0, SPUtil.getInstance(app()).getUserId());

        type(phone, R.id.et_loginphone_pwd, "som222");
        click(phone, R.id.tv_loginphone_login);
        StandIns.waitFor(phone::isFinishing);
        assertEquals("Login success", ShadowToast.getTextOfLatestToast());
        // 123 is the code the phone screen finishes with on success; back hands it to
        // LoginActivity below, which then finishes with RESULT_OK itself.
        assertEquals(123, shadowOf(phone).getResultCode());
        assertSignedIn(10002);
        assertFalse(AppConfig.isAccountLogin(app())); // logged in by phone number, not by user id

        // back asserts the child is finishing and calls the parent's onActivityResult with the
        // child's code and data.
        back(phone, login, toPhone);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    // the Facebook SDK can't reach its servers; the app's code runs from where the SDK's profile answer lands.
    @Test
    public void logInWithFacebook() {
        LoginActivity login = open(LoginActivity.class, null);
        // The SDK's FacebookActivity intent is consumed by started; nothing answers it.
        click(login, R.id.iv_login_facebook); // the SDK's login screen opens; its answer can't come here
        assertNotNull(started(FacebookActivity.class));
        // Calls the method the profile answer reaches with that answer's values; the last argument
        // 0 ends up as usersex 0 in the server row checked below.
        login.getDataFaceBook("fb-5500123", "fb-access-token", "Nina Facebook", "https://graph.example/nina.jpg", "th_TH", 0);
        StandIns.waitFor(login::isFinishing);

        assertEquals("Login success", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // first returns the first row whose column equals the value, or null when there is none.
        Map<String, Object> user = server.state.first("users", "facebook_uid", "fb-5500123");
        assertNotNull(user);
        assertEquals("Nina Facebook", user.get("nickname"));
        // State.num lets the stored number be compared as a long whatever numeric type the row
        // holds.
        assertEquals(0L, State.num(user.get("usersex")));
        assertSignedIn((int) State.num(user.get("userid")));
    }

    // Play services are missing here, so the tap is refused; the sign-in screen's answer is then handed to
    // LoginActivity.onActivityResult as the SDK hands it (the account in the intent's "googleSignInAccount").
    @Test
    public void logInWithGoogle() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.iv_login_google);
        // The refusal shows google_server_not_found as a toast instead of starting the sign-in
        // screen.
        assertEquals(login.getString(R.string.google_server_not_found), ShadowToast.getTextOfLatestToast());

        // the account as the SDK builds it from its JSON form (GoogleSignInAccount.zaa, its reader of a stored account)
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-7700456\",\"tokenId\":\"google-id-token\","
                + "\"email\":\"lin@example.com\",\"displayName\":\"Lin Google\",\"photoUrl\":\"https://photos.example/lin.jpg\","
                + "\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"lin\",\"grantedScopes\":[\"profile\",\"email\"]}");
        // Request code 111 is the one given here; the test depends on LoginActivity sending it to
        // its Google branch, which reads the account from the extra.
        login.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        StandIns.waitFor(login::isFinishing);

        assertEquals("Login success", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Map<String, Object> user = server.state.first("users", "google_uid", "g-7700456");
        assertNotNull(user);
        assertEquals("Lin Google", user.get("nickname"));
        assertSignedIn((int) State.num(user.get("userid")));
    }

    // registering: country from the IP lookup, then picked in the list; SMS code; password; auto-login
    @Test
    public void registerWithPhoneAndSmsCodeThenAutoLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_register_phone);
        Intent toRegister = started(RegisterActivity.class);
        RegisterActivity register = open(RegisterActivity.class, toRegister);
        // The country label fills in only after the server's ip_country answer arrives, hence the
        // wait.
        StandIns.waitFor(() -> "Thailand+66".equals(text(register, R.id.tv_country))); // seed ip_country

        click(register, R.id.tv_country);
        Intent toCountry = started(ChooseCountryActivity.class);
        ChooseCountryActivity choose = open(ChooseCountryActivity.class, toCountry);
        // The chooser finishes with result code 777 and the picked country, which back then
        // delivers to RegisterActivity.
        clickRow(choose, "Singapore");
        assertEquals(777, shadowOf(choose).getResultCode());
        back(choose, register, toCountry);
        // The label is name plus dialling code. The number typed next is joined to it, so 65 +
        // 91230000 gives the server key 6591230000.
        assertEquals("Singapore+65", text(register, R.id.tv_country));

        type(register, R.id.et_register_user, "91230000");
        click(register, R.id.tv_register_login);
        // waitStarted, not started, because the code screen opens only after the server answers
        // the send-code request.
        Intent toCode = waitStarted(RegisterCodeActivity.class);
        RegisterCodeActivity code = open(RegisterCodeActivity.class, toCode);
        typeCode(code, AccountApi.codeFor(server.state, "6591230000"));
        click(code, R.id.tv_register_code_next);
        Intent toFinish = waitStarted(RegisterFinishActivity.class);
        RegisterFinishActivity finish = open(RegisterFinishActivity.class, toFinish);
        type(finish, R.id.et_register_finish_user, "tan555");
        click(finish, R.id.tv_register_finish_finish);
        StandIns.waitFor(finish::isFinishing);
        assertEquals("Registration complete", ShadowToast.getTextOfLatestToast());

        Map<String, Object> user = server.state.first("users", "phone", "6591230000");
        assertNotNull(user);
        // The server keeps the MD5 of the typed password (Utils.stringToMD5), never the plain
        // text.
        assertEquals(Utils.stringToMD5("tan555"), user.get("pwd"));

        // Results are passed back one level at a time: finish to code, code to register.
        // RegisterActivity then ends with 666, and LoginActivity turns that into an automatic
        // login.
        back(finish, code, toFinish);
        back(code, register, toCode);
        assertEquals(666, shadowOf(register).getResultCode());
        back(register, login, toRegister);
        StandIns.waitFor(login::isFinishing);
        assertEquals("Login success", ShadowToast.getTextOfLatestToast());
        assertSignedIn((int) State.num(user.get("userid")));
    }

    // registering's branches: the IP lookup's country names, a wrong SMS code, a registered number
    @Test
    public void registrationRules_ipCountryWrongCodeAndTakenNumber() {
        // Row 0 of settings holds ip_country. The seeded value is put back in finally because the
        // server is shared with the later tests, which expect Thailand.
        Map<String, Object> settings = server.state.table("settings").get(0);
        Object seeded = settings.get("ip_country");
        try {
            settings.put("ip_country", "Indonesia");
            RegisterActivity indonesia = open(RegisterActivity.class, null);
            StandIns.waitFor(() -> "Indonesia+62".equals(text(indonesia, R.id.tv_country)));
            settings.put("ip_country", "Germany");
            RegisterActivity elsewhere = open(RegisterActivity.class, null);
            // A country the app does not map shows the placeholder text with code +0.
            StandIns.waitFor(() -> text(elsewhere, R.id.tv_country).endsWith("+0"));
            assertEquals("Choose country or region+0", text(elsewhere, R.id.tv_country));
            type(elsewhere, R.id.et_register_user, "15112345678"); // no country code yet, so nothing can be sent
            // With dialling code 0 the submit button stays disabled as soon as text is set; no
            // click or wait is needed.
            assertFalse("submit enabled with country code 0", elsewhere.findViewById(R.id.tv_register_login).isEnabled());
        } finally {
            settings.put("ip_country", seeded);
        }

        RegisterActivity register = open(RegisterActivity.class, null);
        StandIns.waitFor(() -> "Thailand+66".equals(text(register, R.id.tv_country)));
        type(register, R.id.et_register_user, "811110002"); // som222's number
        click(register, R.id.tv_register_login);
        StandIns.waitFor(() -> "This phone number is already registered".equals(ShadowToast.getTextOfLatestToast()));
        // null means the server issued no SMS code for the taken number 66 + 811110002.
        assertNull(AccountApi.codeFor(server.state, "66811110002"));

        type(register, R.id.et_register_user, "822220000");
        click(register, R.id.tv_register_login);
        Intent toCode = waitStarted(RegisterCodeActivity.class);
        RegisterCodeActivity code = open(RegisterCodeActivity.class, toCode);
        String right = AccountApi.codeFor(server.state, "66822220000");
        // Picks a code that is sure to differ from the right one: 111111 when the right one is
        // 000000, otherwise 000000.
        typeCode(code, right.equals("000000") ? "111111" : "000000");
        click(code, R.id.tv_register_code_next);
        StandIns.waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // The code screen never opened the finish screen. nextStarted also empties the started
        // queue while looking.
        assertNull(nextStarted(RegisterFinishActivity.class));
    }

    @Test
    public void resetForgottenPasswordThenLogInWithTheNewOne() {
        LoginPhoneActivity phone = open(LoginPhoneActivity.class, null);
        click(phone, R.id.tv_loginphone_forget);
        Intent toRegister = started(RegisterActivity.class);
        // stype 1 opens RegisterActivity in reset mode. Its rules are the reverse of registering:
        // an unknown number is refused, a known one gets a code.
        assertEquals(1, toRegister.getIntExtra("stype", 0));
        RegisterActivity register = open(RegisterActivity.class, toRegister);
        StandIns.waitFor(() -> "Thailand+66".equals(text(register, R.id.tv_country)));

        type(register, R.id.et_register_user, "822229999"); // no one's number
        click(register, R.id.tv_register_login);
        StandIns.waitFor(() -> "This phone number is not registered".equals(ShadowToast.getTextOfLatestToast()));

        type(register, R.id.et_register_user, "811110001"); // nok111's number
        click(register, R.id.tv_register_login);
        Intent toCode = waitStarted(RegisterCodeActivity.class);
        RegisterCodeActivity code = open(RegisterCodeActivity.class, toCode);
        typeCode(code, AccountApi.codeFor(server.state, "66811110001"));
        click(code, R.id.tv_register_code_next);
        Intent toFinish = waitStarted(RegisterFinishActivity.class);
        RegisterFinishActivity finish = open(RegisterFinishActivity.class, toFinish);
        type(finish, R.id.et_register_finish_user, "nok999");
        click(finish, R.id.tv_register_finish_finish);
        StandIns.waitFor(finish::isFinishing);
        assertEquals("Password reset", ShadowToast.getTextOfLatestToast());
        // User 10001 is the account whose number was just reset.
        assertEquals(Utils.stringToMD5("nok999"), server.state.first("users", "userid", 10001).get("pwd"));
        back(finish, code, toFinish);
        // In reset mode the code screen finishes once it gets the finish screen's result. Nothing
        // flows back to RegisterActivity.
        assertTrue(code.isFinishing());

        // The phone screen opened first is still alive and is reused for the login with the new
        // password.
        type(phone, R.id.et_loginphone_user, "66811110001");
        type(phone, R.id.et_loginphone_pwd, "nok999");
        click(phone, R.id.tv_loginphone_login);
        StandIns.waitFor(phone::isFinishing);
        assertSignedIn(10001);
    }

    // the row shows for a login by user id
    @Test
    public void changePassword_wrongOldPasswordRefused() {
        LoginPhoneActivity phone = open(LoginPhoneActivity.class, null);
        // A plain user id in the phone field logs in by id, which sets the account-login flag that
        // makes the change-password row visible.
        type(phone, R.id.et_loginphone_user, "10003");
        type(phone, R.id.et_loginphone_pwd, "mei333");
        click(phone, R.id.tv_loginphone_login);
        StandIns.waitFor(phone::isFinishing);
        assertTrue(AppConfig.isAccountLogin(app()));

        SettingActivity setting = open(SettingActivity.class, null);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.rl_change_pass).getVisibility());
        click(setting, R.id.rl_change_pass);
        ChangePasswordActivity change = open(ChangePasswordActivity.class, started(ChangePasswordActivity.class));

        type(change, R.id.et_old_password, "wrong3");
        type(change, R.id.et_new_password, "mei999");
        click(change, R.id.tv_change_password_sure);
        StandIns.waitFor(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password leaves the screen open and the stored hash unchanged.
        assertFalse(change.isFinishing());

        type(change, R.id.et_old_password, "mei333");
        click(change, R.id.tv_change_password_sure);
        StandIns.waitFor(change::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals(Utils.stringToMD5("mei999"), server.state.first("users", "userid", 10003).get("pwd"));
    }

    // from the My tab's gear
    @Test
    public void logOutReturnsToTheHomeTab() {
        // The controller is kept so MainActivity can be paused and resumed. It is set up signed
        // out, and the sign-in happens afterwards, so pause().resume() runs its resume path with
        // the new session stored.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        StandIns.signIn("6591110004", "ben444");
        // The token is kept so the server's session row can be looked for again after logout.
        String token = SPUtil.getInstance(app()).getString("moka_token");
        controller.pause().resume();
        click(main, R.id.ll_main_my);
        ViewPager pager = main.findViewById(R.id.vp_main);
        // Page 3 of the pager is the My tab.
        assertEquals(3, pager.getCurrentItem());
        // Gives the page change time to create the fragment before the fragment manager is
        // searched.
        StandIns.settle(300);
        MyFragment my = null;
        // Keeps the last MyFragment found among the attached fragments; null fails the check
        // below.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = (MyFragment) f;
            }
        }
        assertNotNull(my);
        my.getView().findViewById(R.id.iv_toolbar_next).performClick();
        SettingActivity setting = open(SettingActivity.class, started(SettingActivity.class));

        click(setting, R.id.tv_setting_logout);
        // ShadowDialog.getLatestDialog returns the confirmation dialog the logout click showed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Log out of this account?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(setting::isFinishing);

        SPUtil sp = SPUtil.getInstance(app());
        assertEquals(0, sp.getUserId());
        assertEquals("", sp.getString("moka_token"));
        assertNull(server.state.first("sessions", "MokaToken", token)); // the server dropped the session
        // Resuming while signed out sends the pager back to page 0, the home tab.
        controller.pause().resume();
        assertEquals(0, pager.getCurrentItem());
    }

    // ---- helpers ----

    private static Application app() {
        // The Robolectric application; SPUtil and AppConfig are reached through it.
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume until it is visible. A null
        // intent means a default launch intent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        // performClick returns false when the view has no click listener, so the assert catches an
        // unwired view. settle(0) then runs the work the click queued.
        assertTrue(activity.findViewById(id).performClick());
        StandIns.settle(0);
    }

    /**
     * setText runs any text watchers at once; the enabled check in the registration rules test
     * depends on that.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void typeCode(RegisterCodeActivity screen, String code) {
        // One character goes into each of the six boxes, so the code must have at least six
        // characters or substring throws.
        int[] boxes = {R.id.et_code_1, R.id.et_code_2, R.id.et_code_3, R.id.et_code_4, R.id.et_code_5, R.id.et_code_6};
        for (int i = 0; i < 6; i++) {
            type(screen, boxes[i], code.substring(i, i + 1));
        }
    }

    private static void clickRow(ChooseCountryActivity screen, String country) {
        RecyclerView list = screen.findViewById(R.id.rv_country);
        // Only rows currently laid out as children are searched. A country scrolled out of view is
        // not found and fails with "no row".
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (country.equals(((TextView) row.findViewById(R.id.tv_country_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + country);
    }

    /** The next started screen of this class (others started meanwhile are skipped); null when none. */
    private static Intent nextStarted(Class<?> screen) {
        Intent next;
        // getNextStartedActivity removes each intent it returns, so intents for other screens
        // skipped here are gone for later calls.
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            // Implicit intents have no component and are always skipped.
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static Intent started(Class<?> screen) {
        Intent intent = nextStarted(screen);
        assertNotNull("not started: " + screen.getSimpleName(), intent);
        return intent;
    }

    private static Intent waitStarted(Class<?> screen) {
        Intent[] found = new Intent[1];
        // The one-element array lets the lambda hand out the intent it found while polling.
        StandIns.waitFor(() -> (found[0] = nextStarted(screen)) != null);
        return found[0];
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void back(Activity child, Activity parent, Intent request) {
        assertTrue(child.isFinishing());
        // receiveResult calls the parent's onActivityResult with the request code the parent
        // started the child with.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        StandIns.settle(0);
    }

    /** The app holds this user's new session: the ids and the token of the server's session row. */
    private static void assertSignedIn(int userId) {
        SPUtil sp = SPUtil.getInstance(app());
        assertEquals(userId, sp.getUserId());
        // The stored token must match a server session row. That row's userid and RefreshToken
        // must match what the app stored.
        Map<String, Object> session = server.state.first("sessions", "MokaToken", sp.getString("moka_token"));
        assertNotNull("no server session for the stored token", session);
        assertEquals((long) userId, State.num(session.get("userid")));
        assertEquals(session.get("RefreshToken"), sp.getString("refresh_token"));
    }
}
