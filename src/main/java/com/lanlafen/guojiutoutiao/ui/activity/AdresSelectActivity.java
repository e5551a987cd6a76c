/*
 * Hosts a city picker dialog with three fixed hot cities, and closes as soon as the user picks a
 * city or cancels. When the picker asks for a location, BdLocationUtil is asked for a position.
 * The reported city name is looked up in the local CityItemBean table. Only a matching row is
 * handed back to the picker, together with that row's cty_id. The activity shows nothing of its
 * own beyond the picker.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.location.BDLocation;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.db.bean.CityItemBean;
import com.lanlafen.guojiutoutiao.db.bean.CityItemBean_Table;
import com.lanlafen.guojiutoutiao.present.AdresSelectPresent;
import com.lanlafen.guojiutoutiao.utils.BdLocationUtil;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

//城市选择界面
public class AdresSelectActivity extends XActivity<AdresSelectPresent> {
    @Override
    public void initData(Bundle savedInstanceState) {
        // Each hot city carries a name, a province and a code string; the codes are passed to the
        // picker unchanged.
        final List<HotCity> hotCities = new ArrayList<HotCity>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("西安", "陕西", "101020100"));
        hotCities.add(new HotCity("南平", "福建", "101280101"));
        CityPicker.from(this)
                .setLocatedCity(null)
                .setHotCities(hotCities)//指定热门城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        //用户选择了城市
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onLocate() {
                        // 启动定位
                        BdLocationUtil locationUtil = BdLocationUtil.getInstance();
                        locationUtil.requestLocation(new BdLocationUtil.MyLocationListener() {
                            @Override
                            public void myLocation(BDLocation bdLocation) {
                                // Matches the exact city name the location result reports;
                                // querySingle gives null when no row has that cty_name.
                                CityItemBean cityItemBean = new Select()
                                        .from(CityItemBean.class)
                                        .where(CityItemBean_Table.cty_name.eq(bdLocation.getCity()))
                                        .querySingle();
                                // Without a matching row nothing is passed back, so the picker's
                                // location entry stays unresolved.
                                if (cityItemBean != null) {
                                    //把定位结果交给城市选择器
                                    CityPicker.from(AdresSelectActivity.this)//activity或者fragment
                                            .locateComplete(new LocatedCity(bdLocation.getCity(), bdLocation.getProvince(), cityItemBean.cty_id), 0x84);
                                }
                            }
                        });

                    }
                }).show();
    }



    @Override
    public AdresSelectPresent newP() {
        return new AdresSelectPresent();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_adres_select;
    }
}
