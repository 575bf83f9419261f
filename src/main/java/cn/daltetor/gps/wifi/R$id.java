package cn.daltetor.gps.wifi;

/**
 * View ids are compile-time constants. That is why SetupFragment.onClick can use them as case
 * labels. Two equal values would stop that switch from compiling.
 */
public final class R$id {
	public static final int LinearLayout01 = 2131165222;
	public static final int TextView01 = 2131165210;
	/**
	 * This is the checkbox SetupFragment.toggleGateway reads. Ticking it hides the TCP address and
	 * port fields.
	 */
	public static final int UseGw = 2131165206;
	public static final int ad_log_top = 2131165190;
	public static final int ad_logo_bot = 2131165198;
	public static final int ad_logo_top = 2131165195;
	public static final int ad_setup_bot = 2131165218;
	public static final int ad_setup_top = 2131165209;
	public static final int ad_status_bot = 2131165235;
	public static final int ad_status_top = 2131165220;
	public static final int appName = 2131165185;
	public static final int appicon = 2131165215;
	public static final int applist = 2131165188;
	public static final int btnconf = 2131165212;
	public static final int btnfeed = 2131165219;
	public static final int btnsetup = 2131165221;
	public static final int carid = 2131165200;
	public static final int carlogo = 2131165197;
	public static final int clearapp = 2131165187;
	public static final int clearlog = 2131165192;
	public static final int close_setup = 2131165217;
	public static final int exit = 2131165277;
	public static final int feednote = 2131165268;
	public static final int hidelog = 2131165189;
	public static final int icon = 2131165184;
	public static final int label_tcpaddr = 2131165214;
	public static final int label_tcpport = 2131165213;
	public static final int log_fragment = 2131165203;
	public static final int loglist = 2131165191;
	public static final int logo_fragment = 2131165204;
	public static final int network = 2131165205;
	public static final int openNotify = 2131165216;
	public static final int packageName = 2131165186;
	public static final int reboot = 2131165276;
	public static final int scanwifi = 2131165275;
	public static final int setup = 2131165273;
	public static final int setup_fragment = 2131165201;
	public static final int start = 2131165193;
	public static final int start_button = 2131165223;
	public static final int status_fragment = 2131165202;
	/**
	 * toggleGateway overwrites this field's text, so any edit made while the checkbox is ticked is
	 * lost.
	 */
	public static final int tcpaddr = 2131165208;
	public static final int tcpport = 2131165207;
	public static final int textView1 = 2131165225;
	public static final int textView2 = 2131165227;
	public static final int textView3 = 2131165233;
	public static final int textView4 = 2131165231;
	public static final int textView5 = 2131165229;
	public static final int tools = 2131165274;
	public static final int topbar = 2131165194;
	public static final int txtAlt = 2131165234;
	public static final int txtLat = 2131165228;
	public static final int txtLon = 2131165226;
	public static final int txtServerAddr = 2131165224;
	public static final int txtSpeed = 2131165232;
	public static final int txtTime = 2131165230;
	public static final int umeng_common_app = 2131165236;
	public static final int umeng_common_appIcon = 2131165237;
	public static final int umeng_common_description = 2131165244;
	public static final int umeng_common_notification = 2131165242;
	public static final int umeng_common_notification_controller = 2131165239;
	public static final int umeng_common_progress_bar = 2131165245;
	public static final int umeng_common_progress_text = 2131165238;
	public static final int umeng_common_rich_notification_cancel = 2131165241;
	public static final int umeng_common_rich_notification_continue = 2131165240;
	public static final int umeng_common_title = 2131165243;
	public static final int umeng_fb_age_spinner = 2131165270;
	public static final int umeng_fb_atomLinearLayout = 2131165246;
	public static final int umeng_fb_atom_left_margin = 2131165247;
	public static final int umeng_fb_atom_right_margin = 2131165251;
	public static final int umeng_fb_atomtxt = 2131165249;
	public static final int umeng_fb_bottom_sub = 2131165253;
	public static final int umeng_fb_btnSendFb = 2131165255;
	public static final int umeng_fb_bubble = 2131165248;
	public static final int umeng_fb_content = 2131165269;
	public static final int umeng_fb_conversation_title = 2131165252;
	public static final int umeng_fb_dev_reply = 2131165259;
	public static final int umeng_fb_editTxtFb = 2131165254;
	public static final int umeng_fb_exitBtn = 2131165263;
	public static final int umeng_fb_feedbackpreview = 2131165258;
	public static final int umeng_fb_gender_spinner = 2131165271;
	public static final int umeng_fb_goback_btn = 2131165266;
	public static final int umeng_fb_imgBtn_submitFb = 2131165256;
	public static final int umeng_fb_new_dev_reply_box = 2131165262;
	public static final int umeng_fb_new_reply_alert_title = 2131165261;
	public static final int umeng_fb_new_reply_notifier = 2131165257;
	public static final int umeng_fb_rootId = 2131165265;
	public static final int umeng_fb_see_detail_btn = 2131165264;
	public static final int umeng_fb_see_list_btn = 2131165267;
	public static final int umeng_fb_stateOrTime = 2131165250;
	public static final int umeng_fb_state_or_date = 2131165260;
	public static final int umeng_fb_submit = 2131165272;
	public static final int user = 2131165196;
	public static final int w4b = 2131165199;
	/**
	 * WifiListClickListener writes the chosen network name into this view.
	 */
	public static final int wifi_hot = 2131165211;
}
