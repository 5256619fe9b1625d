/*
 * Read-only holder of one guide image address, filled without setters.
 */
package com.leon.base.model;

/**
 * 服务器返回的引导页，imageUrl 为引导图片地址
 */
public class Guide {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
