package hu.jalmetra.EContentViewer.Util;

public class Toolkit {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
