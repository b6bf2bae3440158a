/*
 * Static holder for the app context and one shared config whose Wi-Fi-only flag defaults to false.
 */
package com.testin.agent.crash;

import android.content.Context;

public class AgentConfig
{
    public static Context context;
    public static AgentConfig config = new AgentConfig();

    boolean reportOnlyWifi;

    public boolean isReportOnlyWifi()
    {
        return reportOnlyWifi;
    }
}
