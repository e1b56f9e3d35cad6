package org.matomo.sdk.extra;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the Matomo download tracking extras: what identifies the installed app.
 */
public class DownloadTracker {

    public interface Extra {
        /** The identifier of this download, or null if there is none. */
        String buildExtraIdentifier();

        /** The MD5 checksum of the installed APK, in hex. */
        class ApkChecksum implements Extra {
            private final String mApkPath;

            public ApkChecksum(Context context) {
                mApkPath = context.getApplicationInfo().sourceDir;
            }

            @Override
            public String buildExtraIdentifier() {
                if (mApkPath == null) return null;
                try (InputStream in = new FileInputStream(mApkPath)) {
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) md5.update(buffer, 0, n);
                    StringBuilder hex = new StringBuilder();
                    for (byte b : md5.digest()) hex.append(String.format("%02x", b));
                    return hex.toString();
                } catch (IOException | NoSuchAlgorithmException e) {
                    return null;
                }
            }
        }
    }
}
