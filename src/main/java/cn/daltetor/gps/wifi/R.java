package cn.daltetor.gps.wifi;

/** 应用程序的资源列表 */
public final class R {

	/**
	 * Generated string-array resource ids from the Android build; regenerate them rather than edit
	 * them by hand.
	 */
	public static final class array {
		public static final int UMageList = 2131034112;
		public static final int UMgenderList = 2131034113;
	}

	/**
	 * Holds no ids, but the build still regenerates it with the other resource types.
	 */
	public static final class attr {

	}

	/**
	 * Drawable resource ids from the build. Values are compile-time constants and are inlined into
	 * callers, so changing one here alone does not reach compiled users.
	 */
	public static final class drawable {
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
		public static final int btn_idle = 2130837560;
		public static final int btn_off = 2130837561;
		public static final int btn_working = 2130837562;
		public static final int divide17 = 2130837563;
		public static final int fullpeace = 2130837564;
		public static final int globe_wifi = 2130837565;
		public static final int icon_status_gps = 2130837566;
		public static final int icon_status_gps_positioning = 2130837567;
		public static final int icon_status_green = 2130837568;
		public static final int join17 = 2130837569;
		public static final int status_expand = 2130837570;
		public static final int status_close = 2130837571;
		public static final int widget_open = 2130837572;
	}

	/**
	 * View ids are compile-time constants. That is why SetupFragment.onClick can use them as case
	 * labels. Two equal values would stop that switch from compiling.
	 */
	public static final class id {
		public static final int LinearLayout01 = 2131165222;
		public static final int TextView01 = 2131165210;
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
		public static final int wifi_hot = 2131165211;
		public static final int appIcon = 2131165278;
		public static final int appPackageName = 2131165279;
		public static final int btClear = 2131165280;
		public static final int btnData = 2131165281;
		public static final int btnPause = 2131165282;
		public static final int btnSwitch = 2131165283;
		public static final int buttonResetPackage = 2131165284;
		/**
		 * This is the checkbox SetupFragment.toggleGateway reads. Ticking it hides the TCP address and
		 * port fields.
		 */
		public static final int cbDefaultO = 2131165285;
		public static final int cbxStatusNotify = 2131165286;
		/**
		 * toggleGateway overwrites this field's text, so any edit made while the checkbox is ticked is
		 * lost.
		 */
		public static final int editIP = 2131165287;
		public static final int editPort = 2131165288;
		public static final int first = 2131165289;
		public static final int firstLayout = 2131165290;
		public static final int imageClose = 2131165291;
		public static final int imageExpand = 2131165292;
		public static final int imageJoin = 2131165293;
		public static final int imageViewPeace = 2131165294;
		public static final int ivAppCup = 2131165295;
		public static final int ivAppUp = 2131165296;
		public static final int ivDonateDown = 2131165297;
		public static final int ivHelpDown = 2131165298;
		public static final int ivHelpUp = 2131165299;
		public static final int ivSpare = 2131165300;
		public static final int ivWidgetLogoUp = 2131165301;
		public static final int lvLogView = 2131165302;
		public static final int menu_clear = 2131165303;
		public static final int menu_exit = 2131165304;
		public static final int menu_scan_ap = 2131165305;
		public static final int menu_viewdata = 2131165306;
		public static final int second = 2131165307;
		public static final int secondLayout = 2131165308;
		public static final int textSsidAndApp = 2131165309;
		public static final int textTitle = 2131165310;
		public static final int tvAddressi = 2131165311;
		public static final int tvAltitude = 2131165312;
		public static final int tvLatitude = 2131165313;
		public static final int tvLongitude = 2131165314;
		public static final int tvSatellites = 2131165315;
		public static final int tvSpeed = 2131165316;
		/**
		 * WifiListClickListener writes the chosen network name into this view.
		 */
		public static final int tvWifiSsid = 2131165317;
	}

	/**
	 * Layout ids inflated by the fragments below. Regenerated with the resources, never edited by
	 * hand.
	 */
	public static final class layout {
		public static final int app_item = 2130903040;
		public static final int app_list = 2130903041;
		public static final int log_fragment = 2130903042;
		public static final int logitem = 2130903043;
		public static final int logo_frag = 2130903044;
		public static final int logowidget = 2130903045;
		public static final int main = 2130903046;
		public static final int network = 2130903047;
		/**
		 * SetupFragment inflates this layout. It must contain appicon, appName, packageName, btnconf,
		 * cbDefaultO and btnfeed, or onCreateView fails on a null view.
		 */
		public static final int setup = 2130903048;
		/**
		 * StatusFragment inflates this layout.
		 */
		public static final int status_frag = 2130903049;
		public static final int umeng_common_download_notification = 2130903050;
		public static final int umeng_fb_atom = 2130903051;
		public static final int umeng_fb_conversation = 2130903052;
		public static final int umeng_fb_conversation_item = 2130903053;
		public static final int umeng_fb_conversations = 2130903054;
		public static final int umeng_fb_conversations_item = 2130903055;
		public static final int umeng_fb_list_item = 2130903056;
		public static final int umeng_fb_new_reply_alert_dialog = 2130903057;
		public static final int umeng_fb_send_feedback = 2130903058;
		public static final int widget = 2130903059;
		public static final int app_entry_listview = 2130903060;
		public static final int headerfragment = 2130903061;
		public static final int log = 2130903062;
		public static final int main_package_list = 2130903063;
		public static final int textline = 2130903064;
		public static final int widgetlayout = 2130903065;
	}

	/**
	 * Menu resource ids from the build.
	 */
	public static final class menu {
		public static final int main_menu = 2131099648;
		public static final int payuser_menu = 2131099649;
		public static final int mwifimenu = 2131099650;
		public static final int runfirst = 2131099651;
	}

	/**
	 * String resource ids from the build. The view setters and getString resolve them to the locale's
	 * text at run time.
	 */
	public static final class string {
		/**
		 * Toast shown by ServiceEventReceiver on the first LOCATION broadcast after each display
		 * reset.
		 */
		public static final int GpsLoc = 2130968621;
		/**
		 * Toast shown on each DISCONNECT broadcast.
		 */
		public static final int GpsUnloc = 2130968622;
		public static final int UMContentTooLong = 2130968664;
		public static final int UMDeleteFeedback = 2130968685;
		public static final int UMDeleteMsg = 2130968687;
		public static final int UMDeleteThread = 2130968683;
		public static final int UMEmptyFbNotAllowed = 2130968663;
		public static final int UMFbList_ListItem_State_Fail = 2130968668;
		public static final int UMFbList_ListItem_State_ReSend = 2130968665;
		public static final int UMFbList_ListItem_State_Resending = 2130968667;
		public static final int UMFbList_ListItem_State_Sending = 2130968666;
		public static final int UMFb_Atom_State_Fail = 2130968669;
		public static final int UMFb_Atom_State_Resend = 2130968671;
		public static final int UMFb_Atom_State_Resending = 2130968692;
		public static final int UMFb_Atom_State_Sending = 2130968670;
		public static final int UMFeedbackContent = 2130968676;
		public static final int UMFeedbackConversationTitle = 2130968674;
		public static final int UMFeedbackGoBack = 2130968678;
		public static final int UMFeedbackGotIt = 2130968679;
		public static final int UMFeedbackListTitle = 2130968673;
		public static final int UMFeedbackSeeDetail = 2130968680;
		public static final int UMFeedbackSummit = 2130968677;
		public static final int UMFeedbackTitle = 2130968675;
		public static final int UMFeedbackUmengTitle = 2130968672;
		public static final int UMNewReplyAlertTitle = 2130968682;
		public static final int UMNewReplyFlick = 2130968688;
		public static final int UMNewReplyHint = 2130968690;
		public static final int UMNewReplyTitle = 2130968689;
		public static final int UMResendFeedback = 2130968686;
		public static final int UMViewFeedback = 2130968684;
		public static final int UMViewThread = 2130968681;
		public static final int UseGateway = 2130968607;
		public static final int aboutus = 2130968578;
		public static final int activingWifi = 2130968645;
		public static final int addrIsEmpty = 2130968623;
		public static final int altitude = 2130968588;
		public static final int app_name = 2130968577;
		public static final int app_title = 2130968637;
		public static final int btAddrIsNotEmpty = 2130968629;
		public static final int btIsOpen = 2130968651;
		public static final int btNotOpen = 2130968650;
		public static final int callAppError = 2130968631;
		public static final int cancel = 2130968615;
		public static final int car_id = 2130968695;
		public static final int car_type = 2130968694;
		public static final int checkWifiError = 2130968648;
		public static final int clearApp = 2130968654;
		public static final int clearlog = 2130968582;
		public static final int click4app = 2130968625;
		public static final int closeWifi = 2130968641;
		public static final int close_setup = 2130968635;
		public static final int closedialog = 2130968634;
		public static final int connecting = 2130968620;
		public static final int currentIp = 2130968643;
		public static final int devshop = 2130968579;
		public static final int exit = 2130968581;
		public static final int feednote = 2130968691;
		public static final int gatewayIp = 2130968644;
		public static final int hello = 2130968576;
		public static final int hidelog = 2130968603;
		public static final int joinWifi = 2130968642;
		public static final int joinWifiError = 2130968647;
		public static final int latitude = 2130968586;
		public static final int locinfo = 2130968596;
		public static final int log = 2130968589;
		public static final int longitude = 2130968585;
		public static final int map = 2130968580;
		public static final int mapapp = 2130968597;
		public static final int needMockLoc = 2130968646;
		public static final int netsetting = 2130968612;
		public static final int networkError = 2130968639;
		public static final int noWifiNet = 2130968640;
		/**
		 * Shown as the app name when no app is selected. Its text also becomes
		 * SetupFragment.selectedAppName.
		 */
		public static final int nocallapp = 2130968624;
		public static final int nothanks = 2130968610;
		public static final int okpay = 2130968611;
		public static final int openBt = 2130968652;
		public static final int openNotify = 2130968626;
		public static final int openblue = 2130968599;
		public static final int openconf = 2130968598;
		public static final int openwifi = 2130968614;
		public static final int pairBtDevice = 2130968653;
		public static final int parseNmeaError = 2130968618;
		public static final int parseNmeaNumError = 2130968619;
		public static final int paymessage = 2130968617;
		public static final int paymessage2 = 2130968616;
		public static final int paytitle = 2130968604;
		public static final int please_text = 2130968628;
		public static final int reboot = 2130968600;
		public static final int saleTaobao = 2130968591;
		public static final int saveconfig = 2130968613;
		public static final int scanwifi = 2130968606;
		public static final int select_app = 2130968636;
		public static final int selectgps = 2130968595;
		public static final int serverAddr = 2130968605;
		public static final int setup = 2130968627;
		public static final int shareOff = 2130968593;
		public static final int shareOn = 2130968592;
		public static final int speed = 2130968587;
		public static final int start = 2130968583;
		public static final int stop = 2130968584;
		public static final int tcpaddr = 2130968609;
		public static final int tcpport = 2130968608;
		public static final int time = 2130968590;
		public static final int tools = 2130968601;
		public static final int umeng_common_action_cancel = 2130968659;
		public static final int umeng_common_action_continue = 2130968658;
		public static final int umeng_common_action_info_exist = 2130968655;
		public static final int umeng_common_action_pause = 2130968657;
		public static final int umeng_common_download_failed = 2130968662;
		public static final int umeng_common_download_notification_prefix = 2130968660;
		public static final int umeng_common_info_interrupt = 2130968656;
		public static final int umeng_common_network_break_alert = 2130968661;
		public static final int user2 = 2130968649;
		public static final int user_email = 2130968697;
		public static final int user_hint = 2130968602;
		public static final int user_name = 2130968693;
		public static final int user_phone = 2130968696;
		public static final int userfeed = 2130968638;
		public static final int welcome = 2130968632;
		public static final int welcome_message = 2130968633;
		public static final int welcome_text = 2130968594;
		public static final int yourselect = 2130968630;
		public static final int btCancel = 2130968698;
		public static final int btCommWifi = 2130968699;
		public static final int btDonate = 2130968700;
		public static final int btLater = 2130968701;
		public static final int btnClose = 2130968702;
		public static final int btViewLog = 2130968703;
		public static final int error_connect_failed = 2130968704;
		public static final int error_invalid_address = 2130968705;
		public static final int error_invalid_data = 2130968706;
		public static final int error_parse_nmea = 2130968707;
		public static final int failed_to_fetch_wifi_info = 2130968708;
		public static final int labelNotConnect = 2130968709;
		public static final int labelOnenote = 2130968710;
		public static final int labelPause = 2130968711;
		public static final int labelResume = 2130968712;
		public static final int msg_connecting = 2130968713;
		public static final int msg_gps_fixed = 2130968714;
		public static final int msg_gps_not_fixed = 2130968715;
		public static final int msg_wait_connect = 2130968716;
		public static final int msgAndListen = 2130968717;
		public static final int msgApNotFound = 2130968718;
		public static final int msgConnected = 2130968719;
		public static final int msgFailedConnect = 2130968720;
		public static final int msgNoAccessKill = 2130968721;
		public static final int msgNoAP = 2130968722;
		public static final int msgOpenMocklocation = 2130968723;
		public static final int msgTryStart = 2130968724;
		public static final int new_wifi = 2130968725;
		public static final int old_wifi = 2130968726;
		public static final int selected_package = 2130968727;
		public static final int textAP = 2130968728;
		public static final int textHotspotCaption = 2130968729;
		public static final int title_header = 2130968730;
		public static final int title_main = 2130968731;
		public static final int welcomeTitle = 2130968732;
	}

	public static final class xml {
		public static final int logowidget_info = 2131230720;
	}
}
