// Stand-in for AMapNaviCross of the AMap navigation SDK (com.amap.api.navi.model), which no registry serves.
package com.amap.api.navi.model;

/**
 * Model class of the navigation engine: enlarged view of a coming crossing. The stand-in engine sends none.
 */
public class AMapNaviCross {
}
