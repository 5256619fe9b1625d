/*
 * Plays the bundled second_audio_1 raw sound on its own ExoPlayer, separate from MusicPlayUtils,
 * and a flag can mute it. pause and resume only flip that flag, which playSecondAudio checks
 * before loading and starting the sound.
 */
package com.telvivik.xchxfz.utils;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telvivik.xchxfz.App;
import com.telvivik.xchxfz.R;

public class SecondAudioUtils {
    private static SecondAudioUtils utils;

    private SimpleExoPlayer player;

    public static SecondAudioUtils getInstance() {
        if (utils == null) {
            synchronized (SecondAudioUtils.class) {
                utils = new SecondAudioUtils();
            }
        }
        return utils;
    }

    private Uri uri = null;
    private MediaItem mediaItem = null;
    /**
     * Checked by playSecondAudio; when it is false, each call stops any current sound without
     * starting it again.
     */
    private boolean isPlable = true;

    public void playSecondAudio() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(App.app).build();
        }

        // This stop runs before the flag check, so a call made while paused still halts a sound
        // that is already playing.
        if (player.isPlaying()) {
            player.stop();
        }

        if (isPlable) {

            // The URI is built once and reused, while the MediaItem is rebuilt from it on each
            // call.
            if (uri == null) {
                uri = Uri.parse("android.resource://" + App.app.getPackageName() + "/" + R.raw.second_audio_1);
            }
            mediaItem = MediaItem.fromUri(uri);
            // 准备播放器
            player.setMediaItem(mediaItem);
            // 不重复播放
            player.setRepeatMode(Player.REPEAT_MODE_OFF);


            // 准备播放
            player.prepare();

            // 开始播放
            player.play();
        }
    }


    /**
     * Does not touch the current playback; it only blocks later starts until resume is called.
     */
    public void pause() {
        isPlable=false;
    }
    public void resume() {
        isPlable=true;
    }


    public void destory() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

   public boolean isPlaying(){
        if (player != null) {
           return  player.isPlaying();
        }else{
            return  false;
        }
    }
}
