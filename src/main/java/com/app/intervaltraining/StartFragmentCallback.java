/*
 * A ServiceMarker that only keeps the run fragment; it declares no methods.
 */
package com.app.intervaltraining;

class StartFragmentCallback implements ServiceMarker {
	final StartAllenamentoFragment fragment;

	StartFragmentCallback(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}
}
