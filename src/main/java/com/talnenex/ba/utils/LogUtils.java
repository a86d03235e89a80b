/*
 * Appends a timestamped line to logs/sns_login.txt under external storage, creating the file first
 * if it is missing.
 */
package com.talnenex.ba.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

import org.joda.time.DateTime;

public class LogUtils {

    public static void writeLog(String op) {
        String filePathName = Environment.getExternalStorageDirectory() + File.separator + "logs" + File.separator + "sns_login.txt";
        final File loggerFile = new File(filePathName);
        if (!loggerFile.exists()) {
            try {
                // A false result skips the write. An IOException here is only printed, and the
                // append is still attempted.
                if (!loggerFile.createNewFile())
                    return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        final String time = "[" + DateTime.now().toString("yyyy-MM-dd-HH:mm:ss") + "]";

        try {
            // The final true appends rather than overwrites. Each line is the bracketed time
            // stamp, then op with no space, then a newline.
            com.litesuits.common.io.FileUtils.write(loggerFile, time + op + "\n", true);

        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }
}
