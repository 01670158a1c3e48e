/*
 * Plays short sounds and starts rewarded videos.
 */
package com.pritania.util;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import com.pritania.advertisement.AdManage;
import com.sw.basiclib.advertisement.callback.impl.RewardAdCallBackImpls;

public class MediaPlayerUtil {
    public static void playMusic(Context context, int resId) {
        // create returns null when the resource can't be played, and then nothing plays. On
        // completion the player releases itself.
        MediaPlayer mediaPlayer = MediaPlayer.create(context, resId);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }

    /**
     * Plays a rewarded video of the given ad type.
     */
    public static void showRewardVideoAd(Activity activity, int type, RewardAdCallBackImpls listener) {
        // Hands off to AdManage, which shows the config's rewarded-video unit in the activity's
        // content view.
        AdManage.getInstance().showRewardVideoAd(activity, listener);
    }
}
