// Stand-in for NaviStaticInfo of the AMap navigation SDK's route guidance engine (com.autonavi.tbt), which no
// registry serves.
package com.autonavi.tbt;

/**
 * Model class of the route guidance engine: statistics of a finished navigation. The stand-in engine sends none.
 */
public class NaviStaticInfo {
}
