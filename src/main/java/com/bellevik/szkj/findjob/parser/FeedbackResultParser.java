/*
 * Logs the raw body of a feedback submission at error level, then reads its status envelope into
 * an ApiResponse, taking the integer "code" and the "msg" text. If "msg" is missing, the code has
 * already been set.
 */
package com.bellevik.szkj.findjob.parser;

import android.util.Log;

import com.bellevik.szkj.findjob.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FeedbackResultParser {
    public ApiResponse parseFeedback(String result){
        Log.e("反馈的json数据。。。。",result);
        ApiResponse item = new ApiResponse();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {
            JSONObject json = new JSONObject(jsonParser);
            item.setCode(json.getInt("code"));
            item.setMsg(json.getString("msg"));

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return item;
    }

}
