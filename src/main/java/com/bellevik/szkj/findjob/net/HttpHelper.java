/*
 * Offers three synchronous HTTP helpers that return a response body as a String; on Android they
 * must run off the main thread. httpGet and httpPost create one Apache DefaultHttpClient per call
 * and shut it down in finally. Both read the body through StreamUtil.streamToString only on status
 * 200 and otherwise return null. httpGet swallows exceptions, while httpPost lets them propagate.
 * getUrlContent uses a plain URLConnection and returns the body lines joined by newlines, or ""
 * when the request fails before any line is read.
 */
package com.bellevik.szkj.findjob.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class HttpHelper {

    /**
     * Returns null for a non-200 status or any exception, which is only printed; the caller must
     * check for null.
     */
    public String httpGet(String url){
        String jsonstring = null;

        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        httpGet.addHeader("charset","utf-8");
        httpGet.addHeader("Content-Type", "application/x-www-form-urlencoded");
        httpGet.setHeader("User-Agent","Mozilla/5.0 (Windows; U; Windows NT 5.2) AppleWebKit/525.13 (KHTML, like Gecko) Chrome/0.2.149.27 Safari/525.13 ");

        try {
            //发送请求
            HttpResponse response = httpClient.execute(httpGet);
            //判断是否请求成功
            if(response.getStatusLine().getStatusCode()==200)
            {
                //获取服务器响应字符串
                jsonstring = StreamUtil.streamToString(response.getEntity().getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including exceptions, so the per-call client's connections are
            // always released.
            httpClient.getConnectionManager().shutdown();
        }
        // String.valueOf logs the text "null" when no body was read.
        Log.e("我的json数据:",String.valueOf(jsonstring));
        return jsonstring;
    }


    /**
     * The URL is plain concatenation of url and param: "base" with "?id=3" becomes "base?id=3".
     * param must therefore carry its own "?" and already be encoded.
     */
    public String getUrlContent(String url,String param) {
        BufferedReader reader = null;
        String content = "";
        try {
            url = url+param;
            URLConnection uc = new URL(url)
                    .openConnection();
            // Reading the header fields opens the connection; each header is printed to standard
            // output before the body is read.
            Map<String, List<String>> headers = uc.getHeaderFields();
            for (String key : headers.keySet()) {
                System.out.println(key + "--->" + headers.get(key));
            }
            // No charset is given, so the body is decoded with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(
                    uc.getInputStream()));

            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is prefixed with a newline, so the result starts with one: lines "a"
                // and "b" give "\na\nb".
                content = content + "\n" + line;
            }
        } catch (Exception e) {
            System.out.println("发送GET请求出现异常！" + e);
            e.printStackTrace();
        } finally {

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * Each map entry becomes one form pair, encoded as a UTF-8 url-encoded body. The map must be
     * non-null, and an empty map sends an empty form.
     */
    public String httpPost(Map<String, String> map, String url) throws IOException {

        String jsonstring = null;
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Map.Entry<String, String> entry : map.entrySet()) {

            String key = entry.getKey();
            String value = entry.getValue();
            BasicNameValuePair pair = new BasicNameValuePair(key, value);
            pairs.add(pair);

        }

        HttpEntity entity = new UrlEncodedFormEntity(pairs, HTTP.UTF_8);
        httpPost.setEntity(entity);
        try {
            HttpResponse httpResponse = httpClient.execute(httpPost);
            // Only status 200 yields a body; any other status returns null, and exceptions from
            // execute reach the caller after the client is shut down.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                jsonstring = StreamUtil.streamToString(httpResponse.getEntity()
                        .getContent());
                return jsonstring;

            }

            return jsonstring;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

    }

}
