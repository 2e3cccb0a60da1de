/*
 * Robolectric test that follows one ringtone from the audio list to the share screen and into the
 * system share chooser. It clicks the share button of a list row, builds ShareSong from the intent
 * the list started, and checks the shown name. It then clicks share and unwraps the chooser to
 * check the SEND intent's type and stream URI. Finally it checks the path recorded in the content
 * resolver's last insert.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareSongTest {

    @Before
    public void noAds() {
        // The splash's ad state is static, so it is cleared before each test to run the screens
        // with no native ad and no interstitial.
        SplashActivity.unifiedNativeAds.clear();
        SplashActivity.interstitial = null;
    }

    @Test
    public void showsTheRingtoneAudioListPassedAndSharesItsFile() throws IOException {
        File[] files = AudioListTest.ringtones(3);
        AudioList list = AudioListTest.launch();
        // The name assertion below expects position 1 of the created-audio list to be tone1.wav,
        // matching files[1].
        AudioListTest.row(list, R.id.audioscreated, 1).findViewById(R.id.shareau).performClick();
        // The intent the list started is handed to ShareSong, so the song reaches the screen only
        // through that intent's contents.
        ShareSong share = Robolectric.buildActivity(ShareSong.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("tone1.wav", ((TextView) share.findViewById(R.id.songname)).getText().toString());

        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the real intent in EXTRA_INTENT, so the SEND intent is read from
        // there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The inserted row's id is the last path segment; stripping "/digits", as in
        // ".../audio/media/7" to ".../audio/media", leaves the external audio collection.
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString(), stream.toString().replaceFirst("/\\d+$", ""));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(share.getContentResolver()).getInsertStatements();
        // Only the last insert is checked, since earlier inserts may exist; its _data column must
        // hold the shared file's absolute path.
        assertEquals(files[1].getAbsolutePath(), inserts.get(inserts.size() - 1).getContentValues().getAsString("_data"));
    }
}
