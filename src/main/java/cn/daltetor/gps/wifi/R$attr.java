package cn.daltetor.gps.wifi;

/**
 * Holds no ids, but the build still regenerates it with the other resource types.
 */
public final class R$attr {

}
