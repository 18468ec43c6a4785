/*
 * Plays one looping background track through a lazily made singleton. load opens the internal
 * music file and turns looping on. onMusicStatusChanged then reads the music setting from
 * SettingsManager and starts or pauses the track to match. The isPlaying check means a repeated
 * call while the track runs leaves it alone.
 */
package yio.tro.achikaps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

/**
 * The background music. It loops while the music setting is on and is paused while it is off.
 */
public class MusicManager {

    private static MusicManager instance;
    private static final String MUSIC_PATH = "music/music.ogg";
    Music music;


    public static MusicManager getInstance() {
        if (instance == null) {
            instance = new MusicManager();
        }
        return instance;
    }


    /**
     * Must run before the first onMusicStatusChanged.
     */
    public void load() {
        music = Gdx.audio.newMusic(Gdx.files.internal(MUSIC_PATH));
        music.setLooping(true);
    }


    public void onMusicStatusChanged() {
        if (SettingsManager.getInstance().musicEnabled) {
            if (!music.isPlaying()) {
                music.play();
            }
        } else {
            // Pause rather than stop, so turning music back on resumes from the same spot in the
            // track.
            music.pause();
        }
    }
}
