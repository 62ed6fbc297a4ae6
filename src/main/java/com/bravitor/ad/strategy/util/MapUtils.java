/*
 * Converts a query-style string such as a=1&b=2 into a map of keys to values, and turns a map back
 * into that string form. HttpClientUtil uses mapToContent for query strings and form bodies.
 */
package com.bravitor.ad.strategy.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapUtils {

    /**
     * Each pair must contain '='; otherwise indexOf returns -1 and substring throws. Only the
     * first '=' splits, so "k=a=b" gives key k and value "a=b". A repeated key keeps its last
     * value.
     */
    public static Map<String, Object> buildParas(String paramsStr) {
        String[] pairs = paramsStr.split("&");
        String[][] keyValuePairs = new String[pairs.length][2];
        for (int i = 0; i < pairs.length; i++) {
            int index = pairs[i].indexOf("=");
            keyValuePairs[i][0] = pairs[i].substring(0, index);
            keyValuePairs[i][1] = pairs[i].substring(index + 1);
        }
        return buildParas(keyValuePairs);
    }
    public static Map<String, Object> buildParas(String[][] paras) {
        Map<String, Object> params = new HashMap<>();
        for (String[] keyValue : paras) {
            String key = keyValue[0];
            String value = keyValue[1];
            params.put(key, value);
        }
        return params;
    }

    public static String mapToContent(Map<String, Object> map) {
        StringBuilder result = new StringBuilder();
        List<String> paramKeys = new ArrayList<>(map.keySet());
        for (int i = 0; i < paramKeys.size(); i++) {
            String key = paramKeys.get(i);
            // Each value must be non-null, since toString is called on it. Pairs come out in the
            // map's iteration order.
            String value = map.get(key).toString();
            result.append(i == 0 ? "" : "&");
            result.append(key);
            result.append("=");
            result.append(value);
        }
        return result.toString();
    }

}
