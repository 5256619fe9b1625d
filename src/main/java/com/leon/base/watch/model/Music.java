/*
 * Data holder for one music track, with a getter and setter for each field. The name, image, audio
 * and isVip fields mirror the server reply, while selected and playing start false and are changed
 * locally; the two flags are independent, so a track can be selected without playing.
 */
package com.leon.base.watch.model;

/**
 * 服务器返回的音乐：名称、封面图、音频地址；isVip 为 1 表示会员专属，
 * selected/playing 为本地的选中和播放状态
 */
public class Music {

    private String name;
    private String imageUrl;
    private String audioUrl;
    private int isVip;
    private boolean selected;
    private boolean playing;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
