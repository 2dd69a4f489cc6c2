/*
 * Classifies a string as a JSON object, a JSON array or neither, judged only by its trimmed outer
 * brackets.
 */
package app.baseandroid.common.utils;

public class JsonCheck {
    /**
     * 判断json类型
     *
     * @param json 待处理的json数据
     */
    public static JSON_TYPE getJsonType(String json) {
        if (json == null || json.trim().equals("")) {
            return JSON_TYPE.JSON_TYPE_ERROR;
        }
        json = json.trim();
        // Only the first and last characters are checked, so "{abc}" counts as an object without
        // being parsed.
        if (json.startsWith("{") && json.endsWith("}")) {
            return JSON_TYPE.JSON_TYPE_OBJECT;
        } else if (json.startsWith("[") && json.endsWith("]")) {
            return JSON_TYPE.JSON_TYPE_ARRAY;
        }
        return JSON_TYPE.JSON_TYPE_ERROR;
    }

    public enum JSON_TYPE {
        JSON_TYPE_OBJECT,
        JSON_TYPE_ARRAY,
        JSON_TYPE_ERROR
    }
}
