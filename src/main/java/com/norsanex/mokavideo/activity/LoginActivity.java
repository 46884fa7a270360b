/*
 * Shows a sign-in screen over a looping background video from a raw resource, with Facebook,
 * Google and phone-number login. Facebook and Google first obtain a profile, then wait for
 * OpenInstall's install data to add an invitation code before posting to the server through
 * RetrofitFactory. Each successful server login passes the first result row to
 * AppConfig.loginSucceed, sets two preference flags, reports device details and finishes with
 * RESULT_OK. The Google, Facebook and phone screens all return through onActivityResult, which
 * routes them by request code. The ExoPlayer is built in initView, paused in onStop, resumed in
 * onResume and released in onDestroy.
 */
package com.norsanex.mokavideo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.App;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.InstallData;
import com.norsanex.mokavideo.bean.LoginResultBean;
import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.GsonUtil;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.XInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements OnConnectionFailedListener so a failed Google API connection can turn off the Google
 * sign-in path through isConnectGoogleService.
 */
@XInject(contentViewId = R.layout.activity_login)
public class LoginActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {
    @BindView(R.id.ll_login_login)
    LinearLayout llLoginLogin;
    @BindView(R.id.ll_login_loginphne)
    LinearLayout llLoginLoginphne;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.iv_login_google)
    ImageView ivLoginGoogle;
    @BindView(R.id.iv_login_facebook)
    ImageView ivLoginFacebook;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Shows the background video; initExo attaches exoPlayer to it and hides its controls.
     */
    @BindView(R.id.spv)
    SimpleExoPlayerView playerView;
    private String TAG = LoginActivity.class.getSimpleName();
    /**
     * Facebook token read at start-up and replaced after each successful Facebook login; while it
     * is non-null, loginFaceBook logs out first.
     */
    private AccessToken accessToken;
    private CallbackManager callbackManager;
    private LoginManager loginManager;
    /**
     * Built in initView; loginGoogle and signOutGoogle both need it, so they must not run before
     * initView.
     */
    private GoogleApiClient mGoogleApiClient = null;
    /**
     * Request code for the Google sign-in screen; onActivityResult matches it, so it must stay
     * different from 9158, which the phone screens use.
     */
    private int RC_SIGN_IN = 111;
    /**
     * Starts true and only onConnectionFailed changes it, to false; once false, the Google button
     * shows an error toast for the rest of this activity's life.
     */
    private boolean isConnectGoogleService = true;
    private ExtractorMediaSource videoSource;
    /**
     * Wraps videoSource; releaseVideoSource releases both.
     */
    private LoopingMediaSource curVideoSource;
    private SimpleExoPlayer exoPlayer;
    private boolean isStartPhone;

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        StatusbarUtils.hideStatusbar(this);
        // callbackManager must exist before loginFaceBook registers its callback and before
        // onActivityResult forwards results to it.
        accessToken = AccessToken.getCurrentAccessToken();
        callbackManager = CallbackManager.Factory.create();
        // Asks for email, id and an ID token for the server client id in resources;
        // handleSignInResult sends that ID token to the server as accToken.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestIdToken(getString(R.string.server_client_id))
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addOnConnectionFailedListener(this)
                .build();
        // initExoplayer must run first, because initExo hands exoPlayer to the view.
        initExoplayer();
        initExo();
    }

    private void initExo() {
        // May be null, so the surface setup below is guarded.
        SurfaceView videoSurfaceView = (SurfaceView) playerView.getVideoSurfaceView();
        // The cast requires playerView's parent to be a RelativeLayout; the same params object is
        // set back unchanged.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        playerView.setLayoutParams(layoutParams);
        playerView.setResizeMode(4);
        if (videoSurfaceView != null) {
            // Places the video surface above the window, and the transparent pixel format lets
            // areas without video show through.
            videoSurfaceView.setZOrderOnTop(true);
            videoSurfaceView.setZOrderMediaOverlay(true);
            videoSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        }
        playerView.setPlayer(exoPlayer);
        playerView.setUseController(false);
    }

    private void initExoplayer() {
        try {
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // Track choice adapts to the bandwidth estimate from bandwidthMeter.
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            LoadControl loadControl = new DefaultLoadControl();
            exoPlayer = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), trackSelector, loadControl);
            // Looping is requested twice: by this repeat mode and by the LoopingMediaSource built
            // below.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.loginvideo));
            final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(this);
            // Opening can throw RawResourceDataSourceException; the catch only prints it, so
            // exoPlayer then exists but is never prepared and both sources stay null.
            rawResourceDataSource.open(dataSpec);
            // Every call returns the same already-opened data source instance, not a new one.
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return rawResourceDataSource;
                }
            };
            // The uri comes from the opened source; the event handler and listener are null, so
            // load events are not reported here.
            videoSource = new ExtractorMediaSource(rawResourceDataSource.getUri(), factory, extractorsFactory, null, null);
            curVideoSource = new LoopingMediaSource(videoSource);
            exoPlayer.prepare(curVideoSource);
            exoPlayer.setPlayWhenReady(true);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts cls from castContext with a plain Intent, without extras or flags.
     */
    private void startActivity(Context castContext, Class<?> cls) {
        startActivity(new Intent(castContext, cls));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with deactivateApp in onPause, for Facebook app-event tracking.
        AppEventsLogger.activateApp(this);
        // Resumes the background video that onStop paused.
        exoPlayer.setPlayWhenReady(true);
        // One-shot flag: it is cleared first, and RecordUtil's finish flag is reset before
        // finishing, so neither triggers again on a later resume.
        if (isStartPhone) {
            isStartPhone = false;
            if (RecordUtil.instance().isFinish()) {
                RecordUtil.instance().setFinish(false);
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        // Pauses playback before the rest of onStop runs; the player is kept for onResume.
        exoPlayer.setPlayWhenReady(false);
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    /**
     * Lazily caches the LoginManager singleton on first use.
     */
    private LoginManager getLoginManager() {
        if (loginManager == null) {
            loginManager = LoginManager.getInstance();
        }
        return loginManager;
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    // 登出Facebook帳號
    private void signOutFaceBook() {
        getLoginManager().logOut();
    }

    // 判斷用戶是否已登入Facebook
    private boolean isLoggedIn() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A token with an empty permission set counts as logged out, the same as no token.
        return accessToken != null && !accessToken.getPermissions().isEmpty();
    }

    private void loginFaceBook() {
        // The field holds the token from start-up or from the last success, so a new login always
        // begins with a logout when one exists.
        if (accessToken != null) {
            signOutFaceBook();
        }
        // If a token with permissions is still current after that, no login is started.
        if (isLoggedIn()) {
            return;
        }
        // Only the public_profile permission is requested.
        List<String> permissions = Arrays.asList("public_profile");
        getLoginManager().logInWithReadPermissions(this, permissions);
        // The callback fires only after onActivityResult forwards the login result to
        // callbackManager; each tap registers it again.
        getLoginManager().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                Log.e(TAG, "onSuccess = id = " + loginResult.getAccessToken().getUserId());
                // Storing the new token here makes the next tap log out first.
                accessToken = loginResult.getAccessToken();
                GraphRequest request = GraphRequest.newMeRequest(accessToken,
                        new GraphRequest.GraphJSONObjectCallback() {

                            @Override
                            public void onCompleted(JSONObject jsonObject,
                                                    GraphResponse response) {
                                // A null profile ends the flow quietly, with no toast.
                                if (jsonObject != null) {
                                    String id = jsonObject.optString("id");
                                    String name = jsonObject.optString("name");
                                    String gender = jsonObject.optString("gender");
                                    // The email is read but not used.
                                    jsonObject.optString("email");
                                    // The head image URL is read from picture.data.url.
                                    JSONObject picutureObject = jsonObject.optJSONObject("picture");
                                    JSONObject dataObject = picutureObject.optJSONObject("data");
                                    String url = dataObject.optString("url");
                                    String locale = jsonObject.optString("locale");
                                    Log.e(TAG, "onCompleted: " + jsonObject.toString()
                                            + "---" + url + "---" + locale + "---" + name);
                                    // The token from loginResult, not the Graph response, is sent
                                    // as accToken.
                                    String userToken = loginResult.getAccessToken().getToken();
                                    // Maps gender to sex: "male" gives 1 and "female" gives 0.
                                    // Anything else gives 2, including "" when gender is absent,
                                    // because optString returns an empty string for missing keys.
                                    int sex = 2;  //默认0女性，1男性, 2未设置
                                    if (gender.equals("male")) {
                                        sex = 1;
                                    } else if (gender.equals("female")) {
                                        sex = 0;
                                    } else {
                                        sex = 2;
                                    }
                                    getDataFaceBook(id, userToken, name, url, locale, sex);
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                // Many fields are requested, but only id, name, gender, picture and locale are
                // used above.
                parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
                request.setParameters(parameters);
                // Runs in the background; onCompleted is called later with the result.
                request.executeAsync();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                // An error shows the login-failed toast; a cancel does nothing.
                ToastUtils.showToast(LoginActivity.this, getString(R.string.login_failed));
                Log.e(TAG, "e: " + e);
                e.printStackTrace();

            }
        });

    }

    private void loginGoogle() {
        // The sign-out only happens if the client is connected, and the sign-in screen is started
        // without waiting for it to finish.
        signOutGoogle();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // The result returns to onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void signOutGoogle() {
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                        }
                    });
        }
    }

    /**
     * Waits for OpenInstall install data and parses its data string as InstallData. It posts the
     * Facebook login with the invitation code, or "" when parsing yields null.
     */
    @SuppressLint("CheckResult")
    public void getDataFaceBook(String uid, String accToken, String nickName, String headImg,
                                String userLocation, int sex) {

        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                appData.getChannel();
                String data = appData.getData();
                InstallData installData = GsonUtil.parseJsonToBean(data, InstallData.class);
                RetrofitFactory.getInstance()
                        .getFaceBookLogin(uid, accToken, nickName, headImg, userLocation, sex, installData == null ? "" : installData.getInvitationCode())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<LoginResultBean>() {
                            @Override
                            public void accept(LoginResultBean baseBean) throws Exception {
                                // Reads only the first row of the result list.
                                LoginResultBean.ResultBean resultBean = baseBean.getResult().get(0);
                                int userId = resultBean.getUserid();
                                // Stores the user id and the tokens returned by the server as the
                                // logged-in session.
                                AppConfig.loginSucceed(LoginActivity.this, userId, resultBean.getMokaToken(), resultBean.getRefreshToken(), resultBean.getAccid(), resultBean.getImtoken(), resultBean.isHasLiveAuth());
                                SPUtil.getInstance(LoginActivity.this).setBoolean("update_my_data", true);
                                SPUtil.getInstance(LoginActivity.this).setBoolean("is_refresh_follow", true);
                                ToastUtils.showToast(LoginActivity.this, getString(R.string.login_success));
                                // Device details are reported before the result is set and the
                                // screen finishes.
                                getOpenAppUpdateUserInfo(userId);
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
            }
        });
    }

    /**
     * Same flow as getDataFaceBook, but it calls the Google login endpoint and toasts on error.
     */
    @SuppressLint("CheckResult")
    public void getDataGoogle(String uid, String accToken, String nickName, String headImg, String userLocation, int sex) {
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                appData.getChannel();
                String data = appData.getData();
                InstallData installData = GsonUtil.parseJsonToBean(data, InstallData.class);
                RetrofitFactory.getInstance()
                        .getGoogleLogin(uid, accToken, nickName, headImg, userLocation, sex, installData == null ? "" : installData.getInvitationCode())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<LoginResultBean>() {
                            @Override
                            public void accept(LoginResultBean baseBean) throws Exception {
                                LoginResultBean.ResultBean resultBean = baseBean.getResult().get(0);
                                int userId = resultBean.getUserid();
                                AppConfig.loginSucceed(LoginActivity.this, userId, resultBean.getMokaToken(), resultBean.getRefreshToken(), resultBean.getAccid(), resultBean.getImtoken(), resultBean.isHasLiveAuth());
                                SPUtil.getInstance(LoginActivity.this).setBoolean("update_my_data", true);
                                SPUtil.getInstance(LoginActivity.this).setBoolean("is_refresh_follow", true);
                                ToastUtils.showToast(LoginActivity.this, getString(R.string.login_success));
                                setResult(RESULT_OK);
                                finish();
                                // finish only schedules teardown, so this report still runs after
                                // it.
                                getOpenAppUpdateUserInfo(userId);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.d(TAG, "getDataGoogle" + throwable);
                                ToastUtils.showToast(LoginActivity.this, getString(R.string.net_time_out));
                            }
                        });
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getOpenAppUpdateUserInfo(int userId) {
        // Sends a hash of a unique UUID, the app version, brand, model, the stored lng, lat and
        // address, and the language name.
        RetrofitFactory.getInstance().openAppUpdateUserInfo(userId, ToolUtils.stringToMD5(ToolUtils.getUniUUID())
                , ToolUtils.getVersionName(this), ToolUtils.getPhoneBrand(), ToolUtils.getSystemModel(), SPUtil.getInstance(this).getString("lng")
                , SPUtil.getInstance(this).getString("lat"), SPUtil.getInstance(this).getString("address"),
                ToolUtils.getLanguageName(App.sContext))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    // Both consumers are empty, so the outcome of this report never affects login.
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9158 is the request code for both the register and the phone-login screens; result 123
        // finishes with RESULT_OK without any server call here.
        if (requestCode == 9158 && resultCode == 123) {
            setResult(RESULT_OK);
            finish();
        }
        // Result 666 carries phoneNum and pwd; the password is MD5-hashed before loginByPhone
        // sends it.
        if (requestCode == 9158 && resultCode == 666) {
            String phoneNum = data.getStringExtra("phoneNum");
            String pwd = data.getStringExtra("pwd");
            Log.e("LoginActivity", phoneNum);
            loginByPhone(phoneNum, Utils.stringToMD5(pwd));
        }
        // Every result, whatever its code, also goes to Facebook's callback manager; this is how
        // the FacebookCallback in loginFaceBook gets called.
        if (getCallbackManager() != null) {
            getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }

        // Google results are unpacked from the intent and handed to handleSignInResult.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            Log.e("LoginActivity", "result--" + (result == null ? null : result.getStatus()));
            handleSignInResult(result);
        }
    }

    @SuppressLint("CheckResult")
    private void loginByPhone(String phoneNum, String pwd) {
        // Runs the request on an io thread and delivers the result on the main thread.
        RetrofitFactory.getInstance().loginByPhone(phoneNum, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginResultBean>() {
                    @Override
                    public void accept(LoginResultBean baseBean) throws Exception {
                        // Only the exact errorcode "00000:ok" counts as success; any other code
                        // shows the wrong-name-or-password toast, and a thrown error shows the
                        // timeout toast.
                        if (baseBean.getErrorcode().equals("00000:ok")) {
                            LoginResultBean.ResultBean resultBean = baseBean.getResult().get(0);
                            int userId = resultBean.getUserid();
                            AppConfig.loginSucceed(LoginActivity.this, userId, resultBean.getMokaToken(), resultBean.getRefreshToken(), resultBean.getAccid(), resultBean.getImtoken(), resultBean.isHasLiveAuth());
                            SPUtil.getInstance(LoginActivity.this).setBoolean("is_refresh_follow", true);
                            SPUtil.getInstance(LoginActivity.this).setBoolean("update_my_data", true);
                            getOpenAppUpdateUserInfo(userId);
                            ToastUtils.showToast(LoginActivity.this, getString(R.string.login_success));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showToast(LoginActivity.this, getString(R.string.login_name_pass_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showToast(LoginActivity.this, getString(R.string.net_time_out));
                    }
                });
    }

    private void handleSignInResult(GoogleSignInResult result) {
        // On success, sends the id, the ID token, the name and the photo URL. The ID token is ""
        // when null; the photo URL is "null" when there is no photo, because String.valueOf turns
        // null into "null". Location is empty and sex is 2.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            String getDisplayName = acct.getDisplayName();
            // The email and granted scopes are read but not used.
            acct.getEmail();
            String idToken = acct.getIdToken();
            String getId = acct.getId();
            String getPhotoUrl = String.valueOf(acct.getPhotoUrl());
            acct.getGrantedScopes();
            getDataGoogle(getId, idToken == null ? "" : idToken, getDisplayName, getPhotoUrl, "", 2);
            Log.e(TAG, "handleSignInResult:" + getDisplayName + "--" + getId + "--" + getPhotoUrl + "--" + acct.toString());
        } else {
            ToastUtils.showToast(LoginActivity.this, getString(R.string.login_failed));
        }
    }

    /**
     * One handler for six clicks, chosen by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_login_facebook, R.id.iv_login_google, R.id.tv_register_phone, R.id.iv_login_phone, R.id.tv_login_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_login_facebook:
                loginFaceBook();
                break;
            case R.id.iv_login_google:
                // Google login needs Play services to report SUCCESS and no connection failure
                // reported so far; otherwise a toast is shown.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS && isConnectGoogleService) {
                    loginGoogle();
                } else {
                    ToastUtils.showToast(LoginActivity.this, getString(R.string.google_server_not_found));
                }
                break;
            case R.id.tv_register_phone:
                // Both phone screens use request code 9158, so onActivityResult tells them apart
                // only by result code.
                startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), 9158);
                break;
            case R.id.iv_login_phone:
                startActivityForResult(new Intent(LoginActivity.this, LoginPhoneActivity.class), 9158);
                break;
            case R.id.tv_login_agreement:
                WebviewActivity.startActivity(this, getString(R.string.user_agreement), getString(R.string.loginphone_tv_agreement));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and sources before the rest of onDestroy runs.
        releaseData();
        super.onDestroy();
    }

    public void releaseData() {
        // The null check covers the case where the player was never created.
        if (exoPlayer != null)
            exoPlayer.release();
        releaseVideoSource();
    }

    private void releaseVideoSource() {
        if (videoSource != null)
            videoSource.releaseSource();
        if (curVideoSource != null) {
            curVideoSource.releaseSource();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // One-way switch: later Google button taps show the service-not-found toast.
        isConnectGoogleService = false;
    }
}
