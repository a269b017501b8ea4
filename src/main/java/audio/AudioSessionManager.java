package audio;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

/**
 * The sound's route while recording and playing voice: speaker or earpiece.
 */
public class AudioSessionManager {

    /** Normal mode; speaker on or off. */
    public static void setup(Application application, boolean speakerOn) {
        AudioManager manager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        manager.setMode(AudioManager.MODE_NORMAL);
        manager.setSpeakerphoneOn(speakerOn);
    }
}
