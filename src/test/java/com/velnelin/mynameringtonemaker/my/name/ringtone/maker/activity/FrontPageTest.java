/*
 * Robolectric tests of FrontPage. Each of its three buttons starts its own screen, and a language
 * picked in Languages lands in the "settings" preferences FrontPage set up. The back key opens the
 * exit page, and FrontPage finishes only when that page returns RESULT_OK.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.R;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.Ringtonemaker;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.exit_adds.ExitAddsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FrontPageTest {

    private static String opened(ShadowActivity shadow) {
        // Pops the next started intent from the shadow's queue, so each call sees the screen
        // started after the one before.
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirScreensAndLanguagesUsesItsPreferences() {
        FrontPage front = Robolectric.buildActivity(FrontPage.class).setup().get();
        ShadowActivity shadow = shadowOf(front);

        front.findViewById(R.id.makeringtone).performClick();
        assertEquals(Ringtonemaker.class.getName(), opened(shadow));
        front.findViewById(R.id.myringtones).performClick();
        assertEquals(AudioList.class.getName(), opened(shadow));
        front.findViewById(R.id.language).performClick();
        // Keeps the intent so Languages can be started with it below.
        Intent languages = shadow.getNextStartedActivity();
        assertEquals(Languages.class.getName(), languages.getComponent().getClassName());

        Languages screen = Robolectric.buildActivity(Languages.class, languages).setup().get();
        screen.findViewById(R.id.german).performClick();
        // German is code 6; reading "settings" directly shows that Languages writes through the
        // editor FrontPage set up.
        assertEquals(6, front.getSharedPreferences("settings", Activity.MODE_PRIVATE).getInt("language", 0));
    }

    @Test
    public void backOpensExitPageAndOnlyItsOkClosesTheApp() {
        FrontPage front = Robolectric.buildActivity(FrontPage.class).setup().get();
        ShadowActivity shadow = shadowOf(front);

        front.onBackPressed();
        Intent exit = shadow.getNextStartedActivity();
        assertEquals(ExitAddsActivity.class.getName(), exit.getComponent().getClassName());
        // Delivers the exit page's result to FrontPage as if that page had closed; a cancel leaves
        // FrontPage open.
        shadow.receiveResult(exit, Activity.RESULT_CANCELED, null);
        assertFalse(front.isFinishing());

        front.onBackPressed();
        // RESULT_OK for the exit request finishes FrontPage.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(front.isFinishing());
    }
}
