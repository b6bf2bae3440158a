/*
 * Static helpers for crash reports: prepare fills the device facts once, isWifi checks the type of
 * the active network, and getStackTrace returns a throwable's printed trace as a string.
 */
package com.testin.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.testin.agent.crash.AgentConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class SystemUtils
{
    /** The device and app facts of the full crash JSON, gathered once by prepare. */
    static Map<String, Object> facts;

    public static synchronized void prepare(Context context)
    {
        // Once facts exists, later calls return at once, even if the first call had no context and
        // stored no package; synchronized keeps two threads from both building it.
        if (facts != null)
        {
            return;
        }
        facts = new HashMap<>();
        facts.put("model", Build.MODEL);
        facts.put("os", Build.VERSION.RELEASE);
        // A null argument falls back to the static app context; if that is null too, only model
        // and OS release are kept.
        context = context == null ? AgentConfig.context : context;
        if (context != null)
        {
            facts.put("package", context.getPackageName());
        }
    }

    public static boolean isWifi()
    {
        NetworkInfo info = AgentConfig.context.getSystemService(ConnectivityManager.class)
                .getActiveNetworkInfo();
        // Only TYPE_WIFI counts, so an active mobile network or no network at all gives false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getStackTrace(Throwable throwable)
    {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
