/*
 * Keeps type and body in a map and builds a new JSONObject from it on each toJson call; setting a
 * key again replaces its value.
 */
package com.testin.agent.report;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A report's entry: its type ("submit", "exception") and body. */
public class ReportPayload
{
    private final Map<String, Object> json = new HashMap<>();

    public void setType(String type)
    {
        json.put("type", type);
    }

    public void setBody(JSONObject body)
    {
        json.put("body", body);
    }

    public JSONObject toJson()
    {
        return new JSONObject(json);
    }
}
