/*
 * Robolectric tests for Ringtonemaker. They check that the spoken language follows the stored
 * code, a trimmed name becomes a .wav in the folder AudioList then lists, and a blank name writes
 * nothing. They also check that the language button hands off to Languages, whose back opens a
 * fresh maker. Each test first builds FrontPage so the preferences exist, and resets the static
 * click flag and the splash interstitial.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity.AudioList;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity.FrontPage;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity.Languages;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity.Launchpage;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RingtonemakerTest {
    /**
     * The folder AudioList reads, on Robolectric's external storage; the empty-name test expects
     * it not to exist at the start.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "MyNameRingToneMaker_Ad");

    @Before
    public void setUpPreferences() {
        // Building FrontPage sets Launchpage.settings1 and editor, which both makerWithLanguage
        // and Ringtonemaker read.
        Robolectric.buildActivity(FrontPage.class).setup();
        Ringtonemaker.click = 0;
        // Clears any interstitial a previous test left in the static field.
        SplashActivity.interstitial = null;
    }

    private Ringtonemaker makerWithLanguage(int code) {
        // commit writes synchronously, so the code is stored before the maker reads it.
        Launchpage.editor.putInt("language", code).commit();
        Ringtonemaker maker = Robolectric.buildActivity(Ringtonemaker.class).setup().get();
        // The test fires a successful init itself, so the maker's language step has run before any
        // assertion.
        lastTts().getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return maker;
    }

    private static ShadowTextToSpeech lastTts() {
        return Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void nameIsSpokenInTheStoredLanguageIntoTheListedFolder() {
        // Code 6 maps to Locale.GERMAN in the maker's table.
        Ringtonemaker maker = makerWithLanguage(6);
        ((EditText) maker.findViewById(R.id.name)).setText("  Anna ");
        maker.findViewById(R.id.make).performClick();

        assertEquals(Locale.GERMAN, lastTts().getCurrentLanguage());
        assertEquals("Anna", lastTts().getLastSynthesizeToFileText());
        assertTrue(new File(folder, "Anna.wav").isFile());
        AudioList list = Robolectric.buildActivity(AudioList.class).setup().get();
        // An AudioList built afterwards shows the new file as its first row.
        assertEquals("Anna.wav", list.recordedlist.get(0).title);
    }

    @Test
    public void unknownLanguageCodeSpeaksUkEnglish() {
        // 42 is past the end of the table, so the maker falls back to code 0.
        makerWithLanguage(42);
        assertEquals(Locale.UK, lastTts().getCurrentLanguage());
    }

    @Test
    public void emptyNameMakesNoFile() {
        Ringtonemaker maker = makerWithLanguage(0);
        ((EditText) maker.findViewById(R.id.name)).setText("   ");
        maker.findViewById(R.id.make).performClick();

        // A whitespace-only name returns before mkdirs, so not even the folder is created.
        assertFalse(folder.exists());
        assertEquals(maker.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageButtonOpensLanguagesWhoseBackReturnsToANewMaker() {
        Ringtonemaker maker = makerWithLanguage(0);
        maker.findViewById(R.id.languagebutton).performClick();
        Intent languages = shadowOf(maker).getNextStartedActivity();
        assertEquals(Languages.class.getName(), languages.getComponent().getClassName());
        // click stays 1 while Languages is open; Languages' back resets it to 0 after opening the
        // maker, as checked below.
        assertEquals(1, Ringtonemaker.click);
        assertTrue(maker.isFinishing());

        // Starts Languages from the captured intent, so it runs in the state the maker left
        // behind.
        Languages screen = Robolectric.buildActivity(Languages.class, languages).setup().get();
        screen.onBackPressed();
        assertEquals(Ringtonemaker.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, Ringtonemaker.click);
    }
}
