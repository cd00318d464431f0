/*
 * Binder that carries a BluetoothLeService reference, so a client holding it can call getService
 * for direct access.
 */
package com.app.intervaltraining;

import android.os.Binder;

public class LocalBinder extends Binder {
  
  final BluetoothLeService service;
  
  public LocalBinder(BluetoothLeService service1) {
    service = service1;
  }
  
  // returns the bound service
  BluetoothLeService getService() {
    return service;
  }
}
