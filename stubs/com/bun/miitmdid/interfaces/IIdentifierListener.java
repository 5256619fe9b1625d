// Stand-in for the MSA OAID SDK (miitmdid): not rebuilt; receives the id supplier once the SDK has
// checked the device. Here the device is always unsupported and the OAID empty.
package com.bun.miitmdid.interfaces;

/**
 * 设备标识结果回调（替身）。
 */
public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
