/*
 * Holds one crash and never changes it. time is read from the wall clock when the object is built,
 * not when it is sent, and crashtype is kept apart from the report type.
 */
package com.testin.agent.data;

/** A crash to report. Type 10: uncaught, 11: caught. */
public class CrashInfo
{
    private final int type;
    public final int crashtype;
    public final String crashStack;
    public final String version;
    public final long time = System.currentTimeMillis();

    public CrashInfo(int type, int crashtype, String crashStack, String version)
    {
        this.type = type;
        this.crashtype = crashtype;
        this.crashStack = crashStack;
        this.version = version;
    }

    public int getType()
    {
        return type;
    }
}
