package com.ixbenex.hamdroid.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.ixbenex.hamdroid.R;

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

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            findPreference("version").setSummary(packageInfo.versionName);
            findPreference("build_number").setSummary(String.valueOf(packageInfo.versionCode));
        } catch (PackageManager.NameNotFoundException ex) {
            throw new RuntimeException("Couldn't find the app's package info!", ex);
        }
    }
}
