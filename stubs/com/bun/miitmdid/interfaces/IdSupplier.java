// Stand-in for the MSA OAID SDK (miitmdid): not rebuilt; the device-id answer. Here: unsupported,
// not limited, no permission to ask for, empty OAID.
package com.bun.miitmdid.interfaces;

/**
 * 设备标识（替身）。
 */
public interface IdSupplier {

    boolean isSupported();

    boolean isLimited();

    boolean isSupportRequestOAIDPermission();

    String getOAID();
}
