package cn.daltetor.gps.wifi;

/**
 * Generated string-array resource ids from the Android build; regenerate them rather than edit
 * them by hand.
 */
public final class R$array {
	public static final int UMageList = 2131034112;
	public static final int UMgenderList = 2131034113;
}
