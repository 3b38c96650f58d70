/*
 * Stand-in for the Baidu map SDK: the real SDK ships native libraries and a map renderer that
 * cannot run on a JVM, so this plain class keeps only the members the app calls.
 */
package com.baidu.mapapi.map;

/** A point of interest on the map. The plain map has none, so no tap ever reports one. */
public class MapPoi {
}
