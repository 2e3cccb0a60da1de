/*
 * Robolectric tests of AudioList driven through its screen. They cover file order and the empty
 * card, playback and player release, and setting the default ringtone behind the write-settings
 * grant. They also cover opening ShareSong with the file's index, confirmed deletion, the back-key
 * interstitial, and the mixed list with a native ad row after every five files. The tall h2000dp
 * screen lets every row be laid out, so rows can be fetched by adapter position.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AudioListTest {

    @Before
    public void noAdsYet() {
        // SplashActivity's ad state is static and outlives a test, so it is cleared before each
        // one.
        SplashActivity.unifiedNativeAds.clear();
        SplashActivity.interstitial = null;
    }

    /** Writes count files into the folder AudioList lists; file i is saved i seconds after file 0. */
    static File[] ringtones(int count) throws IOException {
        // The same folder the maker writes to, so AudioList lists these files.
        File folder = new File(Environment.getExternalStorageDirectory(), "MyNameRingToneMaker_Ad");
        folder.mkdirs();
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            files[i] = new File(folder, "tone" + i + ".wav");
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                // The bytes only make the file non-empty; playback in these tests runs on
                // ShadowMediaPlayer.
                out.write(new byte[]{1, 2, 3});
            }
            // Times one second apart give a fixed order: with count 3, tone2 is the newest and
            // tone0 the oldest, which the newest-first checks rely on.
            files[i].setLastModified(1_600_000_000_000L + i * 1000L);
        }
        return files;
    }

    static AudioList launch() {
        AudioList list = Robolectric.buildActivity(AudioList.class).setup().get();
        // Idling the main looper runs posted work, so the list is laid out before rows are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static View row(AudioList list, int listId, int position) {
        RecyclerView recycler = list.findViewById(listId);
        // A position that has not been laid out gives a null holder, and this line then throws.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String openedScreen(Activity activity, String extra) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Encodes the started screen and its int extra, for example ".activity.ShareSong:1"; a
        // missing extra shows as -1.
        return next.getComponent().getShortClassName() + ":" + next.getIntExtra(extra, -1);
    }

    @Test
    public void listsFilesNewestFirstOrTheNoAudioCard() throws IOException {
        // With no files yet, the noaudio card shows.
        assertEquals(View.VISIBLE, launch().findViewById(R.id.noaudio).getVisibility());

        ringtones(3);
        AudioList list = launch();
        assertEquals(View.GONE, list.findViewById(R.id.noaudio).getVisibility());
        for (int i = 0; i < 3; i++) {
            TextView title = row(list, R.id.audioscreated, i).findViewById(R.id.row_title1);
            // Row i shows tone(2 - i), so row 0 is tone2.wav, the newest file.
            assertEquals("tone" + (2 - i) + ".wav", title.getText().toString());
        }
    }

    @Test
    public void playStartsThePlayerOnTheFileAndShowsPause() throws IOException {
        // Gives every source a 1000 ms duration and no preparation delay, so the shadow player can
        // prepare and play it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        File[] files = ringtones(2);
        ActivityController<AudioList> screen = Robolectric.buildActivity(AudioList.class).setup();
        AudioList list = screen.get();
        // With two files, row 1 holds files[0], the older one.
        View row = row(list, R.id.audioscreated, 1);
        row.findViewById(R.id.playsound).performClick();

        assertTrue(list.mpintro.isPlaying());
        assertEquals(files[0].getAbsolutePath(), shadowOf(list.mpintro).getSourceUri().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.pausesound).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.playsound).getVisibility());

        MediaPlayer first = list.mpintro;
        row(list, R.id.audioscreated, 0).findViewById(R.id.playsound).performClick();
        // Starting another row releases the first player, leaving it in the END state.
        assertEquals("the earlier player is released", ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = list.mpintro;
        // Taking the screen through destroy releases the current player too.
        screen.pause().stop().destroy();
        assertEquals("leaving the screen releases the player", ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void ringtoneCardAsksForTheGrantThenSetsTheDefaultRingtone() throws IOException {
        ringtones(1);
        AudioList list = launch();
        ShadowAppOpsManager appOps = shadowOf(list.getSystemService(AppOpsManager.class));
        // With the write-settings op denied, the tap is expected to open the system grant screen
        // for this package and leave the default ringtone unset.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), list.getPackageName(), AppOpsManager.MODE_ERRORED);
        row(list, R.id.audioscreated, 0).findViewById(R.id.mobiler).performClick();
        Intent grant = shadowOf(list).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        assertEquals("package:" + list.getPackageName(), grant.getDataString());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(list, RingtoneManager.TYPE_RINGTONE));

        // Once the op is allowed, the same tap stores the row's uri as the default ringtone.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), list.getPackageName(), AppOpsManager.MODE_ALLOWED);
        row(list, R.id.audioscreated, 0).findViewById(R.id.mobiler).performClick();
        assertEquals(list.recordedlist.get(0).getUri(),
                RingtoneManager.getActualDefaultRingtoneUri(list, RingtoneManager.TYPE_RINGTONE).toString());
    }

    @Test
    public void shareAndRowTapOpenShareSongWithTheFilesIndex() throws IOException {
        ringtones(3);
        AudioList list = launch();
        // The extra is the row's position here: share on row 1 and a tap on row 2 open ShareSong
        // with 1 and 2.
        row(list, R.id.audioscreated, 1).findViewById(R.id.shareau).performClick();
        assertEquals(".activity.ShareSong:1", openedScreen(list, "audiolist"));
        row(list, R.id.audioscreated, 2).findViewById(R.id.audioitem).performClick();
        assertEquals(".activity.ShareSong:2", openedScreen(list, "audiolist"));
    }

    @Test
    public void deleteRemovesTheFileOnlyWhenConfirmed() throws IOException {
        File[] files = ringtones(2);
        AudioList list = launch();
        // Row 0 is files[1], the newer file.
        row(list, R.id.audioscreated, 0).findViewById(R.id.deletea).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btn closes the dialog and keeps the file.
        dialog.findViewById(R.id.btn).performClick();
        assertTrue(files[1].exists());
        assertFalse(dialog.isShowing());

        row(list, R.id.audioscreated, 0).findViewById(R.id.deletea).performClick();
        // btn1 confirms the delete: only the chosen file goes, and AudioList restarts itself and
        // finishes the old screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        assertFalse(files[1].exists());
        assertTrue(files[0].exists());
        assertEquals(AudioList.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void backShowsTheInterstitialOnlyWhenOneIsLoadedAndDue() {
        AudioList list = launch();
        // With no interstitial, the back key just finishes.
        list.onBackPressed();
        assertTrue("no interstitial: it just closes", list.isFinishing());

        // A fresh, unstarted timer and an ad count of 0 set up the state in which an ad is due;
        // the timer's callbacks do nothing.
        SplashActivity.mCountDownTimer = new CountDownTimer(45000, 50) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
            }
        };
        SplashActivity.adCount = 0;
        SplashActivity.timeCompleted = false;
        // The fake reports itself loaded and only counts its show calls.
        LoadedInterstitial loaded = new LoadedInterstitial(list);
        SplashActivity.interstitial = loaded;
        list = launch();
        // Back shows the ad instead of finishing; closing the ad finishes the screen and raises
        // adCount to 1.
        list.onBackPressed();
        assertEquals(1, loaded.shown);
        assertFalse(list.isFinishing());
        // Calling the listener AudioList set on the ad plays the part of the user closing it.
        loaded.getAdListener().onAdClosed();
        assertTrue(list.isFinishing());
        assertEquals(1, SplashActivity.adCount);

        list = launch();
        // After one ad, with the timer not finished, back finishes without a second show.
        list.onBackPressed();
        assertEquals("one ad shown and the timer still running: none is due", 1, loaded.shown);
        assertTrue(list.isFinishing());
    }

    /**
     * Supplies the four assets the ad row shows: the given headline, a fixed body and call to
     * action, and no icon.
     */
    private static UnifiedNativeAd nativeAd(final String headline) {
        return new UnifiedNativeAd() {
            public String getHeadline() {
                return headline;
            }

            public String getBody() {
                return "body";
            }

            public String getCallToAction() {
                return "Install";
            }

            public NativeAd.Image getIcon() {
                return null;
            }
        };
    }

    private static AudioList launchWithAds() throws IOException {
        SplashActivity.unifiedNativeAds.add(nativeAd("Ad 0"));
        SplashActivity.unifiedNativeAds.add(nativeAd("Ad 1"));
        // Two ads and twelve files give the fourteen-row mixed list.
        ringtones(12);
        return launch();
    }

    @Test
    public void nativeAdRowFollowsEveryFiveFiles() throws IOException {
        AudioList list = launchWithAds();
        RecyclerView.Adapter adapter = ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        // One ad row follows each full group of five files: files at rows 0-4, an ad at 5, files
        // at 6-10, an ad at 11 and files at 12-13, so 12 + 2 = 14 rows.
        assertEquals(14, adapter.getItemCount());
        for (int i = 0; i < 14; i++) {
            boolean ad = i == 5 || i == 11;
            assertEquals("row " + i, ad ? AudioList.Audiolist_online.UNIFIED_NATIVE_AD_VIEW_TYPE
                    : AudioList.Audiolist_online.MENU_ITEM_VIEW_TYPE, adapter.getItemViewType(i));
        }
        TextView headline = row(list, R.id.recyclerView, 5).findViewById(R.id.ad_headline);
        // Either ad may fill the row, so only the prefix is checked.
        assertTrue(headline.getText().toString().startsWith("Ad "));
        TextView title = row(list, R.id.recyclerView, 13).findViewById(R.id.row_title1);
        // Row 13 holds the twelfth file, tone0.wav, the oldest one.
        assertEquals("tone0.wav", title.getText().toString());
        row(list, R.id.recyclerView, 6).findViewById(R.id.shareau).performClick();
        // The share extra is the file's index, not the row's: row 6 comes after one ad row, so it
        // carries 5.
        assertEquals(".activity.ShareSong:5", openedScreen(list, "audiolist"));
    }

    @Test
    public void playingAnotherFileResetsTheLastRowOfTheMixedList() throws IOException {
        AudioList list = launchWithAds();
        // Plays the file in the last row, then the file in row 0.
        row(list, R.id.recyclerView, 13).findViewById(R.id.playsound).performClick();
        row(list, R.id.recyclerView, 0).findViewById(R.id.playsound).performClick();
        // Idling runs any posted row updates before the check.
        shadowOf(Looper.getMainLooper()).idle();

        View last = row(list, R.id.recyclerView, 13);
        // After another file starts, the last row is back to showing play, with pause hidden.
        assertEquals(View.VISIBLE, last.findViewById(R.id.playsound).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.pausesound).getVisibility());
    }
}
