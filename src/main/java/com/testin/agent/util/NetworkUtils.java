/*
 * Network checks and the crash server's address. isConnected is true only when an active network
 * exists and is connected. getUrl goes through the static AgentConfig.context, which must be set
 * first.
 */
package com.testin.agent.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.testin.agent.crash.AgentConfig;

public class NetworkUtils
{
    public static boolean isConnected(Context context)
    {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The crash server's address (the manifest's testin_server), then path. */
    public static String getUrl(String path) throws PackageManager.NameNotFoundException
    {
        return AppInfoUtils.metaData(AgentConfig.context).getString("testin_server") + path;
    }
}
