/*
 * Shows a screen of eleven language rows, marks the saved choice with one visible check icon, and
 * saves a new choice as an index from 0 to 10 under the "language" key when a row is tapped. The
 * index is read through Launchpage.settings1 in onCreate and written through Launchpage.editor, so
 * both static members must be ready before this activity starts. A tapped row keeps its own index
 * if its Locale is listed by Locale.getAvailableLocales() or a network is connected; otherwise
 * index 1 is saved and a toast is shown. Back, Up and the toolbar image all go through
 * onBackPressed, which, when Ringtonemaker.click is 1, returns to Ringtonemaker, possibly after an
 * interstitial held in SplashActivity whose counters and timer it updates.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.R;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.Ringtonemaker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The selected language is kept in the stored "language" value, not in a field, so the check marks
 * are rebuilt from storage on every onCreate and then kept in step with each tap.
 */
public class Languages extends AppCompatActivity {
    /**
     * Clickable rows, one per language option; each gets a listener in onCreate that saves its
     * index and moves the check mark to itself.
     */
    LinearLayout ukLanguageRow;
    LinearLayout usLanguageRow;
    LinearLayout canadaLanguageRow;
    LinearLayout chinaLanguageRow;
    LinearLayout franceLanguageRow;
    LinearLayout frenchLanguageRow;
    LinearLayout germanLanguageRow;
    LinearLayout italyLanguageRow;
    LinearLayout japanLanguageRow;
    LinearLayout koreaLanguageRow;
    LinearLayout taiwanLanguageRow;
    /**
     * Check icons, one per row, and exactly one is left visible after onCreate or any tap.
     * englishSelectedIcon is bound to R.id.useng and belongs to the US row and index 1;
     * frenchSelectedIcon belongs to index 4 and franceSelectedIcon to index 5.
     */
    ImageButton ukSelectedIcon, englishSelectedIcon, canadaSelectedIcon, chinaSelectedIcon, franceSelectedIcon, frenchSelectedIcon, germanSelectedIcon, italySelectedIcon, japanSelectedIcon, koreaSelectedIcon, taiwanSelectedIcon;

    /**
     * Routes the action bar Up arrow through onBackPressed so it follows the same ad and
     * navigation path as the back key; returning true marks the event as handled.
     */
    @Override

    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * When click is 1, every path ends by opening Ringtonemaker and finishing this screen, either
     * at once or when a shown interstitial is closed; otherwise the normal back handling runs.
     */
    @Override
    public void onBackPressed() {


        // Ringtonemaker.click is a shared flag set outside this class; a value of 1 turns on the
        // custom navigation below.
        if (Ringtonemaker.click == 1) {

            // The listener is attached before any show() call below, so when an ad is shown its
            // close callback carries out the navigation that the show branch itself skips.
            if (SplashActivity.interstitial != null) {

                // setAdListener replaces any listener attached by an earlier back press, so only
                // this screen's close handling runs.
                SplashActivity.interstitial.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Navigation waits for the ad to close, so the user reaches Ringtonemaker
                        // only after dismissing it.
                        Intent i1 = new Intent(getApplicationContext(), Ringtonemaker.class);
                        startActivity(i1);
                        finish();
                        // Resetting click to 0 means later back presses take the plain
                        // super.onBackPressed path until click is set to 1 again elsewhere.
                        Ringtonemaker.click = 0;
                        // adCount rises only when an ad is closed, which feeds the show condition
                        // below; after the first close adCount goes from 0 to 1, so while
                        // timeCompleted is still false the next back press skips the ad.
                        SplashActivity.adCount++;
                        // Restarts the shared countdown timer after each closed ad.
                        SplashActivity.mCountDownTimer.start();
                        // Builds a request tagged with the test device id from the string
                        // resources and starts loading the next interstitial, so isLoaded() can be
                        // true on a later back press.
                        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
                        SplashActivity.interstitial.loadAd(adRequest);


                    }
                });
            } else {
                // With no ad object, navigation happens here at once; the block below then does
                // nothing, because both of its branches require a non-null interstitial.
                Intent i1 = new Intent(getApplicationContext(), Ringtonemaker.class);
                startActivity(i1);
                finish();
                Ringtonemaker.click = 0;
            }
            // An ad is shown in two cases. The first is before the timer completes, when no ad has
            // been shown yet (adCount 0). The second is after the timer completes, once at least
            // one ad has been shown. For example, timeCompleted=false with adCount=1 goes to the
            // else branch and navigates without an ad, unless the branch above already did.
            if ((!SplashActivity.timeCompleted && SplashActivity.adCount == 0) || (SplashActivity.timeCompleted && SplashActivity.adCount > 0)) {
                // Repeats the null check because this condition is evaluated even when the first
                // block took its null branch.
                if (SplashActivity.interstitial != null) {
                    // An ad that has not finished loading is not waited for; the user is sent
                    // straight on instead.
                    if (SplashActivity.interstitial.isLoaded()) {
                        // No navigation here: the onAdClosed listener set above opens
                        // Ringtonemaker, finishes, and reloads the next ad.
                        SplashActivity.interstitial.show();
                    } else {
                        // Same navigation as the ad-close path, minus the adCount, timer and
                        // reload updates, since no ad was shown.
                        Intent i1 = new Intent(getApplicationContext(), Ringtonemaker.class);
                        startActivity(i1);
                        finish();
                        Ringtonemaker.click = 0;
                    }
                }
            } else if (SplashActivity.interstitial != null) {
                Intent i1 = new Intent(getApplicationContext(), Ringtonemaker.class);
                startActivity(i1);
                finish();
                Ringtonemaker.click = 0;
            }


        } else {
            // click is not 1, so the default back behaviour runs and none of the ad counters
            // change.
            super.onBackPressed();
        }
    }


    /**
     * Builds the screen, marks the stored language, and wires one listener per row; every listener
     * shares the same fields, so the check marks stay consistent across taps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Fullscreen flags are applied to the window before the layout is set, so the layout is
        // shown without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_languages);


        // The toolbar image acts as a back button; calling onBackPressed keeps it on the same ad
        // and navigation path as the back key.
        ImageView mytoolbar = findViewById(R.id.image_tb);
        mytoolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each lookup must find its id in activity_languages; a missing id leaves the field null
        // and the setOnClickListener call below would throw.
        ukLanguageRow = findViewById(R.id.uk);
        usLanguageRow = findViewById(R.id.us);
        canadaLanguageRow = findViewById(R.id.canada);
        chinaLanguageRow = findViewById(R.id.china);
        franceLanguageRow = findViewById(R.id.france);
        frenchLanguageRow = findViewById(R.id.french);
        germanLanguageRow = findViewById(R.id.german);
        italyLanguageRow = findViewById(R.id.italy);
        japanLanguageRow = findViewById(R.id.japan);
        koreaLanguageRow = findViewById(R.id.korea);
        taiwanLanguageRow = findViewById(R.id.taiwan);

        // Icon ids pair with the rows by position in these two lists, so a new language needs a
        // row, an icon, a switch case and a listener added together.
        ukSelectedIcon = findViewById(R.id.uksel);
        englishSelectedIcon = findViewById(R.id.useng);
        canadaSelectedIcon = findViewById(R.id.canadasel);
        chinaSelectedIcon = findViewById(R.id.chinasel);
        franceSelectedIcon = findViewById(R.id.francesel);
        frenchSelectedIcon = findViewById(R.id.frenchsel);
        germanSelectedIcon = findViewById(R.id.germansel);
        italySelectedIcon = findViewById(R.id.italysel);
        japanSelectedIcon = findViewById(R.id.japansel);
        koreaSelectedIcon = findViewById(R.id.koresel);
        taiwanSelectedIcon = findViewById(R.id.taiwansel);


        // Reads the saved index with a default of 0 when the key is unset; each case leaves
        // exactly one icon visible. For example, a stored 6 shows only germanSelectedIcon.
        switch (Launchpage.settings1.getInt("language", 0)) {
            // Index 0 is the UK row; this case matches the default below, so an unset key and any
            // out-of-range value such as 11 or -1 both mark UK.
            case 0:
                ukSelectedIcon.setVisibility(View.VISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);
                break;

            // Index 1 is the US row, and it is also the fallback index saved by every other row
            // when its locale is missing and no network is connected.
            case 1:
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.VISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);
                break;

            // Index 2 is the Canada row.
            case 2:
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.VISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                break;

            // Index 3 is the China row; chinaSelectedIcon is set last in every block, but the
            // order of these calls does not matter, only which one is VISIBLE.
            case 3:
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.VISIBLE);

                break;

            // Index 4 shows frenchSelectedIcon (the row tied to Locale.FRENCH), while index 5
            // below shows franceSelectedIcon (Locale.FRANCE); the two are separate options.
            case 4:
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.VISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                break;

            // Index 5 is the France row.
            case 5:
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.VISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                break;


            // Index 6 is the German row.
            case 6:
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.VISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                break;

            // Index 7 is the Italy row.
            case 7:
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.VISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                break;


            // Index 8 is the Japan row.
            case 8:
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.VISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                break;


            // Index 9 is the Korea row.
            case 9:
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.VISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                break;

            // Index 10 is the Taiwan row, the highest index any listener saves.
            case 10:
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.VISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                break;
            // Catches values no listener writes and falls back to the UK mark, matching case 0.
            default:
                ukSelectedIcon.setVisibility(View.VISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                break;
        }

        // Same pattern as the other locale rows: show only this row's mark, then save. The
        // availability check and the network check both save 0, so the locale check only matters
        // offline. Trace: Locale.UK not listed and no connection leads to saving 1, moving the
        // mark to the US row, and showing the toast.
        ukLanguageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mark is moved before the save decision, so the row looks selected at once
                // and is only corrected in the offline fallback.
                ukSelectedIcon.setVisibility(View.VISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);
                // Locale.UK is language en with country GB; only an exact match in the available
                // list counts.
                if (checklocaleavailable(Locale.UK)) {
                    Launchpage.editor.putInt("language", 0).commit();
                    ukSelectedIcon.setVisibility(View.VISIBLE);
                    englishSelectedIcon.setVisibility(View.INVISIBLE);

                } else {
                    // A connection alone is enough to keep the choice, even though the locale is
                    // not listed.
                    if (isNetworkAvailable()) {
                        Launchpage.editor.putInt("language", 0).commit();
                        ukSelectedIcon.setVisibility(View.VISIBLE);
                        englishSelectedIcon.setVisibility(View.INVISIBLE);
                    } else {
                        // Offline with the locale missing, the US index is stored instead and the
                        // mark moves to the US row, so the screen matches what was saved.
                        Launchpage.editor.putInt("language", 1).commit();
                        englishSelectedIcon.setVisibility(View.VISIBLE);
                        ukSelectedIcon.setVisibility(View.INVISIBLE);
                        // The toast tells the user why the mark jumped to the US row.
                        Toast.makeText(getApplicationContext(), "Please Enable Internet Connection To Set Language", Toast.LENGTH_SHORT).show();
                    }

                }


            }
        });

        // The US row saves 1 with no locale or network check, unlike every other row, so it can
        // never fall back.
        usLanguageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved before the marks change; commit's boolean result is not checked.
                Launchpage.editor.putInt("language", 1).commit();
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.VISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

            }
        });

        // Canada row: index 2, checked against Locale.CANADA (en with country CA).
        canadaLanguageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.VISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                // A listed locale saves 2 without consulting the network.
                if (checklocaleavailable(Locale.CANADA)) {
                    Launchpage.editor.putInt("language", 2).commit();
                    canadaSelectedIcon.setVisibility(View.VISIBLE);
                    englishSelectedIcon.setVisibility(View.INVISIBLE);

                } else {
                    if (isNetworkAvailable()) {
                        Launchpage.editor.putInt("language", 2).commit();
                        canadaSelectedIcon.setVisibility(View.VISIBLE);
                        englishSelectedIcon.setVisibility(View.INVISIBLE);
                    } else {
                        // Offline fallback to the US index 1, same as the UK row.
                        Launchpage.editor.putInt("language", 1).commit();
                        englishSelectedIcon.setVisibility(View.VISIBLE);
                        canadaSelectedIcon.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), "Please Enable Internet Connection To Set Language", Toast.LENGTH_SHORT).show();

                    }

                }


            }

        });


        // China row: index 3, checked against Locale.CHINA (zh with country CN).
        chinaLanguageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.VISIBLE);
                // Both this branch and the network branch store 3; only the offline fallback
                // stores something else.
                if (checklocaleavailable(Locale.CHINA)) {
                    Launchpage.editor.putInt("language", 3).commit();
                    chinaSelectedIcon.setVisibility(View.VISIBLE);
                    englishSelectedIcon.setVisibility(View.INVISIBLE);

                } else {
                    if (isNetworkAvailable()) {
                        Launchpage.editor.putInt("language", 3).commit();
                        chinaSelectedIcon.setVisibility(View.VISIBLE);
                        englishSelectedIcon.setVisibility(View.INVISIBLE);
                    } else {
                        Launchpage.editor.putInt("language", 1).commit();
                        englishSelectedIcon.setVisibility(View.VISIBLE);
                        chinaSelectedIcon.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), "Please Enable Internet Connection To Set Language", Toast.LENGTH_SHORT).show();

                    }

                }

            }

        });


        // French row: index 4, checked against Locale.FRENCH, which has a language and no country,
        // so contains() matches only a plain "fr" entry, not one such as fr_FR.
        frenchLanguageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.VISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                // A listed plain French locale keeps index 4.
                if (checklocaleavailable(Locale.FRENCH)) {
                    Launchpage.editor.putInt("language", 4).commit();
                    frenchSelectedIcon.setVisibility(View.VISIBLE);
                    englishSelectedIcon.setVisibility(View.INVISIBLE);

                } else {
                    if (isNetworkAvailable()) {
                        Launchpage.editor.putInt("language", 4).commit();
                        frenchSelectedIcon.setVisibility(View.VISIBLE);
                        englishSelectedIcon.setVisibility(View.INVISIBLE);
                    } else {
                        Launchpage.editor.putInt("language", 1).commit();
                        englishSelectedIcon.setVisibility(View.VISIBLE);
                        frenchSelectedIcon.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), "Please Enable Internet Connection To Set Language", Toast.LENGTH_SHORT).show();

                    }

                }

            }

        });

        // France row: index 5, checked against Locale.FRANCE (fr with country FR), distinct from
        // the language-only French row above.
        franceLanguageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.VISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                // A listed fr_FR keeps index 5 without any network check.
                if (checklocaleavailable(Locale.FRANCE)) {
                    Launchpage.editor.putInt("language", 5).commit();
                    franceSelectedIcon.setVisibility(View.VISIBLE);
                    englishSelectedIcon.setVisibility(View.INVISIBLE);

                } else {
                    if (isNetworkAvailable()) {
                        Launchpage.editor.putInt("language", 5).commit();
                        franceSelectedIcon.setVisibility(View.VISIBLE);
                        englishSelectedIcon.setVisibility(View.INVISIBLE);
                    } else {
                        Launchpage.editor.putInt("language", 1).commit();
                        englishSelectedIcon.setVisibility(View.VISIBLE);
                        franceSelectedIcon.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), "Please Enable Internet Connection To Set Language", Toast.LENGTH_SHORT).show();

                    }

                }

            }

        });

        // German row: index 6, checked against Locale.GERMAN, which is language-only like
        // Locale.FRENCH.
        germanLanguageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.VISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);


                // Needs a plain "de" entry in the available list to skip the network check.
                if (checklocaleavailable(Locale.GERMAN)) {
                    Launchpage.editor.putInt("language", 6).commit();
                    germanSelectedIcon.setVisibility(View.VISIBLE);
                    englishSelectedIcon.setVisibility(View.INVISIBLE);

                } else {
                    if (isNetworkAvailable()) {
                        Launchpage.editor.putInt("language", 6).commit();
                        germanSelectedIcon.setVisibility(View.VISIBLE);
                        englishSelectedIcon.setVisibility(View.INVISIBLE);
                    } else {
                        Launchpage.editor.putInt("language", 1).commit();
                        englishSelectedIcon.setVisibility(View.VISIBLE);
                        germanSelectedIcon.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), "Please Enable Internet Connection To Set Language", Toast.LENGTH_SHORT).show();

                    }

                }
            }

        });

        // Italy row: index 7, checked against Locale.ITALY (it with country IT).
        italyLanguageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.VISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                // A listed it_IT keeps index 7 without any network check.
                if (checklocaleavailable(Locale.ITALY)) {
                    Launchpage.editor.putInt("language", 7).commit();
                    italySelectedIcon.setVisibility(View.VISIBLE);
                    englishSelectedIcon.setVisibility(View.INVISIBLE);

                } else {
                    if (isNetworkAvailable()) {
                        Launchpage.editor.putInt("language", 7).commit();
                        italySelectedIcon.setVisibility(View.VISIBLE);
                        englishSelectedIcon.setVisibility(View.INVISIBLE);
                    } else {
                        Launchpage.editor.putInt("language", 1).commit();
                        englishSelectedIcon.setVisibility(View.VISIBLE);
                        italySelectedIcon.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), "Please Enable Internet Connection To Set Language", Toast.LENGTH_SHORT).show();

                    }

                }
            }

        });

        // Japan row: index 8, checked against Locale.JAPAN (ja with country JP).
        japanLanguageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.VISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                // A listed ja_JP keeps index 8 without any network check.
                if (checklocaleavailable(Locale.JAPAN)) {
                    Launchpage.editor.putInt("language", 8).commit();
                    japanSelectedIcon.setVisibility(View.VISIBLE);
                    englishSelectedIcon.setVisibility(View.INVISIBLE);

                } else {
                    if (isNetworkAvailable()) {
                        Launchpage.editor.putInt("language", 8).commit();
                        japanSelectedIcon.setVisibility(View.VISIBLE);
                        englishSelectedIcon.setVisibility(View.INVISIBLE);
                    } else {
                        Launchpage.editor.putInt("language", 1).commit();
                        englishSelectedIcon.setVisibility(View.VISIBLE);
                        japanSelectedIcon.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), "Please Enable Internet Connection To Set Language", Toast.LENGTH_SHORT).show();

                    }

                }
            }

        });

        // Korea row: index 9, checked against Locale.KOREA (ko with country KR).
        koreaLanguageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.VISIBLE);
                taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                // A listed ko_KR keeps index 9 without any network check.
                if (checklocaleavailable(Locale.KOREA)) {
                    Launchpage.editor.putInt("language", 9).commit();
                    koreaSelectedIcon.setVisibility(View.VISIBLE);
                    englishSelectedIcon.setVisibility(View.INVISIBLE);

                } else {
                    if (isNetworkAvailable()) {
                        Launchpage.editor.putInt("language", 9).commit();
                        koreaSelectedIcon.setVisibility(View.VISIBLE);
                        englishSelectedIcon.setVisibility(View.INVISIBLE);
                    } else {
                        Launchpage.editor.putInt("language", 1).commit();
                        englishSelectedIcon.setVisibility(View.VISIBLE);
                        koreaSelectedIcon.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), "Please Enable Internet Connection To Set Language", Toast.LENGTH_SHORT).show();

                    }

                }
            }

        });

        // Taiwan row: index 10, checked against Locale.TAIWAN (zh with country TW), separate from
        // the China row's zh_CN.
        taiwanLanguageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ukSelectedIcon.setVisibility(View.INVISIBLE);
                englishSelectedIcon.setVisibility(View.INVISIBLE);
                canadaSelectedIcon.setVisibility(View.INVISIBLE);
                franceSelectedIcon.setVisibility(View.INVISIBLE);
                frenchSelectedIcon.setVisibility(View.INVISIBLE);
                germanSelectedIcon.setVisibility(View.INVISIBLE);
                italySelectedIcon.setVisibility(View.INVISIBLE);
                japanSelectedIcon.setVisibility(View.INVISIBLE);
                koreaSelectedIcon.setVisibility(View.INVISIBLE);
                taiwanSelectedIcon.setVisibility(View.VISIBLE);
                chinaSelectedIcon.setVisibility(View.INVISIBLE);

                // A listed zh_TW keeps index 10; offline and unlisted, it falls back to 1 like
                // every other row.
                if (checklocaleavailable(Locale.TAIWAN)) {
                    Launchpage.editor.putInt("language", 10).commit();
                    taiwanSelectedIcon.setVisibility(View.VISIBLE);
                    englishSelectedIcon.setVisibility(View.INVISIBLE);

                } else {
                    if (isNetworkAvailable()) {
                        Launchpage.editor.putInt("language", 10).commit();
                        taiwanSelectedIcon.setVisibility(View.VISIBLE);
                        englishSelectedIcon.setVisibility(View.INVISIBLE);
                    } else {
                        Launchpage.editor.putInt("language", 1).commit();
                        englishSelectedIcon.setVisibility(View.VISIBLE);
                        taiwanSelectedIcon.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), "Please Enable Internet Connection To Set Language", Toast.LENGTH_SHORT).show();

                    }

                }
            }

        });



    }

    /**
     * Returns whether the exact locale appears in Locale.getAvailableLocales(). contains() uses
     * Locale.equals, which compares language, country and variant (plus script and extensions), so
     * en_GB does not match a plain en entry. The boxed Boolean result is never null.
     */
    private Boolean checklocaleavailable(Locale locale) {


        // The list reflects the runtime's installed locale data, so the same tap can keep or lose
        // its index on different devices when offline.
        Locale[] locales = Locale.getAvailableLocales();
        List<Locale> locList = new ArrayList<>();

        // Copies the array into a list only so contains() can do the linear equality scan.
        for (int i = 0; i < locales.length; i++) {
            locList.add(locales[i]);
        }

        // Starts false, so a locale that is not found returns false.
        Boolean languageavailable = false;

        if (locList.contains(locale)) {
            languageavailable = true;
        }

        return languageavailable;


    }

    /**
     * True only when there is an active network and it reports connected; it does not test whether
     * any remote host is actually reachable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo() returns null when there is no default network, and the call needs
        // the network-state permission.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The short-circuit && checks for null before isConnected() is called.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
