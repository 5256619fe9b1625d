/*
 * Wraps one shared Gson instance for serializing objects and parsing JSON into a class or a list
 * of a class; malformed JSON is logged and turned into null, so callers must check for null.
 */
package com.leon.base.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 转换：对象与 JSON 字符串互转。解析不了的字符串得到 null
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String objectToString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T stringToObject(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            Log.e("gson_util", "stringToObject " + e.toString());
            return null;
        }
    }

    public static <T> List<T> stringToListObject(String json, Class<T> cls) {
        try {
            // getParameterized builds List<cls> at runtime; with plain List.class the elements
            // would come back as generic maps instead of cls.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (JsonSyntaxException e) {
            Log.e("gson_util", "stringToListObject " + e.toString());
            return null;
        }
    }
}
