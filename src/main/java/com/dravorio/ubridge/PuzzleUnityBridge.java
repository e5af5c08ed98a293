/*
 * Exposes public methods that a game calls to reach Android services, and hands asynchronous
 * answers back through GameUtils.sendToUnity as an object name, a method name and a string
 * payload. Account, withdrawal, goods and slot requests go to CherryServiceWrapper. Their lambdas
 * pair each reply with the caller's eventToUnity tag through GameUtils.wrapResult before sending
 * it, while some values are written to or read from KvStore instead. Ad calls go through the
 * SdkManager stored by init, so init must run before any ad method, and the inner AdListener and
 * RewardListener classes turn ad lifecycle callbacks into outgoing messages. A verification dialog
 * shares the dialog, handler and countdownTimer fields with a three-minute dismiss timer, and its
 * UI work, like native ad display, is posted to the UI thread.
 */
package com.dravorio.ubridge;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.dravorio.superball.R;

import app.config.AppConfig;
import app.config.KvStore;

import app.adservice.AppFlow;
import app.adservice.CherryServiceWrapper;
import app.adservice.PushManager;
import app.adservice.SdkManager;
import app.adservice.StatusListener;

import ads.mediation.bridge.AdInfo;

import app.verify.VerifyDialog;

import analytics.ReportQueue;

import ads2.AdInfoFormatter;

import callback.AdCallback;
import callback.RewardCallback;

import threading.ThreadUtil;

import strings.StringDecoder;

import o3.GameUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class PuzzleUnityBridge {
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Assigned only in init, so every ad method below dereferences null and throws
     * NullPointerException if init has not run first.
     */
    private SdkManager adManager;
    /**
     * Created once by loadReward and kept, so the same instance, with its pending rewardResult,
     * stays registered across repeated reward loads.
     */
    private RewardListener rewardListener;
    /**
     * Holds the verification dialog last built by showVerifyDialog; the timeout handler and the
     * listener callbacks dismiss it through this field.
     */
    private VerifyDialog dialog = null;
    /**
     * Main-looper handler whose delayed message with what 0 ends the verification; replaced on
     * each startDismissTimer call.
     */
    private Handler handler = null;
    /**
     * In the code shown here it is only read and cleared, in cancelTimers.
     */
    private CountDownTimer countdownTimer = null;

    /**
     * Registers the push state listener first, then the user info callback, then starts the user
     * id fetch whose result is forwarded by sendAppStartResult; the ad manager singleton is stored
     * last.
     */
    public void init(String appId, String key, String channelId) {
        PushManager.setListener(new SimpleCallback());
        CherryServiceWrapper cloudApi = CherryServiceWrapper.instance;
        cloudApi.setCallback(userInfo -> sendUserInfo(userInfo));
        cloudApi.fetchUserIdSync(appStartResult -> sendAppStartResult(appStartResult));
        adManager = SdkManager.getInstance();
    }

    /**
     * A null userInfo is sent as an empty payload, so the receiver always gets a string.
     */
    private static void sendUserInfo(String userInfo) {
        GameUtils.sendToUnity(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null == userInfo ? "" : userInfo);
    }

    /**
     * Unlike sendUserInfo, the result is passed through unchanged, including null.
     */
    private static void sendAppStartResult(String appStartResult) {
        GameUtils.sendToUnity(StringDecoder.decode("", ""), StringDecoder.decode("", ""), appStartResult);
    }

    /**
     * Does no cleanup and always reports success.
     */
    public boolean release() {
        return true;
    }

    /**
     * params must be a JSON array of objects; each element becomes a map and is recorded under the
     * same event name, so "[{\"a\":1},{\"b\":2}]" produces two recordMap calls. Malformed JSON or
     * a non-object element throws, the Throwable is only printed, and elements recorded before the
     * failing one stay recorded.
     */
    public void recordEvent(String event, String params) {
        try {
            JSONArray jsonArray = new JSONArray(params);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);

                Map<String, Object> map = GameUtils.jsonToMap(obj.toString());
                ReportQueue.INSTANCE.recordMap(event, map);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The eventToUnity tag is captured by the lambda and returned with the reply so the caller can
     * match it to this request.
     */
    public void withDraw(int count, String mobile, String code, String nickname, String aid, String isInnerVideo, final String eventToUnity) {
        CherryServiceWrapper.withDraw(count, mobile, code, nickname, aid, isInnerVideo, response -> sendWithdrawResult(eventToUnity, response));
    }

    /**
     * A null response clears the stored withdrawal entry and sends an empty payload. A non-null
     * response is stored only when isErrorResponse rejects it as an error, but it is wrapped and
     * sent in both cases, so an error reply reaches the receiver without replacing an earlier
     * stored result.
     */
    private static void sendWithdrawResult(final String eventToUnity, String response) {
        if (response == null) {
            KvStore.remove(StringDecoder.decode("", ""));
            GameUtils.sendToUnity(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "");
        } else {
            if (!CherryServiceWrapper.instance.isErrorResponse(response)) {
                KvStore.put(StringDecoder.decode("", ""), response);
            }
            final String jsonString = GameUtils.wrapResult(response, eventToUnity);
            GameUtils.sendToUnity(StringDecoder.decode("", ""), StringDecoder.decode("", ""), jsonString);
        }
    }

    /**
     * Reads back a stored string without any request; what it returns depends on what earlier
     * calls put under its key.
     */
    public String queryWithDrawResult() {
        return KvStore.getString(StringDecoder.decode("", ""));
    }

    public void queryWithdrawList(final String eventToUnity) {
        CherryServiceWrapper.queryWithdrawList(response -> sendWithdrawListResult(eventToUnity, response));
    }

    /**
     * A null result from wrapResult is sent as an empty string rather than null.
     */
    private static void sendWithdrawListResult(final String eventToUnity, String response) {
        final String jsonString = GameUtils.wrapResult(response, eventToUnity);
        GameUtils.sendToUnity(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null == jsonString ? "" : jsonString);
    }

    public void coinReward(String mobile, String code, double count, String nickname, int duration, int withdrawChannel,
                           final String eventToUnity) {
        // All arguments are passed through unchanged; the reply is wrapped with eventToUnity by
        // sendCoinRewardResult.
        CherryServiceWrapper.coinReward(mobile, code, count, nickname, duration, withdrawChannel, response -> sendCoinRewardResult(eventToUnity, response));
    }

    private static void sendCoinRewardResult(final String eventToUnity, String response) {
        final String jsonString = GameUtils.wrapResult(response, eventToUnity);
        GameUtils.sendToUnity(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null != jsonString ? jsonString : "");
    }

    public void firstWithDrawSucc() {
        // Delegates with the current game activity taken from GameUtils.getActivity.
        AppFlow.onFirstWithdrawSuccess(GameUtils.getActivity());
    }

    public void enterMainPage() {
        // onEnterMainPage runs before afterEnterMainPage, and only the second step receives the
        // activity.
        AppFlow.onEnterMainPage();

        AppFlow.afterEnterMainPage(GameUtils.getActivity());

    }

    public void piggyBankGoods(final String eventToUnity) {
        CherryServiceWrapper.piggyBankGoods(response -> sendPiggyBankResult(eventToUnity, response));

    }

    /**
     * Same wrap-then-send pattern as the other query replies, with null mapped to an empty
     * payload.
     */
    private static void sendPiggyBankResult(final String eventToUnity, String response) {
        final String jsonString = GameUtils.wrapResult(response, eventToUnity);
        GameUtils.sendToUnity(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null != jsonString ? jsonString : "");

    }

    public void loadInterstitial(String id) {
        // A fresh AdListener is installed as the primary listener on every call and replaces the
        // previous one; preload receives only the activity.
        adManager.setPrimaryListener(new AdListener());
        adManager.preload(GameUtils.getActivity());
    }

    /**
     * Answers from adManager.isLoaded rather than from the given id.
     */
    public boolean isReadyInterstitial(String id) {
        return adManager.isLoaded();
    }

    public void showInterstitial(String id) {
        // Display goes through requestAd with the placement id; the show outcome arrives later
        // through the primary listener.
        adManager.requestAd(GameUtils.getActivity(), id);
    }

    public void loadReward(String id) {
        // The null check registers the secondary listener once; later calls only start another
        // load.
        if (rewardListener == null) {
            rewardListener = new RewardListener();
            adManager.setSecondaryListener(rewardListener);
        }
        adManager.load(GameUtils.getActivity(), id);
    }

    public boolean isReady(String id) {
        // Readiness comes from adManager.hasAd and does not depend on the id.
        return adManager.hasAd();
    }

    public void showReward(String id) {
        adManager.showAd(GameUtils.getActivity(), id);
    }

    public void loadBanner(int w, String id, String refreshRate) {
        // The listener is set before initBanner and loadBanner so that events raised by the load
        // reach it. refreshRate must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on null or on text such as "30s" before any load starts.
        adManager.setBannerListener(new AdListener());
        adManager.initBanner(GameUtils.getActivity(), id, Integer.parseInt(refreshRate));
        adManager.loadBanner(GameUtils.getActivity(), w, id, refreshRate);
    }

    public boolean isReadyBanner(String id) {
        // Checks readiness with the current activity, since banner state is looked up per activity
        // and id.
        return adManager.isBannerReady(GameUtils.getActivity(), id);
    }

    public void showBanner(String id) {
        adManager.showBanner(GameUtils.getActivity(), id);
    }

    public void hideBanner() {
        // Hides the banner in the current activity; destroyBanner below releases it instead.
        adManager.hideBanner(GameUtils.getActivity());
    }

    public void destroyBanner() {
        adManager.destroyBanner();
    }

    public void loadNative(final String id) {
        // Order matters: the tertiary listener is set, the native slot is prepared with the
        // activity, and only then is the load started.
        adManager.setTertiaryListener(new AdListener());
        adManager.prepareNative(GameUtils.getActivity(), id);
        adManager.loadNative(id);
    }

    public boolean isReadyNative(String id) {
        // Readiness comes from adManager.isReady and does not depend on the id.
        return adManager.isReady();
    }

    public void showNative(final String id, float x, float y, float width, float height) {
        // Native views must be touched on the UI thread, so display is posted there; the position
        // and size floats are passed through unchanged.
        ThreadUtil.runOnUiThread(() -> showNativeAd(id, x, y, width, height));
    }

    private void showNativeAd(final String id, float x, float y, float width, float height) {
        adManager.showNative(GameUtils.getActivity(), id, x, y, width, height);
    }

    public void hideNative() {
        // Posted to the UI thread for the same reason as showNative.
        ThreadUtil.runOnUiThread(() -> hideNativeAd());
    }

    private void hideNativeAd() {
        adManager.hideNative();
    }

    public void showTools() {

    }

    public void quitApp() {
        // Finishes only the current game activity.
        GameUtils.getActivity().finish();
    }

    public String getGameConfigParam(String key) {
        // Reads a config value by the caller's key through GameUtils.getConfigParam.
        return GameUtils.getConfigParam(key);
    }

    public String getFruitWeightDic() {
        // Same lookup as getGameConfigParam but with a fixed key.
        return GameUtils.getConfigParam(StringDecoder.decode("", ""));
    }

    public String getFruitScaleDic() {
        return GameUtils.getConfigParam(StringDecoder.decode("", ""));
    }

    public String getCloudParam(String key) {
        // A null or empty key returns an empty string without reaching AppConfig.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // When the key starts with the fixed prefix, everything up to and including the first
        // underscore is dropped, so "a_b_c" becomes "b_c". A key whose first underscore is its
        // last character, or that has none, is looked up whole.
        if (key.startsWith(StringDecoder.decode("", ""))) {
            int separator = key.indexOf('_');
            if (separator != -1 && separator + 1 < key.length()) {
                key = key.substring(separator + 1);
            }
        }
        return AppConfig.INSTANCE.getConfigValue(key);
    }

    //版本号
    public int getVersionCode() {
        // Uses the application context from Utils.getApp, so it does not need a live activity.
        return GameUtils.getVersionCode(Utils.getApp());
    }

    //版本名
    public String getVersionName() {
        return GameUtils.getVersionName(Utils.getApp());
    }

    public void launchReviewFlow() {
        // Runs with the current game activity.
        GameUtils.launchReviewFlow(GameUtils.getActivity());
    }

    public void toast(String text) {
        // Shows a short toast with the given text.
        ToastUtils.showShort(text);
    }

    public String registerOrLogin() {
        // Reads a stored string without making any login request.
        return KvStore.getString(StringDecoder.decode("", ""));
    }

    public void queryUserInfo(final String eventToUnity) {
        CherryServiceWrapper.queryUserInfo(response -> sendUserInfoResult(eventToUnity, response));
    }

    /**
     * Wraps the reply with eventToUnity and maps a null result to an empty payload.
     */
    private static void sendUserInfoResult(final String eventToUnity, String response) {
        final String jsonString = GameUtils.wrapResult(response, eventToUnity);
        GameUtils.sendToUnity(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null == jsonString ? "" : jsonString);
    }

    public void queryGoods(final String eventToUnity) {
        // The reply arrives asynchronously and is wrapped with eventToUnity by sendGoodsResult.
        CherryServiceWrapper.queryGoods(response -> sendGoodsResult(eventToUnity, response));
    }

    private static void sendGoodsResult(final String eventToUnity, String response) {
        final String jsonString = GameUtils.wrapResult(response, eventToUnity);
        GameUtils.sendToUnity(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null != jsonString ? jsonString : "");
    }

    public void queryGoodsNew(final String eventToUnity) {
        // Same flow as queryGoods, but through queryGoodsNew and sendGoodsNewResult.
        CherryServiceWrapper.queryGoodsNew(response -> sendGoodsNewResult(eventToUnity, response));
    }

    private static void sendGoodsNewResult(final String eventToUnity, String response) {
        final String jsonString = GameUtils.wrapResult(response, eventToUnity);
        GameUtils.sendToUnity(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null != jsonString ? jsonString : "");
    }

    public void clickCR(String url) {
        // The report call takes a list, so the single URL is wrapped into a one-element list.
        List<String> urlList = new ArrayList<>();
        urlList.add(url);
        CherryServiceWrapper.clickAcReport(urlList);
    }

    public void querySlots(final String csv_version, final String eventToUnity) {
        // csv_version is passed to the request unchanged; the reply is tagged with eventToUnity by
        // sendSlotsResult.
        CherryServiceWrapper.querySlots(csv_version, response -> sendSlotsResult(eventToUnity, response));
    }

    private static void sendSlotsResult(final String eventToUnity, String response) {
        final String jsonString = GameUtils.wrapResult(response, eventToUnity);
        GameUtils.sendToUnity(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null != jsonString ? jsonString : "");
    }

    public void adSwitch(String onOff) {
        // open is true only when onOff exactly matches the decoded value; Objects.equals makes a
        // null onOff count as false instead of throwing.
        boolean open = Objects.equals(onOff, StringDecoder.decode("", ""));
        PushManager.applyState(open, false, StringDecoder.decode("", ""));
    }

    public void resetAddition() {
        // Stores the current epoch time in milliseconds as a long.
        KvStore.put(StringDecoder.decode("", ""), System.currentTimeMillis());
    }

    public void setRemainingTime(long total) {
        // Stores total as given, with no range check.
        KvStore.put(StringDecoder.decode("", ""), total);
    }

    public String queryAppStartResult() {
        // Unlike the other reads, this goes through KvStore.getDecryptedString.
        return KvStore.getDecryptedString(StringDecoder.decode("", ""));
    }

    public void showVerify() {
        // Once GameUtils.isVerified reports true, no dialog is built.
        if (GameUtils.isVerified()) {
            return;
        }
        // The dialog is created and shown on the UI thread.
        ThreadUtil.runOnUiThread(() -> showVerifyDialog());
    }

    private void showVerifyDialog() {
        // Dismisses a dialog that is still showing before replacing the field, so only one
        // verification dialog is visible.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new VerifyDialog(GameUtils.getActivity(), new VerifyDialog.VerifyListener() {
            @Override
            public void onCancel() {
                // Cancelling reports a verifyAuth call with three empty arguments, and its reply,
                // or a fallback JSON, is sent on; the dismiss timer is then cancelled so it cannot
                // report a second time.
                CherryServiceWrapper.verifyAuth("", "", "", response -> reportResult(response));
                cancelTimers();
            }

            @Override
            public void onResult(@Nullable String content) {
                // A null content is replaced by buildResultJson with a fixed text, so the receiver
                // always gets JSON.
                GameUtils.sendToUnity(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null == content ? buildResultJson(StringDecoder.decode("", "")) : content);
                dialog.dismiss();
                cancelTimers();
            }

            @Override
            public void onError(@Nullable String content) {
                // content may be null; buildResultJson then produces JSON without the second
                // field, because JSONObject.put with a null value removes the key.
                GameUtils.sendToUnity(StringDecoder.decode("", ""), StringDecoder.decode("", ""), buildResultJson(content));
                dialog.dismiss();
                cancelTimers();
            }

            // Forwards the verifyAuth reply, or a fallback JSON if the reply is null.
            private void reportResult(String response) {
                GameUtils.sendToUnity(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null != response ? response :
                        buildResultJson(StringDecoder.decode("", "")));
            }
        });
        Window window = dialog.getWindow();
        // nextInt(12) gives 0 to 11: values 0 to 4 (5 of 12) pin the dialog to the top, values 7
        // to 11 (5 of 12) pin it to the bottom with a smaller margin, and 5 or 6 leave the
        // window's default gravity and position.
        int randomScene = new Random().nextInt(12);
        if (window != null) {
            int base = SizeUtils.dp2px(44.0f);
            boolean moved = false;
            if (randomScene <= 4) {
                window.setGravity(Gravity.TOP);
                moved = true;
            } else if (randomScene >= 7) {
                window.setGravity(Gravity.BOTTOM);
                moved = true;
                base = SizeUtils.dp2px(20f);
            }
            if (moved) {
                WindowManager.LayoutParams params = window.getAttributes();
                // The offset y lands in base through a quarter of the screen height, inclusive.
                // Example: screen height 2000 px and base 121 px give height 500 - 121 + 1 = 380,
                // so nextInt yields 0 to 379 and y is 121 to 500. nextInt needs a positive bound,
                // so a quarter of the screen height must be at least base.
                int height = (ScreenUtils.getScreenHeight() / 4) - base + 1;
                int random = new Random().nextInt(height);
                params.y = random + base;
                window.setAttributes(params);
            }
        }
        // The timer starts only after the dialog is shown, so the three-minute limit counts from
        // display.
        dialog.show();
        startDismissTimer();
    }

    private void startDismissTimer() {
        // Cancelling first removes any pending timeout from an earlier dialog, so at most one
        // timeout message is waiting.
        cancelTimers();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // On timeout the same empty verifyAuth report as a cancel is sent, then the dialog
                // is dismissed if one exists.
                CherryServiceWrapper.verifyAuth("", "", "", response -> reportResult(response));
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            private void reportResult(String response) {
                GameUtils.sendToUnity(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null != response ? response :
                        buildResultJson(StringDecoder.decode("", "")));
            }
        };
        // The message uses what 0, which is the value cancelTimers removes; 180000 ms is three
        // minutes.
        handler.sendEmptyMessageDelayed(0, 180000L);
    }

    private void cancelTimers() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (handler != null) {
            // The handler is kept and only its what-0 messages are removed; startDismissTimer
            // replaces it on the next dialog.
            handler.removeMessages(0);
        }
    }

    /**
     * Builds a two-field JSON object whose first field is the integer 0 and whose second field
     * holds results. A JSONException is rethrown unchecked rather than returned as text.
     */
    private String buildResultJson(String results) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), 0);
            jsonObject.put(StringDecoder.decode("", ""), results);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject.toString();
    }

    public void dataReport(String key, String values) {

        // Passes key and values on unchanged.
        CherryServiceWrapper.dataReport(key, values);
    }

    /**
     * Relays push state changes: the payload is chosen by the enabled flag, and plain messages are
     * forwarded unchanged.
     */
    private static class SimpleCallback implements StatusListener {
        @Override
        public void onStateChanged(boolean enabled) {
            String objectName = StringDecoder.decode("", "");
            String methodName = StringDecoder.decode("", "");
            String data;
            String key;
            // Each branch picks its own data and key pair, and only the chosen pair is decoded.
            if (enabled) {
                data = "";
                key = "";
            } else {
                data = "";
                key = "";
            }
            GameUtils.sendToUnity(objectName, methodName, StringDecoder.decode(data, key));
        }

        @Override
        public void onMessage(String message) {
            GameUtils.sendToUnity(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), message);
        }
    }

    /**
     * Reuses every AdListener callback for the reward slot, but replaces onAdClosed and adds
     * onRewarded so that a close reports the reward state collected during the show.
     */
    private class RewardListener extends AdListener implements RewardCallback {
        // Result sent to Unity when the reward ad closes
        private String rewardResult = StringDecoder.decode("", "");

        private RewardListener() {
            super();
        }

        /**
         * The object name is fixed, and only the method name and payload vary.
         */
        private void sendEvent(String method, String data) {
            GameUtils.sendToUnity(StringDecoder.decode("", ""), method, data);
        }

        @Override
        public void onAdClosed(AdInfo adInfo) {
            GameUtils.sendToUnity(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), rewardResult);
            rewardResult = StringDecoder.decode("", "");
        }

        @Override
        public void onRewarded(AdInfo adInfo) {
            // Sets the value that the next onAdClosed will send, then reports the formatted ad
            // info right away.
            rewardResult = StringDecoder.decode("", "");
            String info = AdInfoFormatter.toJson(adInfo);
            sendEvent(StringDecoder.decode("", ""), info);
        }
    }

    /**
     * Maps each ad callback to a message by turning the ad type into an index and the index into a
     * method name; an unrecognised type gives index -1 and an empty method name.
     */
    private class AdListener implements AdCallback {
        /**
         * Forwards the click report reply to the receiver as the payload.
         */
        private void sendClickReport(String response) {
            GameUtils.sendToUnity(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), response);
        }

        /**
         * Forwards the show report reply to the receiver as the payload.
         */
        private void sendShownReport(String response) {
            GameUtils.sendToUnity(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), response);
        }

        @Override
        public void onAdClosed(AdInfo adInfo) {
            // getAdType must not return null, because hashCode on it would throw
            // NullPointerException.
            String type = adInfo.getAdType();
            int index;
            // The hash only narrows the choice; the equals check confirms the text, so a different
            // string with a colliding hash falls to -1.
            switch (type.hashCode()) {
                case -1396342996:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                case -934326481:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                case 100361436:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                case 630249378:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                case 1751101044:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                default:
                    index = -1;
                    break;
            }
            // 0 and 1 each get their own method, 2 and 3 share one, 4 gets another, and anything
            // else, including -1, gets an empty name.
            String method = index != 0
                    ? index != 1
                    ? index != 2 && index != 3
                    ? index != 4 ? ""
                    : StringDecoder.decode("", "")
                    : StringDecoder.decode("", "")
                    : StringDecoder.decode("", "")
                    : StringDecoder.decode("", "");
            GameUtils.sendToUnity(StringDecoder.decode("", ""), method, "");
        }

        @Override
        public void onAdShown(AdInfo adInfo) {
            // Uses the same type lookup as onAdClosed, so a null type throws here too.
            String type = adInfo.getAdType();
            int index;
            switch (type.hashCode()) {
                case -1396342996:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                case -934326481:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                case 100361436:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                case 630249378:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                case 1751101044:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                default:
                    index = -1;
                    break;
            }
            String method;
            if (index != 0) {
                if (index != 1) {
                    if (index != 2 && index != 3) {
                        if (index != 4) {
                            method = "";
                        } else {
                            method = StringDecoder.decode("", "");
                            // Index 4 also shows a reward toast and starts loading the next reward
                            // and native ads; loadNative installs a new tertiary AdListener each
                            // time.
                            ToastUtils.showShort(R.string.reward_toast);
                            PuzzleUnityBridge.this.loadReward(StringDecoder.decode("", ""));
                            PuzzleUnityBridge.this.loadNative(StringDecoder.decode("", ""));
                        }
                    } else {
                        method = StringDecoder.decode("", "");
                    }
                } else {
                    method = StringDecoder.decode("", "");
                    // Index 1 shows an interstitial toast as well as sending its message.
                    ToastUtils.showShort(R.string.interstitial_toast);
                }
            } else {
                method = StringDecoder.decode("", "");
            }
            // The formatted ad info is the payload here, and the show is also reported through
            // CherryServiceWrapper, whose reply is sent by sendShownReport.
            String info = AdInfoFormatter.toJson(adInfo);
            GameUtils.sendToUnity(StringDecoder.decode("", ""), method, info);
            CherryServiceWrapper.adShowReport(adInfo, response -> sendShownReport(response));
        }

        @Override
        public void onAdLoadFailed(String type, String code) {
            int index;
            switch (type.hashCode()) {
                case -1396342996:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                case -934326481:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                case 100361436:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                case 1751101044:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                default:
                    index = -1;
                    break;
            }
            String method;
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            method = "";
                        } else {
                            method = StringDecoder.decode("",
                                    "");
                            String data;
                            String key;
                            // Putting the decoded constant on the left makes a null code compare
                            // as not equal instead of throwing.
                            if (StringDecoder.decode("", "").equals(code)) {
                                data = "";
                                key = "";
                            } else {
                                data = "";
                                key = "";
                            }
                            String status = StringDecoder.decode(data, key);
                            // This status message goes out before the general failure message sent
                            // after the branches.
                            GameUtils.sendToUnity(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""), status);
                        }
                    } else {
                        method = StringDecoder.decode("", "");
                    }
                } else {
                    method = StringDecoder.decode("", "");
                }
            } else {
                method = StringDecoder.decode("", "");
            }
            GameUtils.sendToUnity(StringDecoder.decode("", ""), method, "");
        }

        @Override
        public void onAdLoaded(AdInfo adInfo) {
            // Uses the same type lookup as the other callbacks, except that indexes 2 and 3 are
            // swapped between the two hash cases; both still reach the shared method.
            String type = adInfo.getAdType();
            int index;
            switch (type.hashCode()) {
                case -1396342996:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                case -934326481:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                case 100361436:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                case 630249378:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                case 1751101044:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                default:
                    index = -1;
                    break;
            }
            String method;
            if (index != 0) {
                if (index != 1) {
                    if (index != 2 && index != 3) {
                        if (index != 4) {
                            method = "";
                        } else {
                            method = StringDecoder.decode("", "");
                            // Index 4 sends an extra fixed message with three decoded strings
                            // before the general loaded message.
                            GameUtils.sendToUnity(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }
                    } else {
                        method = StringDecoder.decode("", "");
                    }
                } else {
                    method = StringDecoder.decode("", "");
                }
            } else {
                method = StringDecoder.decode("", "");
            }
            // The loaded message carries an empty payload for every type.
            GameUtils.sendToUnity(StringDecoder.decode("", ""), method, "");
        }

        @Override
        public void onAdClicked(AdInfo adInfo) {
            String type = adInfo.getAdType();
            int index;
            switch (type.hashCode()) {
                case -1396342996:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                case -934326481:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                case 100361436:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                case 630249378:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                case 1751101044:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                default:
                    index = -1;
                    break;
            }
            String method = index != 0
                    ? index != 1
                    ? index != 2 && index != 3
                    ? index != 4 ? ""
                    : StringDecoder.decode("", "")
                    : StringDecoder.decode("", "")
                    : StringDecoder.decode("", "")
                    : StringDecoder.decode("", "");
            // Clicks carry the formatted ad info and are also reported through
            // CherryServiceWrapper, whose reply goes out through sendClickReport.
            String info = AdInfoFormatter.toJson(adInfo);
            GameUtils.sendToUnity(StringDecoder.decode("", ""), method, info);
            CherryServiceWrapper.adClickReport(adInfo, response -> sendClickReport(response));
        }

        @Override
        public void onAdShowFailed(AdInfo adInfo) {
            // Uses the same type lookup as onAdClosed, so a null type throws here as well.
            String type = adInfo.getAdType();
            int index;
            switch (type.hashCode()) {
                case -1396342996:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                case -934326481:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                case 100361436:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                case 630249378:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                case 1751101044:
                    if (type.equals(StringDecoder.decode("", ""))) {
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                default:
                    index = -1;
                    break;
            }
            String method = index != 0
                    ? index != 1
                    ? index != 2 && index != 3
                    ? index != 4 ? ""
                    : StringDecoder.decode("", "")
                    : StringDecoder.decode("", "")
                    : StringDecoder.decode("", "")
                    : StringDecoder.decode("", "");
            // Show failures are sent with an empty payload, and no report call is made.
            GameUtils.sendToUnity(StringDecoder.decode("", ""), method, "");
        }
    }
}
