/*
 * Base for screens that act on a single business. The BusinessInfo travels in an Intent extra
 * built by createBusinessActivityIntent, is read from the launching Intent, and is saved to and
 * restored from the instance-state Bundle under the same key. Subclasses reach it through
 * getBusinessInfo, getBusinessId and getBusinessName, which return null or 0 when no extra was
 * supplied.
 */
package com.ixbenex.hamdroid.businesses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixbenex.hamdroid.BaseActivity;
import com.ixbenex.hamdroid.books.BooksApiManager;
import com.ixbenex.hamdroid.fragments.BasicAlertFragment;

public abstract class BaseBusinessActivity extends BaseActivity {

    /**
     * One key serves both the Intent extra and the saved Bundle. It resolves to the package name
     * plus ".business-info", here com.ixbenex.hamdroid.businesses.business-info.
     */
    protected static final String BUSINESS_INFO_KEY = BaseBusinessActivity.class.getPackage().getName() + ".business-info";

    private BusinessInfo businessInfo;

    protected BusinessInfo getBusinessInfo() {
        // The Intent is read again on every call while the field is still null, so an Intent
        // without the extra keeps yielding null.
        if (businessInfo == null) {
            initBusinessInfo();
        }
        return businessInfo;
    }

    protected long getBusinessId() {
        BusinessInfo businessInfo = getBusinessInfo();
        // Returns 0 when no BusinessInfo is available, and callers then build their requests with
        // that id.
        return businessInfo != null
                ? businessInfo.getId()
                : 0;
    }

    protected String getBusinessName() {
        BusinessInfo businessInfo = getBusinessInfo();
        return businessInfo != null && businessInfo.getContactInformation() != null
                ? businessInfo.getContactInformation().getName()
                : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, BooksApiManager booksApiManager, BasicAlertFragment alertFragment) {
        super.onCreate(savedInstanceState, booksApiManager, alertFragment);
        initBusinessInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(BUSINESS_INFO_KEY, getBusinessInfo());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replaces whatever initBusinessInfo read. If null was saved, the next getBusinessInfo
        // call falls back to reading the Intent.
        businessInfo = (BusinessInfo) savedInstanceState.getSerializable(BUSINESS_INFO_KEY);
    }

    private void initBusinessInfo() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(BUSINESS_INFO_KEY)) {
            businessInfo = (BusinessInfo) intent.getSerializableExtra(BUSINESS_INFO_KEY);
        }
    }

    public static <T extends BaseBusinessActivity> Intent createBusinessActivityIntent(Class<T> activityClass, Context context, BusinessInfo businessInfo) {
        return new Intent(context, activityClass).putExtra(BUSINESS_INFO_KEY, businessInfo);
    }
}
