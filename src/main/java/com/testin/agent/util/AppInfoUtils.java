/*
 * Reads the app's manifest meta-data. getAppId returns the int under testin_appid, or 0 if that
 * key is absent, which is Bundle.getInt's default. NameNotFoundException comes from the package
 * lookup.
 */
package com.testin.agent.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppInfoUtils
{
    public static int getAppId(Context context) throws PackageManager.NameNotFoundException
    {
        return metaData(context).getInt("testin_appid");
    }

    static Bundle metaData(Context context) throws PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData;
    }
}
