// Stand-in for the ad network's banner sizes: the ad service is not rebuilt here.
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Holds no size, unlike the library's 320 by 50 dp banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
