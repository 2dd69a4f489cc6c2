/*
 * Turns a paged JSON reply into typed list items. The data field is first read as an untyped
 * object, then reserialised with Gson and parsed again as a list of the requested class.
 */
package com.brilezo.nmgairport.utils;

import app.baseandroid.common.utils.JsonUtils;
import com.brilezo.nmgairport.entity.PageResult;
import com.google.gson.Gson;

import java.util.List;

public class DataEntityUtils {

    @Deprecated
    public static <T> List<T> parseDataList(Class<T> clazz,String json){
        PageResult pageResult = JsonUtils.fromJson(PageResult.class,json);
        Object data = pageResult.getData();
        return JsonUtils.listFromJson(clazz,new Gson().toJson(data));
    }

    public static <T> PageResult<T> parseDataEntities(Class<T> clazz,String json){
        PageResult pageResult = JsonUtils.fromJson(PageResult.class,json);
        Object data = pageResult.getData();
        pageResult.setDataEntities(JsonUtils.listFromJson(clazz,new Gson().toJson(data)));
        return pageResult;
    }
}
