// Stand-in for AMapNaviInfo of the AMap navigation SDK (com.amap.api.navi.model), which no registry serves.
package com.amap.api.navi.model;

/**
 * Model class of the navigation engine: guidance information of the current stretch. The stand-in engine sends none.
 */
public class AMapNaviInfo {
}
