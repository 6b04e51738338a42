/*
 * Plain holder pairing a command type, one of the SOUND_ constants, with a sound number, both in
 * public mutable fields.
 */
package drareBex.demo;

class SoundPoolEvent {

    public int eventType = 0;
    public int eventSound = 0;

    public static final int SOUND_PLAY = 0;
    public static final int SOUND_STOP = 1;
    public static final int SOUND_MUSIC_PLAY = 2;
    public static final int SOUND_MUSIC_PAUSE = 3;
    public static final int SOUND_MUSIC_STOP = 4;
    public static final int SOUND_MUSIC_RESUME = 5;
    
    public SoundPoolEvent(int eType, int eSound) {
        eventType = eType;
        eventSound = eSound;
    }

}
