// Stand-in for AMapNaviLocation of the AMap navigation SDK (com.amap.api.navi.model), which no registry serves.
package com.amap.api.navi.model;

/**
 * Model class of the navigation engine: a position fix during navigation. The stand-in engine sends none.
 */
public class AMapNaviLocation {
}
