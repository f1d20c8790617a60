package com.ixbenex.hamdroid.settings;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.ixbenex.hamdroid.R;
import com.ixbenex.hamdroid.books.BooksApiManager;

/**
 * Shows the app's version and build number, the Licenses entry, and the developer base URLs, which
 * are kept in the default shared preferences under the keys the managers read.
 */
@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        addPreferencesFromResource(R.xml.dev_settings);

        PackageInfo packageInfo = BooksApiManager.getAppPackageInfo(this);
        findPreference("version").setSummary(packageInfo.versionName);
        findPreference("build_number").setSummary(String.valueOf(packageInfo.versionCode));
    }
}
