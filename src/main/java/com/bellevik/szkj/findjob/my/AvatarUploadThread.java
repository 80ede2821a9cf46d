/*
 * Encodes the fragment's cropped photo as a Base64 JPEG and posts it with the user id to the
 * photo-update endpoint. On a 200 response it stores the returned image URL as the "head"
 * preference and hands the URL to the fragment's upload handler. It runs off the UI thread, and
 * fragment.photo must be set before it starts.
 */
package com.bellevik.szkj.findjob.my;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class AvatarUploadThread extends Thread {

    final MyFragment fragment;

    AvatarUploadThread(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Quality 100 keeps full JPEG quality; closing a ByteArrayOutputStream still lets
            // toByteArray return the written bytes.
            fragment.photo.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
            // Base64.DEFAULT inserts line breaks, so the posted string contains newlines.
            byte[] bytes = Base64.encode(os.toByteArray(), Base64.DEFAULT);
            String encodedPhoto = new String(bytes);
            Map<String, String> params = new HashMap<>();
            params.put("user_id", fragment.helper.getUserId());
            params.put("p_head", encodedPhoto);
            HttpHelper http = new HttpHelper();
            String response = http.httpPost(params,
                    ApiUrls.baseUrl + "api/per-resume/update-userphotobybase64");
            JSONTokener jsonParser = new JSONTokener(response);
            JSONObject result = new JSONObject(jsonParser);
            int code = result.getInt("code");
            // Any other code sends nothing to the handler; an exception sends the failure.
            if (code == 200) {
                Log.e("上传图片...", result.getString("data"));
                // Stored under the same "head" key that MyFragment.loadUserInfo reads on each
                // resume.
                fragment.helper.saveUserPref("head", result.getString("data"));
                Message msg = new Message();
                msg.what = 200;
                msg.obj = result.getString("data");
                fragment.uploadHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in compression, the request or JSON parsing sends what 0, which the
            // handler shows as an upload failure.
            fragment.uploadHandler.sendEmptyMessage(0);
        }
    }
}
