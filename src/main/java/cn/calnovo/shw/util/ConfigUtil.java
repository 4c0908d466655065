/*
 * Keeps a config map as one fastjson string under the key "configMap" in the "config" preferences
 * file, and parses it back into a HashMap. save takes String values, but getConfigMap returns them
 * typed as Object.
 */
package cn.calnovo.shw.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

/**
 * App配置（appconfig接口返回），以JSON存在"config"里，重启后仍可读取
 */
public class ConfigUtil {

    public static void save(Map<String, String> configMap) {
        // The write goes through apply, so a read right after it sees the new value in memory.
        SharePreUtil.getPreferences("config").putString("configMap", JSON.toJSONString(configMap));
    }

    /**
     * 没有保存过时返回空Map
     */
    public static Map<String, Object> getConfigMap() {
        String configMap = SharePreUtil.getPreferences("config").getString("configMap");
        if (TextUtils.isEmpty(configMap)) {
            return new HashMap<>();
        }
        // The anonymous TypeReference subclass keeps the generic type, so fastjson builds a
        // HashMap.
        return JSON.parseObject(configMap, new TypeReference<HashMap<String, Object>>() {
        });
    }
}
