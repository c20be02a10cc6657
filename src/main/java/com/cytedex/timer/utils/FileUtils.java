/*
 * File helpers. One copies an asset into the app's internal files directory, skipping the copy
 * when the target already exists unless replacement is asked for. The others delete a file, or a
 * directory with everything under it, given a path or a File.
 */
package com.cytedex.timer.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    public static void copyAssetsFileToDataPath(Context context, String assetDir, String fileName, final boolean isRemoveOldFile) {

        String assetPath = assetDir + "/";
        // The source is assetDir/fileName inside the assets, and the target keeps only fileName
        // directly under the app's files directory.
        String destPath = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + fileName;
        File inputFile = new File(destPath);
        // With isRemoveOldFile the old copy is deleted first, so the check below always copies
        // again.
        if (inputFile.exists() && isRemoveOldFile) {
            inputFile.delete();
        }

        // If the binary content is already there, there's no need to copy it
        // again.
        if (!inputFile.exists()) {
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = context.getAssets().open(assetPath + fileName);
                out = new FileOutputStream(inputFile);
                // Streams in 1 KB chunks and writes only the bytes read, so the last partial chunk
                // is not padded.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            } catch (Exception e) {
                // Errors are printed, not thrown, so callers get no signal that the copy failed.
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static void delete(String str) {
        // Null or empty paths do nothing.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        File file = new File(str);
        delete(file);
    }

    public static void delete(File file) {
        if (file == null) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            // listFiles returns null when the directory cannot be listed; then, as for an empty
            // one, only the directory itself is deleted.
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            for (int i = 0; i < childFiles.length; i++) {
                // Children go first because a directory can only be deleted once it is empty.
                delete(childFiles[i]);
            }
            file.delete();
        }
    }

}
