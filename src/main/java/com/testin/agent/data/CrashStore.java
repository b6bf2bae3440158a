package com.testin.agent.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.testin.agent.report.ReportPayload;

import org.json.JSONException;
import org.json.JSONObject;

/** The crash kept until a report carries it: payload, state (-1 once sent), failed sends. */
public class CrashStore
{
    private final SharedPreferences prefs;

    public CrashStore(Context context)
    {
        prefs = context.getSharedPreferences("testin_crash", Context.MODE_PRIVATE);
    }

    /** Null when none is saved, or it was sent. */
    public ReportPayload load()
    {
        ReportPayload payload = new ReportPayload();
        try
        {
            JSONObject saved = new JSONObject(prefs.getString("payload", ""));
            payload.setType(saved.getString("type"));
            payload.setBody(saved.getJSONObject("body"));
        }
        catch (JSONException e)
        {
            return null;
        }
        return prefs.getInt("state", 0) == -1 ? null : payload;
    }

    public void save(ReportPayload payload)
    {
        prefs.edit().putString("payload", payload.toJson().toString()).putInt("state", 0)
                .putInt("failures", 0).commit();
    }

    public void setState(int state)
    {
        prefs.edit().putInt("state", state).commit();
    }

    /** The store keeps one crash: -1, the last saved, is the only record. */
    public void addFailure(int record)
    {
        prefs.edit().putInt("failures", prefs.getInt("failures", 0) + 1).commit();
    }
}
