package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.R;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.Ringtonemaker;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.exit_adds.ExitAddsActivity;

/**
 * The screen the splash opens: it leads to the ringtone maker, the ringtone list and the language
 * screen, and its back opens the exit page.
 */
public class FrontPage extends AppCompatActivity {
    /**
     * Tells the exit page's result apart from any other result.
     */
    private static final int EXIT_PAGE_REQUEST = 1;

    /**
     * Whether the download of the exit-ads list has finished. That download is the maker's ad
     * server, which is not part of this build: none is started, so the exit page keeps the list
     * already on the device or its built-in one.
     */
    public static boolean isExitThreadCompleted() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_front_page);
        // Launchpage's preferences are set up here. Languages and Ringtonemaker read them, so
        // FrontPage must be created before either of them.
        Launchpage.settings1 = getSharedPreferences("settings", MODE_PRIVATE);
        Launchpage.editor = Launchpage.settings1.edit();
        // The ringtone folder and the exit page's ads file live on external storage.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Only WRITE is checked, but READ and WRITE are asked for together. Every button stays
            // usable whatever the answer.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
        findViewById(R.id.makeringtone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FrontPage.this, Ringtonemaker.class));
            }
        });
        findViewById(R.id.myringtones).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FrontPage.this, AudioList.class));
            }
        });
        findViewById(R.id.language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FrontPage.this, Languages.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen. It opens the exit page and waits for its result.
        startActivityForResult(new Intent(this, ExitAddsActivity.class), EXIT_PAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the exit page closes the app. A cancel leaves this screen open.
        if (requestCode == EXIT_PAGE_REQUEST && resultCode == RESULT_OK) {
            finish();
        }
    }
}
