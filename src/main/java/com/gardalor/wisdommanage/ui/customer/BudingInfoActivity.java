/*
 * A screen for viewing, creating and editing one building record, and optionally linking a newly
 * saved building to an enterprise. init reads the intent extras, then starts two parallel
 * requests: getInfo, which loads an existing building into the form, and getTypeList, which fills
 * the building-type spinner. Because either request can finish first, each callback applies the
 * saved build type to the spinner. The division list is fetched only on the first tap of the area
 * field, turned into a tree by setArea and areaChild, and shown in a popup; the chosen division
 * comes back through onActivityResult and searchAndSetDivision. Saving validates the form, posts
 * it, and when an enterprise id is present chains into bind, which always closes the screen.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.bean.BuildingBean;
import com.gardalor.wisdommanage.bean.DictBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupHomeAreaList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

public class BudingInfoActivity extends AActivity {

    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.ns_type)
    NiceSpinner ns_type;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_min)
    EditText et_min;
    @BindView(R.id.et_max)
    EditText et_max;
    @BindView(R.id.et_area)
    EditText et_area;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;

    /**
     * Stays empty when the intent has no "id" extra, which makes init skip getInfo and makes save
     * post an empty id.
     */
    private String id="";//建筑物id
    private BuildingBean buildInfo;
    /**
     * Taken straight from the intent, so it is null when the "entId" extra is absent; save treats
     * null as "no enterprise to bind" and just finishes.
     */
    private String entId="";
    private String divisionId="";
    private String customerName = "";
    private String streetId="";
    /**
     * Empty until getDivision succeeds, then holds only the root areas, each carrying its subtree
     * in its children; an empty list is what makes the area tap trigger a fetch.
     */
    List<AreaBean> hoseAreaList = new ArrayList<>();
    /**
     * Non-null only while a popup may be showing; setDivisionId dismisses it and clears the
     * reference.
     */
    PopupHomeAreaList popupHomeAreaList;

    /**
     * Spinner positions are offset by one from this list because spinner index 0 is the "请选择"
     * placeholder, so spinner index n maps to typeList.get(n - 1).
     */
    List<DictBean> typeList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_building_info;
    }

    @Override
    public void init() {
        // Emoji are blocked only in the manager name and building name fields; the other text
        // fields get no such filter.
        Tools.setProhibitEmoji(et_name);
        Tools.setProhibitEmoji(et_address);
        v_title_color.setVisibility(View.GONE);
        llTitle.setBackgroundColor(getResources().getColor(R.color.bg_title));
        tvTitle.setText("建筑物详情");
        tvR.setText("保存");
        btn_save.setVisibility(View.VISIBLE);
        tvR.setVisibility(View.VISIBLE);
        // getInfo is started before getTypeList, but both requests run at the same time and their
        // responses may arrive in either order.
        entId = getIntent().getStringExtra("entId");
        if (getIntent().hasExtra("id")){
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("customerName")){
            customerName = getIntent().getStringExtra("customerName");
        }
        if (getIntent().hasExtra("divisionId")){
            divisionId = getIntent().getStringExtra("divisionId");
        }
        if (getIntent().hasExtra("divisionName")){
            tv_area.setText(getIntent().getStringExtra("divisionName"));
        }
        // Only an existing building (non-empty id) is loaded; an empty id leaves the form blank
        // for a new record.
        if (id.length()>0){
            getInfo();
        }
        getTypeList();
        // Temporary two-item list shown until getTypeList replaces it; with typeList still empty,
        // the save check rejects any selection, including "加载中..." at index 1.
        List<String> dataset = new ArrayList<>();
        dataset.add("请选择");
        dataset.add("加载中...");
        ns_type.attachDataSource(dataset);
        ns_type.setPadding(0,0,0,0);

        // Picks the root division id used for the division request and the popup; any value other
        // than 0, 1 or 2 leaves streetId as an empty string.
        int areaType = Tools.getServerAreaValue(activity);
        switch (areaType){
            case 0://XiHuServer
                streetId = AppHttpConfig.xihu_division_id;
                break;
            case 1://GongShuServer
                streetId = AppHttpConfig.gongshu_division_id;
                break;
            case 2://WuXingServer
                streetId = AppHttpConfig.wuxing_division_id;
                break;
        }
    }

    @OnClick({R.id.iv_less_min, R.id.iv_add_min, R.id.tv_area, R.id.iv_less_max, R.id.iv_add_max, R.id.tv_r, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
            case R.id.btn_save:
                // The top-bar text and the bottom button share one path, so both run the same
                // checks in this order and stop at the first failing one.
                if (tv_area.getText().length() == 0){
                    showToastFailure("请选择所属区域");
                    return;
                }
                // Index 0 is the placeholder, and an empty typeList means the real types have not
                // loaded, so both cases block save.
                if (ns_type.getSelectedIndex()==0 || typeList.size()==0){
                    showToastFailure("请选择建筑类型");
                    return;
                }
                if (et_address.getText().length()==0){
                    showToastFailure("请输入建筑名称");
                    return;
                }
                if (et_min.getText().length()==0){
                    showToastFailure("请输入最小楼层");
                    return;
                }
                if (et_max.getText().length()==0){
                    showToastFailure("请输入最大楼层");
                    return;
                }
                // The parsed values are only checked here and then dropped; save sends the raw
                // field text. A value such as "abc" or one past int range lands in the catch.
                try {
                    int min = Integer.parseInt(et_min.getText().toString());
                    int max = Integer.parseInt(et_max.getText().toString());
                    // Only zero is rejected; a negative value such as -1, which the minus buttons
                    // can produce, passes this check, and so does min greater than max.
                    if (min == 0 || max==0){
                        showToastFailure("楼层数不能为0");
                        return;
                    }
                }catch (Exception e){
                    showToastFailure("请输入有效的楼层数");
                    return;
                }
                // Reached only after every check above has passed.
                save();
                break;
            case R.id.tv_area:
                // The first tap only starts the fetch; getDivision opens the popup itself when the
                // data arrives, so later taps reuse the cached tree.
                if (hoseAreaList.size()==0) {
                    getDivision();
                    return;
                }
                popupHomeAreaList = new PopupHomeAreaList(activity,hoseAreaList,streetId);
                break;
            case R.id.iv_less_min:
                // An empty field is treated as 0 before the step, so tapping minus on an empty
                // field gives "-1" and tapping plus gives "1".
                if (et_min.getText().length()==0)
                    et_min.setText("0");
                try {
                    int s = Integer.parseInt(et_min.getText().toString());
                    et_min.setText(""+(s-1));
                }catch (Exception e){
                    showToastFailure("请输入有效的数字");
                    et_min.setText(""+0);
                }
                break;
            case R.id.iv_add_min:
                if (et_min.getText().length()==0)
                    et_min.setText("0");
                try {
                    int s = Integer.parseInt(et_min.getText().toString());
                    et_min.setText(""+(s+1));
                }catch (Exception e){
                    showToastFailure("请输入有效的数字");
                    et_min.setText(""+0);
                }
                break;
            case R.id.iv_less_max:
                if (et_max.getText().length()==0)
                    et_max.setText("0");
                try {
                    int s = Integer.parseInt(et_max.getText().toString());
                    et_max.setText(""+(s-1));
                }catch (Exception e){
                    showToastFailure("请输入有效的数字");
                    et_max.setText(""+0);
                }
                break;
            case R.id.iv_add_max:
                if (et_max.getText().length()==0)
                    et_max.setText("0");
                try {
                    int s = Integer.parseInt(et_max.getText().toString());
                    et_max.setText(""+(s+1));
                }catch (Exception e){
                    showToastFailure("请输入有效的数字");
                    et_max.setText(""+0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The area list must return a "divisionId" extra. It only takes effect once the division
        // list has been loaded into hoseAreaList.
        if (resultCode == RESULT_OK && requestCode == PopupHomeAreaList.AREA_LIST_REQUST_CODE){
            searchAndSetDivision(data.getStringExtra("divisionId"), hoseAreaList);
        }
    }

    /**
     * Depth-first, pre-order search: each node is compared before its children, and its whole
     * subtree is searched before the next sibling. The first id match updates divisionId and the
     * area label, and true stops every level of recursion. If no node matches, nothing changes and
     * false is returned.
     */
    private boolean searchAndSetDivision(String divisionId, List<AreaBean> list) {
        for (AreaBean area : list){
            // Logs every node visited, so a deep tree produces one log line per node checked
            // before the match.
            Log.i("searchAndSetDivision",divisionId+":"+area.getId()+" "+ area.getAllName());
            if (area.getId().equals(divisionId)) {
                setDivisionId(divisionId, area.getAllName());
                return true;
            }
            // Leaves may have a null or empty children list; both are skipped.
            if (area.getChildren()!= null && area.getChildren().size() > 0){
                if (searchAndSetDivision(divisionId, area.getChildren())) return true;
            }
        }
        return false;
    }

    private void getInfo() {
        // The dialog is closed in both callbacks; in onResponse it is closed before parsing, so a
        // parse failure still closes it.
        showProgressDialog("加载中...");
        String uri = AppHttpConfig.getBuildingInfo;
        OkHttpUtils.post().url(uri)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")){
                            reLogin();
                        }else {
                            showToastFailure("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("getDivisionList", s);
                        try {
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(s);
                            // Any code other than "200" shows the server message; a missing code
                            // or message key throws and is only printed by the catch.
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                buildInfo = gson.fromJson(jsonObject.getString("data"),BuildingBean.class);

                                // If the types have not arrived yet, this is skipped and
                                // getTypeList's callback applies the build type once it attaches
                                // the real list.
                                if (typeList.size()>0)
                                    ns_type.setSelectedIndex(buildInfo.getBuildType());
                                // Replaces any divisionId passed in the intent with the building's
                                // saved division.
                                divisionId = buildInfo.getDivisionId();
                                tv_area.setText(buildInfo.getDivisionName());
                                et_address.setText(buildInfo.getName());
                                et_name.setText(buildInfo.getManager());
                                et_phone.setText(buildInfo.getManagerTel());
                                // Floors are numbers in the bean and are turned into text with +
                                // "" so setText receives a String.
                                et_min.setText(buildInfo.getStartFloor() + "");
                                et_max.setText(buildInfo.getEndFloor() + "");
                                et_area.setText(buildInfo.getAcreage());

                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * No progress dialog is shown for this request, so the spinner keeps "加载中..." until it
     * finishes.
     */
    private void getTypeList() {
        String uri = AppHttpConfig.getDictList;
        OkHttpUtils.post().url(uri)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dictType", "build_type")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")){
                            reLogin();
                        }else {
                            showToastFailure("获取信息失败");
                        }
                    }
                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("getDivisionList", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type t = new TypeToken<List<DictBean>>() {
                                }.getType();
                                // Replaces the list field rather than adding to it, so the index
                                // mapping in save always matches the spinner built just below.
                                typeList = gson.fromJson(jsonObject.getString("data"), t);
                                List<String> dataset = new ArrayList<>();
                                dataset.add("请选择");
                                for (DictBean dictBean : typeList){
                                    dataset.add(dictBean.getName());
                                }
                                ns_type.attachDataSource(dataset);
                                // Covers the case where getInfo finished first; a build type of 0
                                // or less leaves the spinner on the placeholder.
                                if (buildInfo != null){
                                    if (buildInfo.getBuildType()>0)
                                        ns_type.setSelectedIndex(buildInfo.getBuildType());
                                }

                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void save(){
        // Blocks repeat submits from the top bar until a callback re-enables it; btn_save does not
        // go through this call.
        tvR.setEnabled(false);
        showProgressDialog("正在提交...");
        String uri = AppHttpConfig.saveBuildingInfo;
        OkHttpUtils.post().url(uri)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .addParams("buildType", typeList.get(ns_type.getSelectedIndex()-1).getId())
                .addParams("divisionId", divisionId)
                .addParams("name", et_address.getText().toString())
                .addParams("startFloor", et_min.getText().toString())
                .addParams("endFloor", et_max.getText().toString())
                .addParams("acreage", et_area.getText().toString())
                .addParams("manager", et_name.getText().toString())
                .addParams("managerTel", et_phone.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")){
                            reLogin();
                        }else {
                            showToastFailure("保存失败");
                        }
                        if (tvR != null){
                            tvR.setEnabled(true);
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("updateDeviceInfo", s);
                        try {
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                showToastSuccess("保存成功");
                                // With no enterprise id, or a response without "data", the screen
                                // simply closes; otherwise "data" is taken as the saved building's
                                // id for bind.
                                if (entId == null || !jsonObject.has("data")){
                                    finish();
                                }else {
                                    bind(jsonObject.getString("data"));
                                }

                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after every response, success or not; the null check covers a
                        // callback that arrives when the view field is no longer set.
                        if (tvR != null) {
                            tvR.setEnabled(true);
                        }
                    }
                });
    }
    //绑定
    private void bind(String buildId){
        // Also disables the top bar for the bind request, and closes the progress dialog with a
        // new message.
        tvR.setEnabled(false);
        showProgressDialog("正在添加...");
        String uri = AppHttpConfig.bindBuilding;
        OkHttpUtils.post().url(uri)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("buildId",buildId)
                .addParams("entId", entId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")){
                            reLogin();
                        }else {
                            showToastFailure("请求失败");
                            if (tvR != null) {
                                tvR.setEnabled(true);
                            }
                        }
                        // The screen closes on every error, including after reLogin for a 401.
                        finish();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("getDivisionList", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                showToastSuccess("添加成功");
                                // RESULT_OK is set only when the bind succeeds; on any other
                                // outcome the caller gets the default result.
                                setResult(RESULT_OK);
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("添加失败");
                        }
                        // Runs after success, server error or parse failure, so bind always ends
                        // the activity. The progress dialog is not dismissed in this callback.
                        finish();
                    }
                });
    }

    /**
     * Called by searchAndSetDivision once a match is found; it updates the id that save sends and
     * the visible label together.
     */
    public void setDivisionId(String divisionId,String divisionName) {
        this.divisionId = divisionId;
        tv_area.setText(divisionName);
        // Closes the popup once a division is picked and drops the reference.
        if (popupHomeAreaList != null){
            popupHomeAreaList.dismiss();
            popupHomeAreaList = null;
        }
    }

    private void getDivision() {
        // The division request is sent with streetId as its "id" parameter, so an empty streetId
        // sends an empty id.
        showProgressDialog();
        String uri = AppHttpConfig.getDivisionList;

        OkHttpUtils.post().url(uri)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", streetId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")){
                            reLogin();
                        }else {
                            showToastFailure("获取区域失败");
                            // Unlike the other loaders, a non-401 failure here closes the whole
                            // screen.
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("getDivisionList", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type t = new TypeToken<List<AreaBean>>() {
                                }.getType();
                                List<AreaBean> areaBeans = gson.fromJson(jsonObject.getString("data"), t);
                                // Only the root nodes are kept; the rest are reached through each
                                // root's children.
                                hoseAreaList = setArea(areaBeans);
                                // Opens the popup right away so the first tap on the area field
                                // needs no second tap.
                                popupHomeAreaList = new PopupHomeAreaList(activity,hoseAreaList,streetId);
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Two passes: the first gives each node its children, and areaChild marks every node that has
     * a parent; the second keeps only unmarked nodes. For example, A(id 1, no parent), B(id 2,
     * parent 1) and C(id 3, parent 2) give [A], with A.children = [B] and B.children = [C]. A node
     * whose parentId matches no id in the list stays a root.
     */
    private List<AreaBean> setArea(List<AreaBean> hoseAreaList) {
        for (AreaBean parent : hoseAreaList) {
            // Nodes deep in the tree have their children lists rebuilt several times, once here
            // and again each time an ancestor is expanded, but each rebuild yields the same list,
            // so the result is the same.
            parent.setChildren(areaChild(hoseAreaList, parent));
        }
        // Must run after the first loop, because hasParent is only set while children are being
        // attached.
        List<AreaBean> realList = new ArrayList<>();
        for (AreaBean area : hoseAreaList){
            if (!area.isHasParent())
                realList.add(area);
        }
        return realList;
    }

    /**
     * Scans the whole flat list for nodes whose parentId equals this node's id, links them both
     * ways with setParent and setHasParent, and recurses so each child gets its own children. The
     * order of children follows the order of the flat list.
     */
    private List<AreaBean> areaChild(List<AreaBean> hoseAreaList, AreaBean areaBean) {
        List<AreaBean> children = new ArrayList<>();
        for (AreaBean area : hoseAreaList) {
            // Called on areaBean.getId(), so a node with a null id would throw here, while a child
            // with a null parentId is just not matched.
            if (areaBean.getId().equals(area.getParentId())){
                area.setHasParent(true);
                area.setParent(areaBean);
                area.setChildren(areaChild(hoseAreaList, area));
                children.add(area);
            }
        }
        return children;
    }
}
