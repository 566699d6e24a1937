/*
 * Static helpers that keep strings, ints and bitmaps in one private preferences file named "text",
 * so every method here reads and writes the same key space. Bitmaps are stored as strings: they
 * are compressed to PNG, Base64-encoded on save, then decoded back into a Bitmap on read. Every
 * write goes through commit(), which writes to disk synchronously on the calling thread. clear
 * empties the whole file, not only login data.
 */
package com.gardalor.wisdommanage.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class MySharedPreference {
    public static void save(String name, String value, Context context) {
        // Only save returns quietly on a null context; the other methods call getSharedPreferences
        // on it directly.
        if (null == context) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("text", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(name, value);
        // commit returns whether the write succeeded, but the result is ignored here.
        editor.commit();
    }

    /**
     * 保存int类型的键值对
     *
     * @param name
     * @param code
     * @param context
     */
    public static void saveInt(String name, int code, Context context) {
        SharedPreferences save = context.getSharedPreferences("text", Context.MODE_PRIVATE);//创建SharedPreferences
        SharedPreferences.Editor editor = save.edit();//创建编辑器
        editor.putInt(name, code);//如果有其他的值在保存
        editor.commit();//提交保存到本地，这个一定要提交保存
    }

    /**
     * 保存Bitmap图片的键值对
     * @param key
     * @param bm
     * @param context
     */
    public static void saveBitmapToSharedPreferences(String key, Bitmap bm, Context context) {
        // 获取SharedPreferences对象
        SharedPreferences sharedPreferences = context.getSharedPreferences("text", Context.MODE_PRIVATE);
        // 创建字节数组输出流
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // 将位图压缩为PNG格式并写入字节数组输出流
        bm.compress(Bitmap.CompressFormat.PNG, 80, bos);
        // 将字节数组输出流转化为字节数组byte[]
        byte[] byteArray = bos.toByteArray();
        // Base64.DEFAULT adds line breaks to long output; decoding with DEFAULT in
        // getBitmapFromSharedPreferences accepts them, so both sides must keep the same flag.
        String imageString = Base64.encodeToString(byteArray, Base64.DEFAULT);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, imageString);
        editor.commit();
    }

    /**
     * 获取图片
     * @param key
     * @param defValue
     * @param context
     * @return
     */
    public static Bitmap getBitmapFromSharedPreferences(String key,String defValue,Context context){
        //读取Base64编码后的字符串数据
        SharedPreferences sharedPreferences = context.getSharedPreferences("text",Context.MODE_PRIVATE);
        // When the key is missing, defValue itself is Base64-decoded, so it has to be Base64 text
        // for the call to produce an image.
        String image = sharedPreferences.getString(key, defValue);
        //将Base64数据解码为java可识别的字节数组byte[]
        byte[] base64Bytes = Base64.decode(image, Base64.DEFAULT);
        //将byte[]字节数组包装为字节输入流ByteArrayInputStream
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        //利用BitmapFactory读取字节输入流将返回Bitmap对象
        Bitmap mBitmap = BitmapFactory.decodeStream(bais);
        // BitmapFactory.decodeStream yields null when the bytes are not a decodable image, so
        // callers must handle a null Bitmap.
        return mBitmap;
    }

    public static String get(String name, String defValue, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("text", Context.MODE_PRIVATE);
        return preferences.getString(name, defValue);
    }

    /**
     * getInt throws ClassCastException if the key holds a value stored by save or
     * saveBitmapToSharedPreferences rather than saveInt.
     */
    public static int getInt(String name, int defValue, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("text", Context.MODE_PRIVATE);
        return preferences.getInt(name, defValue);
    }

    public static void clear(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("text", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Editor.clear() is applied before the other edits at commit time, so after commit the
        // file is empty, userId included.
        editor.remove("userId");
        editor.clear();
        editor.commit();
    }

}
