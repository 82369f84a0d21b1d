package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the vivo ad SDK's manager: it keeps which applications the SDK was started for,
 * and the stand-in ads load only there.
 */
public class VivoAdManager {
    private static VivoAdManager instance;
    private final Set<Application> started = new HashSet<>();

    public static VivoAdManager getInstance() {
        if (instance == null) {
            instance = new VivoAdManager();
        }
        return instance;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (application == null || TextUtils.isEmpty(config.getMediaId())) {
            VivoAdError error = new VivoAdError(402100, "no application or media id");
            main.post(() -> callback.failed(error));
        } else if (!started.add(application)) {
            VivoAdError error = new VivoAdError(402133, "already initialized");
            main.post(() -> callback.failed(error));
        } else {
            main.post(callback::suceess);
        }
    }

    /** The stand-in's own: whether init has started the SDK for this application. */
    public boolean isStarted(Application application) {
        return started.contains(application);
    }
}
