// Stand-in for AMapLaneInfo of the AMap navigation SDK (com.amap.api.navi.model), which no registry serves.
package com.amap.api.navi.model;

/**
 * Model class of the navigation engine: lane information of a crossing. The stand-in engine sends none.
 */
public class AMapLaneInfo {
}
