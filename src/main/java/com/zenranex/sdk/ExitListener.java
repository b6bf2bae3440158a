package com.zenranex.sdk;

public interface ExitListener {

	/** The channel has no exit screen: the game exits its own way. */
	void onNo3rdExit();
}
