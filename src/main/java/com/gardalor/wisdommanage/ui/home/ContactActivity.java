/*
 * Shows a searchable contact list. init wires the adapter, the side index bar and a search-box
 * listener, then getList posts to the contact-list endpoint with the stored Authorization header.
 * When the response code is "200", it parses the "data" array with Gson into contacts and passes
 * it to the adapter. Each edit of the search box calls setSearchContacts, which picks a source
 * list, classifies the key with getWordType and shows only the matching contacts. contacts holds
 * the full loaded list and the adapter holds what is currently shown, so adding text filters the
 * shown rows while other edits restart from contacts.
 */
package com.gardalor.wisdommanage.ui.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.PingYinUtil;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.sidebar.Contact;
import com.gardalor.wisdommanage.view.sidebar.ContactAdapter;
import com.gardalor.wisdommanage.view.sidebar.SideBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ContactActivity extends AActivity{

    @BindView(R.id.et_search)
    EditText et_search;//搜索框

    @BindView(R.id.contacts_list)
    ListView contacts_list;

    private ContactAdapter contactAdapter;
    /**
     * Full list from the last successful load; it stays null until then, and setSearchContacts
     * returns early while it is null.
     */
    private List<Contact> contacts;

    @BindView(R.id.indexbar)
    SideBar indexbar;//导航字母列表

    @Override
    public int setlayout() {
        return R.layout.activity_contact;
    }

    @Override
    public void init() {
        setTitle("通讯录");
        // Keeps the soft keyboard hidden when the window takes focus, so it does not pop up as
        // soon as the list opens.
        getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        contactAdapter = new ContactAdapter(ContactActivity.this);
        contacts_list.setAdapter(contactAdapter);

        indexbar.setListView(contacts_list);

        et_search.addTextChangedListener(new TextWatcher() {
            private String startText=null;
            private String endText=null;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text before the edit, kept so onTextChanged can tell whether the edit only
                // appended characters.
                startText=charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                endText=s.toString();
                // Equal texts mean no search runs. Example: going from "z" to "zh" gives
                // "zh".startsWith("z") true, so only the rows already shown are filtered; deleting
                // back to "z" gives false and the search restarts from the full list.
                if(!endText.equals(startText)) {
                    if(endText.startsWith(startText)){
                        setSearchContacts(endText,true);
                    } else {
                        setSearchContacts(endText,false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Runs after the adapter and listener exist, so a response can be shown as soon as it
        // arrives.
        getList();
    }

    private void getList(){
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getContactList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A message containing "401" leads to reLogin; any other failure only
                        // shows a toast.
                        if(e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")){
                            reLogin();
                        } else{
                            showToastFailure("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList",response);
                        try{
                            // The dialog is dismissed before parsing, so a malformed body, which
                            // is reported below, still closes it.
                            dismissProgressDialog();
                            JSONObject jsonObject=new JSONObject(response);
                            // Any other code shows the server's "message"; a body that is not JSON
                            // or lacks "code" or "data" throws and is reported by the catch below.
                            if(jsonObject.getString("code").equals("200")){
                                Gson gson=new Gson();
                                Type type=new TypeToken<List<Contact>>(){}.getType();
                                contacts=gson.fromJson(jsonObject.getString("data"),type);
                                contactAdapter.setContacts(contacts);
                                contactAdapter.notifyDataSetChanged();
                            } else{
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                            showToastFailure("获取列表失败");
                        }
                    }
                });
    }

    /**
     * When isdelete is true the adapter's current rows are searched, otherwise the full contacts
     * list; the result replaces the adapter's rows.
     */
    public void setSearchContacts(String key,boolean isdelete){
        List<Contact> tempcontacts;
        if(isdelete){
            tempcontacts=contactAdapter.getContacts();
        } else{
            tempcontacts=contacts;
        }
        // Happens when the search box changes before the first load has finished.
        if(tempcontacts==null){
            return;
        }
        List<Contact> searchcontacts = new ArrayList<Contact>();
        // Examples: "" or "  " give 0, "138" or "张" give 1, " zh " gives 2, "z3" gives 3.
        int wordtype=getWordType(key);//获取搜索文本的类型:  0: 空字符串  1：非字母开头  2：纯字母  3: 字母开头含其他字符
        //判断是否需要展示右侧SideBar列表
        indexbar.setVisibility(wordtype== 0? View.VISIBLE : View.INVISIBLE);
        if(wordtype==0){
            // The source list itself is shown, not a copy, and this is the only case in which the
            // side bar is visible.
            searchcontacts=tempcontacts;
        } else{
            // Computed once before the loop, since the key does not change per contact.
            String keyPinyin =PingYinUtil.getPingYin(key.trim()).toUpperCase();
            for (int i=0;i<tempcontacts.size();i++){
                String name=tempcontacts.get(i).getName();//获取姓名
                String department=tempcontacts.get(i).getDepartment();//获取部门名称
                String phone=tempcontacts.get(i).getPhone();//获取长号
                String shortPhone=tempcontacts.get(i).getShortPhone();//获取短号
                String namePinyin=PingYinUtil.getPingYin(name).toUpperCase(); //获取该姓名的全拼
                // Example: key "138" keeps every contact whose name, department, phone or short
                // phone contains "138" as a case-sensitive substring of the untrimmed key.
                boolean a=wordtype == 1 //非字母开头时匹配 姓名  部门  长号  短号
                        && (name.indexOf(key) != -1 || department.indexOf(key) != -1 || phone.indexOf(key) != -1 || shortPhone.indexOf(key) != -1);
                // Example: key "zs" keeps a contact if the name's uppercased getPingYin form
                // starts with the key's uppercased getPingYin form, or if the uppercased
                // getFirstSpell of the name contains "ZS".
                boolean b=wordtype == 2 //纯字母搜索下匹配 姓名全拼  姓名简拼
                        && (namePinyin.startsWith(keyPinyin) || PingYinUtil.getFirstSpell(name).toUpperCase().contains(key.trim().toUpperCase()));
                // Example: key "A3" keeps only names containing "A3" exactly as typed, with no
                // trimming or case change.
                b=b||(wordtype == 3 && name.indexOf(key) != -1);// 字母开头含其他字符时匹配姓名
                if(a||b){
                    //将搜索到相应结果的条目放入searchcontacts中
                    searchcontacts.add(tempcontacts.get(i));
                }
            }
        }
        // 更新列表显示内容列表
        contactAdapter.setContacts(searchcontacts);
        contactAdapter.notifyDataSetChanged();
    }

    // 判断字符串类型
    private int getWordType(String word){  //0: 空字符串  1：非字母开头  2：纯字母  3: 字母开头含其他字符
        if(word==null||TextUtils.isEmpty(word.trim()))
            return 0;
        word=word.trim().toUpperCase();
        // The first character alone decides between 1 and the letter types, and the loop then
        // returns 3 at the first non-letter. Example: "Z3" fails at index 1 and gives 3, and "3Z"
        // gives 1. Only ASCII A–Z count as letters, so Chinese characters and digits do not.
        char c=word.charAt(0);
        boolean b=(c>='A'&&c<='Z');
        if(!b)return 1;
        for(int i=0;i<word.length();i++){
            c=word.charAt(i);
            b=(c>='A'&&c<='Z');
            if(!b)return 3;
        }
        return 2;
    }

}
