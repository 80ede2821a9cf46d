package com.bellevik.szkj.findjob.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    /**
     * Reads the stream to its end, closes it and decodes with the platform default charset. An
     * IOException gives "fail" instead of the text.
     */
    public static String streamToString(InputStream is)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        String result = "fail";
        try {
            //将输入字节流读取到输出字节流
            while((len = is.read(buffer))!=-1)
            {
                // Only len bytes are copied, because a read may fill just part of the buffer.
                baos.write(buffer, 0, len);
            }
            //转成字节数组
            byte[] b = baos.toByteArray();
            //生成字符串
            result = new String(b);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //关闭输入字节流
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
