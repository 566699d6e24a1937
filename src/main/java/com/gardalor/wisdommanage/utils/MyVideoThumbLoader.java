/*
 * Loads video thumbnails into ImageViews and keeps them in a memory LRU cache keyed by the path
 * string. showThumbByAsynctack sets a cached bitmap directly, or starts an AsyncTask that builds a
 * 100x100 thumbnail off the UI thread, caches it, and sets it only if the view is still tagged
 * with that path. isLocal picks whether the path is used as given or prefixed with
 * AppConfig.pictureUrl.
 */
package com.gardalor.wisdommanage.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;

/**
 *加载视频缩略图，并缓存缩略图
 */

public class MyVideoThumbLoader {
    private Boolean isLocal ;
    private LruCache<String, Bitmap> lruCache ;

    private ImageView imgView;
    private String  path;

    public MyVideoThumbLoader(Boolean isLocal){
        this.isLocal = isLocal;
        //关注内存缓存进行视频缩略图的缓存
        int maxCache = (int) Runtime.getRuntime().maxMemory() / 4;
        lruCache = new LruCache<String, Bitmap>(maxCache){
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Sizes are counted in bytes so they share units with maxCache.
                return value.getByteCount();//获得到位图在内存中的占用空间
            }
        };
    }

    /**
     * @function 通知缩略图添加到缓存区
     * @param fileUrl 文件位置
     * @param bitmap 缩略图
     */
    public void addVideoThumbToCache(String fileUrl, Bitmap bitmap){
        // An existing entry is kept, so a second bitmap for the same path never replaces the
        // first.
        if(getVideoThumbToCache(fileUrl) == null){
            lruCache.put(fileUrl, bitmap);
        }
    }

    /**
     * @function 从缓存中获取缩略图
     * @param fileUrl
     * @return
     */
    public Bitmap getVideoThumbToCache(String fileUrl){
       return lruCache.get(fileUrl);
    }

    /**
     * @function  视频缩略图显示的另一种方式,利用异步任务加载缩略图
     * 注意重点：复用
     * @param fileUrl
     */
    public void showThumbByAsynctack(String fileUrl , ImageView imgView){
        if(getVideoThumbToCache(fileUrl) == null) {
            new MyBobAsynctack(imgView, fileUrl).execute(fileUrl);
        }else{
            imgView.setImageBitmap(getVideoThumbToCache(fileUrl));
        }
    }

    /**
     * @function 使用异步任务加载视频缩略图
     */
    class MyBobAsynctack extends AsyncTask<String, Void ,Bitmap>{
        private ImageView imgView;
        private String  path;

        public MyBobAsynctack( ImageView imgView,String  path){
            this.imgView=imgView;
            this.path = path;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // The cache key stays params[0], the bare path, even when the thumbnail is built from
            // the prefixed remote URL.
            Bitmap bitmap = Tools.createVideoThumbnail(isLocal ? params[0] : AppConfig.pictureUrl+params[0], 100, 100);
            //添加缩略图到缓存
            if(bitmap != null && getVideoThumbToCache(params[0]) == null){
                addVideoThumbToCache(path, bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The view needs a non-null tag under R.id.tag_list_img; a recycled view rebound to
            // another path keeps its newer image.
            if ((imgView.getTag(R.id.tag_list_img)).equals(path)) {
                imgView.setImageBitmap(bitmap);
            }
        }
    }

}
