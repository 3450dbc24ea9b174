// Stand-in for the second ad network's entry point: the ad service is not rebuilt here.
// a(Context) is its start-up call, a() gives the interstitial and b(Activity) would show it on
// leaving; this one starts and shows nothing.
package com.appbrain;

import android.app.Activity;
import android.content.Context;

public class e_2 {
	private static final e_2 INSTANCE = new e_2();

	public static void a(Context context) {
	}

	public static e_2 a() {
		return INSTANCE;
	}

	public void b(Activity activity) {
	}
}
