/*
 * Streams a URL's body into a named file at the root of external storage and updates a progress
 * dialog as bytes arrive. It returns the written file. When storage is not mounted it returns null
 * without opening any connection. IO errors propagate to the caller.
 */
package com.bellevik.szkj.findjob.update;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//文件下载类
public class FileDownloader {

    public static File downloadFile(String apkUrl,ProgressDialog pd,String saveFileName) throws IOException {
        //判断sdcard是否已挂载
        String storageState=Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)){
            URL url=new URL(apkUrl);
            //通过URL对象获得HttpURLConnection对象
           HttpURLConnection httpConnection=(HttpURLConnection)url.openConnection();
            httpConnection.setConnectTimeout(5000);   //设置超时时间
            // The content length becomes the bar maximum; it is -1 when the server sends no
            // length.
            pd.setMax(httpConnection.getContentLength());  //设置进度条最大值
            InputStream is=httpConnection.getInputStream();  //获取输入流
            FileOutputStream fos=null;
            try {
                 File file=new File(Environment.getExternalStorageDirectory(),saveFileName);
                fos=new FileOutputStream(file);    //获得输出流
                BufferedInputStream bis=new BufferedInputStream(is);  //使用缓存
                byte[] buffer=new byte[1024];   //创建缓存
                int len;    //本次读取的字节数
                int total=0;   //已读取的总字节数
                // Reads up to 1024 bytes at a time and writes only the count returned: a 2500-byte
                // body could arrive as 1024, 1024 and 452, setting progress to 1024, 2048 and
                // 2500.
                while ((len=bis.read(buffer))!=-1){
                    fos.write(buffer,0,len);
                    total+=len;
                    pd.setProgress(total);
                }

                return file;
            } finally {
                if (fos!=null) fos.close();
                is.close();
                httpConnection.disconnect();
            }
        }else {

            return null;
        }
    }

}
