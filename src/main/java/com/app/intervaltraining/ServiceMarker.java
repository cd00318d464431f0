/*
 * Declares no members, so implementing it adds a type but no behavior.
 */
package com.app.intervaltraining;

public interface ServiceMarker{
	
}
