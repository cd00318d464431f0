/*
 * Implements ServiceMarker while only keeping a CorsaLiberaFragment reference; it declares no
 * methods.
 */
package com.app.intervaltraining;

class CorsaLiberaCallback implements ServiceMarker {
	final CorsaLiberaFragment fragment;

	CorsaLiberaCallback(CorsaLiberaFragment corsalibera) {
		fragment = corsalibera;
	}
}
