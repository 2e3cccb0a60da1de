/*
 * Shows an exit page with a grid of promoted apps and two buttons that close it. The grid is
 * filled from a JSON file on external storage when a storage permission is granted and the file
 * has text, or else from a built-in list of nine entries. A scheduled task polls FrontPage every
 * two seconds and, once it reports completion, rereads the file on the main thread and rebuilds
 * the grid. Closing by either button or Back advances a three-step state kept in static fields,
 * which GridAdapter reads to pick the page colors and icon animation, and stops the polling task.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.exit_adds;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.R;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity.FrontPage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class ExitAddsActivity extends Activity {


    /**
     * Page sections that GridAdapter recolors while it binds cells. They are static so the adapter
     * can reach them, and they are assigned in onCreate before any grid is built.
     */
    public static RelativeLayout darkbluecolor_1;
    public static LinearLayout darkbluecolor_2;
    public static LinearLayout lightbluecolor;
    /**
     * These three flags step through three states on each close. From all zero, the first close
     * sets back_click and back_second (pink). The second clears back_second and sets back_third
     * (orange). The third clears back_third and back_click, back to all zero (teal). Being static,
     * the state outlasts this activity, so the next opening shows the next color.
     */
    public static int back_third = 0;
    public static int back_second = 0;
    public static int back_click = 0;


    private Animation anim1;

    /**
     * JSON keys read for each entry of the exit_ads array in getAdsArrayListData; the local icon
     * path is the only optional one.
     */
    String appNameKey = "app_name";
    String playStoreLinkKey = "app_play_store_link";
    String appIconLinkKey = "app_icon_link";
    String versionNumberKey = "version_number";
    String localAppIconPathKey = "local_path_for_app_icon";
    /**
     * Backing list for both the grid and the click handler. It is replaced together with the
     * adapter, so a tapped position indexes the list on screen.
     */
    private ArrayList<AdsData> exitAdsDataFromPhoneArrayList;
    TextView headerText;
    String adsJson;
    /**
     * Polling task started in onCreate. It is shut down by the poll itself after one refresh, by
     * either button, by Back and in onDestroy.
     */
    ScheduledExecutorService scheduler;
    /**
     * Points to a hidden folder at the root of external storage; the file holds the whole JSON
     * text read by getSelectedAdsDataFromPhone.
     */
    String exitAdsFilePath = Environment.getExternalStorageDirectory() + "/.SampleStudio/ExitPageAds.txt";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_adds_layout);

        // API 26 and later leave the orientation to the system; older versions are locked to
        // portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        final MyGridView gridView = findViewById(R.id.gridView);
        darkbluecolor_1 = findViewById(R.id.darkbluecolor_1);
        darkbluecolor_2 = findViewById(R.id.darkbluecolor_2);
        lightbluecolor = findViewById(R.id.lightbluecolor);
        headerText = findViewById(R.id.textdes);
        SpannableString spans = new SpannableString("Trending Apps (Ads)");
        // Index 14 is just past "Trending Apps ", so the span shrinks "(Ads)" to 80% of the header
        // size.
        spans.setSpan(new RelativeSizeSpan(0.8f), 14, spans.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerText.setText(spans);
        exitAdsDataFromPhoneArrayList = new ArrayList<>();

        // Either storage permission is enough to try the file. With neither, adsJson stays null
        // and the built-in list is used.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED) {

            adsJson = getSelectedAdsDataFromPhone();

        }
        // Text that parses to no entries still takes this branch and leaves the grid empty.
        if (adsJson != null && adsJson.length() > 0) {
            exitAdsDataFromPhoneArrayList = getAdsArrayListData(adsJson);
            setGridViewContents(gridView, exitAdsDataFromPhoneArrayList);
        } else {


            // Builds nine entries, i from 6 to 14, each with only a name and a store link. With no
            // local icon path, GridAdapter shows the bundled images for positions 0 to 8.
            for (int i = 6; i < 15; i++) {
                AdsData adsData = new AdsData();
                if (i == 6) {
                    try {
                        adsData.setAppPlayStoreLink("market://details?id=com.samplestudio.photovideomakerwithmusic.photo.video.maker.music.slideshow.editor.maker");
                    } catch (Exception e) {
                        e.printStackTrace();
                        adsData.setAppPlayStoreLink("https://play.google.com/store/apps/details?id=com.samplestudio.photovideomakerwithmusic.photo.video.maker.music.slideshow.editor.maker");
                    }
                    adsData.setAppName("Photo Video Maker");

                } else if (i == 7) {
                    try {
                        adsData.setAppPlayStoreLink("market://details?id=com.samplestudio.nameart.name.art.photo.editor.write.name.on.pics");
                    } catch (Exception e) {
                        e.printStackTrace();
                        adsData.setAppPlayStoreLink("https://play.google.com/store/apps/details?id=com.samplestudio.nameart.name.art.photo.editor.write.name.on.pics");
                    }
                    adsData.setAppName("Name Art Editor");
                } else if (i == 8) {
                    try {
                        adsData.setAppPlayStoreLink("market://details?id=com.samplestudio.photovideoeditorwithmusic.photo.video.editor.music.slideshow.video.maker");
                    } catch (Exception e) {
                        e.printStackTrace();
                        adsData.setAppPlayStoreLink("https://play.google.com/store/apps/details?id=com.samplestudio.photovideoeditorwithmusic.photo.video.editor.music.slideshow.video.maker");
                    }
                    adsData.setAppName("Photo Slideshow");
                } else if (i == 9) {
                    try {
                        adsData.setAppPlayStoreLink("market://details?id=com.samplestudio.flashlightonclap.flashlight.flash.light");
                    } catch (Exception e) {
                        e.printStackTrace();
                        adsData.setAppPlayStoreLink("https://play.google.com/store/apps/details?id=com.samplestudio.flashlightonclap.flashlight.flash.light");
                    }
                    adsData.setAppName("Flashlight on Clap");
                } else if(i==10){
                    try {
                        adsData.setAppPlayStoreLink("market://details?id=com.samplestudio.photo.in.aquarium.live.wallpaper.under.water.fishes.editor");
                    } catch (Exception e) {
                        e.printStackTrace();
                        adsData.setAppPlayStoreLink("https://play.google.com/store/apps/details?id=com.samplestudio.photo.in.aquarium.live.wallpaper.under.water.fishes.editor");
                    }
                    adsData.setAppName("Photo Aquarium LWP");
                }else if (i==11){
                    try {
                        adsData.setAppPlayStoreLink("market://details?id=com.samplestudio.photoart.pic.art.photo.editor.create.art.on.photos");
                    } catch (Exception e) {
                        e.printStackTrace();
                        adsData.setAppPlayStoreLink("https://play.google.com/store/apps/details?id=com.samplestudio.photoart.pic.art.photo.editor.create.art.on.photos");
                    }
                    adsData.setAppName("Photo Art Editor");
                }else if (i==12){
                    try {
                        adsData.setAppPlayStoreLink("market://details?id=com.samplestudio.love.greeting.cards.gifs.photo.frames.quotes.editor");
                    } catch (Exception e) {
                        e.printStackTrace();
                        adsData.setAppPlayStoreLink("https://play.google.com/store/apps/details?id=com.samplestudio.love.greeting.cards.gifs.photo.frames.quotes.editor");
                    }
                    adsData.setAppName("Love Photo Frames");
                }else if (i==13){
                    try {
                        adsData.setAppPlayStoreLink("market://details?id=com.samplestudio.love.art.photo.editor");
                    } catch (Exception e) {
                        e.printStackTrace();
                        adsData.setAppPlayStoreLink("https://play.google.com/store/apps/details?id=com.samplestudio.love.art.photo.editor");
                    }
                    adsData.setAppName("Love Art Photo Editor");
                }else if (i==14){
                    try {
                        adsData.setAppPlayStoreLink("market://details?id=com.samplestudio.mobilelocation.live.mobile.location.tracker");
                    } catch (Exception e) {
                        e.printStackTrace();
                        adsData.setAppPlayStoreLink("https://play.google.com/store/apps/details?id=com.samplestudio.mobilelocation.live.mobile.location.tracker");
                    }
                    adsData.setAppName("Mobile Location");
                }
                exitAdsDataFromPhoneArrayList.add(adsData);
            }
            setGridViewContents(gridView, exitAdsDataFromPhoneArrayList);
        }

        // Only one repeating task is ever scheduled on this pool.
        scheduler = Executors.newScheduledThreadPool(5);

        // The first run is immediate, then one run every 2 seconds until shutdownNow. Exceptions
        // are caught inside run, because an uncaught one would cancel all later runs of a
        // fixed-rate task.
        scheduler.scheduleAtFixedRate
                (new Runnable() {
                    public void run() {
                        try {

                            if (FrontPage.isExitThreadCompleted()) {
                                System.out.println("AAAA loaded exit");
                                Thread testThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Building the grid and adapter is view work, so the
                                        // refresh is posted to the main looper 500 ms later
                                        // instead of running on the pool or helper thread.
                                        new Handler(Looper.getMainLooper()).postDelayed(
                                                new Runnable() {
                                                    public void run() {
                                                        // Reads the file again. An empty result keeps the
                                                        // grid that is already shown.
                                                        String adsJson2 = getSelectedAdsDataFromPhone();
                                                        System.out.println("AAAA  length=" + adsJson2.length());
                                                        if (adsJson2.length() > 0) {
                                                            System.out.println("AAAA  length>0");
                                                            exitAdsDataFromPhoneArrayList = getAdsArrayListData(adsJson2);
                                                            setGridViewContents(gridView, exitAdsDataFromPhoneArrayList);
                                                        }
                                                        // Stops polling after this single refresh, whether
                                                        // or not the file had data.
                                                        scheduler.shutdownNow();
                                                    }
                                                },
                                                500);
                                    }
                                });
                                testThread.start();
                            } else {
                                System.out.println("AAAA  run exit");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 0, 2, TimeUnit.SECONDS);

        /** Opens the Play Store link of the tapped app. */
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                try {

                    // Uses the list field, not the adapter, since GridAdapter.getItem returns
                    // null. A failure to parse or open the link is printed and the tap is ignored.
                    Uri uri = Uri.parse(exitAdsDataFromPhoneArrayList.get(position).getAppPlayStoreLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


        Button yes = findViewById(R.id.btnyes);
        Button no = findViewById(R.id.btnno);
        /** Both buttons advance the color theme state and close the page **/
        yes.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // This is the same state step as in the other button and in onBackPressed.
                if (back_click == 0) {
                    back_second = 1;
                    back_click = 1;
                } else if (back_second == 1) {
                    back_third = 1;
                    back_second = 0;
                } else if (back_third == 1) {
                    back_third = 0;
                    back_click = 0;
                }

                // RESULT_OK reports to the caller that the user chose to leave. Stopping the
                // scheduler here ends polling at once rather than waiting for onDestroy.
                setResult(RESULT_OK);
                finish();
                if (scheduler != null) {
                    scheduler.shutdownNow();
                }
            }
        });
        // "No" button: closes without setting a result
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (back_click == 0) {
                    back_second = 1;
                    back_click = 1;
                } else if (back_second == 1) {
                    back_third = 1;
                    back_second = 0;
                } else if (back_third == 1) {
                    back_third = 0;
                    back_click = 0;
                }

                finish();
                if (scheduler != null) {
                    scheduler.shutdownNow();
                }
            }
        });


    }

    /**
     * Builds a new adapter over the given list each time instead of updating the old one. With
     * more than nine entries the grid is capped at the screen height divided by 2.25 and scrolls;
     * for example, 1920 px gives 853 px. Nine or fewer entries are expanded to show every row.
     */
    private void setGridViewContents(MyGridView gridView, ArrayList<AdsData> exitAdsDataFromPhoneArrayList) {

        GridAdapter adapter = new GridAdapter(getApplicationContext(), exitAdsDataFromPhoneArrayList, 0);
        adapter.notifyDataSetChanged();

        gridView.setAdapter(adapter);

        if (exitAdsDataFromPhoneArrayList.size() > 9) {
            System.out.println("AAAA  size>6");
            gridView.setExpanded(false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float gridHeight = displayMetrics.heightPixels / 2.25f;
            gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) gridHeight));
        } else {
            gridView.setExpanded(true);
            System.out.println("AAAA  size<6=" + exitAdsDataFromPhoneArrayList.size());
        }
    }


    /**
     * Returns the file's lines joined with no separators, or an empty string when the file is
     * absent or a read fails. It does not return null, which the poll relies on when it calls
     * length.
     */
    public String getSelectedAdsDataFromPhone() {
        StringBuilder text = new StringBuilder();

        File exitAdsFile = new File(exitAdsFilePath);


        //Read text from file
        if (exitAdsFile.exists()) {
            BufferedReader br = null;

            try {
                String sCurrentLine;

                br = new BufferedReader(new FileReader(exitAdsFile));

                while ((sCurrentLine = br.readLine()) != null) {
                    text.append(sCurrentLine);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // On a read error the partial text is dropped
                if (text.length() > 0)
                    text.delete(0, text.length());
            } finally {
                // Closing is done in finally so the reader is released on success and on failure.
                try {
                    if (br != null)
                        br.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }

        return text.toString();
    }


    /**
     * Expects an object whose exit_ads array holds entries with app_name, app_icon_link,
     * app_play_store_link and version_number. A missing required key or a bad value throws out of
     * the loop, so the list keeps only the entries before it; a failure at the third entry returns
     * two. A missing exit_ads key yields an empty list.
     */
    private ArrayList<AdsData> getAdsArrayListData(String adsJson) {
        ArrayList<AdsData> appsList = new ArrayList<>();

        try {
            JSONObject obj = new JSONObject(adsJson);

            if (obj != JSONObject.NULL) {
                JSONArray adsArray = obj.getJSONArray("exit_ads");

                if (adsArray != null && adsArray.length() > 0) {

                    for (int i = 0; i < adsArray.length(); i++) {
                        JSONObject jo_inside = adsArray.getJSONObject(i);

                        if (jo_inside != JSONObject.NULL) {
                            AdsData singleAdsData = new AdsData();
                            singleAdsData.setAppName(jo_inside.getString(appNameKey));
                            singleAdsData.setAppIconServerLink(jo_inside.getString(appIconLinkKey));


                            // The local icon path is optional. Its absence is caught here so that
                            // the entry is still added.
                            try {
                                String localPath = jo_inside.getString(localAppIconPathKey);
                                if (localPath != null)
                                    singleAdsData.setPhonePathForAppIcon(localPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            singleAdsData.setAppPlayStoreLink(jo_inside.getString(playStoreLinkKey));
                            singleAdsData.setVersionNumber(jo_inside.getInt(versionNumberKey));

                            appsList.add(singleAdsData);
                        }
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return appsList;
    }


    /**
     * Stops polling so that no refresh is posted after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        super.onDestroy();
    }

    /**
     * Acts like the yes button, except that the color state is advanced after finish. finish
     * returns and the rest of this method still runs.
     */
    @Override
    public void onBackPressed() {

        setResult(RESULT_OK);
        finish();
        if (scheduler != null) {
            scheduler.shutdownNow();
        }


        if (back_click == 0) {
            back_second = 1;
            back_click = 1;
        } else if (back_second == 1) {
            back_third = 1;
            back_second = 0;
        } else if (back_third == 1) {
            back_third = 0;
            back_click = 0;
        }
    }


}
