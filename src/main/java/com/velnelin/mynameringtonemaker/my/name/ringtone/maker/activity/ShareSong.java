/*
 * Looks up the file at the index AudioList passes as "audiolist" in AudioList's current file
 * listing and shows its name. The share button sends a content URI for that file through the
 * system share chooser. The index is resolved against the listing as it is when this screen opens.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.R;

import java.io.File;

/**
 * Shows the ringtone at the index AudioList passes as "audiolist" and shares that file.
 */
public class ShareSong extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_song);
        // A missing extra means index 0; an index past the end of the listing throws while the
        // screen opens.
        final File file = AudioList.listRingtoneFiles()[getIntent().getIntExtra("audiolist", 0)];
        ((TextView) findViewById(R.id.songname)).setText(file.getName());
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("audio/*");
                // The file goes out as the content URI that AudioList builds for it, not as a file
                // path.
                share.putExtra(Intent.EXTRA_STREAM, AudioList.getAudioContentUri(getApplicationContext(), file));
                startActivity(Intent.createChooser(share, getString(R.string.share_ringtone)));
            }
        });
    }
}
