/*
 * Keeps audio clips by name. loadSound opens a file relative to a code base into a Clip, attaches
 * a line listener and stores the clip under the name. play and stop look clips up by that name and
 * do nothing when none was loaded.
 */
package igo;

import java.net.URL;
import java.util.HashMap;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineListener;

public class SoundManager {

    /**
     * Loading under a name that is already used replaces the entry.
     */
    public HashMap clipMap = new HashMap();
    
    public void loadSound(String name, URL codeBase, String fileName, LineListener parentContainer) throws Exception {
        AudioInputStream stream = AudioSystem.getAudioInputStream(new URL(codeBase, fileName));
        try {
            AudioFormat audioFormat = stream.getFormat();
            DataLine.Info info = new DataLine.Info(Clip.class, audioFormat);
            // If no matching line is available, the exception propagates, and the finally block
            // still closes the stream.
            Clip clip = (Clip) AudioSystem.getLine(info);
            clip.addLineListener(parentContainer);
            clip.open(stream);
            clipMap.put(name, clip);
        } finally {
            // The clip has already loaded the data, or failed to, so the stream can be closed.
            stream.close();
        }
    }
    
    public void play(String name) {
        play(name, false);
    }
    
    public void play(String name, boolean loop) {
        Clip clip = (Clip) clipMap.get(name);
        if (clip != null) {
            if (loop) {
                // LOOP_CONTINUOUSLY repeats the clip until stop is called; start plays it through
                // once.
                clip.loop(Clip.LOOP_CONTINUOUSLY);
            } else {
                clip.start();
            }
        }
    }
    
    public void stop(String name) {
        Clip clip = (Clip) clipMap.get(name);
        if (clip != null) {
            clip.stop();
        }
    }
    
    /**
     * Loads one sound and plays it once; any exception is printed.
     */
    public static void main(String[] args) {
        SoundManager su = new SoundManager();
        try {
            su.loadSound("test", new URL(""), "WhipB@22.wav", null);
            su.play("test");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
