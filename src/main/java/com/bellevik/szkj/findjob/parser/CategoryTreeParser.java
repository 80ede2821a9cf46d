/*
 * Builds a City tree from a top-level JSON array in the same way as the category parser. Each
 * element goes through parseCategory, which reads an integer code and a name and recurses into
 * "sublist". A malformed node is returned partly filled, because its exception is caught inside
 * its own call and its parent keeps going.
 */
package com.bellevik.szkj.findjob.parser;

import com.bellevik.szkj.findjob.model.City;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CategoryTreeParser {
    public City parseCategory(JSONObject json) {
        City category =new City();
        try {
            // "code" must convert to an int; if it does not, name and sublist stay unset on this
            // node.
            category.setCode(json.getInt("code"));
            category.setName(json.getString("name"));
            List<City> childs=new ArrayList<City>();
            if (!json.isNull("sublist")) {
                JSONArray array=json.getJSONArray("sublist");
                for (int j=0; j<array.length(); j++) {
                    childs.add(parseCategory(array.getJSONObject(j)));
                }
            }
            category.setSublist(childs);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return category;
    }

    public List<City> parseCategories(String result){
        List<City> list = new ArrayList<City>();
        JSONTokener jsonParser = new JSONTokener(result);
        try {

            JSONArray jsonArray = new JSONArray(jsonParser);
            for (int i=0; i<jsonArray.length(); i++) {
                list.add(parseCategory(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return list;
    }
}
