// Stand-in for AMapNaviStaticInfo of the AMap navigation SDK (com.amap.api.navi.model), which no registry serves.
package com.amap.api.navi.model;

/**
 * Model class of the navigation engine: statistics of a finished navigation. The stand-in engine sends none.
 */
public class AMapNaviStaticInfo {
}
