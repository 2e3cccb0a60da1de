/*
 * Lets the user type a name and has the platform text-to-speech engine write it to a .wav file in
 * AudioList's ringtone folder, in the language whose code is stored under "language". The engine
 * is created in onCreate, gets its language only when its init callback reports success, and is
 * shut down in onDestroy. The language button sets the static click flag, opens Languages and
 * finishes this screen.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity.AudioList;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity.Languages;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity.Launchpage;

import java.io.File;
import java.util.Locale;

/**
 * Speaks a name in the stored language into a .wav file in the folder AudioList lists.
 */
public class Ringtonemaker extends AppCompatActivity {
    /**
     * 1 while Languages is open from here, so that its back returns to a fresh Ringtonemaker.
     */
    public static int click;
    /**
     * The Locale of each language code that Languages stores.
     */
    private static final Locale[] LANGUAGES = {Locale.UK, Locale.US, Locale.CANADA, Locale.CHINA,
            Locale.FRENCH, Locale.FRANCE, Locale.GERMAN, Locale.ITALY, Locale.JAPAN, Locale.KOREA,
            Locale.TAIWAN};
    private TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtonemaker);
        final EditText name = findViewById(R.id.name);
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Launchpage.settings1 must already be set up, as FrontPage does; with nothing
                    // stored the code is 0, which is UK.
                    int code = Launchpage.settings1.getInt("language", 0);
                    // An out-of-range code falls back to index 0: a stored 42 speaks as Locale.UK,
                    // while 6 picks Locale.GERMAN.
                    textToSpeech.setLanguage(LANGUAGES[code >= 0 && code < LANGUAGES.length ? code : 0]);
                }
            }
        });
        findViewById(R.id.make).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns "  Anna " into "Anna", which is both the spoken text and the file
                // name Anna.wav; a blank entry only shows the enter_name toast.
                String text = name.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(getApplicationContext(), R.string.enter_name, Toast.LENGTH_SHORT).show();
                    return;
                }
                File folder = AudioList.ringtoneFolder();
                // Creates the folder and any parents on first use; an existing folder is left as
                // it is.
                folder.mkdirs();
                // The text also serves as the utterance id. The call only queues synthesis, so the
                // saved toast appears before the file is necessarily complete.
                textToSpeech.synthesizeToFile(text, null, new File(folder, text + ".wav"), text);
                Toast.makeText(getApplicationContext(), R.string.ringtone_saved, Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.languagebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before finishing, so Languages' back can tell it came from here and reopen a
                // new maker.
                click = 1;
                startActivity(new Intent(Ringtonemaker.this, Languages.class));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
