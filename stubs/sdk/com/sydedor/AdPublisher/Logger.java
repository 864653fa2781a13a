/* Part of the AdPublisher SDK stand-in (an ad service): its log, written to Android's. */
package com.sydedor.AdPublisher;

import android.util.Log;

class Logger {
	static void info(String tag, String message) {
		Log.i(tag, message);
	}

	static void error(String tag, String message) {
		Log.e(tag, message);
	}
}
