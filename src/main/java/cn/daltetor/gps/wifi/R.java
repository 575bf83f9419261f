package cn.daltetor.gps.wifi;

/** 应用程序的资源列表 */
public final class R {

}
