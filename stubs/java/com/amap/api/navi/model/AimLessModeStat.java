// Stand-in for AimLessModeStat of the AMap navigation SDK (com.amap.api.navi.model), which no registry serves.
package com.amap.api.navi.model;

/**
 * Model class of the navigation engine: statistics of driving without a route. The stand-in engine sends none.
 */
public class AimLessModeStat {
}
