/*
 * Wraps one shared Gson instance to convert objects to JSON and back.
 */
package app.util;

import com.google.gson.JsonSyntaxException;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

/**
 * gson序列化json 工具类
 */
public class JsonUtils {
	/**
	 * gson线程安全 可重复使用
	 */
	public static final Gson gson = new Gson();

	/**
	 * 将jsonString 序列化解析成 clazz对应类型，解析失败返回null
	 *
	 * @param clazz 希望解析成对应类型
	 */
	public static <T> T fromJson(String jsonString, Class<T> clazz) {
		T model = null;
		try {
			Object result = gson.fromJson(jsonString, clazz);
			// Primitives.wrap maps a primitive class such as int.class to Integer, so the cast
			// works on the boxed result; malformed JSON leaves model null.
			model = Primitives.wrap(clazz)
					.cast(result);

		}
		catch (JsonSyntaxException e) {
		}
		return model;
	}

	public static String toJson(Object src) {
		return gson.toJson(src);
	}

}
