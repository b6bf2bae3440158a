/*
 * A SyncSendThread whose report is tagged type 11, the caught kind, instead of 10.
 */
package com.testin.agent.crash;

import com.testin.agent.data.CrashInfo;

class AsyncSendThread extends SyncSendThread
{
    AsyncSendThread(CrashHandler handler, int crashtype, String crashStack, String version)
    {
        super(handler, new CrashInfo(11, crashtype, crashStack, version));
    }
}
