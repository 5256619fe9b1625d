/*
 * xUtils database entity mapped to the app_lock table; pkg_name and type are read and written
 * through accessors.
 */
package com.leon.base.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 应用锁数据库（app_lock.db）中的一条记录：被加锁应用的包名和类型
 */
@Table(name = "app_lock")
public class AppLock {

    /**
     * Generated by the database on insert; it has no accessors in this class.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "pkg_name")
    private String pkg_name;

    @Column(name = "type")
    private int type;

    public String getPkg_name() {
        return pkg_name;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
