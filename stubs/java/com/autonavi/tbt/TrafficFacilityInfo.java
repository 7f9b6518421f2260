// Stand-in for TrafficFacilityInfo of the AMap navigation SDK's route guidance engine (com.autonavi.tbt), which no
// registry serves.
package com.autonavi.tbt;

/**
 * Model class of the route guidance engine: a traffic facility ahead (camera, signal). The stand-in engine sends none.
 */
public class TrafficFacilityInfo {
}
