// Stand-in for FileUtils of the LiteCommon utility library (com.litesuits.common): writes text to a file.
package com.litesuits.common.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class FileUtils {

    /** Writes the text as UTF-8, appending or replacing; missing parent folders are created. */
    public static void write(File file, CharSequence data, boolean append) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.isDirectory()) {
            throw new IOException("Cannot create folder " + parent);
        }
        OutputStream out = new FileOutputStream(file, append);
        try {
            out.write(String.valueOf(data).getBytes(Charset.forName("UTF-8")));
        } finally {
            out.close();
        }
    }
}
