package cn.daltetor.gps.wifi;

/**
 * Layout ids inflated by the fragments below. Regenerated with the resources, never edited by
 * hand.
 */
public final class R$layout {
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
	 * UseGw and btnfeed, or onCreateView fails on a null view.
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
}
