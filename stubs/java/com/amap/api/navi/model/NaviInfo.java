// Stand-in for NaviInfo of the AMap navigation SDK (com.amap.api.navi.model), which no registry serves.
package com.amap.api.navi.model;

/**
 * Model class of the navigation engine: guidance information of the current stretch (older form). The stand-in engine sends none.
 */
public class NaviInfo {
}
