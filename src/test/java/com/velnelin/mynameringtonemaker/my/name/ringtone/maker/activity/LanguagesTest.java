/*
 * Robolectric tests of Languages. The tick icon shows only for the stored code, and tapping a row
 * stores its code and moves the tick. Back either just finishes or, when Ringtonemaker has set its
 * click flag, opens one new Ringtonemaker and clears the flag. FrontPage is built before each test
 * so Launchpage's preferences exist.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.R;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.Ringtonemaker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {
    /**
     * Tick icons in code order, so ICONS[i] belongs to code i, from 0 (UK) to 10 (Taiwan); the
     * same codes index the maker's Locale table.
     */
    private static final int[] ICONS = {R.id.uksel, R.id.useng, R.id.canadasel, R.id.chinasel, R.id.frenchsel,
            R.id.francesel, R.id.germansel, R.id.italysel, R.id.japansel, R.id.koresel, R.id.taiwansel};

    @Before
    public void setUpPreferences() {
        Robolectric.buildActivity(FrontPage.class).setup();
        // Clears any start intents left on the application, so each test sees only what Languages
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ringtonemaker.click = 0;
    }

    private static Languages open(int storedCode) {
        // commit stores the code synchronously, before Languages reads it in onCreate.
        Launchpage.editor.putInt("language", storedCode).commit();
        return Robolectric.buildActivity(Languages.class).setup().get();
    }

    /** Asserts that only the icon of the given code shows. */
    private static void assertShows(Languages screen, int code) {
        for (int i = 0; i < ICONS.length; i++) {
            assertEquals("icon of code " + i, i == code ? View.VISIBLE : View.INVISIBLE,
                    screen.findViewById(ICONS[i]).getVisibility());
        }
    }

    private static int stored() {
        // The default of -1 tells "nothing stored" apart from code 0.
        return Launchpage.settings1.getInt("language", -1);
    }

    @Test
    public void showsTheStoredChoiceAndStoresTheTappedRow() {
        // Code 5 is France; German is 6 and US is 1.
        Languages screen = open(5);
        assertShows(screen, 5);

        screen.findViewById(R.id.german).performClick();
        assertEquals(6, stored());
        assertShows(screen, 6);

        screen.findViewById(R.id.us).performClick();
        assertEquals(1, stored());
        assertShows(screen, 1);
    }

    @Test
    public void backWithoutTheMakersClickJustGoesBack() {
        Languages screen = open(0);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void backFromTheMakerOpensOneFreshMaker() {
        // Fixes SplashActivity's static ad state, so this test does not depend on values left by
        // other tests.
        SplashActivity.interstitial = null;
        SplashActivity.timeCompleted = false;
        SplashActivity.adCount = 1;
        Ringtonemaker.click = 1;
        Languages screen = open(0);
        screen.onBackPressed();
        assertEquals(Ringtonemaker.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A second poll finds nothing, so the maker was started only once.
        assertNull("opened once", shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
        assertEquals(0, Ringtonemaker.click);
    }
}
