/*
 * Copies an object's own declared fields into a string map by reflection.
 */
package app.baseandroid.common.utils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ReflectionMapper {
  /**
   * Fills and returns the given map, or a new one when the map is null. Keys with the same name
   * are overwritten and null fields are skipped. Inherited fields are left out because only
   * declared fields are read.
   */
  public static <T> Map<String, String> toMap(Map<String, String> map, T obj){
    Map<String, String> result = map==null? new HashMap<String, String>(): map;

    Class cls = obj.getClass();
    //取出该类的成员变量
    Field[] fields = cls.getDeclaredFields();
    for (Field f : fields) {
      f.setAccessible(true);
      try {
        String name = f.getName();
        Object value = f.get(obj);
        if (value!=null) {
          result.put(name, String.valueOf(value));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }
}
