/*
 * Turns a JSON response text into a list of events. It reads the top-level object and, only when
 * its code is 200, maps each entry of the data array onto a new EventItem. Any JSONException is
 * printed and the list built so far is returned, so callers get an empty or partial list rather
 * than an error.
 */
package com.bellevik.szkj.findjob.parser;

import java.util.ArrayList;
import java.util.List;

import com.bellevik.szkj.findjob.model.EventItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EventParser {
    public List<EventItem> parseEvents(String jsonStr){
        List<EventItem> events = new ArrayList<EventItem>();
        JSONTokener jsonTokener = new JSONTokener(jsonStr);
        try {
            JSONObject jb = new JSONObject(jsonTokener);
            int code = jb.getInt("code");
            if (code == 200){
                JSONArray jsonArray = jb.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    EventItem eventItem = new EventItem();
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    // getInt and getString throw when a key is missing, which ends the loop and
                    // keeps only the earlier entries.
                    eventItem.setCategory(jsonObj.getInt("category"));
                    eventItem.setName(jsonObj.getString("name"));
                    eventItem.setHoldTime(jsonObj.getString("holdtime"));
                    eventItem.setImage(jsonObj.getString("image"));
                    eventItem.setVenue(jsonObj.getString("venue"));
                    eventItem.setAddress(jsonObj.getString("address"));
                    eventItem.setUrl(jsonObj.getString("url"));
                    events.add(eventItem);
                }
            }
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }
        return events;
    }
}
