package com.testin.agent;

/** Handed in by the app: takes over an uncaught exception once it is reported. */
public interface TestinUncaughtExceptionHandler
{
    void testinUncaughtException();
}
