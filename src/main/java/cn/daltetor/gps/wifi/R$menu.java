package cn.daltetor.gps.wifi;

/**
 * Menu resource ids from the build.
 */
public final class R$menu {
	public static final int main_menu = 2131099648;
	public static final int payuser_menu = 2131099649;
}
