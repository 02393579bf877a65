/*
 * Turns a collection-list JSON object into task models with Gson. It returns an empty list, never
 * null, when the input or the array is missing.
 */
package com.share.sharead.net.response;

import com.google.gson.Gson;
import com.share.sharead.model.TaskModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析我的收藏返回：data(或content)为任务数组，每项带收藏id collectId
 */
public class GetMyCollectHelper {

    public static List<TaskModel> parseResponse(JSONObject content) {
        List<TaskModel> result = new ArrayList<>();
        if (content == null) {
            return result;
        }
        // Tries the data key first and falls back to content only when data is missing or is not
        // an array.
        JSONArray array = content.optJSONArray("data");
        if (array == null) {
            array = content.optJSONArray("content");
        }
        if (array == null) {
            return result;
        }
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not objects are skipped, so the result can be shorter than the
            // array.
            if (item != null) {
                result.add(gson.fromJson(item.toString(), TaskModel.class));
            }
        }
        return result;
    }
}
