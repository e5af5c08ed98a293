/*
 * Calls PuzzleUnityBridge the way Unity does, inside the started App with BackendServer answering.
 * Each answer to Unity lands in UnityPlayer.sent as an array whose third element is the message.
 * initBridge resets ad state and builds a new Activity for UnityPlayer. It then runs init, waits
 * for its two messages, keeps them in initMessages and clears sent, so each test sees only the
 * messages its own calls cause. await repeatedly idles the main looper and sleeps, so work on the
 * main looper and on background threads both progress until a condition holds.
 */
package com.dravorio.ubridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.mediation.bridge.AdLoadError;
import ads.mediation.bridge.AdPlacementData;
import ads.mediation.bridge.AdRequestListener;
import ads.mediation.bridge.AdShowController;
import ads.mediation.bridge.SdkBridge;
import ads.nativeads.AdCache;
import ads.nativeads.AnyThinkNativeLoader;
import ads2.FreshAds;
import analytics.ReportQueue;
import app.adnetwork.ConfigStore;
import app.adservice.PushManager;
import app.adservice.SdkManager;
import app.config.KvStore;
import app.verify.JsBridge;
import backend.BackendServer;
import com.anythink.core.api.ATStandIn;
import com.applovin.sdk.AppLovinStandIn;
import com.dravorio.superball.R;
import com.dravorio.ywth.analytics.dao.DbManager;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The bridge as Unity calls it, in the started app, answered by the backend stand-in. */
@Config(application = com.dravorio.game.App.class)
@RunWith(RobolectricTestRunner.class)
public class PuzzleUnityBridgeTest {
    /**
     * JUnit creates a new test instance for each method, so every test gets its own bridge and
     * initMessages.
     */
    private final PuzzleUnityBridge bridge = new PuzzleUnityBridge();
    private Activity activity;
    private final List<String> initMessages = new ArrayList<>();

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.start();
    }

    @Before
    public void initBridge() throws Exception {
        FreshAds.reset();
        // Destroys any banner left by an earlier test before the new Activity replaces the old
        // one.
        SdkManager.getInstance().destroyBanner();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        UnityPlayer.sent.clear();
        bridge.init("app", "key", "channel");
        await(() -> UnityPlayer.sent.size() >= 2);
        UnityPlayer.sent.forEach(m -> initMessages.add(m[2]));
        UnityPlayer.sent.clear();
    }

    /**
     * Up to 200 rounds of idling the main looper and sleeping 50 ms, about 10 seconds, so posted
     * callbacks and background threads can both move forward. The final assert fails the test if
     * the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Checks message payloads, the third array element, for the prefix; null payloads are skipped.
     */
    private static boolean sent(String prefix) {
        return UnityPlayer.sent.stream().anyMatch(m -> m[2] != null && m[2].startsWith(prefix));
    }

    @Test
    public void initSendsTheBackendsUserIdAndCloudResult() {
        // the app-start query's answer ({"": query time} with blank names) and the cloud callback's result
        assertTrue(initMessages.stream().anyMatch(m -> m.matches("\\{\"\":\\d+\\}")));
        assertEquals(2, initMessages.size());
    }

    @Test
    public void recordEventReportsEachObject() throws Exception {
        // stored, as in the app, whose analytics SDK never flushes the queue with blank ids; nested values stay JSON
        Field drained = ReportQueue.class.getDeclaredField("drained");
        drained.setAccessible(true);
        drained.setBoolean(null, false);
        // The JSON array holds two objects. Each must turn up as its own stored record under key
        // level_end, with the nested object and list kept as JSON.
        bridge.recordEvent("level_end", "[{\"level\":3},{\"level\":4,\"n\":{\"x\":1},\"l\":[1,2]}]");
        await(() -> reported("\"level\":3") && reported("\"level\":4")
                && reported("\"n\":{\"x\":1}") && reported("\"l\":[1,2]"));
    }

    /**
     * Reads every stored record on a separate thread, joined before use. It matches a record only
     * if it carries both the level_end key and the given fragment.
     */
    private static boolean reported(String part) {
        List<String> all = new ArrayList<>();
        Thread reader = new Thread(() -> DbManager.getInstance().recordDao().getAll().forEach(r -> all.add(r.getRecordBeanJson())));
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return all.stream().anyMatch(s -> s.contains("\"key\":\"level_end\"") && s.contains(part));
    }

    @Test
    public void backendQueriesAnswerUnityWithTheirEvent() throws Exception {
        // each answer reaches Unity wrapped with the event Unity named
        bridge.withDraw(1, "mobile", "code", "nick", "aid", "0", "wd");
        bridge.queryWithdrawList("wl");
        bridge.coinReward("mobile", "code", 1.5, "nick", 30, 1, "cr");
        bridge.piggyBankGoods("pb");
        bridge.queryUserInfo("ui");
        bridge.queryGoods("g");
        bridge.queryGoodsNew("gn");
        bridge.querySlots("1", "sl");
        for (String event : new String[]{"wd", "wl", "cr", "pb", "ui", "g", "gn", "sl"}) {
            // For event "wd" the expected prefix is {"event":"wd","result":"{\"\": where the
            // result is a JSON string that holds escaped JSON.
            await(() -> sent("{\"event\":\"" + event + "\",\"result\":\"{\\\"\\\":"));
        }
        // an answer that is no error would be stored for queryWithDrawResult; with blank names every answer has the
        // error key, so nothing is stored
        assertEquals("", bridge.queryWithDrawResult());
        // clickCR and dataReport: fire-and-forget posts
        BackendServer.clearRequests();
        bridge.clickCR("https://example.invalid/cr");
        bridge.dataReport("key", "value");
        await(() -> BackendServer.requests().size() >= 2);
    }

    @Test
    public void enterMainPageAndFirstWithdrawGoThroughAppFlow() {
        bridge.enterMainPage();
        // the push state check reaches Unity through the listener init set; the notification permission is asked
        assertEquals(1, UnityPlayer.sent.size());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // the first withdrawal asks for a review, as Unity's own call does
        bridge.firstWithDrawSucc();
        // Both firstWithDrawSucc and launchReviewFlow each add one review request to the log
        // count.
        assertEquals(1, reviewRequests());
        bridge.launchReviewFlow();
        assertEquals(2, reviewRequests());
    }

    /** The Play review library logs each request (there is no Play Store to go further). */
    private static long reviewRequests() {
        return ShadowLog.getLogsForTag("PlayCore").stream()
                .filter(l -> l.msg.endsWith("requestInAppReview (com.dravorio.superball)")).count();
    }

    @Test
    public void adLoadsReportToUnityAndNothingShowsForBlankPlacements() {
        // the placement policy refuses the blank placements, so each load reports its failure to Unity
        bridge.loadInterstitial("inter");
        bridge.loadReward("reward");
        bridge.loadBanner(320, "banner", "30");
        bridge.loadNative("native");
        shadowOf(Looper.getMainLooper()).idle();
        // Four loads give four failure messages, one per load.
        assertEquals(4, UnityPlayer.sent.size());
        assertFalse(bridge.isReadyInterstitial("inter") || bridge.isReady("reward")
                || bridge.isReadyBanner("banner") || bridge.isReadyNative("native"));
        bridge.showInterstitial("inter");
        bridge.showReward("reward");
        bridge.showBanner("banner");
        bridge.showNative("native", 0f, 0f, 300f, 200f);
        shadowOf(Looper.getMainLooper()).idle();
        // The count is still four, so none of the four show calls sent anything to Unity.
        assertEquals(4, UnityPlayer.sent.size());
    }

    @Test
    public void bannerAndNativeViewsShowHideAndGo() {
        // banner and native past the blank placement ids: a "banner" config (one unit of network "") and a native ad cached
        AppLovinStandIn.reset();
        ATStandIn.reset();
        ConfigStore.INSTANCE.setOverrides(Map.of("banner", "{\"\":[{\"\":\"\"}]}"));
        SdkBridge.initialize(activity, new HashSet<>(Set.of("banner")));
        // A copy of the enabled networks taken before initAtSdk. The retainAll at the end uses it
        // to drop whatever this test added to the helper's shared set.
        Set<String> networks = new HashSet<>(SdkBridge.INSTANCE.getHelper().getEnabledNetworks());
        SdkBridge.INSTANCE.initAtSdk(activity, "app", "key");
        new AnyThinkNativeLoader(new AdRequestListener() {
            @Override public void onReady(AdShowController ad) { AdCache.INSTANCE.cacheLoadedAd(ad, ""); }
            @Override public void onFailure(AdLoadError error) { }
            @Override public void onTimeout() { }
        }, 0).loadAd(activity, "", new AdPlacementData("", "", "", "", "", 0, "", 0, "", "", "", "", ""));
        bridge.loadBanner(320, "banner", "30");
        bridge.loadNative("native");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // After the loads, the banner is taken to be the newest child of the content view.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(bridge.isReadyBanner("banner") && bridge.isReadyNative("native"));
        bridge.showBanner("banner");
        assertEquals(View.VISIBLE, banner.getVisibility());
        bridge.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        bridge.destroyBanner();
        // destroyBanner detaches the view from its parent.
        assertNull(banner.getParent());

        bridge.showNative("native", 0f, 0f, 300f, 200f);
        // The native view is taken to be the newest child after showNative.
        View nativeView = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, nativeView.getVisibility());
        bridge.hideNative();
        assertEquals(View.GONE, nativeView.getVisibility());
        SdkBridge.INSTANCE.getHelper().getEnabledNetworks().retainAll(networks);
    }

    @Test
    public void configParamsAndCloudParamPrefix() {
        // the remote config stored encrypted under its (blank) key
        KvStore.putEncryptedString("", "{\"\":{\"\":\"dic\",\"key\":\"value\"}}");
        assertEquals("value", bridge.getGameConfigParam("key"));
        assertEquals("dic", bridge.getFruitWeightDic());
        assertEquals("dic", bridge.getFruitScaleDic());
        // "cloud_key" and "key" both read the same entry. "key_" and a blank name both read as "".
        assertEquals("value", bridge.getCloudParam("cloud_key"));
        assertEquals("value", bridge.getCloudParam("key"));
        assertEquals("", bridge.getCloudParam("key_"));
        assertEquals("", bridge.getCloudParam(""));
    }

    @Test
    public void smallJobs() {
        assertEquals(1, bridge.getVersionCode());
        assertEquals("1.0", bridge.getVersionName());
        bridge.toast("hello");
        shadowOf(Looper.getMainLooper()).idle();
        // ToastUtils shows its own view with the text in android:id/message
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("hello", text.getText().toString());
        // the stored values
        bridge.setRemainingTime(1234L);
        // setRemainingTime and resetAddition write the same stored key. The second call stores a
        // time no earlier than the moment taken just before it.
        assertEquals(1234L, KvStore.getLong(""));
        long before = System.currentTimeMillis();
        bridge.resetAddition();
        assertTrue(KvStore.getLong("") >= before);
        KvStore.put("", "login");
        assertEquals("login", bridge.registerOrLogin());
        KvStore.putEncryptedString("", "start");
        assertEquals("start", bridge.queryAppStartResult());
        assertTrue(bridge.release());
        bridge.showTools();
        bridge.quitApp();
        // quitApp ends the Activity that UnityPlayer.currentActivity points at.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adSwitchSetsTheAdStateAndThePushListenerReportsToUnity() {
        // a state change the app makes itself reaches Unity through the listener init set
        PushManager.INSTANCE.refresh();
        assertEquals(1, UnityPlayer.sent.size());
        bridge.adSwitch("off");
        // "off" turns data processing off, and a blank switch value turns it back on.
        assertFalse(SdkBridge.INSTANCE.isDataProcessingAllowed());
        bridge.adSwitch(""); // the hidden "on" word is blank
        assertTrue(SdkBridge.INSTANCE.isDataProcessingAllowed());
    }

    @Test
    public void verifyDialogSendsItsResultOnCancelTimeoutAndJsAnswer() throws Exception {
        String answer = "{\"\":";
        // Three rounds, each started with a cleared sent list: cancel through the close button,
        // the 180 s timeout, and a JS answer. Each round must send an answer to Unity and close
        // its dialog.
        bridge.showVerify();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        assertTrue(cancelled.isShowing());
        cancelled.findViewById(R.id.close).performClick();
        await(() -> sent(answer));
        assertFalse(cancelled.isShowing());
        // the cancel stopped the 180 s timer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, UnityPlayer.sent.size());

        UnityPlayer.sent.clear();
        bridge.showVerify();
        Dialog timedOut = ShadowDialog.getLatestDialog();
        // Moving the clock 180 s on fires the timeout of the dialog that was left open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        await(() -> sent(answer));
        assertFalse(timedOut.isShowing());

        UnityPlayer.sent.clear();
        bridge.showVerify();
        Dialog answered = ShadowDialog.getLatestDialog();
        // A new JsBridge's slide data is enough to answer and close the dialog that is showing.
        new JsBridge().handleSlideData("{\"\":0}");
        await(() -> sent(answer));
        assertFalse(answered.isShowing());
    }
}
