/*
 * Declares one static method that takes an AMR file path and a WAV path.
 */
package com.talnenex.ba.amr;

import java.io.IOException;

public class AudioHelper {

    public static void toPcm(String amrFilePath, String wavPath) throws IOException {
    }
}
