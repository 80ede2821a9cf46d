/*
 * Uploads the activity's photoBitmap as a Base64 JPEG on its own thread, posting user_id and
 * p_head. A 200 reply stores the returned data and sends a success message to messageHandler. When
 * any step throws, it sends -2 with a failure text instead.
 */
package com.bellevik.szkj.findjob.resume;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Base64;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class PhotoUploadThread extends Thread {
    final ResumePersonInforInputActivity activity;

    PhotoUploadThread(ResumePersonInforInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting. A null photoBitmap throws here, and the
            // catch reports the failure.
            activity.photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            baos.close();
            byte[] photoBytes = baos.toByteArray();
            // Base64.DEFAULT breaks the output into lines with newlines, so the posted string
            // spans several lines. The encoded bytes are all ASCII, so converting them to a String
            // with the default charset keeps the same characters.
            photoBytes = Base64.encode(photoBytes, Base64.DEFAULT);
            String photoString = new String(photoBytes);
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", activity.userStore.getUserId());
            params.put("p_head", photoString);
            HttpHelper httpRequester = new HttpHelper();
            String result = httpRequester.httpPost(params, ApiUrls.baseUrl + "api/per-resume/update-userphotobybase64");
            JSONTokener jsonParser = new JSONTokener(result);
            JSONObject response = new JSONObject(jsonParser);
            // Any other code sends no message, including an error reply that parsed without
            // trouble, so neither the success nor the failure text appears.
            if (response.getInt("code") == 200) {
                // The reply's data string replaces the "head" pref before the success message is
                // sent.
                activity.userStore.saveUserPref("head", response.getString("data"));
                Message message = new Message();
                message.what = 200;
                message.obj = "上传成功!";
                activity.messageHandler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.messageHandler.obtainMessage(-2, "上传失败!").sendToTarget();
        }
    }
}
