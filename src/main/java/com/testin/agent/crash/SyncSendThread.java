/*
 * Carries one CrashInfo to CrashHandler.sendReport, tagged type 10 when it is built from fields.
 * run sends on whichever thread calls it: start() sends in the background, and run() blocks until
 * the send is done.
 */
package com.testin.agent.crash;

import com.testin.agent.data.CrashInfo;

class SyncSendThread extends Thread
{
    private final CrashHandler handler;
    private final CrashInfo crashInfo;

    SyncSendThread(CrashHandler handler, int crashtype, String crashStack, String version)
    {
        this(handler, new CrashInfo(10, crashtype, crashStack, version));
    }

    SyncSendThread(CrashHandler handler, CrashInfo crashInfo)
    {
        this.handler = handler;
        this.crashInfo = crashInfo;
    }

    @Override
    public void run()
    {
        handler.sendReport(crashInfo);
    }
}
