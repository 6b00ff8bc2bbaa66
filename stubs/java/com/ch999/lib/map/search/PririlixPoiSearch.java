// Stand-in for the map SDK's nearby-place search (a host library that is not rebuilt); the code
// keeps only a field of this type.
package com.ch999.lib.map.search;

public class PririlixPoiSearch {
}
