/*
 * Plays audio through one lazily built ExoPlayer that every method shares, either from a URL or
 * from a bundled raw resource. Each play call stops the player if it is playing, replaces the
 * media item and swaps in a new state listener through setPlayListener. It then sets the repeat
 * mode, prepares the player and starts it. Only the three-argument play reports back, calling
 * onPlayStop when playback ends or the player goes idle. destory releases the player, and the next
 * play builds a new one.
 */
package com.telvivik.xchxfz.utils;

import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telvivik.xchxfz.App;
import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.listener.OnMusicPlayListener;

public class MusicPlayUtils {
    private static MusicPlayUtils utils;

    /**
     * Created by the first play call and reset to null by destory; stop and isPlaying both handle
     * null.
     */
    private SimpleExoPlayer player;
    /**
     * The listener of the current play; the next play removes it once the old item has stopped.
     */
    private Player.Listener playListener;

    public static MusicPlayUtils getInstance() {
        if (utils == null) {
            synchronized (MusicPlayUtils.class) {
                utils = new MusicPlayUtils();
            }
        }
        return utils;
    }

    public void play(String url, boolean isLoop) {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(App.app).build();
        }

        // Only a playing player is stopped; a paused or finished one still has its item replaced
        // by setMediaItem below.
        if (player.isPlaying()) {
            player.stop();
        }
        // 创建 MediaItem
        MediaItem mediaItem = MediaItem.fromUri(url);

        // 准备播放器
        player.setMediaItem(mediaItem);

        // This listener only logs, so the caller gets no notice when playback ends through this
        // overload.
        setPlayListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {

                switch (playbackState) {
                    case Player.STATE_ENDED:
                        Log.e("music_play", "播放结束");
                        break;
                    case Player.STATE_IDLE:
                        Log.d("music_play", "播放器空闲");
                        break;
                    case Player.STATE_BUFFERING:
                        break;
                    default:
                        break;
                }
            }
        });
        // 设置重复模式
        if (isLoop) {
            // With a single item, REPEAT_MODE_ALL loops it, so STATE_ENDED is not reached while
            // looping.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
        }


        // 准备播放
        player.prepare();

        // 开始播放
        player.play();
    }

    public void playSecondAudio() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(App.app).build();
        }

        if (player.isPlaying()) {
            player.stop();
        }

        // 创建 MediaItem
        Uri uri = Uri.parse("android.resource://" + App.app.getPackageName() + "/" + R.raw.second_audio_1);

        // uri points at the bundled raw file through the android.resource scheme, built from the
        // package name and the resource id.
        MediaItem mediaItem = MediaItem.fromUri(uri);
        // 准备播放器
        player.setMediaItem(mediaItem);

        setPlayListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                //IDLE 空闲状态   READY 完成准备  BUFFERING 缓冲中  ENDED 播放完毕
                switch (playbackState) {
                    case Player.STATE_ENDED:
                        Log.e("music_play", "播放结束");
                        break;
                    case Player.STATE_IDLE:
                        Log.d("music_play", "播放器空闲");
                        break;
                    case Player.STATE_BUFFERING:
                        break;
                    default:
                        break;
                }
            }
        });
        // 不重复播放
        player.setRepeatMode(Player.REPEAT_MODE_OFF);


        // 准备播放
        player.prepare();

        // 开始播放
        player.play();
    }

    /**
     * Reset in each three-argument play call once the old item has stopped, so onPlayStop fires at
     * most once per call.
     */
    private boolean isPlayStopCallback;

    public void play(String url, boolean isLoop, OnMusicPlayListener listener) {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(App.app).build();
        }

        if (player.isPlaying()) {
            player.stop();
        }
        isPlayStopCallback = false;
        // 创建 MediaItem
        MediaItem mediaItem = MediaItem.fromUri(url);

        // 准备播放器
        player.setMediaItem(mediaItem);

        setPlayListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {

                switch (playbackState) {
                    // Both an ended item and an idle player count as a stop. With looping on, only
                    // the idle case can fire, for example after stop() or a playback error.
                    case Player.STATE_ENDED:
                        if (!isPlayStopCallback) {
                            // The flag is set only when a listener exists, so with a null listener
                            // nothing is recorded and nothing is called.
                            if (listener != null) {
                                isPlayStopCallback = true;
                                listener.onPlayStop();
                            }

                        }
                        break;
                    case Player.STATE_IDLE:
                        if (!isPlayStopCallback) {
                            if (listener != null) {
                                isPlayStopCallback = true;
                                listener.onPlayStop();
                            }

                        }
                        break;
                    case Player.STATE_BUFFERING:
                        break;
                    default:
                        break;
                }
            }
        });
        // 设置重复模式
        if (isLoop) {
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
        }


        // 准备播放
        player.prepare();

        // 开始播放
        player.play();


    }


    /**
     * Makes the given listener the player's one listener, in place of the last play's.
     */
    private void setPlayListener(Player.Listener listener) {
        // playListener is null on the first call and after destory, so the removal is skipped
        // then.
        if (playListener != null) {
            player.removeListener(playListener);
        }
        player.addListener(playListener = listener);
    }

    public void destory() {
        if (player != null) {
            player.release();
            player = null;
            // Cleared along with the player, so the next setPlayListener does not try to remove a
            // listener from a player that no longer holds it.
            playListener = null;
        }
    }

    /**
     * Stopping moves the player to STATE_IDLE, which calls onPlayStop if the current play used the
     * three-argument overload and has not reported yet.
     */
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Returns false when no player exists, including after destory.
     */
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        } else {
            return false;
        }
    }

}
