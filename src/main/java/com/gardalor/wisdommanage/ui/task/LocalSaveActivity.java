/*
 * Records one device check entirely on the device: the user marks it normal or abnormal, writes a
 * description and attaches photos and a video, then the entry is stored through
 * Tools.addCheckInfo. The sn, task and device-type values arrive as intent extras and are copied
 * into the saved LocalCheckBean unchanged. Photos reach uploadList through the PHOTO_PICKER_RESULT
 * branch and EditImage, and a video through the RECORD_RESULT branch and upVideo. video_path
 * tracks the attached video so the add button, the delete callback and the save step can tell that
 * case apart.
 */
package com.gardalor.wisdommanage.ui.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.LocalCheckBean;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupUploadMedia;

import java.util.ArrayList;

/**
 * 本地保存
 */
public class LocalSaveActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback {

    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.iv_normal)
    ImageView iv_normal;
    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.iv_error)
    ImageView iv_error;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.et_content)
    EditText et_content;//情况描述
    @BindView(R.id.gridview)
    GridView gridview;

    private String sn="";
    private String taskId="";
    private String deviceType="";
    private String taskDeviceType="";
    /**
     * 1 means normal and 2 abnormal, as set in onClick; the default of 1 matches the normal
     * choice.
     */
    private int status=1;
    /**
     * Empty while no video is attached; it is saved separately from the photo paths.
     */
    private String video_path = "";
    private String tmpImage = "";//压缩后保存的图片路径
    private GridImageAdapter gridImageAdapter;
    /**
     * Holds photo and video paths together in the order they were added; the grid adapter shows
     * this same list, so every change is followed by notifyDataSetChanged.
     */
    private ArrayList<String> uploadList =new ArrayList<>();//上传路径列表

    @Override
    public void init() {
        setTitle("本地保存");
        Tools.setProhibitEmoji(et_content);

        // getStringExtra yields null for an extra that is absent, replacing the empty defaults
        // above.
        sn=getIntent().getStringExtra("sn");
        taskId=getIntent().getStringExtra("taskId");
        deviceType=getIntent().getStringExtra("deviceType");
        taskDeviceType=getIntent().getStringExtra("taskDeviceType");
        tv_sn.setText(sn);

        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setLocal(true);//设置是本地拍摄的
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // Once a video path is held, adding only opens the camera. The media popup, and so
                // a second video, is offered only while video_path is empty.
                if (video_path.length() > 0) {
                    tmpImage1 = Tools.openCamera(activity, PopupUploadMedia.PHOTO_PICKER_RESULT);
                } else {
                    new PopupUploadMedia(activity);// 上传图片
                }
            }

            @Override
            public void onDelClick(String item) {
                if (item.endsWith(".mp4") || item.endsWith(".mov")) {
                    // Only the video marker is reset here; a deleted photo needs no field change
                    // in this class.
                    video_path = "";
                }
            }
        });
        gridview.setAdapter(gridImageAdapter);

        Tools.verifyStoragePermissions(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A recording returns the chosen video path in the "data" extra. Null data or a null
                // extra adds nothing.
                case PopupUploadMedia.RECORD_RESULT: {
                    Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
                    if (data != null&&data.getStringExtra("data") != null) {
                        video_path = data.getStringExtra("data");
                        upVideo(video_path);
                    }
                }
                break;
                case PopupUploadMedia.PHOTO_PICKER_RESULT: {
                    // The path held in tmpImage1 is loaded with 1000 by 1000 passed as bounds. The
                    // bitmap is written again by savePicToSdcard, and that new path, not the
                    // original one, is what gets listed.
                    Bitmap bitmap = Tools.getSmallBitmap(tmpImage1,1000,1000);
                    tmpImage = Tools.savePicToSdcard(activity, bitmap);
                    EditImage(tmpImage);// 修改图片
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setUploadImgPath(String path) {
        // Keeps the popup's chosen path in tmpImage1, the field the camera branch reads.
        tmpImage1 = path;
    }

    // 修改图片
    public void EditImage(String imagePath) {
        uploadList.add(imagePath);
        gridImageAdapter.notifyDataSetChanged();
    }

    // 上传视频
    public void upVideo(String video_path) {
        uploadList.add(video_path);
        gridImageAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.lay_normal,R.id.lay_error,R.id.btn_next})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.lay_normal://正常
                // Both rows are restyled on every tap so exactly one of them shows as selected.
                tv_normal.setTextColor(getResources().getColor(R.color.blue2));
                iv_normal.setImageResource(R.mipmap.ic_zhengchang);
                tv_error.setTextColor(getResources().getColor(R.color.tv_6));
                iv_error.setImageResource(R.mipmap.ic_weixuan);
                status=1;
                break;
            case R.id.lay_error://异常
                tv_error.setTextColor(getResources().getColor(R.color.blue2));
                iv_error.setImageResource(R.mipmap.ic_zhengchang);
                tv_normal.setTextColor(getResources().getColor(R.color.tv_6));
                iv_normal.setImageResource(R.mipmap.ic_weixuan);
                status=2;
                break;
            case  R.id.btn_next://下一步
                // Checks run in order, so an empty description is reported before missing media.
                // Only text exactly equal to the empty string is rejected.
                if(et_content.getText().toString().equals("")){
                    showToastFailure("请输入情况描述");
                }else if(uploadList.size()==0){
                    showToastFailure("请上传处理现场照片或视频");
                }else {
                    saveCheckInfo();//保存
                }
                break;
        }
    }

    private void saveCheckInfo(){
        String path="";
        // Each photo path is appended with a leading comma, and videos are skipped because
        // video_path carries them. Example: [a.jpg, b.mp4, c.jpg] gives ",a.jpg,c.jpg".
        for(String filePath :uploadList){
            if(!filePath.endsWith(".mp4")&&!filePath.endsWith(".mov"))
            path = path+","+filePath;
        }
        LocalCheckBean bean=new LocalCheckBean();
        bean.setSn(sn);
        bean.setTaskId(taskId);
        bean.setDeviceType(deviceType);
        bean.setTaskDeviceType(taskDeviceType);
        bean.setStatus(status);
        bean.setContent(et_content.getText().toString());
        bean.setPath(path);
        bean.setVideoPath(video_path);
        // The screen shows success and closes right after addCheckInfo returns; no result is
        // passed back to the caller.
        Tools.addCheckInfo(bean,activity);
        showToastSuccess("保存成功");
        finish();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_local_save;
    }
}
