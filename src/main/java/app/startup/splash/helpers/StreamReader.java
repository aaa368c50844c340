/*
 * Drains an input stream to its end in 4096-byte chunks held in memory, then decodes the whole
 * body as UTF-8; closing the stream is left to the caller.
 */
package app.startup.splash.helpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a whole response body. */
public class StreamReader {
    public String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            body.write(buffer, 0, read);
        }
        // Decoding once at the end keeps intact any multi-byte character that a chunk boundary
        // split.
        return body.toString("UTF-8");
    }
}
