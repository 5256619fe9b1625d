/*
 * Response whose list entries are typed as Object, so callers must cast or convert each one.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

import java.util.List;

/**
 * 系统 PDF 列表（内容原样保留）
 */
public class SysPdfResult extends BaseResult {

    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
