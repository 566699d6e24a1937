/*
 * Builds and submits a rectification order for one inspected unit whose details arrive through the
 * launching intent. On start it fetches the problem categories and the source units from the
 * server, then lets the user edit a list of problem rows, pick a deadline and an inspecting body,
 * and capture two signatures through SignActivity. Submitting starts both signature uploads
 * through EditImage, and each upload callback stores its returned URL. Whichever upload finishes
 * second sees both URLs set and calls save(), which posts the form with every row that has
 * content. Local signature files are deleted when they are replaced and again in onDestroy.
 */
package com.gardalor.wisdommanage.ui.reform;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.DeptBean;
import com.gardalor.wisdommanage.bean.DictBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.SignActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

//下发整改
public class AddReformActivity extends AActivity {
    /**
     * Both values come from the intent; save() sends crmId as unitId and divisionId unchanged.
     */
    private String crmId = "";
    private String divisionId = "";
    /**
     * Colour for v_icon. The intent value replaces this default, and a null extra falls back to
     * white in init.
     */
    private String rgbCode = "#";
    /**
     * Chooses the icon label in init and the crmType sent by save(): "2" when true, "1" otherwise.
     */
    boolean isCompany = false;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.iv_call)
    ImageView iv_call;

    /**
     * Source units in server order. Spinner position p maps to unitList index p-1 because ns_unit
     * starts with a placeholder entry.
     */
    List<DeptBean> unitList = new ArrayList<>();
    /**
     * Editable problem rows. In each DictBean the id holds the chosen category id and the name
     * holds the typed content. init adds one blank row.
     */
    List<DictBean> itemList = new ArrayList<>();//问题列表
    /**
     * typeList and typeStrList are built in the same order, so a spinner position on a row's
     * ns_type indexes typeList directly.
     */
    List<DictBean> typeList = new ArrayList<>();//问题类别
    List<String> typeStrList = new ArrayList<>();//问题类别

    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.ns_unit)
    NiceSpinner ns_unit;
    @BindView(R.id.tv_signWorker)
    TextView tv_signWorker;
    @BindView(R.id.tv_signUnit)
    TextView tv_signUnit;

    /**
     * Local file paths of the signature images returned by SignActivity; an empty string means not
     * signed yet.
     */
    private String signWorker = "";
    private String signUnit = "";

    /**
     * Server URLs of the uploaded signatures. saveSign resets them and the upload callbacks fill
     * them; save() runs once both are non-empty.
     */
    private String signWorkerUrl = "";
    private String signUnitUrl = "";

    /**
     * Id of the chosen source unit, kept empty while the placeholder is selected. onClick requires
     * it before submitting.
     */
    private String sourceId="";

    /**
     * Both signature buttons open the same SignActivity, so only these codes tell the two results
     * apart in onActivityResult.
     */
    public static final int SIGN_WORKER_REQUEST_CODE = 16;//检查人员签名
    public static final int SIGN_UNIT_REQUEST_CODE = 17;//被检查单位签名

    @Override
    public int setlayout() {
        return R.layout.activity_reform_add;
    }

    @Override
    public void init() {
        setTitle("下发整改单");

        // Any of these extras may be absent; the strings would then be null, and only rgbCode is
        // checked for null below.
        divisionId = getIntent().getStringExtra("divisionId");
        crmId = getIntent().getStringExtra("crmId");
        isCompany = getIntent().getBooleanExtra("isCompany", false);
        rgbCode = getIntent().getStringExtra("rgbCode");

        if (isCompany) {
            tv_icon.setText("企业");
        } else {
            tv_icon.setText("用户");
        }

        tv_name.setText(getIntent().getStringExtra("name"));
        tv_address.setText(getIntent().getStringExtra("address"));

        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.callPhone(activity, getIntent().getStringExtra("mobile"));
            }
        });

        v_icon.setBackgroundColor(Color.parseColor(rgbCode == null ? "#ffffff" : rgbCode));

        // Starts with one blank row so there is something to fill in. It is only drawn once
        // getTypeList succeeds and calls setListView.
        itemList.add(new DictBean());
        // Both requests are asynchronous and run independently; only getTypeList shows the
        // progress dialog.
        getTypeList();
        getUnit();

        //申请存储权限
        Tools.verifyStoragePermissions(activity);

        ns_unit.setPadding(0, 10, 0, 10);
        ns_unit.setGravity(Gravity.CENTER);

    }

    /**
     * ll_add appends a blank row and redraws the list. btn_next checks, in this order, for at
     * least one non-empty problem, a deadline, a source unit, the worker signature and the unit
     * signature, and shows the message for the first check that fails.
     */
    @OnClick({R.id.ll_add, R.id.btn_next, R.id.tv_end, R.id.tv_signWorker, R.id.tv_signUnit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add:
                itemList.add(new DictBean());
                setListView();
                break;
            case R.id.btn_next:
                if(!checkItem()){
                    showToastFailure("请填写整改问题");
                    return;
                }
                if (tv_end.getText().length() == 0) {
                    showToastFailure("请选择整改期限");
                    return;
                }
                if(sourceId.length()==0){
                    showToastFailure("请选择检查机构");
                    return;
                }
                if (signWorker.length() == 0) {
                    showToastFailure("请检查人员签名");
                    return;
                }
                if (signUnit.length() == 0) {
                    showToastFailure("请被检查单位负责人签名");
                    return;
                }



                // All checks passed. saveSign only starts the uploads; the form itself is sent
                // later from the upload callbacks.
                saveSign();
                break;
            case R.id.tv_end:
                selectTime();
                break;
            case R.id.tv_signWorker:
                startActivityForResult(new Intent(activity, SignActivity.class), SIGN_WORKER_REQUEST_CODE);
                break;
            case R.id.tv_signUnit:
                startActivityForResult(new Intent(activity, SignActivity.class), SIGN_UNIT_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SIGN_WORKER_REQUEST_CODE) {
                String filePath = data.getStringExtra("filePath");
                if (filePath != null && filePath.length() > 0) {
                    //删除原来签名图片
                    if (signWorker.length() > 0) {
                        new File(signWorker).delete();
                    }
                    signWorker = filePath;
                }
                tv_signWorker.setText("已签名");
            } else if (requestCode == SIGN_UNIT_REQUEST_CODE) {
                String filePath = data.getStringExtra("filePath");
                if (filePath != null && filePath.length() > 0) {
                    //删除原来签名图片
                    if (signUnit.length() > 0) {
                        new File(signUnit).delete();
                    }
                    signUnit = filePath;
                }
                tv_signUnit.setText("已签名");
            }
        }
    }
    /**
     * Returns true as soon as one row has a non-empty name; an empty itemList returns false.
     */
    private boolean checkItem(){
        for(DictBean item:itemList){
            if(item.getName().length()>0){
                return true;
            }
        }
        return false;
    }
    //动态设置列表
    private void setListView() {
        // Rebuilds every row view from itemList on each change, so each view's listeners write
        // into the DictBean of its own row.
        ll_list.removeAllViews();
        if (itemList.size() > 0) {
            for (DictBean data : itemList) {
                View itemView = getLayoutInflater().inflate(R.layout.item_reform_add_item, null);
                //问题类别选择
                NiceSpinner ns_type = (NiceSpinner) itemView.findViewById(R.id.ns_type);
                ns_type.setPadding(20, 0, 0, 0);
                ns_type.attachDataSource(typeStrList);
                // indexOf relies on DictBean equality. A result of -1 (not found) or 0 both select
                // the first category; a newly added blank row, for example, gets -1 and shows
                // index 0.
                int i = typeList.indexOf(data);
                if (i <= 0) {
                    i = 0;
                }
                ns_type.setSelectedIndex(i);
                // A row with no category id takes the id of the shown entry. A row submitted
                // without touching its spinner therefore still sends the first category. The size
                // check covers an empty typeList.
                if (Tools.isStringEmpty(data.getId()) && i < typeList.size()) {
                    data.setId(typeList.get(i).getId());
                }
                ns_type.addOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                       // position indexes typeList because typeStrList, which the spinner
                       // displays, was built from typeList in the same order.
                       data.setId(typeList.get(position).getId());
                    }
                });

                EditText et_name = (EditText) itemView.findViewById(R.id.et_name);
                LinearLayout ll_del = (LinearLayout) itemView.findViewById(R.id.ll_img);
                Tools.setProhibitEmoji(et_name);
                // The text is set before the watcher is attached, so filling the field does not
                // call setName again.
                et_name.setText(data.getName());

                et_name.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The name is updated in both callbacks, so after each edit the row's name
                        // equals the field text.
                        data.setName(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        data.setName(s.toString());
                    }
                });

                ll_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the last row leaves itemList empty, and checkItem then fails
                        // until a row is added.
                        itemList.remove(data);
                        setListView();
                    }
                });

                ll_list.addView(itemView);
            }
        }
    }

    /**
     * Shows a date popup that starts at the current year and the current date. The picked day is
     * formatted as yyyy-MM-dd and compared with the current time at 23:59:59 of that day. It is
     * accepted only when Tools.isDateOneBigger reports it as later; otherwise a toast refuses it.
     */
    public void selectTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DatePickerPopWin datePickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // Month and day are zero-padded, so year y, month 3 and day 7 give "y-03-07". This
                // text is later sent as rectifyDate.
                String timeStr = String.format("%d-%02d-%02d", year, month, day);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date oldDate = new Date();
                try {
                    oldDate = sdf.parse(timeStr + " 23:59:59");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //判断时间比较
                boolean isCompare = Tools.isDateOneBigger(oldDate, new Date());
                if (!isCompare) {
                    showToastFailure("只能选择今天以后的时间");
                } else {
                    tv_end.setText(timeStr);
                }
            }
        })
                .textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#333333")) //color of cancel button
                .colorConfirm(Color.parseColor("#0E9FDC"))//color of confirm button
                .minYear(Calendar.getInstance().get(Calendar.YEAR)) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(sdf.format(date)) // date chose when init popwindow
                .build();
        // Only tv_end changes, and only after an accepted pick; closing the popup keeps the
        // previous deadline.
        datePickerPopWin.showPopWin(activity);
    }


    /**
     * 获取问题类别
     */
    private void getTypeList() {
        // Loads the rectify_type dictionary. On success it fills typeList and typeStrList and
        // draws the rows. On a failure other than 401 the screen closes, since rows cannot get
        // categories without this list.
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getDictList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dictType", "rectify_type")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取信息失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<DictBean>>() {
                                }.getType();
                                // typeList is replaced with a new list, while typeStrList is
                                // cleared and refilled in place, because that same list object is
                                // attached to each row's spinner.
                                typeList = gson.fromJson(jsonObject.getString("data"), listType);
                                typeStrList.clear();
                                for (DictBean dict : typeList) {
                                    typeStrList.add(dict.getName());
                                }
                                // First drawing of the rows, including the blank row added in
                                // init.
                                setListView();
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("获取信息失败");
                            finish();
                        }
                    }
                });
    }

    /**
     * Loads the units that can be chosen as the source of the order. Failures only show a toast
     * and the screen stays open, but no source can then be picked and submitting stays blocked.
     */
    public void getUnit() {
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getRectifySourceUnit)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        } else {
                            showToastFailure("服务器繁忙，获取设备类型失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // A response that carries error_description is treated as a login
                            // failure.
                            if (jsonObject.has("error_description")) {
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<DeptBean>>() {
                                }.getType();
                                unitList = gson.fromJson(jsonObject.getString("data"), listType);
                                List<String> unitStr = new ArrayList<>();
                                // Placeholder at position 0, which is why positions are shifted by
                                // one below.
                                unitStr.add("请选择");
                                for (DeptBean bean : unitList) {
                                    unitStr.add(bean.getName());
                                }
                                ns_unit.attachDataSource(unitStr);
                                ns_unit.addOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // For example, position 2 selects unitList.get(1);
                                        // position 0 clears sourceId.
                                        if(position>0){
                                            sourceId = unitList.get(position-1).getId();
                                        }else{
                                            sourceId = "";
                                        }
                                    }
                                });

                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("获取信息失败");
                        }
                    }
                });
    }

    /**
     * Clears both URLs so that a retry after a failed submit uploads both images again. The
     * progress dialog stays open until save() finishes or an upload fails.
     */
    private void saveSign() {
        showProgressDialog("正在提交...");
        signWorkerUrl = "";
        signUnitUrl = "";
        EditImage(signWorker);
        EditImage(signUnit);
    }

    /**
     * Posts the order. Rows with an empty name are skipped, and index only counts the rows that
     * are sent, so the indices stay contiguous: rows "A", "" and "B" become detailList[0] A and
     * detailList[1] B.
     */
    private void save() {
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url(AppHttpConfig.saveReform)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("rectifyDate", tv_end.getText().toString())
                .addParams("sourceId", sourceId)
                .addParams("signature", signWorkerUrl)
                .addParams("unitSignature", signUnitUrl)
                .addParams("unitId", crmId)
                .addParams("divisionId", divisionId)
                .addParams("crmType", isCompany ? "2" : "1");

        int index = 0;
        for (DictBean item : itemList) {
            if (item.getName().length() > 0) {
                postFormBuilder.addParams("detailList[" + index + "].rectifyType", item.getId());
                postFormBuilder.addParams("detailList[" + index + "].content", item.getName());
                index++;
            }
        }

        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (e.toString().contains("401")) {
                    reLogin();
                } else {
                    showToast("服务器异常，请稍后重试");
                }
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("MsgFragment", response);
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("error_description")) {
                        reLogin();
                        return;
                    }
                    if (jsonObject.getInt("code") != 200) {
                        showToastFailure(jsonObject.getString("message"));
                    } else {
                        // After a successful save, both uploaded URLs are passed to
                        // delNoUseImageList, joined by a comma, before the screen closes.
                        delNoUseImageList(signUnitUrl+","+signWorkerUrl);
                        showToastSuccess("操作成功");
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Uploads one signature file and takes fullPath from the first data entry. The URL is recorded
     * through Tools.addImageUrl and stored in the field whose local path matches. The two uploads
     * may finish in either order; only the second one finds both URLs filled and calls save().
     */
    public void EditImage(String pathToOurFile) {
        File file = new File(pathToOurFile);
        OkHttpUtils
                .post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload + "/AddReformActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.i("upload", response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                dismissProgressDialog();
                                showToastFailure(jsonObject.getString("error_description"));
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                String url = jsonObject.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                Tools.addImageUrl(url,activity);
                                if (pathToOurFile.equals(signUnit)) {
                                    signUnitUrl = url;
                                }
                                if (pathToOurFile.equals(signWorker)) {
                                    signWorkerUrl = url;
                                }
                                // Nothing is sent until both signatures have a URL; if one upload
                                // fails, the dialog closes and the user must press btn_next again.
                                if (signWorkerUrl.length() > 0 && signUnitUrl.length() > 0) {
                                    save();
                                }
                            } else {
                                dismissProgressDialog();
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                            showToastFailure("文件上传失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //删除签名图片
        if (signWorker.length() > 0) {
            new File(signWorker).delete();
        }
        if (signUnit.length() > 0) {
            new File(signUnit).delete();
        }
        delNoUseImageList("");
    }
}
