/*
 * Small helpers: a null-or-empty test for strings, and reading a whole asset file as UTF-8 text,
 * where a read failure becomes an unchecked IllegalStateException.
 */
package hu.jalmetra.EContentViewer.Util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Toolkit {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
