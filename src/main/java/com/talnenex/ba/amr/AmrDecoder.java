/*
 * Declares native AMR decoding from the amr-codec library: init returns a handle that decode and
 * exit then take.
 */
package com.talnenex.ba.amr;

public class AmrDecoder {
    static {
        System.loadLibrary("amr-codec");
    }

    public static native long init();
    public static native void exit(long state);
    public static native void decode(long state, byte[] signal, short[] pcm);
}
