/*
 * Wraps the system AudioManager to mute, restore and adjust volume streams. muteStream first
 * records the current level of the system, ring, music and alarm streams, then sets the requested
 * stream to zero; restoreVolume later sets a stream back to its recorded level. Only non-zero
 * levels are recorded, so a stream muted twice still restores to its last audible level. One
 * lazily created instance holds the application context and the recorded levels.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * 音量管理
 */
public class VolumeManager {

    /**
     * 系统铃声
     */
    public static final int STREAM_SYSTEM = AudioManager.STREAM_SYSTEM;
    /**
     * 来电铃声
     */
    public static final int STREAM_RING = AudioManager.STREAM_RING;
    /**
     * 多媒体音乐
     */
    public static final int STREAM_MUSIC = AudioManager.STREAM_MUSIC;
    /**
     * 闹铃
     */
    public static final int STREAM_ALARM = AudioManager.STREAM_ALARM;

    /**
     * These four fields hold the last non-zero levels seen by saveVolumes; each stays 0 until its
     * stream is seen above zero.
     */
    private int systemVolume;

    private int callVolume;

    private int musicVolume;

    private int alarmVolume;

    private static VolumeManager instance;
    private Context appContext;
    private AudioManager audioManager;

    /**
     * Later calls ignore their context and return the first instance.
     */
    public static VolumeManager getInstance(Context context) {
        if(instance == null) {
            instance = new VolumeManager(context);
        }
        return instance;
    }

    private VolumeManager(Context context) {
        // The application context is kept so the long-lived instance does not hold on to the
        // caller's context.
        this.appContext = context.getApplicationContext();
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * A zero reading keeps the earlier value: if ring was saved at 5 and is now 0, a second save
     * still holds 5. The log message shows the raw readings, zeros included.
     */
    private void saveVolumes() {
        int sysRing = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        if (sysRing > 0) {
            systemVolume = sysRing;
        }
        int callRing = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        if (callRing > 0) {
            callVolume = callRing;
        }
        int mediaRing = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (mediaRing > 0) {
            musicVolume = mediaRing;
        }
        int alarmRing = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        if (alarmRing > 0) {
            alarmVolume = alarmRing;
        }
        ErrorReporter.getInstance().logMessage("System Ring：" + sysRing + " Call Ring：" + callRing + " Media Ring：" + mediaRing + "Alarm Ring：" + alarmRing);
    }

    /**
     * Stream types other than the four saved ones give 0.
     */
    private int getSavedVolume(int streamType) {
        int targetVolume = 0;
        if (streamType == AudioManager.STREAM_SYSTEM) {
            targetVolume = systemVolume;
        } else if (streamType == AudioManager.STREAM_MUSIC) {
            targetVolume = musicVolume;
        } else if (streamType == AudioManager.STREAM_RING) {
            targetVolume = callVolume;
        } else if (streamType == AudioManager.STREAM_ALARM) {
            targetVolume = alarmVolume;
        }
        ErrorReporter.getInstance().logMessage("Voice Type:" + streamType + "Last Count:" + targetVolume);
        return targetVolume;
    }

    /**
     * 设置静音
     */
    public void silence() {
        // Sets the ring stream to zero and switches the ringer to silent without saving anything,
        // so a later restoreVolume uses levels from an earlier muteStream, or 0.
        audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /**
     * 调整音量大小
     */
    public void adjustVolume(int stream, int direction) {
        // direction is passed through as an AudioManager adjust constant such as ADJUST_RAISE,
        // with no sound or vibration.
        audioManager.adjustStreamVolume(stream, direction, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    public boolean isMusicPlaying() {
        boolean result = audioManager.isMusicActive();
        ErrorReporter.getInstance().logMessage("Music Action:" + result);
        return result;
    }

    /**
     * 获取当前手机影音模式
     */
    public int getRingerMode() {
        // Maps the ringer mode to 0 for silent, 1 for vibrate and 2 for normal or anything else; 2
        // is also returned if the call throws.
        int result = 2;
        try {
            int mode = audioManager.getRingerMode();
            if (mode == AudioManager.RINGER_MODE_SILENT) {
                result = 0;
            } else if (mode == AudioManager.RINGER_MODE_VIBRATE) {
                result = 1;
            }
        } catch (Throwable throwable) {
           ErrorReporter.getInstance().logThrowable(throwable);
        }
        return result;
    }

    public void restoreVolume(int stream) {
        // If this stream was never saved, the level is 0, so restoring leaves it silent.
        int volume = getSavedVolume(stream);
        audioManager.setStreamVolume(stream, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }


    /**
     * 保存当前各类音量后，将指定声音类型静音
     *
     * @param streamType AudioManager.STREAM_RING
     */
    public void muteStream(int streamType) {
        try {
            // Saving happens before the check, so levels are recorded even when the stream is
            // already silent and left unchanged; any failure is logged, not thrown.
            saveVolumes();
            int streamVolume = audioManager.getStreamVolume(streamType);
            if (streamVolume == 0) {
                return;
            }
            audioManager.setStreamVolume(streamType, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        } catch (Throwable t) {
            ErrorReporter.getInstance().logThrowable(t);
        }

    }

}
