package com.zenranex.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the game asks to pay for, read from its JSON.
 */
public class PayReq {

	private final JSONObject json;

	public PayReq(String json) throws JSONException { this.json = new JSONObject(json); }
	public String getUnitName() { return json.optString("unitName"); }
	public String getAppServerId() { return json.optString("appServerId"); }
	public String getAppUserId() { return json.optString("appUserId"); }
	public String getAppUserName() { return json.optString("appUserName"); }
	/** In fen. */
	public int getTotal() { return json.optInt("total"); }
}
