package cn.daltetor.gps.wifi;

/**
 * String resource ids from the build. The view setters and getString resolve them to the locale's
 * text at run time.
 */
public final class R$string {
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
}
