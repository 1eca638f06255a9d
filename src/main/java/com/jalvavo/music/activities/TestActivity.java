/*
 * Test screen: tapping test_add registers a result callback with MusicDataSource. The callback
 * logs how many tracks it received and uses Glide to load a cover built from that list into the
 * image view, with placeholder and error drawables. The same callback instance is unregistered in
 * onDestroy.
 */
package com.jalvavo.music.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.music.free.online.infinity.R;

import java.util.List;

import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.callbacks.DataCallbacks;
import music.commonlibrary.utils.glide.AudioCoverSource;

public class TestActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView addButton;
    private ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // initViews is called directly here; this class extends AppCompatActivity, not
        // BaseActivity.
        initViews();
    }

    void initViews() {

        addButton = (TextView) findViewById(R.id.test_add);
        addButton.setOnClickListener(this);

        imageView = (ImageView) findViewById(R.id.imageView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.test_add) {
            addTestMusic();
        }
    }

    void addTestMusic() {
        MusicDataSource.getInstance(getApplicationContext())
                .registerCallback(addMusicCallback);
    }

    /**
     * Held in a field so that register and unregister receive the same instance.
     */
    DataCallbacks.ResultCallback<List<DbMusic>> addMusicCallback = new DataCallbacks.ResultCallback<List<DbMusic>>() {
        @Override
        public void onResult(final List<DbMusic> musicList) {

            Log.i("dev","tesetADDAndClearDB succ: size of musics is " + musicList.size());

            if (musicList != null) {
                // Glide.with on the activity ties this load to the activity's lifecycle.
                Glide.with(TestActivity.this)
                        .load(AudioCoverSource.forMusicList(TestActivity.this, musicList))
                        .placeholder(R.drawable.add_player).error(R.drawable.icon_music_add)
                        .into(imageView);

                onMusicsLoaded(musicList);
            }
        }

    };

    void onMusicsLoaded(List<DbMusic> val) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicDataSource.getInstance(getApplicationContext())
                .unregisterCallback(addMusicCallback);
    }
}
