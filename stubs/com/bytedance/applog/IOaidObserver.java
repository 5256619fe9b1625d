// Stand-in for the Ocean Engine attribution SDK (AppLog): not rebuilt; observer of the OAID. The
// stand-in has no OAID, so it never calls it.
package com.bytedance.applog;

/**
 * OAID观察者（替身）。
 */
public interface IOaidObserver {

    void onOaidLoaded(Oaid oaid);

    /** 设备的OAID */
    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
