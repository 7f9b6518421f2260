// Stand-in for AimLessModeCongestionInfo of the AMap navigation SDK (com.amap.api.navi.model), which no registry serves.
package com.amap.api.navi.model;

/**
 * Model class of the navigation engine: congestion ahead while driving without a route. The stand-in engine sends none.
 */
public class AimLessModeCongestionInfo {
}
