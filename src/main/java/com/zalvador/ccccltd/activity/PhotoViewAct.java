/*
 * Shows a full-screen, swipeable gallery of images whose paths or URLs arrive in the launching
 * intent, opening at a given index, and offers helpers that save a bitmap as a JPEG into the
 * device's shared picture storage. onCreate binds the views and goes full screen. initData reads
 * the list and sets a pager adapter that inflates one zoomable PhotoView page per entry and loads
 * it with Glide. The close button finishes the activity. Below Android Q, saveBitmap writes a file
 * directly; from Q on it hands the bitmap to saveSignImage, which writes through MediaStore.
 */
package com.zalvador.ccccltd.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.StatusBarUtils;
import com.zalvador.ccccltd.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoViewAct extends TemplateActivity{
    @BindView(R.id.photoViewViewPager)
    ViewPager photoViewViewPager;
    @BindView(R.id.closePhotoView)
    ImageView closePhotoView;

    /**
     * Index of the image shown first; it is 0 when the intent carries no position extra.
     */
    private int position;
    /**
     * Image sources handed to Glide. This is null when the intent has no imgList extra, and then
     * no adapter is set and the pager stays empty.
     */
    private ArrayList<String> imgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_photoview);
        // Binding must happen before any code touches photoViewViewPager or closePhotoView, since
        // those fields stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        imgList = intent.getStringArrayListExtra("imgList");
        position = intent.getIntExtra("position", 0);
        if (imgList != null) {
            photoViewViewPager.setAdapter(new PhotoViewPagerAdapter());
            // setCurrentItem takes a zero-based index: with five images and position 2, the pager
            // opens on the third image.
            photoViewViewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void setListener() {
        // The activity itself is the click handler, so onClick below has to route by view id.
        closePhotoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closePhotoView:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 保存图片
     * @param bm 现在的bitmap
     * @param picName 图片名称
     */
    public boolean saveBitmap(Bitmap bm, String picName){
        // The path depends on Build.BRAND. The exact lowercase string "xiaomi", or "Huawei" in any
        // letter case, gives <external>/DCIM/Camera/<picName>. Every other brand gives
        // <external>/DCIM/<picName>.
        String path;
        String mf = Build.BRAND;
        if(mf.equals("xiaomi")){//小米手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + picName;
        }else if(mf.equalsIgnoreCase("Huawei")){//华为手机
            path = Environment.getExternalStorageDirectory()
                    .getPath() + "/DCIM/Camera/" + picName;
        }else {//其他手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + picName;
        }
        // From Android Q on, the image goes through MediaStore only and the computed path is not
        // used. This branch returns what saveSignImage reports.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return saveSignImage(picName, bm);
        }
        Log.v("saveBitmap brand",""+mf);
        File f=new File(path);
        // An older file at the same path is deleted before the new JPEG is written.
        if (f.exists()) {
            f.delete();
        }
        try (FileOutputStream out =new FileOutputStream(f)) {
            // 格式为 JPEG
            if(bm.compress(Bitmap.CompressFormat.JPEG, 100, out)){
                out.flush();
                out.close();
                // 插入图库或刷新图库
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    // Registers the written file with the gallery under the title picName, with no
                    // description.
                    MediaStore.Images.Media.insertImage(this.getContentResolver(), f.getAbsolutePath(), picName, null);
                }
            } else {
                return false;
            }
        }catch (FileNotFoundException e) {
            Log.e("FileNotFoundException","FileNotFoundException:" + e.getMessage().toString());
            e.printStackTrace();
            return false;
        }catch(IOException e){
            Log.e("IOException","IOException:" + e.getMessage().toString());
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            Log.e("IOException","IOException:" + e.getMessage().toString());
            e.printStackTrace();
            return false;
        }
        // Asks the media scanner to index the file so gallery apps list it, once it is written.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+path));
        sendBroadcast(intent);
        return true;
    }

    /**
     * Inserts a MediaStore image row named sign, then writes the bitmap into it as JPEG at quality
     * 90. If the insert yields no uri or no stream, nothing is written. Returns whether the image
     * was written; an exception counts as not written.
     */
    public boolean saveSignImage(String sign, Bitmap mBitmap) {

        try {
            //设置保存参数到ContentValues中
            ContentValues contentValues = new ContentValues();
            //设置文件名
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, sign);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                //兼容Android Q和以下版本
                //android Q中不再使用DATA字段，而用RELATIVE_PATH代替
                //MediaStore.MediaColumns.RELATIVE_PATH是相对路径
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/");
            }else {
                //Android Q以下版本使用MediaStore.MediaColumns.DATA
                //DATA是文件路径
                contentValues.put(MediaStore.Images.Media.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            //设置文件类型
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
            //执行insert操作，向系统文件夹中添加文件
            //EXTERNAL_CONTENT_URI代表外部存储器
            Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            if (uri != null) {
                //若生成了uri，则表示该文件添加成功
                //使用流将内容写入该uri中即可
                try (OutputStream os = this.getContentResolver().openOutputStream(uri)) {
                    if (os != null) {
                        // compress's result becomes the return value. A failed encode therefore
                        // reports false, even though the MediaStore row was inserted before it.
                        boolean written = mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                        os.flush();
                        os.close();
                        return written;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Pager adapter over imgList. Each page is one inflated view, and that view is also the key
     * object the pager keeps for the page.
     */
    class PhotoViewPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            // The adapter is only set when imgList is non-null, so size() here never runs on a
            // null list.
            return imgList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without a parent and then added to the container by hand, since
            // instantiateItem must add its page itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.fra_photoview, null);
            container.addView(view);
            PhotoView photoView = view.findViewById(R.id.photoView);

            Glide.with(activity)
                    .load(imgList.get(position))
                    .into(photoView);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view that instantiateItem returned and added, so removing it undoes
            // that add.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Because instantiateItem returns the page view as its key, an identity comparison is
            // enough.
            return object == view;
        }
    }


}
