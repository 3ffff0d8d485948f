/*
 * Stand-in for the Baidu Map SDK's MapPoi (the real SDK can't be had here). The stand-in map shows
 * no points of interest, so none is ever handed out.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
