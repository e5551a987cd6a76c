/*
 * Presenter behind the home activity that handles start-up work: runtime permissions, caching
 * provinces and cities, location, the app version check, bottom navigation styling and the
 * conversation user cache. getCityData decides whether to download the region list. After a
 * download, setCityDBdata writes every city to the local database, sets the UserCenter first-open
 * flag to true and then calls positioning. So positioning runs on both paths, but on the download
 * path only after the save. Network calls share one pattern: a RequestParams command, the XApi
 * transformer and scheduler, then lifecycle binding to the activity.
 */
package com.lanlafen.guojiutoutiao.present;

import android.Manifest;
import android.content.Context;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.location.BDLocation;
import com.lanlafen.guojiutoutiao.chat.utils.ConversationListCatch;
import com.lanlafen.guojiutoutiao.db.bean.CityBean;
import com.lanlafen.guojiutoutiao.db.bean.CityItemBean;
import com.lanlafen.guojiutoutiao.db.bean.CityListBean;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.VersionBean;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.UserItems;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.utils.APKVersionCodeUtils;
import com.lanlafen.guojiutoutiao.utils.ArearUtil;
import com.lanlafen.guojiutoutiao.utils.BdLocationUtil;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class HomePersent extends XPresent<HomeActivity> {

    public void positioning() {
        // Region data is loaded through ArearUtil with the activity before a location fix is
        // requested.
        ArearUtil.getAddressBeans(getV());
        /**
         * 获取位置信息
         */
        BdLocationUtil bdLocationUtil = BdLocationUtil.getInstance();
        // The listener body is empty, so the returned BDLocation is dropped here and only the
        // request itself has an effect.
        bdLocationUtil.requestLocation(new BdLocationUtil.MyLocationListener() {
            @Override
            public void myLocation(BDLocation mylocation) {
            }
        });
    }

    public void getPermission() {

        // RxPermissions is bound to the activity, and request asks for all seven permissions at
        // once, emitting one Boolean that is true only if every one is granted.
        RxPermissions rxPermissions = new RxPermissions(getV());
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.SEND_SMS,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .subscribe(new Consumer<Boolean>() {
                    // The grant result is ignored, so nothing here reacts to a denial.
                    @Override
                    public void accept(Boolean granted) throws Exception {
                    }
                });
    }

    public void getCityData() {
        // A true flag means the list was saved on an earlier run, because setCityDBdata sets it
        // only after saving. The download is skipped and positioning runs at once.
        if (UserCenter.getFirstOpen()) {
            positioning();
        } else {
            RequestParams params = new RequestParams("com.api.v1.province.city.find");
            Api.getGankService().getCityData(params.getParamsString())
                    .compose(XApi.<BaseModel<CityListBean>>getApiTransformer())
                    .compose(XApi.<BaseModel<CityListBean>>getScheduler())
                    .compose(getV().<BaseModel<CityListBean>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel<CityListBean>>() {
                        @Override
                        public void onNext(BaseModel<CityListBean> m) {
                            setCityDBdata(m);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            // On failure the flag stays false and positioning is not called, so
                            // the next getCityData call downloads again.
                            XLog.e("省市区获取失败", error.getMessage());
                        }
                    });
        }
    }

    /**
     * The value is emitted on the io thread. map comes before observeOn(mainThread), so the saves
     * run on the io thread and the final consumer runs on the main thread.
     */
    private void setCityDBdata(BaseModel<CityListBean> model) {
        final BaseModel<CityListBean> cityDBdata = model;

        Observable.create(new ObservableOnSubscribe<CityListBean>() {
            @Override
            public void subscribe(ObservableEmitter<CityListBean> emitter) throws Exception {
                // Emits exactly one value, the list from the response, which drives one pass
                // through map and the consumer.
                emitter.onNext(cityDBdata.getData());
            }
        }).subscribeOn(Schedulers.io()).map(new Function<CityListBean, CityListBean>() {
            @Override
            public CityListBean apply(CityListBean cityListBean) throws Exception {
                ArrayList<CityBean> cityItems = cityListBean.getItems();
                CityBean cityBean = null;
                CityItemBean item = null;
                String pvc_id = "", pvc_name = "";
                ArrayList<CityItemBean> cty_items = null;
                // Flattens the province tree into CityItemBean rows, stamping each city with its
                // province id and name. For example, a province with three cities saves three
                // rows, each carrying that province's pvc_id and pvc_name.
                for (int i = 0; i < cityItems.size(); i++) {
                    cityBean = cityItems.get(i);
                    pvc_id = cityBean.getPvc_id();
                    pvc_name = cityBean.getPvc_name();
                    cty_items = cityBean.getCty_items();
                    if (cty_items != null && cty_items.size() > 0) {
                        for (int j = 0; j < cty_items.size(); j++) {
                            item = cty_items.get(j);
                            item.setPvc_id(pvc_id);
                            item.setPvc_name(pvc_name);
                            item.save();
                        }
                    } else {
                        // A province without cities still gets one row with only the province id
                        // and name. So a list of two provinces, one with three cities and one with
                        // none, saves four rows.
                        item = new CityItemBean();
                        item.setPvc_name(pvc_name);
                        item.setPvc_id(pvc_id);
                        item.save();
                    }
                }
                // The same list object is passed on, and the consumer uses its arrival only as the
                // sign that all saves have finished.
                return cityListBean;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CityListBean>() {
            @Override
            public void accept(CityListBean cityListBean) throws Exception {
                // Set only after every row is saved, so later getCityData calls skip the download.
                UserCenter.setFirstOpen(true);
                XLog.d("设置成功了");

                positioning();
            }
        });
    }

    /**
     * 升级
     */
    public void getAppVersion() {

        RequestParams params = new RequestParams("com.api.v1.app.ver.find");
        // verType and verPlatform are fixed fields sent with every version lookup.
        params.setData("verType", "2");
        params.setData("verPlatform", "1");
        Api.getGankService().getAppVersion(params.getParamsString())
                .compose(XApi.<BaseModel<VersionBean>>getApiTransformer())
                .compose(XApi.<BaseModel<VersionBean>>getScheduler())
                .compose(getV().<BaseModel<VersionBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VersionBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<VersionBean> n) {
                        // An update is offered when both version names are non-empty and differ as
                        // strings. There is no ordering comparison, so any server version other
                        // than the installed one, for example server 1.3 against installed 1.2,
                        // calls updateApk with the URL, version, description and force flag.
                        if (!TextUtils.isEmpty(n.getData().getVer()) &&
                                !TextUtils.isEmpty(APKVersionCodeUtils.getVerName(getV()))
                                && !n.getData().getVer().equals(APKVersionCodeUtils.getVerName(getV()))) {
                            getV().updateApk(n.getData().getApk_url(), n.getData().getVer(), n.getData().getVerDesc(),
                                    n.getData().getVerForceUpdate());
                        }

                    }
                });
    }

    public void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // Shifting mode is held in the private field mShiftingMode, so it is switched off
            // through reflection and access is then restored.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            // Each item view also needs its own shifting mode turned off.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShiftingMode(false);
                // set once again checked value, so view will be updated
                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (Exception e) {
            // Any failure, such as the field not existing or a child not being an item view, is
            // logged and ignored, leaving the bar in its default mode.
            e.printStackTrace();
        }
    }

    /**
     * 查询全局会话列表
     */
    public void getShopConversationUserList() {

        // These guards skip the request when no user is logged in or no conversation ids are
        // cached, so the server is never asked with an empty id string.
        if (!UserCenter.isLogIn()) return;
        String currentUserConversationUserIds = ConversationListCatch.loadConversationIDs();
        if (TextUtils.isEmpty(currentUserConversationUserIds)) return;

        RequestParams params = new RequestParams("com.api.user.getUserList");
        // The whole cached id string goes into one userId field, so all users are fetched in a
        // single call against the shop API base URL.
        params.setData("userId", currentUserConversationUserIds);

        Api.getGankService(Api.API_BASE_URL_SHOP).getShopConversationList(params.getParamsString())
                .compose(XApi.<BaseModel<UserItems>>getApiTransformer())
                .compose(XApi.<BaseModel<UserItems>>getScheduler())
                .compose(getV().<BaseModel<UserItems>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<UserItems>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<UserItems> n) {

                        // A missing data object or item list leaves the stored user map unchanged.
                        if (n.getData() == null || n.getData().item == null) return;
                        ConversationListCatch.setUserItemHashMap(n.getData().item);

                    }
                });


    }

    /**
     * 初始化会话用户
     */
    public void setShopConversationUser(String ids) {
        // Same request as getShopConversationUserList, but with ids passed in by the caller and no
        // login or empty-id check.
        RequestParams params = new RequestParams("com.api.user.getUserList");
        params.setData("userId", ids);
        Api.getGankService(Api.API_BASE_URL_SHOP).getShopConversationList(params.getParamsString())
                .compose(XApi.<BaseModel<UserItems>>getApiTransformer())
                .compose(XApi.<BaseModel<UserItems>>getScheduler())
                .compose(getV().<BaseModel<UserItems>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<UserItems>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<UserItems> n) {

                        if (n.getData() == null || n.getData().item == null) return;
                        // Results go through the same ConversationListCatch setter that
                        // getShopConversationUserList uses.
                        ConversationListCatch.setUserItemHashMap(n.getData().item);


                    }
                });
    }

}
