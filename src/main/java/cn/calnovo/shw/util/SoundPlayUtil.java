/*
 * Plays short system tones through one shared ToneGenerator on the music stream at volume 80 of
 * 100. init creates the generator, and play chooses the tone from the id and plays it for 300 ms.
 */
package cn.calnovo.shw.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 提示音：1 开锁用车成功，2 还车成功（系统提示音，不需要音频文件）
 */
public class SoundPlayUtil {

    private static ToneGenerator mToneGenerator;

    public static void init(Context context) {
        // The null check makes repeated init calls reuse the same generator.
        if (mToneGenerator == null) {
            mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
    }

    /**
     * MainActivity调用过init之后
     */
    public static void play(int soundId) {
        if (soundId == 1) {
            mToneGenerator.startTone(ToneGenerator.TONE_PROP_ACK, 300);
        } else {
            mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, 300);
        }
    }
}
