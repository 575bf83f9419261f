package cn.daltetor.gps.wifi;

/**
 * Drawable resource ids from the build. Values are compile-time constants and are inlined into
 * callers, so changing one here alone does not reach compiled users.
 */
public final class R$drawable {
	/**
	 * SetupFragment.showAppInfo shows this icon when no package info is found for the chosen
	 * package.
	 */
	public static final int android = 2130837504;
	public static final int back = 2130837505;
	public static final int bt_none = 2130837506;
	public static final int bt_off = 2130837507;
	public static final int bt_on = 2130837508;
	public static final int cardev = 2130837509;
	public static final int carid = 2130837510;
	public static final int carlogo = 2130837511;
	public static final int donate = 2130837512;
	public static final int feed = 2130837513;
	public static final int grayicon = 2130837514;
	public static final int ic_blue_off = 2130837515;
	public static final int ic_gps_loc = 2130837516;
	public static final int ic_gps_off = 2130837517;
	public static final int ic_gps_on = 2130837518;
	public static final int ic_gps_unloc = 2130837519;
	public static final int ic_launch = 2130837520;
	public static final int ic_launcher = 2130837521;
	public static final int ic_tab_friends = 2130837522;
	public static final int ic_tab_friendslist = 2130837523;
	public static final int ic_tab_mapmode = 2130837524;
	public static final int ic_tab_settings = 2130837525;
	public static final int icon = 2130837526;
	public static final int outsrc = 2130837527;
	public static final int outsrc2 = 2130837528;
	public static final int shop = 2130837529;
	public static final int train = 2130837530;
	public static final int train2 = 2130837531;
	public static final int umeng_common_gradient_green = 2130837532;
	public static final int umeng_common_gradient_orange = 2130837533;
	public static final int umeng_common_gradient_red = 2130837534;
	public static final int umeng_fb_bar_bg = 2130837535;
	public static final int umeng_fb_blank_selector = 2130837536;
	public static final int umeng_fb_bottom_banner = 2130837537;
	public static final int umeng_fb_dev_bubble = 2130837538;
	public static final int umeng_fb_gradient_green = 2130837539;
	public static final int umeng_fb_gradient_orange = 2130837540;
	public static final int umeng_fb_gray_frame = 2130837541;
	public static final int umeng_fb_list_item = 2130837542;
	public static final int umeng_fb_list_item_pressed = 2130837543;
	public static final int umeng_fb_list_item_selector = 2130837544;
	public static final int umeng_fb_point_new = 2130837545;
	public static final int umeng_fb_point_normal = 2130837546;
	public static final int umeng_fb_see_list_normal = 2130837547;
	public static final int umeng_fb_see_list_pressed = 2130837548;
	public static final int umeng_fb_see_list_selector = 2130837549;
	public static final int umeng_fb_statusbar_icon = 2130837550;
	public static final int umeng_fb_submit_selector = 2130837551;
	public static final int umeng_fb_top_banner = 2130837552;
	public static final int umeng_fb_user_bubble = 2130837553;
	public static final int umeng_fb_write_normal = 2130837554;
	public static final int umeng_fb_write_pressed = 2130837555;
	public static final int umeng_fb_write_selector = 2130837556;
	public static final int w4b = 2130837557;
	public static final int w4bs = 2130837558;
	public static final int wor4blue = 2130837559;
}
