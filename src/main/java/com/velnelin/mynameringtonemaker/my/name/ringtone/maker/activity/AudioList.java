/*
 * Lists the ringtone files saved in the app's folder on external storage and lets the user play,
 * share, delete or set each one as the default ringtone. onCreate calls loaddata, which reads the
 * folder through listRingtoneFiles newest first and wraps each file in an Mp3 with a MediaStore
 * content Uri from getAudioContentUri. When the list is non-empty, the device is online and
 * SplashActivity holds cached native ads, insertUnifiedAds interleaves ads and Audiolist_online
 * shows the mixed list; otherwise Recycledupli shows the files alone. Both adapters share
 * recordedlist, the single player mpintro and clickpos with the activity, and the lifecycle
 * callbacks stop playback and reset clickpos. Leaving the screen or opening ShareSong may first
 * show SplashActivity's shared interstitial, gated by its timer and ad counter.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.R;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.adapter.Mp3;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.unifiedads.UnifiedNativeAdViewHolder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * The layout holds two lists: recyclerView for the mixed list with ads and audioscreated for the
 * plain list. Each onCreate gives an adapter to only one of them.
 */
public class AudioList extends AppCompatActivity
{

    /**
     * Receives Audiolist_online. Its item animator has change animations switched off on the first
     * play tap in that adapter.
     */
    private RecyclerView mRecyclerView;
    /**
     * Files shown on screen, in listRingtoneFiles order. Both adapters hold this same ArrayList
     * instance, so removing a file here also removes it from the adapter's recordings. An index
     * into this list is what ShareSong receives as "audiolist".
     */
    public ArrayList<Mp3> recordedlist = null;
    /**
     * Index into recordedlist of the file whose row shows the pause icon, or -1 when none. The
     * play handlers set it; completion and onResume, onPause, onStop and onDestroy reset it to -1.
     */
    public int clickpos = -1;
    /**
     * One player shared by every row of both adapters. Each play tap stops and releases the
     * previous instance before creating a new one, so only one player exists at a time.
     */
    public MediaPlayer mpintro = null;
    /**
     * Last result of listRingtoneFiles, stored by loaddata; null when the folder could not be
     * listed.
     */
    private File[] listFile;
    /**
     * The delete confirmation dialog most recently opened from either adapter; its button handlers
     * cancel it through this field.
     */
    private Dialog delete_dialog;
    /**
     * Card shown when there are no files. onCreate makes it visible for an empty list, and the
     * delete handlers do so after the last file is removed.
     */
    private CardView noaudio;
    private RecyclerView recyclerdupli;
    /**
     * Adapter for the plain list. It stays null when Audiolist_online is used, which is why the
     * lifecycle callbacks check it before notifying.
     */
    private Recycledupli adapterdup;
    public  RecyclerView.LayoutManager layoutManagerdup;
    /**
     * Count of cached native ads when onCreate ran. insertUnifiedAds uses it as the bound for
     * picking a random ad, so it must be above zero there.
     */
    public static int NUMBER_OF_ADS = 0;
    /**
     * insertUnifiedAds puts an ad at every multiple of this index while it builds the list. After
     * the first ad is dropped, this gives one ad after each run of five files.
     */
    public static int ITEMS_PER_AD = 6;
    /**
     * Row model for Audiolist_online: each entry is either an Integer file index or a
     * UnifiedNativeAd. Only insertUnifiedAds fills it.
     */
    private    List<Object>     mRecyclerViewItems = new ArrayList<>();
    /**
     * Parallel to mRecyclerViewItems: each row holds the recordedlist index for a file row and 0
     * for an ad row. Both lists must keep the same length, with matching rows at each index.
     */
    private    List<Object>     mRecyclerViewItems_positions = new ArrayList<>();


    /**
     * Null unless the online ad path in onCreate built it; onResume checks it before notifying.
     */
    Audiolist_online audioAdapter;
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView( R.layout.activity_audio_list);
        ImageView imageView = findViewById( R.id.image_tb);
        // The toolbar image acts as back, so it runs the same ad-gated onBackPressed.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AudioList.this.onBackPressed();
            }
        });
        this.noaudio = findViewById( R.id.noaudio);
        this.recordedlist = new ArrayList<>();
        // Must run before the size check below, because recordedlist starts empty and only
        // loaddata fills it.
        loaddata();
        mRecyclerView = findViewById(R.id.recyclerView);
        if (recordedlist.size() != 0)
        {
            this.noaudio.setVisibility(View.INVISIBLE);
            // Ads are interleaved only when a network is connected or connecting and
            // SplashActivity has already loaded native ads. If either condition fails, the plain
            // Recycledupli list is used.
            ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting())
            {
                NUMBER_OF_ADS = SplashActivity.unifiedNativeAds.size();
                if (NUMBER_OF_ADS > 0)
                {
                    try
                    {
                        // If insertion throws, the exception is printed and the adapter is still
                        // built from whatever rows had been added by then.
                        insertUnifiedAds(recordedlist);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    audioAdapter = new Audiolist_online(AudioList.this,this.recordedlist,mRecyclerViewItems,mRecyclerViewItems_positions);
                    // Span count 1, and every view type maps to span 1, so the grid lays out one
                    // full-width row per item.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            switch (audioAdapter.getItemViewType(position)) {
                                // For UNIFIED_NATIVE_AD_VIEW_TYPE and MENU_ITEM_VIEW_TYPE would return 1
                                case Audiolist_online.UNIFIED_NATIVE_AD_VIEW_TYPE:
                                case Audiolist_online.MENU_ITEM_VIEW_TYPE:
                                    return 1;
                                default:
                                    // This should not happen
                                    return -1;
                            }
                        }
                    });
                    mRecyclerView.setLayoutManager(gridLayoutManager);
                    mRecyclerView.setAdapter(audioAdapter);
                }
                else
                {
                    if (this.recordedlist == null || this.recordedlist.size() <= 0)
                    {
                        this.noaudio.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // In the plain list, rows map one to one onto recordedlist, so a row's
                        // position is its file index.
                        this.recyclerdupli = findViewById( R.id.audioscreated);
                        this.adapterdup = new Recycledupli(getApplicationContext(),this.recordedlist);
                        this.layoutManagerdup =
                                new LinearLayoutManager(getApplicationContext());
                        this.recyclerdupli.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        this.recyclerdupli.setAdapter(adapterdup);
                        this.noaudio.setVisibility(View.GONE);
                    }
                }
            }
            else
            {

                if (this.recordedlist == null || this.recordedlist.size() <= 0)
                {
                    this.noaudio.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Offline case: the same plain list as the no-ad branch above.
                    this.recyclerdupli = findViewById( R.id.audioscreated);
                    this.adapterdup = new Recycledupli(getApplicationContext(),this.recordedlist);
                    this.layoutManagerdup =
                            new LinearLayoutManager(getApplicationContext());
                    this.recyclerdupli.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    this.recyclerdupli.setAdapter(adapterdup);
                    this.noaudio.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            // Reached for an empty folder, and also when the folder is missing or unreadable,
            // because loaddata then adds nothing.
            this.noaudio.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Builds the mixed row model from recordedlist. First both lists get one entry per file
     * holding its index. Then, walking the growing list, a random cached ad is inserted at every
     * index divisible by ITEMS_PER_AD, which shifts the file at that index one row down. Finally
     * the ad at index 0 is removed so the list starts with a file. With seven files the walk gives
     * [ad,0,1,2,3,4,ad,5,6]; removing row 0 leaves rows [0,1,2,3,4,ad,5,6] and positions
     * [0,1,2,3,4,0,5,6].
     */
    private void insertUnifiedAds(ArrayList<Mp3> recordedlist)
    {
        for (int i = 0; i <recordedlist.size(); i++)
        {
            mRecyclerViewItems.add(i);
            mRecyclerViewItems_positions.add(i,i);

        }
        Random rand = new Random();
        // The bound is read on each pass, so every inserted ad extends the walk. With fewer than
        // six files only the index-0 ad is inserted, and it is removed below, leaving no ads.
        for (int i = 0; i < mRecyclerViewItems.size(); i++)
        {
            if (i%ITEMS_PER_AD==0)
            {
                // Needs NUMBER_OF_ADS above zero, which onCreate checks before calling. The same
                // ad object can be picked for several rows.
                UnifiedNativeAd ad = SplashActivity.unifiedNativeAds.get(rand.nextInt(NUMBER_OF_ADS));
                mRecyclerViewItems.add(i, ad);
                // The 0 stored for an ad row is not read: onBindViewHolder reads this list only
                // for file rows.
                mRecyclerViewItems_positions.add(i, 0);
            }
        }
        // Drops the ad that the walk puts at index 0 on its first pass, so the first row shown is
        // a file.
        mRecyclerViewItems_positions.remove(0);
        mRecyclerViewItems.remove(0);
    }

    /**
     * Up navigation goes through the same ad-gated back path as the toolbar image.
     */
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    /**
     * Rebuilds recordedlist from the files in the app's folder on external storage. If the folder
     * is missing, is not a directory or cannot be read, the list is left empty and onCreate shows
     * the "no audio" card.
     */
    public void loaddata()
    {
        // Cleared first, so a repeat call rebuilds the list instead of appending duplicates.
        this.recordedlist.clear();
        listFile = listRingtoneFiles();
        if (listFile != null)
        {
            for (File file : listFile)
            {
                Mp3 mp3 = new Mp3();
                String title = file.getName();
                String data = file.getAbsolutePath();
                // Each file is looked up in MediaStore and registered there if absent.
                // String.valueOf stores a null result as the text "null".
                Uri fileUri = getAudioContentUri(getApplicationContext(), file);
                long filesize = file.length();
                mp3.setTitle(title);
                mp3.setUri(String.valueOf(fileUri));
                // dataindex keeps the absolute path; playback and delete use it, while setting the
                // ringtone uses the content Uri.
                mp3.setDataindex(data);
                // Artist and format are fixed labels set for every file; they are not read from
                // the file.
                mp3.setArtist("<unknown>");
                // The long file length is narrowed to int for the Mp3.
                mp3.setSize((int) filesize);
                mp3.setFormat("MP3");
                try
                {
                    this.recordedlist.add(mp3);
                }
                catch (Exception e)
                {
                }
            }
        }
    }
    /**
     * The app's folder on external storage: Ringtonemaker saves the ringtones there.
     */
    public static File ringtoneFolder()
    {
        // Resolved against the external storage root on every call, so loaddata and ShareSong see
        // the same folder.
        return new File( Environment.getExternalStorageDirectory(), "/MyNameRingToneMaker_Ad/");
    }

    /**
     * The files in the app's folder on external storage, newest first, or null when the folder is
     * missing, is not a directory or cannot be read. ShareSong finds a file by its index in this
     * order.
     */
    public static File[] listRingtoneFiles()
    {
        File directory = ringtoneFolder();


        // A missing folder also fails isDirectory, so both cases return null before listFiles
        // runs.
        if (!directory.isDirectory())
        {
            return null;
        }
        // listFiles returns null when the folder cannot be read; that reads as no files.
        File[] listFile =directory.listFiles();
        if (listFile == null)
        {
            return null;
        }

        // Newest files first
        Arrays.sort(listFile, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                if (((File) o1).lastModified() > ((File) o2).lastModified())
                {
                    return -1;
                }
                if (((File) o1).lastModified() < ((File) o2).lastModified())
                {
                    return +1;
                }
                return 0;
            }
        });
        return listFile;
    }

    /**
     * Returns a content Uri for audioFile. It first queries the external audio table for a row
     * whose _data column equals the absolute path. On a hit it appends that row's _id; for
     * example, id 42 gives the table Uri followed by /42. With no row, it returns null for a
     * missing file, or inserts a new row holding only the path and returns whatever insert
     * returns.
     */
    public static Uri getAudioContentUri(Context context, File audioFile)
    {
        String filePath = audioFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst())
        {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            // The cursor is closed on both the found and the not-found paths before returning.
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "" + id);
        }
        if (cursor != null)
        {
            cursor.close();
        }
        if (!audioFile.exists())
        {
            return null;
        }
        else
        {
            // The new row carries only _data; no title or ringtone flags are set here.
            ContentValues values = new ContentValues();
            values.put("_data", filePath);
            return context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * Back handling, shared by the toolbar image and Up. It stops playback first when a player
     * exists, then decides whether to show SplashActivity's interstitial. The two branches differ
     * only in that stop call.
     */
    public void onBackPressed() {
        if (this.mpintro != null)
        {
            this.mpintro.stop();
            if (SplashActivity.interstitial!=null)
            {
                // Replaces the shared interstitial's listener. Closing the ad then finishes this
                // screen, counts the ad, restarts the shared countdown and loads the next
                // interstitial with the test-device request.
                SplashActivity.interstitial.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdClosed()
                    {
                        super.onAdClosed();
                        AudioList.this.finish();
                        SplashActivity.adCount++;
                        SplashActivity.mCountDownTimer.start();
                        AdRequest adRequest = new AdRequest.Builder()
                                .addTestDevice(AudioList.this.getString(R.string.test_device))
                                .build();
                        SplashActivity.interstitial.loadAd(adRequest);
                    }
                });
            }
            else
            {
                finish();
            }
            // The interstitial may show before the timer completes if no ad has been shown yet, or
            // after it completes once at least one ad has. For example, timeCompleted false with
            // adCount 0 shows the ad, while timeCompleted false with adCount 1 finishes straight
            // away.
            if ((!SplashActivity.timeCompleted
                    && SplashActivity.adCount==0) || (
                    SplashActivity.timeCompleted
                            && SplashActivity.adCount>0))
            {
                if (SplashActivity.interstitial != null)
                {
                    // When the ad is shown, finishing waits for onAdClosed; when it is not loaded,
                    // the screen closes now.
                    if (SplashActivity.interstitial.isLoaded())
                    {
                        SplashActivity.interstitial.show();
                    }
                    else
                    {
                        finish();
                    }
                }
            }
            else
            {
                finish();
            }
        }
        else
        {
            // Same flow as above, for when there is no player to stop.
            if (SplashActivity.interstitial!=null)
            {
                SplashActivity.interstitial.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdClosed()
                    {
                        super.onAdClosed();
                        AudioList.this.finish();
                        SplashActivity.adCount++;
                        SplashActivity.mCountDownTimer.start();
                        AdRequest adRequest = new AdRequest.Builder()
                                .addTestDevice(AudioList.this.getString(R.string.test_device))
                                .build();
                        SplashActivity.interstitial.loadAd(adRequest);
                    }
                });
            }
            else
            {
                finish();
            }
            if ((!SplashActivity.timeCompleted
                    && SplashActivity.adCount==0) || (
                    SplashActivity.timeCompleted
                            && SplashActivity.adCount>0))
            {
                if (SplashActivity.interstitial != null)
                {
                    if (SplashActivity.interstitial.isLoaded())
                    {
                        SplashActivity.interstitial.show();
                    }
                    else
                    {
                        finish();
                    }
                }
            }
            else
            {
                finish();
            }
        }
    }

    /**
     * Stops any playback and resets clickpos before rebinding, so every row shows its play icon
     * when the screen returns. Both adapters are refreshed here; onPause and onStop refresh only
     * Recycledupli.
     */
    protected void onResume() {
        if (this.mpintro != null) {
            this.mpintro.stop();
        }
        this.clickpos = -1;
        if (this.adapterdup != null) {
            this.adapterdup.notifyDataSetChanged();
        }
        if (this.audioAdapter != null) {
            this.audioAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * Only this callback releases the player; the other lifecycle callbacks just stop it.
     */
    protected void onDestroy() {
        if (this.mpintro != null) {
            this.mpintro.stop();
            this.mpintro.release();
        }
        this.clickpos = -1;
        if (this.adapterdup != null) {
            this.adapterdup.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    /**
     * Runs when another screen such as ShareSong comes to the front. It stops playback and resets
     * the plain list's play icons.
     */
    protected void onPause() {
        if (this.mpintro != null) {
            this.mpintro.stop();
        }
        this.clickpos = -1;
        if (this.adapterdup != null) {
            this.adapterdup.notifyDataSetChanged();
        }
        super.onPause();
    }

    protected void onStop() {

        if (this.mpintro != null) {
            this.mpintro.stop();

        }
        this.clickpos = -1;
        if (this.adapterdup != null) {
            this.adapterdup.notifyDataSetChanged();
        }
        super.onStop();

    }

    /**
     * Adapter for the list without ads. The row position equals the recordedlist index, since
     * recordings is recordedlist itself.
     */
    class Recycledupli extends RecyclerView.Adapter<Recycledupli.MyViewHolder>
    {
        ArrayList<Mp3> recordings;
        Context context;
        /**
         * Stores the list by reference, so removals from recordedlist show up here.
         */
        Recycledupli(Context context, ArrayList<Mp3> recordings)
        {
            this.context = context;
            this.recordings = recordings;
        }

        @NonNull
        @Override
        public Recycledupli.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.songs_lay1, viewGroup, false);
            return new Recycledupli.MyViewHolder(view);
        }

        /**
         * Holds the views of a songs_lay1 row. Its own onClick is empty, so taps act only through
         * the child listeners set in onBindViewHolder.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {


            private CardView mobilering;
            private TextView title;
            private ImageView playsound,pausesound,sharesound, editoptions;
            private LinearLayout audioitem;
            public MyViewHolder(@NonNull View itemView)
            {
                super(itemView);
                title = itemView.findViewById(R.id.row_title1);
                playsound = itemView.findViewById(R.id.playsound);
                pausesound = itemView.findViewById(R.id.pausesound);
                sharesound = itemView.findViewById(R.id.shareau);
                editoptions = itemView.findViewById(R.id.deletea);
                audioitem = itemView.findViewById(R.id.audioitem);
                mobilering = itemView.findViewById(R.id.mobiler);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v)
            {

            }
        }

        /**
         * Sets the title and wires every button of the row. Each listener captures the bound
         * position and acts on the file at that index when tapped.
         */
        @Override
        public void onBindViewHolder(@NonNull final Recycledupli.MyViewHolder holder, final int position) {
            holder.title.setText(recordings.get(position).title);

            // Sets this file's content Uri as the system default ringtone. From API 24 on, it
            // first checks Settings.System.canWrite. Without that permission it opens the system
            // screen that grants this package write access, with request code 101, and the
            // ringtone is not set.
            holder.mobilering.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        if (Settings.System.canWrite(getApplicationContext()))
                        {
                            RingtoneManager.setActualDefaultRingtoneUri(
                                    AudioList.this,
                                    RingtoneManager.TYPE_RINGTONE,
                                    Uri.parse(recordings.get(position).getUri()));
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.default_ringtone_success_message), Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 101);
                        }

                    }
                    else
                    {
                        RingtoneManager.setActualDefaultRingtoneUri(
                                AudioList.this,
                                RingtoneManager.TYPE_RINGTONE,
                                Uri.parse(recordings.get(position).getUri()));
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.default_ringtone_success_message), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Only the row whose position equals clickpos shows the pause icon; every other row
            // shows play.
            if(clickpos != position)
            {
                holder.pausesound.setVisibility(View.GONE);
                holder.playsound.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.pausesound.setVisibility(View.VISIBLE);
                holder.playsound.setVisibility(View.GONE);
            }
            // Play handler. Change animations are turned off on the list so the full rebind does
            // not animate rows. clickpos is set before notifyItemRangeChanged, so the rebind gives
            // this row the pause icon and reverts the row that was playing before.
            holder.playsound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SimpleItemAnimator) recyclerdupli.getItemAnimator()).setSupportsChangeAnimations(false);
                    clickpos = position;
                    // Stops and releases the old player before a new one is created, so only one
                    // file plays at a time.
                    if (mpintro != null)
                    {
                        mpintro.stop();
                        mpintro.release();
                    }
                    notifyItemRangeChanged(0,recordings.size());

                    // These direct changes update the tapped holder at once, before the queued
                    // rebind runs.
                    holder.pausesound.setVisibility(View.VISIBLE);
                    holder.playsound.setVisibility(View.GONE);

                    String data=recordings.get(position).dataindex;
                    // dataindex is an absolute path parsed as a Uri. MediaPlayer.create prepares
                    // it synchronously and returns null if it cannot. In that case nothing plays
                    // and no completion listener is attached.
                    mpintro= MediaPlayer.create(AudioList.this, Uri.parse(data));
                    if(mpintro!=null)
                    {
                        mpintro.start();
                        // When the file finishes, the icons revert and clickpos returns to -1. The
                        // stopped player is kept until the next play or onDestroy releases it.
                        mpintro.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer)
                            {

                                holder.playsound.setVisibility(View.VISIBLE);
                                holder.pausesound.setVisibility(View.GONE);

                                clickpos = -1;
                                mpintro.stop();
                                notifyItemRangeChanged(0,recordings.size());

                            }
                        });



                    }
                }
            });
            // Opens ShareSong with this row's position as the "audiolist" extra; ShareSong
            // resolves it against listRingtoneFiles, the same newest-first order loaddata used.
            // The plain list opens ShareSong directly, with no interstitial.
            holder.sharesound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    holder.playsound.setVisibility(View.VISIBLE);
                    holder.pausesound.setVisibility(View.GONE);
                    Intent i=new Intent(AudioList.this,ShareSong.class);
                    // If a ShareSong is already in the task, the activities above it are cleared
                    // and it gets this intent through onNewIntent instead of a new instance being
                    // created.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("audiolist", position);
                    startActivity(i);
                    AudioList.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

                }
            });
            // Tapping the row body does the same as the share button.
            holder.audioitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.playsound.setVisibility(View.VISIBLE);
                    holder.pausesound.setVisibility(View.GONE);
                    Intent i=new Intent(AudioList.this,ShareSong.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("audiolist", position);
                    startActivity(i);
                    AudioList.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                }
            });

            // Stops the player and swaps the icons on this holder only; clickpos is not changed
            // here.
            holder.pausesound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.playsound.setVisibility(View.VISIBLE);
                    holder.pausesound.setVisibility(View.GONE);
                    if(mpintro!=null)
                    {
                        mpintro.stop();
                    }
                }
            });

            // Delete opens a confirmation dialog from deletedialog: btn1 deletes the file and btn
            // cancels.
            holder.editoptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View dialogView = li.inflate(R.layout.deletedialog, null);
                    delete_dialog = new Dialog(AudioList.this, R.style.DialogSlideAnim);
                    delete_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    delete_dialog.setContentView(dialogView);
                    delete_dialog.getWindow().setGravity(Gravity.CENTER);
                    delete_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    delete_dialog.setCancelable(true);
                    delete_dialog.show();
                    final Button delete = dialogView.findViewById(R.id.btn1);
                    final Button cancel = dialogView.findViewById(R.id.btn);
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            // The file is removed from disk and from recordedlist. The activity
                            // then restarts itself, so loaddata re-reads the folder and the rows
                            // are built again.
                            File f1 = new File(recordedlist.get(position).getDataindex());
                            f1.delete();
                            recordedlist.remove(position);
                            delete_dialog.cancel();
                            if (recordedlist == null || recordedlist.size() <= 0)
                            {
                                noaudio.setVisibility(View.VISIBLE);
                            }
                            Intent i = new Intent(getApplicationContext(), AudioList.class);
                            startActivity(i);
                            finish();

                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            delete_dialog.cancel();
                        }
                    });
                }
            });
        }


        @Override
        public int getItemCount() {
            return recordings.size();
        }


    }

  /**
   * The adapter for the mixed list. Row positions count ads, so file rows must be mapped to a
   * recordedlist index through mRecyclerViewItems_positions. recordings, clickpos and the share
   * intents all use that mapped index, never the row position.
   */
  public class Audiolist_online extends RecyclerView.Adapter<RecyclerView.ViewHolder>
  {
      // A menu item view type.
      public static  final int MENU_ITEM_VIEW_TYPE = 0;

      // The unified native ad view type.
      public static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
      // An Activity's Context.
      private final Context mContext;
      /**
       * The same list objects that insertUnifiedAds filled, held by reference.
       */
      private final List<Object> mRecyclerViewItems;
      private final List<Object> mRecyclerViewItems_positions;
      public ArrayList<Mp3> recordings;
      DisplayMetrics displayMetrics;
      public Audiolist_online(Context context,ArrayList<Mp3> recordings,List<Object> recyclerViewItems,List<Object> recyclerViewItems_positions)
      {
          this.mContext = context;
          this.mRecyclerViewItems = recyclerViewItems;
          this.mRecyclerViewItems_positions=recyclerViewItems_positions;
          displayMetrics= mContext.getResources().getDisplayMetrics();
          this.recordings=recordings;


      }

      @Override
      public int getItemCount()
      {
          return mRecyclerViewItems.size();
      }

        @Override
        public int getItemViewType(int position)
        {
                // An entry is an ad row when it is a UnifiedNativeAd; the Integer file entries get
                // MENU_ITEM_VIEW_TYPE.
                Object recyclerViewItem = mRecyclerViewItems.get(position);
            if (recyclerViewItem instanceof UnifiedNativeAd)
            {
                return UNIFIED_NATIVE_AD_VIEW_TYPE;
            }
            return MENU_ITEM_VIEW_TYPE;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
        {
            View itemView ;
            // Ad rows inflate ad_unified_banner into a UnifiedNativeAdViewHolder; any other type
            // inflates the same songs_lay1 row that the plain list uses.
            switch (viewType)
            {
                case UNIFIED_NATIVE_AD_VIEW_TYPE:
                    itemView =LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.ad_unified_banner, viewGroup, false);
                    return new UnifiedNativeAdViewHolder(itemView);
                case MENU_ITEM_VIEW_TYPE:
                    // Fall through.
                default:

                    itemView =LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.songs_lay1, viewGroup, false);

                    return new Audiolist_online.MenuItemViewHolder(itemView);
            }
        }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
      {
          switch (getItemViewType(position)) {
              case UNIFIED_NATIVE_AD_VIEW_TYPE:
                  // The ad object stored in the row model is bound straight into the holder's ad
                  // view.
                  UnifiedNativeAd nativeAd = (UnifiedNativeAd) mRecyclerViewItems.get(position);
                  populateNativeAdView(nativeAd, ((UnifiedNativeAdViewHolder) holder).getAdView());
                  break;
              case MENU_ITEM_VIEW_TYPE:
                  // fall through
              default:
                  // Translates the row into a file index. With seven files the rows are
                  // [0,1,2,3,4,ad,5,6], so row 6 maps to index 5.
                  final int itemIndex = (Integer) mRecyclerViewItems_positions.get(position);
                  MenuItemViewHolder menuHolder = (MenuItemViewHolder) holder;
                  menuHolder.title.setText(recordings.get(itemIndex).title);
                  // Same ringtone handling as the plain list, using mContext, the activity that
                  // onCreate passed in.
                  menuHolder.mobilering.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                              if (Settings.System.canWrite(mContext)) {
                                  RingtoneManager.setActualDefaultRingtoneUri(
                                          mContext,
                                          RingtoneManager.TYPE_RINGTONE,
                                          Uri.parse(recordings.get(itemIndex).getUri()));
                                  Toast.makeText(mContext.getApplicationContext(), mContext.getResources().getString(R.string.default_ringtone_success_message), Toast.LENGTH_SHORT).show();
                              } else {
                                  Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                  intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                                  startActivityForResult(intent, 101);
                              }

                          } else {
                              RingtoneManager.setActualDefaultRingtoneUri(
                                      mContext,
                                      RingtoneManager.TYPE_RINGTONE,
                                      Uri.parse(recordings.get(itemIndex).getUri()));
                              Toast.makeText(mContext.getApplicationContext(), mContext.getResources().getString(R.string.default_ringtone_success_message), Toast.LENGTH_SHORT).show();
                          }
                      }
                  });
                  // Compared with the file index, so the playing file keeps its pause icon however
                  // ads shift its row.
                  if (clickpos != itemIndex) {
                      menuHolder.pausesound.setVisibility(View.GONE);
                      menuHolder.playsound.setVisibility(View.VISIBLE);
                  } else {
                      menuHolder.pausesound.setVisibility(View.VISIBLE);
                      menuHolder.playsound.setVisibility(View.GONE);
                  }
                  // Play handler, in the same order as the plain list: disable change animations
                  // on mRecyclerView, set clickpos to the file index, release the old player,
                  // rebind, then start the new one.
                  menuHolder.playsound.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                          clickpos = itemIndex;
                          if (mpintro != null) {
                              mpintro.stop();
                              mpintro.release();
                          }
                          // Rebinds every row, ad rows included, so that the row that was
                          // previously playing switches back to its play icon.
                          notifyItemRangeChanged(0, getItemCount());

                          menuHolder.pausesound.setVisibility(View.VISIBLE);
                          menuHolder.playsound.setVisibility(View.GONE);

                          String data = recordings.get(itemIndex).dataindex;
                          mpintro = MediaPlayer.create(mContext, Uri.parse(data));
                          if (mpintro != null) {
                              mpintro.start();
                              // On completion the icons revert, clickpos returns to -1 and every
                              // row is rebound.
                              mpintro.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                  @Override
                                  public void onCompletion(MediaPlayer mediaPlayer) {

                                      menuHolder.playsound.setVisibility(View.VISIBLE);
                                      menuHolder.pausesound.setVisibility(View.GONE);

                                      clickpos = -1;
                                      mpintro.stop();
                                      notifyItemRangeChanged(0, getItemCount());

                                  }
                              });
                          }
                      }
                  });
                  // Share applies the same timeCompleted and adCount gate as onBackPressed. If the
                  // gate passes and the ad is loaded, ShareSong opens from onAdClosed after the
                  // ad. If the ad is not loaded, or the gate fails, ShareSong opens at once.
                  menuHolder.sharesound.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {

                          menuHolder.playsound.setVisibility(View.VISIBLE);
                          menuHolder.pausesound.setVisibility(View.GONE);
                          if (SplashActivity.interstitial!=null)
                          {
                              SplashActivity.interstitial.setAdListener(new AdListener()
                              {
                                  @Override
                                  public void onAdClosed()
                                  {
                                      super.onAdClosed();
                                      // Runs only after the interstitial closes. Besides opening
                                      // ShareSong with itemIndex, it counts the ad, restarts the
                                      // countdown and requests the next interstitial.
                                      Intent i = new Intent(AudioList.this, ShareSong.class);
                                      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                      i.putExtra("audiolist", itemIndex);
                                      startActivity(i);
                                      AudioList.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                      SplashActivity.adCount++;
                                      SplashActivity.mCountDownTimer.start();
                                      AdRequest adRequest = new AdRequest.Builder()
                                              .addTestDevice(getString(R.string.test_device))
                                              .build();
                                      SplashActivity.interstitial.loadAd(adRequest);
                                  }
                              });
                          }
                          else
                          {
                              Intent i = new Intent(AudioList.this, ShareSong.class);
                              i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                              i.putExtra("audiolist", itemIndex);
                              startActivity(i);
                              AudioList.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                          }
                          if ((!SplashActivity.timeCompleted
                                  && SplashActivity.adCount==0) || (
                                  SplashActivity.timeCompleted
                                          && SplashActivity.adCount>0))
                          {
                              if (SplashActivity.interstitial != null)
                              {
                                  if (SplashActivity.interstitial.isLoaded())
                                  {
                                      SplashActivity.interstitial.show();
                                  }
                                  else
                                  {
                                      Intent i = new Intent(AudioList.this, ShareSong.class);
                                      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                      i.putExtra("audiolist", itemIndex);
                                      startActivity(i);
                                      AudioList.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                  }
                              }
                          }
                          else
                          {
                              Intent i = new Intent(AudioList.this, ShareSong.class);
                              i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                              i.putExtra("audiolist", itemIndex);
                              startActivity(i);
                              AudioList.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                          }
                      }
                  });

                  // Tapping the row body follows the same flow as the share button, interstitial
                  // gate included.
                  menuHolder.audioitem.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          menuHolder.playsound.setVisibility(View.VISIBLE);
                          menuHolder.pausesound.setVisibility(View.GONE);
                          if (SplashActivity.interstitial!=null)
                          {
                              SplashActivity.interstitial.setAdListener(new AdListener()
                              {
                                  @Override
                                  public void onAdClosed()
                                  {
                                      super.onAdClosed();
                                      Intent i = new Intent(AudioList.this, ShareSong.class);
                                      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                      i.putExtra("audiolist", itemIndex);
                                      startActivity(i);
                                      AudioList.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                      SplashActivity.adCount++;
                                      SplashActivity.mCountDownTimer.start();
                                      AdRequest adRequest = new AdRequest.Builder()
                                              .addTestDevice(getString(R.string.test_device))
                                              .build();
                                      SplashActivity.interstitial.loadAd(adRequest);
                                  }
                              });
                          }
                          else
                          {
                              Intent i = new Intent(AudioList.this, ShareSong.class);
                              i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                              i.putExtra("audiolist", itemIndex);
                              startActivity(i);
                              AudioList.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                          }
                          if ((!SplashActivity.timeCompleted
                                  && SplashActivity.adCount==0) || (
                                  SplashActivity.timeCompleted
                                          && SplashActivity.adCount>0))
                          {
                              if (SplashActivity.interstitial != null)
                              {
                                  if (SplashActivity.interstitial.isLoaded())
                                  {
                                      SplashActivity.interstitial.show();
                                  }
                                  else
                                  {
                                      Intent i = new Intent(AudioList.this, ShareSong.class);
                                      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                      i.putExtra("audiolist", itemIndex);
                                      startActivity(i);
                                      AudioList.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                  }
                              }
                          }
                          else
                          {
                              Intent i = new Intent(AudioList.this, ShareSong.class);
                              i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                              i.putExtra("audiolist", itemIndex);
                              startActivity(i);
                              AudioList.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                          }
                      }
                  });

                  // Stops the player and swaps this holder's icons; clickpos is not changed here.
                  menuHolder.pausesound.setOnClickListener(new View.OnClickListener() {

                      @Override
                      public void onClick(View view) {

                          menuHolder.playsound.setVisibility(View.VISIBLE);
                          menuHolder.pausesound.setVisibility(View.GONE);
                          if (mpintro != null) {
                              mpintro.stop();
                          }
                      }
                  });

                  // Delete opens the same confirmation dialog as the plain list, built on
                  // mContext.
                  menuHolder.editoptions.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                          final View dialogView = li.inflate(R.layout.deletedialog, null);
                          delete_dialog = new Dialog(mContext, R.style.DialogSlideAnim);
                          delete_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                          delete_dialog.setContentView(dialogView);
                          delete_dialog.getWindow().setGravity(Gravity.CENTER);
                          delete_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                          delete_dialog.setCancelable(true);
                          delete_dialog.show();
                          final Button delete = dialogView.findViewById(R.id.btn1);
                          final Button cancel = dialogView.findViewById(R.id.btn);
                          delete.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {
                                  // Indexes recordedlist, which is recordings, by itemIndex.
                                  // Restarting the activity discards the row model, whose indices
                                  // have now shifted, and builds a new one.
                                  File f1 = new File(recordedlist.get(itemIndex).getDataindex());
                                  f1.delete();
                                  recordedlist.remove(itemIndex);
                                  delete_dialog.cancel();
                                  if (recordedlist == null || recordedlist.size() <= 0) {
                                      noaudio.setVisibility(View.VISIBLE);
                                  }
                                  Intent i = new Intent(getApplicationContext(), AudioList.class);
                                  startActivity(i);
                                  finish();

                              }
                          });

                          cancel.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {
                                  delete_dialog.cancel();
                              }
                          });
                      }
                  });
          }
      }

      /**
       * Populates a {@link UnifiedNativeAdView} object with data from a given
       * {@link UnifiedNativeAd}.
       *
       * @param nativeAd the object containing the ad's assets
       * @param adView          the view to be populated
       */
      private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
          // Some assets are guaranteed to be in every UnifiedNativeAd.
          ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
          ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
          ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
          // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
          // check before trying to display them.
          NativeAd.Image icon = nativeAd.getIcon();

          // The icon is optional; INVISIBLE hides it but keeps its space in the layout.
          if (icon == null) {
              adView.getIconView().setVisibility(View.INVISIBLE);
          } else {
              ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
              adView.getIconView().setVisibility(View.VISIBLE);
          }

          // Assign native ad object to the native view.
          adView.setNativeAd(nativeAd);
      }

      /**
       * Holds the same views as the plain list's row holder. Its empty onClick means a tap on the
       * row root does nothing beyond the child listeners.
       */
      public class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
      {


          private CardView mobilering;
          private TextView title;
          private ImageView playsound,pausesound,sharesound, editoptions;
          private LinearLayout audioitem;
          MenuItemViewHolder(View view)
          {
              super(view);
              title=view.findViewById(R.id.row_title1);
              playsound=view.findViewById(R.id.playsound);
              pausesound=view.findViewById(R.id.pausesound);
              sharesound=view.findViewById(R.id.shareau);
              editoptions=view.findViewById(R.id.deletea);
              audioitem=view.findViewById(R.id.audioitem);
              mobilering = view.findViewById(R.id.mobiler);

              itemView.setOnClickListener(this);
          }

          @Override
          public void onClick(View v)
          {

          }
      }



  }


}
