/*
 * Reads a user's profile from the "data" object of a response into PersonInfo: sex, real name,
 * head photo, birth, work time, current and account locations, telephone and email, all as
 * strings. The method is static, so callers need no instance. A missing key is printed and leaves
 * that field and every later field unset.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.PersonInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UserInfoParser {
    public static PersonInfo parseUserInfo(String result){
        PersonInfo info = new  PersonInfo();
        JSONTokener jsonParser = new JSONTokener(result);
        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        // 如果此时的读取顺序不对，仍然会抛出异常。
        try {

            JSONObject root = new JSONObject(jsonParser);
            JSONObject json = root.getJSONObject("data");
            info.setSex(json.getString("sex"));
            info.setRealName(json.getString("realname"));
            info.setHeadPhoto(json.getString("head_photo"));
            info.setBirth(json.getString("birth"));
            info.setWorkTime(json.getString("worktime"));
            info.setNowLocation(json.getString("nowlocation"));
            info.setAccountLocation(json.getString("accountlocation"));
            info.setTelephone(json.getString("telephone"));
            info.setEmail(json.getString("email"));


        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return info;
    }
}
