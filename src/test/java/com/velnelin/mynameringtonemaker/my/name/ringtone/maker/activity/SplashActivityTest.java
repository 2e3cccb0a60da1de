/*
 * Robolectric tests of the app's opening path and of HomeWatcher. The splash is started with the
 * package's launch intent, and the paused main looper is advanced 4000 ms to run its delay. With
 * no loaded interstitial the splash starts FrontPage and finishes. With a loaded one it shows the
 * ad and waits for the ad's close before moving on. The HomeWatcher test checks that
 * close-system-dialogs broadcasts reach the listener only between startWatch and stopWatch.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.HomeWatcher;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // adCount is static and the interstitial test expects exactly 1, so every test starts it
        // at 0.
        SplashActivity.adCount = 0;
    }

    private SplashActivity launch() {
        // The splash receives the same intent a home-screen launcher would send.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** The app's start: the launcher opens the splash, which opens FrontPage after its delay. */
    @Test
    public void launcherOpensSplashThenFrontPage() {
        SplashActivity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.bounceim).getVisibility());
        // A non-null animation means one was set on the title view during setup.
        assertNotNull("the title's zoom is started", splash.findViewById(R.id.text).getAnimation());

        // idleFor moves the main looper's clock 4000 ms ahead and runs every post due by then, so
        // the splash's delay must not exceed that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FrontPage.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loadedInterstitialIsShownAndItsCloseOpensFrontPage() {
        SplashActivity splash = launch();
        // The replacement reuses the listener the splash put on its own interstitial, so closing
        // it runs the splash's close handling. Swapping the static field before the clock advances
        // makes the splash see this instance.
        LoadedInterstitial loaded = new LoadedInterstitial(splash);
        loaded.setAdListener(SplashActivity.interstitial.getAdListener());
        SplashActivity.interstitial = loaded;

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(1, loaded.shown);
        // While the ad is up the splash stays open instead of moving on.
        assertFalse(splash.isFinishing());

        // Calling onAdClosed directly plays the user closing the ad.
        loaded.getAdListener().onAdClosed();
        assertEquals(FrontPage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, SplashActivity.adCount);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeWatcherReportsHomeAndRecentsOnlyWhileWatching() {
        final List<String> calls = new ArrayList<>();
        HomeWatcher watcher = new HomeWatcher(app);
        watcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                calls.add("home");
            }

            @Override
            public void onRecentAppPressed() {
                calls.add("recents");
            }
        });
        watcher.startWatch();
        // Reason "homekey" maps to onHomePressed and "recentapps" maps to onRecentAppPressed.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        // idle() delivers the broadcasts queued on the main looper before stopWatch runs.
        shadowOf(Looper.getMainLooper()).idle();
        watcher.stopWatch();
        // This third broadcast comes after stopWatch. Three broadcasts must therefore give two
        // calls, in send order.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, calls.size());
        assertEquals("home", calls.get(0));
        assertEquals("recents", calls.get(1));
    }
}
