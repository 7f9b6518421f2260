// Stand-in for AMapNaviTrafficFacilityInfo of the AMap navigation SDK (com.amap.api.navi.model), which no registry serves.
package com.amap.api.navi.model;

/**
 * Model class of the navigation engine: a traffic facility ahead (camera, signal). The stand-in engine sends none.
 */
public class AMapNaviTrafficFacilityInfo {
}
