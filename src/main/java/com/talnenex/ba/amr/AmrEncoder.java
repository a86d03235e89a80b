/*
 * Declares native AMR encoding calls from the amr-codec library, loaded when the class
 * initializes; the enum lists the codec's mode names, while the calls take a plain int mode.
 */
package com.talnenex.ba.amr;

public class AmrEncoder {
    static {
        System.loadLibrary("amr-codec");
    }

    public enum Mode {
        MR475, MR515, MR59, MR67, MR74, MR795, MR102, MR122, MRDTX, N_MODES
    }

    public static native void init(int mode);
    public static native void exit();
    public static native int encode(int mode, short[] pcm, byte[] signal);
    public static native void reset();
}
