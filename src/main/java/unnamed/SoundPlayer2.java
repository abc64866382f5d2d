/*
 * Holds one MIDP Player for the resource /sound/ followed by soundFile. Callers set soundFile,
 * then call play to build a realized, prefetched player with the loop count and stored volume,
 * then call start. isStarted keeps start from running twice. stop ends and frees the player, so
 * playing again needs a new play call.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer2 {
    private Player soundPlayer = null;
    private int volumeLevel = 100;
    private boolean isStarted = false;

    public String soundFile = "";

    public final void play(int typeIndex, int loopCount) {
        // typeIndex 0 selects MIDI and 1 selects WAV.
        String[] mediaTypes = {"audio/midi", "audio/x-wav"};

        String path = new StringBuffer().append("/sound/")
                .append(this.soundFile)
                .toString();

        // An earlier Player, started or not, is stopped and closed before it is replaced.
        stop();
        release();
        try {
            soundPlayer = Manager.createPlayer(getClass().getResourceAsStream(path),
                    mediaTypes[typeIndex]);
            soundPlayer.realize();
            soundPlayer.prefetch();
            // A loopCount of -1 loops without end.
            soundPlayer.setLoopCount(loopCount);
            setVolume(volumeLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void start() {
        if (soundPlayer != null && !isStarted) {
            try {
                soundPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            isStarted = true;
        }
    }

    public final void stop() {
        if (soundPlayer != null && isStarted) {
            try {
                soundPlayer.stop();
                release();
            } catch (MediaException e) {
                e.printStackTrace();
            }
            isStarted = false;
        }
    }

    private void setVolume(int volume) {
        try {
            // If the player has no VolumeControl, getControl returns null and the resulting
            // exception is caught, leaving the default volume.
            VolumeControl volumeControl = (VolumeControl) soundPlayer.getControl("VolumeControl");
            volumeControl.setLevel(volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void release() {
        if (soundPlayer == null) {
            return;
        }

        // Setting the field to null after deallocate and close makes later start and stop calls do
        // nothing until play runs again.
        soundPlayer.deallocate();
        soundPlayer.close();
        soundPlayer = null;
    }
}
