/*
 * Downloads a URL, first rewritten by SessionStringRequest.resolveUrl, to a local path
 * synchronously on the calling thread. Any existing file is deleted and missing parent directories
 * are created before the bytes are written. Any IOException is logged and turns the result into
 * null.
 */
package com.obrotia.network;

import com.obrotia.net.SessionStringRequest;
import com.obrotia.stacklib.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {

    /**
     * Downloads the content at httpUrl into fileSavePath, replacing any existing file.
     *
     * @return fileSavePath on success, null on an I/O error
     */
    public static String downloadFile(String httpUrl, String fileSavePath)
    {
        try {
            URL url = new URL(SessionStringRequest.resolveUrl(httpUrl));
            URLConnection conn = url.openConnection();
            int contentLength = conn.getContentLength();
            conn.setConnectTimeout(60 * 1000);
            // The stream opens before the old file is deleted, so a failed connection leaves any
            // existing file in place.
            InputStream is = conn.getInputStream();
            File savedFile = new File(fileSavePath);

            if (savedFile.exists()) {
                savedFile.delete();
            }

            if (!savedFile.getParentFile().exists()){
                savedFile.getParentFile().mkdirs();
            }

            savedFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(savedFile);
            try {
                byte[] b = new byte[1024];
                int length = 0;
                // read returns -1 at the end of the stream, and the loop also stops on a
                // zero-length read; each chunk is at most 1024 bytes and is flushed as written.
                while ((length = is.read(b)) > 0) {
                    fos.write(b, 0, length);
                    fos.flush();
                }
            } finally {
                // Both streams are closed even when the copy throws.
                fos.close();
                is.close();
            }
        } catch (IOException e) {
            Logger.log("getFile error", e.toString());
            e.printStackTrace();
            return null;
        }

        return fileSavePath;
    }
}
