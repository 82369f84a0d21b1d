package com.Brivotra.Android.VIVO;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part: the calls a game's C# scripts make through AndroidJavaClass, one after the
 * other, with the Android log (and so every message to Unity) echoed to the console. Run it with
 * mvn -q test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void game() {
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume to visible, as a running
        // game's activity would be.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VIVO vivo = VIVO.Instance();
        Runnable[] steps = {
                () -> vivo.Init(activity),
                vivo::InitAd,
                vivo::ShowBanner,
                () -> vivo.ShowInters(0),
                vivo::ShowRewardVideo,
                vivo::ShowNativeExpress,
                vivo::ShowIcon,
                vivo::ConfirmQuite,
        };
        for (Runnable step : steps) {
            step.run();
            // Idling after each step runs the callbacks the ads post to the main looper, so each
            // step's messages appear before the next call.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
