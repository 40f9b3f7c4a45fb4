/*
 * Supplies the About page's version text by reading this app's own package info from the Android
 * PackageManager and joining a localized label, the version name and the version code.
 */
package hu.jalmetra.turabarat.Pages;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import hu.jalmetra.turabarat.R;

/**
 * About page showing the application version
 *
 */
public class CPAbout extends hu.jalmetra.EContentViewer.Pages.CPAbout {

    private static final String TAG = "CPAbout";

    public CPAbout(int pageId, String lang) {
        super(pageId, lang);
    }

    @Override
    protected String getVersion() {
        //get app version
        String ver = "";
        String verSub = "";
        try {
            PackageInfo pInfo =
                    getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            ver = pInfo.versionName;
            verSub = "." + pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "", e);
        }
        // With version name 1.4 and code 12 this yields the label followed by ": 1.4.12"; if the
        // package lookup fails, both parts stay empty and the text ends right after the colon.
        return getContext().getString(R.string.lbl_app_version) + ": " + ver + verSub;
    }

}
