/*
 * Drives the plug-in's public calls on a Robolectric activity whose content holds one TextView,
 * and reads the results three ways: the children of the content frame, counts of log lines under
 * the ad classes' tags, and the messages sent to Unity, taken from the "Unity" log. setUp clears
 * the singletons, builds the activity and calls Init, but not InitAd; most tests then call
 * startAds before showing an ad. Every SDK callback is posted to the main looper, so each step is
 * followed by idle() or a timed idle before anything is asserted.
 */
package com.Brivotra.Android.VIVO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Brivotra.Android.VIVO.activity.BannerAd;
import com.Brivotra.Android.VIVO.activity.FloatIconAd;
import com.Brivotra.Android.VIVO.activity.InterstitialAd;
import com.Brivotra.Android.VIVO.activity.RewardVideoAd;
import com.Brivotra.Android.VIVO.activity.nativeexpress.NativeExpressAd;
import com.Brivotra.Android.VIVO.activity.splash.unified.SplashDetailsLandscapeAd;
import com.Brivotra.Android.VIVO.activity.splash.unified.SplashPortraitAd;
import com.Brivotra.Android.VIVO.util.SettingSp;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Each job as a game calls it, on a real activity; Unity's side is read from the "Unity" log. */
@RunWith(RobolectricTestRunner.class)
public class VIVOTest {
    private Activity activity;
    private ViewGroup content;
    /**
     * The game's own view; tests check that it stays the first child of content under any ad added
     * later.
     */
    private View own;
    private Display display;
    private VIVO vivo;

    @Before
    public void setUp() throws Exception {
        // The plug-in's singletons outlive a test: start each test as a new game would.
        for (Class<?> type : new Class<?>[]{VIVO.class, SettingSp.class, BannerAd.class, FloatIconAd.class,
                InterstitialAd.class, RewardVideoAd.class, NativeExpressAd.class, SplashPortraitAd.class,
                SplashDetailsLandscapeAd.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only a static field typed as its own class is cleared, that is, the singleton
                // slot; other static fields keep their values. field.set takes null as the
                // instance because the field is static.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // setup() runs the activity up to resumed, so it has a window; views added to it get
        // attached, and asAd's attach listener then posts onShow.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        own = new TextView(activity);
        activity.setContentView(own);
        // This is the frame that setContentView and addContentView fill, so ads added to the
        // activity show up here after own.
        content = activity.findViewById(android.R.id.content);
        display = activity.getWindowManager().getDefaultDisplay();
        vivo = VIVO.Instance();
        // InitAd is left out here, so a test that skips startAds sees the SDK not started, and
        // every load fails with 402128.
        vivo.Init(activity);
    }

    /**
     * Runs every task that is due now; delayed tasks such as the splash's 5 s timeout stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startAds() {
        vivo.InitAd();
        idle();
    }

    /**
     * UnitySendMessage logs "object.method: message"; cutting after ": " leaves only the message,
     * so "X.Y: 0_2" becomes "0_2".
     */
    private static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream()
                .map(log -> log.msg.substring(log.msg.indexOf(": ") + 2)).collect(Collectors.toList());
    }

    private static long logged(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(prefix)).count();
    }

    /**
     * This is the same "setting" file that SettingSp opens on every call, so the next load reads
     * this value; commit writes it before returning.
     */
    private void setting(String key, String value) {
        activity.getSharedPreferences("setting", 0).edit().putString(key, value).commit();
    }

    private View lastChild() {
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * The search runs from the end because the native view may not be the last child.
     */
    private VivoNativeExpressView nativeAd() {
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof VivoNativeExpressView) {
                return (VivoNativeExpressView) content.getChildAt(i);
            }
        }
        return null;
    }

    private static FrameLayout.LayoutParams params(View view) {
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    /**
     * The second InitAd makes the SDK report 402133 (already initialized), yet the splash is shown
     * again, and content still holds exactly one splash above own.
     */
    @Test
    public void initAdPutsSplashOverContentAndLoadsItAgainOn402133() {
        vivo.InitAd();
        idle();
        assertEquals(2, content.getChildCount());
        assertSame(own, content.getChildAt(0));
        assertEquals(1, logged("UnifiedSplashPortrait", "onAdShow"));

        vivo.InitAd();
        idle();
        assertEquals(1, logged("SDKInit", "failed"));
        assertEquals(2, logged("UnifiedSplashPortrait", "onAdShow"));
        assertEquals(2, content.getChildCount());
    }

    /**
     * The timeout is posted only when the splash is shown, which happens inside startAds' idle, so
     * 4900 ms leaves it up and another 100 ms reaches the 5000 ms that removes it.
     */
    @Test
    public void portraitSplashGoesOnSkipOrFiveSecondsAfterShowing() {
        startAds();
        lastChild().performClick();
        idle();
        assertEquals(1, content.getChildCount());

        startAds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(2, content.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, content.getChildCount());
        assertSame(own, content.getChildAt(0));
    }

    /**
     * The first splash is skipped so that only the landscape one is counted. An empty stored id
     * logs one onAdFailed and adds nothing; a set id shows a label with that id, and a click
     * removes it while content stays visible.
     */
    @Test
    public void landscapeSplashGoesOverContentUnlessItsStoredIdIsEmpty() {
        startAds();
        lastChild().performClick();
        idle();
        setting("splash_position_id", "");
        SplashDetailsLandscapeAd.Instance().LoadAd();
        idle();
        assertEquals(1, logged("SplashLandscapeActivity", "onAdFailed"));
        assertSame(own, content.getChildAt(0));

        setting("splash_position_id", "landscape-id");
        SplashDetailsLandscapeAd.Instance().LoadAd();
        idle();
        assertEquals(2, content.getChildCount());
        assertSame(own, content.getChildAt(0));
        assertTrue(((TextView) lastChild()).getText().toString().contains("landscape-id"));

        lastChild().performClick();
        idle();
        assertEquals(1, content.getChildCount());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    /**
     * Both orientations put the top margin at display height minus 170. Landscape also starts the
     * banner a quarter of the width in: on a 480-pixel-wide display, that is a left margin of 120.
     * The new banner takes the place of the old one.
     */
    @Test
    public void bannerSitsAtTheBottomAndAQuarterInWhenLandscape() {
        startAds();
        vivo.ShowBanner();
        idle();
        assertEquals(List.of("0_0", "0_2"), unity());
        View portrait = lastChild();
        assertEquals(display.getHeight() - 170, params(portrait).topMargin);
        assertEquals(0, params(portrait).leftMargin);

        BannerAd.Instance().LoadAd(false);
        idle();
        assertNull(portrait.getParent());
        assertEquals(display.getHeight() - 170, params(lastChild()).topMargin);
        assertEquals(display.getWidth() / 4, params(lastChild()).leftMargin);
    }

    /**
     * HideBanner is called before any ad exists and must not fail. A click closes the banner
     * (0_3). An empty stored id then yields 0_1 as the fourth message.
     */
    @Test
    public void bannerClosesHidesAndFailsOnAnEmptyStoredId() {
        vivo.HideBanner();
        startAds();
        vivo.ShowBanner();
        idle();
        View banner = lastChild();
        banner.performClick();
        idle();
        assertEquals(List.of("0_0", "0_2", "0_3"), unity());
        vivo.HideBanner();
        assertNull(banner.getParent());

        setting("banner_position_id", "");
        vivo.ShowBanner();
        idle();
        assertEquals("0_1", unity().get(3));
    }

    /**
     * runOneTask runs only the first queued task, and the image dialog is already showing after
     * it. For the video, the latest dialog is still the image one after a single task, so the
     * video dialog shows only after later tasks. Dismissing it sends 1_3.
     */
    @Test
    public void intersImageShowsWhenReadyAndVideoOnlyWhenCached() {
        startAds();
        vivo.ShowInters(0);
        shadowOf(Looper.getMainLooper()).runOneTask();
        Dialog image = ShadowDialog.getLatestDialog();
        assertTrue(image.isShowing());
        idle();
        assertEquals(List.of("1_0", "1_2"), unity());

        vivo.ShowInters(1);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertSame(image, ShadowDialog.getLatestDialog());
        idle();
        Dialog video = ShadowDialog.getLatestDialog();
        assertNotSame(image, video);
        video.dismiss();
        idle();
        assertEquals(List.of("1_0", "1_2", "1_0", "1_2", "1_3"), unity());
    }

    /**
     * The reward message 4_4 comes before the close 4_3. Once the activity is finishing, the
     * stub's showAd reports a video error, which reaches Unity as 4_5 after 4_0.
     */
    @Test
    public void rewardVideoIsRewardedClosedAndFailsOnAFinishingActivity() {
        startAds();
        vivo.ShowRewardVideo();
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(List.of("4_0", "4_2", "4_4", "4_3"), unity());

        activity.finish();
        vivo.ShowRewardVideo();
        idle();
        assertEquals(List.of("4_0", "4_2", "4_4", "4_3", "4_0", "4_5"), unity());
    }

    /**
     * The native ad sits 100 pixels down when it loads on its first id, and a click removes it and
     * sends 3_3.
     */
    @Test
    public void nativeExpressShowsOverContentAndClosesOnClick() {
        startAds();
        vivo.ShowNativeExpress();
        idle();
        assertEquals(List.of("3_0", "3_2"), unity());
        View ad = lastChild();
        assertEquals(100, params(ad).topMargin);
        ad.performClick();
        idle();
        assertNull(ad.getParent());
        assertEquals(List.of("3_0", "3_2", "3_3"), unity());
    }

    /**
     * With the SDK not started, all six ids fail in turn, yet Unity hears 3_1 only once. After
     * startAds, the next ShowNativeExpress loads normally.
     */
    @Test
    public void nativeExpressTellsUnityOnceWhenAllSixIdsFailThenStartsAgain() {
        vivo.ShowNativeExpress();
        idle();
        assertEquals(6, logged("NativeExpressAd", "onAdFailed"));
        assertEquals(List.of("3_1"), unity());

        startAds();
        vivo.ShowNativeExpress();
        idle();
        assertEquals(List.of("3_1", "3_0", "3_2"), unity());
    }

    /**
     * The first id's load is checked before InitAd runs, so it fails. VivoAdManager marks the app
     * as started inside init, so the retry that runs during idle loads, and that ad sits a third
     * of the display height down. A later load on the first id is back at 100.
     */
    @Test
    public void nativeExpressLoadedOnARetryIdSitsAThirdDown() {
        vivo.ShowNativeExpress();
        vivo.InitAd();
        idle();
        assertEquals(display.getHeight() / 3, params(nativeAd()).topMargin);

        vivo.ShowNativeExpress();
        idle();
        assertEquals(100, params(nativeAd()).topMargin);
    }

    /**
     * Two ShowIcon calls leave two icons, and HideIcon removes only the last one. A click on the
     * newest icon removes it and sends 2_3, which leaves own and the first icon.
     */
    @Test
    public void floatIconShowsHidesAndClosesOnClick() {
        startAds();
        vivo.ShowIcon();
        idle();
        vivo.ShowIcon();
        idle();
        assertEquals(3, content.getChildCount());
        View icon = lastChild();
        vivo.HideIcon();
        assertNull(icon.getParent());

        vivo.ShowIcon();
        idle();
        lastChild().performClick();
        idle();
        assertEquals(2, content.getChildCount());
        assertEquals(List.of("2_0", "2_2", "2_0", "2_2", "2_0", "2_2", "2_3"), unity());
    }

    /**
     * The negative button leaves the activity running; only the positive one finishes it.
     */
    @Test
    public void exitDialogFinishesOnlyOnConfirm() {
        vivo.ConfirmQuite();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        vivo.ConfirmQuite();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * An argument of 0 gives the display height and 1 gives the width; no other values are
     * checked.
     */
    @Test
    public void screenSizeIsHeightForZeroElseWidth() {
        assertEquals(display.getHeight(), vivo.GetScreenSize(0));
        assertEquals(display.getWidth(), vivo.GetScreenSize(1));
    }
}
