/*
 * Edits an existing shipping address or creates a new one. On start the screen fetches a
 * province-to-city table. Tapping the address field opens a bottom popup with three stacked lists:
 * province, then city, then district, and the districts are fetched from the network for each
 * chosen city. The choices live in static fields, which `saveAddress` sends together with the text
 * inputs once `showSend` passes. It calls the update method when an `address_data` item came in
 * the intent and the create method otherwise. After a successful update it posts a
 * `ShopEventMessage` to the bus, and on any successful save it closes the screen.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.db.bean.CityBean;
import com.lanlafen.guojiutoutiao.db.bean.CityItemBean;
import com.lanlafen.guojiutoutiao.db.bean.CityListBean;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AreaBean;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AreaListBean;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.TypeBean;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.CreateAddressRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsAdressItem;
import com.lanlafen.guojiutoutiao.net.entity.tag.ShopEventMessage;
import com.lanlafen.guojiutoutiao.ui.adapter.ListViewAdapter_Pvo;
import com.lanlafen.guojiutoutiao.utils.CommonUtils;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * `newP` returns null, so this screen has no presenter and makes its network calls directly.
 */
public class ShopAddAddressActivity extends XActivity {
    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    TextView textView_sure, textView3, textView4, textView_cancel;
    ListView mListView1, mListView2;
    /**
     * Holds the index of the last province tapped in `arrYListPvo`; the city click handler reads
     * the province back from this index.
     */
    int flagTag = 0;
    ArrayList<TypeBean> arrYListPvo = new ArrayList<>();
    /**
     * Maps a province id to that province's city list; it is rebuilt on each successful
     * `getCityData`.
     */
    HashMap<String, ArrayList<TypeBean>> mHashMapCitys = new HashMap<>();
    /**
     * Holds the districts of the most recently fetched city; each `getArea` response clears and
     * refills it.
     */
    ArrayList<TypeBean> arrYListAre = new ArrayList<>();
    /**
     * A working variable: it gets a new list for each province inside the `getCityData` loop, so
     * each map entry owns a separate list.
     */
    ArrayList<TypeBean> arrYListCitys;
    /**
     * These are static, so they are shared by every instance of the activity; `initData` resets
     * them so a previous form's selection does not carry over.
     */
    public static String ProVonceId, ProVonceName, CityVonceId, CityVonceName, Are_Id, Are_Name; //省市区
    PopupWindow Selectpoince;
    EditText ed_name,ed_phone_num,ed_address_detial;
    TextView tv_address;
    /**
     * Non-null means edit mode; it decides between the update and create requests in `saveAddress`
     * and whether a bus event is posted.
     */
    private GoodsAdressItem adressItem;
    /**
     * Stays null until `getCityData` succeeds; while it is null, tapping the address field retries
     * the fetch instead of opening the popup.
     */
    private CityListBean cityListBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_add_address;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        adressItem = (GoodsAdressItem)getIntent().getSerializableExtra("address_data");
        // The reset must come before the prefill below, which then fills in only the names for
        // edit mode.
        ProVonceId = ProVonceName = CityVonceId = CityVonceName = Are_Id = Are_Name = null;
        getCityData();
        // Edit mode restores names only and leaves the ids null; if the popup is never opened, the
        // save sends back the original province, city and district names.
        if(adressItem!=null){
            ed_name.setText(adressItem.uad_reciever_name);
            ed_phone_num.setText(adressItem.uad_reciever_tel);
            ed_address_detial.setText(adressItem.uad_add_detail);
            // The `light_text` colour marks that the address field holds a real value.
            tv_address.setTextColor(getResources().getColor(R.color.light_text));
            ProVonceName = adressItem.uad_province;
            CityVonceName = adressItem.uad_city;
            Are_Name = adressItem.uad_district;
            tv_address.setText(adressItem.uad_province+"/"+adressItem.uad_city+"/"+adressItem.uad_district);
        }
    }

    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_address:
                if(cityListBean!=null){
                    // The keyboard is hidden first so it does not cover the popup anchored at the
                    // bottom.
                    CommonUtils.hideSoftInput(ed_name.getContext(),ed_name);
                   DailogshowSelectpoince();
                } else{
                    getCityData();
                }
                break;
            case R.id.tv_save:
                //点击保存按钮，新增或修改地址
                if(showSend()) {
                    saveAddress();
                }
                break;
        }
    }

    private void saveAddress() {
        RequestParams params;
        // Update sends `uad_id` and no user id, while create sends `uad_usr_id` from `UserCenter`
        // and no address id; the other fields are the same in both.
        if(adressItem!=null){
            params = new RequestParams("com.api.v1.consumeraddress.update");
            params.setData("uad_reciever_name", ed_name.getText().toString().trim());
            params.setData("uad_reciever_tel", ed_phone_num.getText().toString().trim());
            params.setData("uad_province", ProVonceName);
            params.setData("uad_city", CityVonceName);
            params.setData("uad_district", Are_Name);
            params.setData("uad_add_detail", ed_address_detial.getText().toString().trim());
            // The zip code is always sent as an empty string.
            params.setData("uad_zip_code", "");
            params.setData("uad_id", adressItem.uad_id);
        } else{
            params = new RequestParams("com.api.v1.consumeraddress.create");
            params.setData("uad_usr_id", UserCenter.getCcr_id());
            params.setData("uad_reciever_name", ed_name.getText().toString().trim());
            params.setData("uad_reciever_tel", ed_phone_num.getText().toString().trim());
            params.setData("uad_province", ProVonceName);
            params.setData("uad_city", CityVonceName);
            params.setData("uad_district", Are_Name);
            params.setData("uad_add_detail", ed_address_detial.getText().toString().trim());
            params.setData("uad_zip_code", "");
        }
        // Create and update use the same service call; only the method name given to
        // `RequestParams` and the fields differ.
        Api.getGankService().createAddress(params.getParamsString())
                .compose(XApi.<BaseModel<CreateAddressRes>>getApiTransformer())
                .compose(XApi.<BaseModel<CreateAddressRes>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<CreateAddressRes>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(ShopAddAddressActivity.this, error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<CreateAddressRes> baseModel) {
                        CreateAddressRes addressRes = baseModel.getData();
                        // If the response has no data, the screen stays open and shows no message.
                        if (addressRes != null) {
                            // Only an update posts a bus event, of type 1 carrying the edited
                            // `uad_id`; a create just finishes.
                            if(adressItem!=null){
                                ShopEventMessage eventMessage = new ShopEventMessage(1);
                                eventMessage.setMesg(adressItem.uad_id);
                                BusProvider.getBus().post(eventMessage);
                            }
                            finish();
                        }
                    }
                });
    }

    //显示弹窗
    public void DailogshowSelectpoince() {
        // Each call inflates a fresh layout and builds a new `PopupWindow`, so the `textView*` and
        // `mListView1`/`mListView2` fields always point at the popup currently shown.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_layout_select_povice, null);
        textView_sure = (TextView) view.findViewById(R.id.textView_sure);
        textView3 = (TextView) view.findViewById(R.id.textView3);
        textView4 = (TextView) view.findViewById(R.id.textView4);
        textView_cancel = (TextView) view.findViewById(R.id.textView_cancel);
        textView_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Selectpoince != null && Selectpoince.isShowing()) {
                    Selectpoince.dismiss();
                }
            }
        });
        final ListView mListView = (ListView) view.findViewById(R.id.list_view_pvo1);
        mListView1 = (ListView) view.findViewById(R.id.list_view_pvo2);
        mListView2 = (ListView) view.findViewById(R.id.list_view_pvo3);
        // Only the province list is visible at first; each choice hides the current list and shows
        // the next one.
        mListView1.setVisibility(View.GONE);
        mListView2.setVisibility(View.GONE);
        mListView.setAdapter(new ListViewAdapter_Pvo(arrYListPvo, this));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is saved so the city handler can read the province from `arrYListPvo`
                // again.
                flagTag = position;
                mListView.setVisibility(View.GONE);
                mListView1.setVisibility(View.VISIBLE);
                TypeBean typeBean = arrYListPvo.get(position);
                ProVonceId = typeBean.getId();
                ProVonceName = typeBean.getName();
                textView_sure.setText(ProVonceName);
                ArrayList<TypeBean> arrYlist = mHashMapCitys.get(ProVonceId);
                // A province with no cities ends the selection at the province level.
                // City and district are cleared in that case.
                if (arrYlist != null && arrYlist.size() > 0) {
                    mListView1.setAdapter(new ListViewAdapter_Pvo(arrYlist, ShopAddAddressActivity.this));
                } else {
                    CityVonceId = CityVonceName = Are_Id = Are_Name = null;
                    tv_address.setTextColor(getResources().getColor(R.color.light_text));
                    tv_address.setText(ProVonceName);
                    // Dismissing the popup fires the `OnDismissListener`, which restores the
                    // window alpha; the field is then set to null so later checks see no popup.
                    Selectpoince.dismiss();
                    Selectpoince = null;
                }
            }
        });
        //选择城市
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same province-id lookup that fed `mListView1`'s adapter, so `position`
                // lines up with the list the user saw.
                TypeBean typeBean2 = mHashMapCitys.get(ProVonceId).get(position);
                CityVonceId = typeBean2.getId();
                CityVonceName = typeBean2.getName();
                // Province id and name are set again from `flagTag`, which guards against the
                // statics having changed since the province was tapped.
                TypeBean typeBean3 = arrYListPvo.get(flagTag);
                ProVonceId = typeBean3.getId();
                ProVonceName = typeBean3.getName();
                textView3.setText(CityVonceName);
                // The city list stays on screen until the district response arrives, because the
                // list swap happens inside `getArea`'s `onNext`.
                getArea(CityVonceId);
            }
        });

        // The fourth argument makes the popup focusable, so it takes touch and key input while it
        // is shown.
        Selectpoince = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Selectpoince.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        Selectpoince.setTouchable(true);
        Selectpoince.setOutsideTouchable(false);
        Selectpoince.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Dims the activity to half opacity while the popup is up; the dismiss listener sets it
        // back to 1.
        SetbackGround(0.5f);
        Selectpoince.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetbackGround(1f);
            }
        });
    }

    //设置窗口背景
    public void SetbackGround(float f) {
        // Changing `alpha` in the window attributes takes effect only once they are written back
        // with `setAttributes`.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    //获取城市列表
    public void getCityData() {
        // The request carries only the method name and no filter, so one response holds every
        // province together with its cities.
        RequestParams params = new RequestParams("com.api.v1.province.city.find");
        Api.getGankService().getCityData(params.getParamsString())
                .compose(XApi.<BaseModel<CityListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<CityListBean>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<CityListBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(ShopAddAddressActivity.this, error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<CityListBean> baseModel) {
                        cityListBean = baseModel.getData();
                        if (cityListBean != null) {
                            // Clearing first means a repeated fetch, for example after a retry
                            // from the address click, does not add the provinces twice.
                            arrYListPvo.clear();
                            mHashMapCitys.clear();
                            for (CityBean cityProvince : cityListBean.getItems()) {
                                TypeBean typeBeanProvince = new TypeBean();
                                typeBeanProvince.setId(cityProvince.getPvc_id());
                                typeBeanProvince.setName(cityProvince.getPvc_name());
                                arrYListPvo.add(typeBeanProvince);
                                arrYListCitys = new ArrayList<>();
                                for (CityItemBean cityCity : cityProvince.getCty_items()) {
                                    TypeBean typeBeanCity = new TypeBean();
                                    typeBeanCity.setId(cityCity.getCty_id());
                                    typeBeanCity.setName(cityCity.getCty_name());
                                    arrYListCitys.add(typeBeanCity);
                                }
                                // A repeated province id would replace the earlier city list in
                                // the map, while both entries stay in `arrYListPvo`.
                                mHashMapCitys.put(typeBeanProvince.getId(), arrYListCitys);
                            }
                        }
                    }
                });

    }
    //获取区域列表
    public void getArea(String cty_id) {
        RequestParams params = new RequestParams("com.api.v1.district.area.find");
        params.setData("cty_id", cty_id);
        Api.getGankService().getAreaData(params.getParamsString())
                .compose(XApi.<BaseModel<AreaListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<AreaListBean>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<AreaListBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(ShopAddAddressActivity.this, error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<AreaListBean> baseModel) {
                        AreaListBean areaListBean = baseModel.getData();
                        if (areaListBean != null) {
                            // Only the latest city's districts are kept; the list is shared with
                            // the adapter created below.
                            arrYListAre.clear();
                            for (AreaBean areaBean : areaListBean.getItems()) {
                                TypeBean typeBeanArea = new TypeBean();
                                typeBeanArea.setId(areaBean.dis_id);
                                typeBeanArea.setName(areaBean.dis_name);
                                arrYListAre.add(typeBeanArea);
                            }
                            mListView1.setVisibility(View.GONE);
                            mListView2.setVisibility(View.VISIBLE);
                            mListView2.setAdapter(new ListViewAdapter_Pvo(arrYListAre, ShopAddAddressActivity.this));
                            // A new listener is set on every response; it reads `arrYListAre`,
                            // which always holds the districts of the latest response.
                            mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Are_Id = arrYListAre.get(position).getId();
                                    Are_Name = arrYListAre.get(position).getName();
                                    // Picking a district completes the chain; for example,
                                    // province A, city B and district C show as `A/B/C`.
                                    tv_address.setText(ProVonceName+"/"+CityVonceName+"/"+ Are_Name);
                                    textView4.setText(arrYListAre.get(position).getName());
                                    // The popup is dismissed only if it still exists and is
                                    // showing; after that the field is cleared.
                                    if(Selectpoince!=null&&Selectpoince.isShowing()){
                                        Selectpoince.dismiss();
                                        Selectpoince = null;
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Checks run in order (name, phone, detail, then phone format), and the first failure shows
     * its toast and returns false.
     */
    public boolean showSend() {
        if (TextUtils.isEmpty(ed_name.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入名字");
            return false;
        }
        if (TextUtils.isEmpty(ed_phone_num.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(ed_address_detial.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入详细地址");
            return false;
        }
        // The format check comes after the empty check, so an empty phone number gets the more
        // specific "enter a phone number" prompt.
        if (!StringUtils.isMobile(ed_phone_num.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入正确的手机号");
            return false;
        }
        return true;

    }

}
