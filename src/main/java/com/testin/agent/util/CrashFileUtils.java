/*
 * Turns a CrashInfo into report JSON and stores it. Both forms hold et (the stack), ver, ct and
 * tm. The full form also nests the device facts under info. save picks the form by report type,
 * wraps it in a ReportPayload and hands it to CrashStore, which holds one crash, so each save
 * replaces the last.
 */
package com.testin.agent.util;

import android.content.Context;

import com.testin.agent.data.CrashInfo;
import com.testin.agent.data.CrashStore;
import com.testin.agent.report.ReportPayload;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class CrashFileUtils
{
    /** The exception JSON with the facts that SystemUtils.prepare gathered. */
    public static JSONObject toJson(CrashInfo crashInfo)
    {
        Map<String, Object> json = fields(crashInfo);
        // Reads SystemUtils.facts as it stands at this moment, so SystemUtils.prepare must have
        // run for info to carry the device facts.
        json.put("info", SystemUtils.facts);
        return new JSONObject(json);
    }

    public static JSONObject toExceptionJson(CrashInfo crashInfo)
    {
        return new JSONObject(fields(crashInfo));
    }

    private static Map<String, Object> fields(CrashInfo crashInfo)
    {
        Map<String, Object> json = new HashMap<>();
        json.put("et", crashInfo.crashStack);
        json.put("ver", crashInfo.version);
        json.put("ct", crashInfo.crashtype);
        json.put("tm", crashInfo.time);
        return json;
    }

    /** Keeps the crash, as the payload it is sent as, for the next report. */
    public static void save(Context context, CrashInfo crashInfo)
    {
        ReportPayload payload = new ReportPayload();
        // Type 11 is saved as an exception payload with the short JSON; any other type, 10
        // included, is saved as submit with the full JSON.
        boolean exception = crashInfo.getType() == 11;
        payload.setType(exception ? "exception" : "submit");
        payload.setBody(exception ? toExceptionJson(crashInfo) : toJson(crashInfo));
        new CrashStore(context).save(payload);
    }
}
