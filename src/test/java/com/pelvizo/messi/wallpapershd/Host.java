package com.pelvizo.messi.wallpapershd;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part of the app's start that Robolectric leaves out. */
public final class Host {
    private Host() {
    }

    /** Creates the manifest's content providers, as Android does before the first activity. */
    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.setupContentProvider(
                    (Class) Class.forName(provider.name), provider.authority);
        }
    }
}
