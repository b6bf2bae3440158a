/*
 * Pay's two outcomes, each with the order; failing before an order exists gives null.
 */
package com.zenranex.sdk;

public interface PayListener {

	void onPaySuccess(String order);

	void onPayFailed(String order);
}
