package com.pelvizo.messi.wallpapershd.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import b.w.z;

import c.e.b.c.a.k;
import c.e.b.c.a.l;
import c.e.b.c.a.u.a_2;
import c.e.b.c.b.j.j;
import c.e.b.c.e.a.bq;
import c.e.b.c.e.a.br;
import c.e.b.c.e.a.cq;
import c.e.b.c.e.a.dr;
import c.e.b.c.e.a.f60;
import c.e.b.c.e.a.iq;
import c.e.b.c.e.a.lk;
import c.e.b.c.e.a.mk;
import c.e.b.c.e.a.sq;
import c.e.b.c.e.a.st;
import c.e.b.c.e.a.yr;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;

/**
 * Application that remembers the last started activity and tries to show an app open ad each time
 * the app comes to the foreground.
 */
public class MyAppClass extends Application implements Application.ActivityLifecycleCallbacks,LifecycleObserver {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(MyAppClass.this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Both the activity callbacks and the foreground callback read appOpenAdManager, so it has
        // to be assigned before any activity starts or any ON_START arrives.
        appOpenAdManager = new AppOpenAdManager();
    }


    /**
     * Invoked through MyAppClass_LifecycleAdapter on ON_START, with whichever activity was last
     * started while no ad was showing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        appOpenAdManager.showAdIfAvailable(currentActivity);
    }

    public AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activities started while an ad is on screen are not recorded, so currentActivity stays
        // the app's own screen.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    /**
     * Called when the app open ad is dismissed, fails to show or is not ready.
     */
    public interface DismissListener {
        void onDismiss();
    }


    /** Inner class that loads and shows app open ads. */
    public class AppOpenAdManager {



        public a_2 appOpenAd = null;
        public boolean isLoading = false;
        public boolean isShowingAd = false;

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        public long loadTime = 0;

        public AppOpenAdManager() {
        }

        /**
         * Request an ad.
         */
        public final void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAdAvailable()) {
                return;
            }

            // Set before the request goes out so repeated calls return early; both load callbacks
            // clear it.
            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            a_2.a_3 loadCallback = new a_2.a_3() {
                @Override
                public void a(l loadAdError) {
                    isLoading = false;
                    Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.b);
                }

                @Override
                public void b(Object ad) {
                    appOpenAd = (a_2) ad;
                    isLoading = false;
                    loadTime = (new Date()).getTime();
                    Log.d("AppOpenAdManager", "onAdLoaded.");
                }
            };
            j.e(context, "Context cannot be null.");
            // The same ad unit id string is repeated below; change every copy together.
            j.e("ca-app-pub-0000000000000000/0000000000", "adUnitId cannot be null.");
            j.e(request, "AdRequest cannot be null.");
            st requestData = request.a;
            f60 adapterCreator = new f60();
            bq requestConverter = bq.a;
            try {
                // Create the remote ad manager and start loading the app open ad.
                cq adSize = cq.b();
                br adManagerCreator = dr.f.b;
                yr adManager = (yr) new sq(adManagerCreator, context, adSize, "ca-app-pub-0000000000000000/0000000000", adapterCreator)
                        .d(context, false);
                iq adOptions = new iq(1);
                if (adManager != null) {
                    // Options and the load callback are attached before the request is sent, so
                    // the callback is in place when the load completes.
                    adManager.H1(adOptions);
                    adManager.m2(new lk(loadCallback, "ca-app-pub-0000000000000000/0000000000"));
                    adManager.f0(requestConverter.a(context, requestData));
                } else {
                    isLoading = false;
                }
            } catch (RemoteException e) {
                isLoading = false;
                z.s3("#007 Could not call remote method.", e);
            }
        }

        /** Check if ad exists and can be shown. */
        public final boolean isAdAvailable() {
            // A loaded ad is only used within four hours of loading.
            return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
        }

        /**
         * Show the ad if one isn't already showing.
         */
        public void showAdIfAvailable(Activity activity) {
            // The listener does nothing here; callers that need to continue after the ad should
            // use showAd directly.
            showAd(activity, new DismissListener() {
                @Override
                public void onDismiss() {


                }
            });
        }

        /**
         * Show the ad if one isn't already showing.
         */
        public final void showAd(Activity activity,DismissListener listener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The caller is released before loading starts; loadAd returns at once if a load
                // is already running.
                listener.onDismiss();
                this.loadAd(activity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");
            k fullScreenContentCallback =
                    new k() {
                        @Override
                        public void a() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;

                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                            listener.onDismiss();
                            // The next ad is requested as soon as this one closes, with the same
                            // activity as context.
                            loadAd(activity);
                        }

                        @Override
                        public void b(c.e.b.c.a.a_2 adError) {
                            appOpenAd = null;
                            isShowingAd = false;

                            Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.b);

                            listener.onDismiss();
                            loadAd(activity);
                        }

                        @Override
                        public void c() {
                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                        }
                    };
            ((mk) appOpenAd).b.c = fullScreenContentCallback;
            // Set before the show call so a second showAd in the meantime returns early.
            isShowingAd = true;
            mk loadedAd = (mk) appOpenAd;
            try {
                loadedAd.a.e1(new c.e.b.c.c.b_2<>(activity), loadedAd.b);
            } catch (RemoteException e) {
                isShowingAd = false;
                z.s3("#007 Could not call remote method.", e);
                listener.onDismiss();
            }
        }
    }
}
