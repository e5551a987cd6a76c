/*
 * A two-pane category picker. The left list holds top-level categories (father_id "0"), and the
 * right list holds the children of the selected one. initData requests the top level. That
 * response marks the row at current_po as selected and then requests that row's children. Child
 * lists are cached in listHashMap by parent cgt_id, so choosing an already loaded parent again
 * needs no request. Tapping a child either returns it to the caller (type "1") or opens
 * ShopGoodsClassifyActivity, and both paths finish this screen.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ClassItems;
import com.lanlafen.guojiutoutiao.ui.adapter.ClassFristAdapter;
import com.lanlafen.guojiutoutiao.ui.adapter.ClassSecondAdapter;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopGuojiuAllClassActivity extends XActivity {

    Toolbar toolbar;
    RecyclerView frist_recyclerview;
    RecyclerView second_recyclerview;
    RelativeLayout rel_status_bar;
    private ClassFristAdapter fristAdapter;
    private ClassSecondAdapter secondAdapter;
    /**
     * Maps a parent cgt_id to its child list. It is filled only from responses for a father_id
     * other than "0".
     */
    private HashMap<String ,ArrayList<ClassItems.ClassItem>> listHashMap;
    /**
     * Index of the selected left row. It starts from the "index" extra (default 0) and must be a
     * valid index into the top-level list when that list arrives.
     */
    private int  current_po = 0;
    private String type;
    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_classify_all;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar,0,null);
        type = getIntent().getStringExtra("type");
        // A missing extra becomes "" so the type.equals call in the child click handler cannot hit
        // null.
        if (type == null)type = "";
        current_po = getIntent().getIntExtra("index",0);
        frist_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        second_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<ClassItems.ClassItem> classItems = new ArrayList<>();
        fristAdapter = new ClassFristAdapter(R.layout.item_classify_grey,classItems);
        ArrayList<ClassItems.ClassItem> classItems2 = new ArrayList<>();
        secondAdapter = new ClassSecondAdapter(R.layout.item_classify_white,classItems2);
        frist_recyclerview.setAdapter(fristAdapter);
        second_recyclerview.setAdapter(secondAdapter);
        listHashMap = new HashMap<>();
        // "0" requests the top-level categories; the first child list follows from that response.
        getGoodsClassify("0");
        /*监听一级类目点击事件*/
        fristAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Tapping the already selected row does nothing. For example, if current_po is 0
                // and row 2 is tapped, row 0 loses is_sel, row 2 gains it, and the whole list is
                // redrawn.
                if (current_po != i){
                    fristAdapter.getItem(current_po).is_sel = false;
                    current_po = i;
                    fristAdapter.getItem(current_po).is_sel = true;
                    fristAdapter.notifyDataSetChanged();
                    ClassItems.ClassItem classItem =(ClassItems.ClassItem)adapter.getItem(i);
                    //判断是否获取过
                    if (!listHashMap.containsKey(classItem.cgt_id)){
                        getGoodsClassify(classItem.cgt_id);
                    }else {
                        secondAdapter.setNewData(listHashMap.get(classItem.cgt_id));
                    }
                }
            }
        });
        /*第二个选择子类目项*/
        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ClassItems.ClassItem classItem =(ClassItems.ClassItem)adapter.getItem(i);
                if (type.equals("1")){//分类选择
                    Intent intent = new Intent();
                    intent.putExtra("classify",classItem);
                    // -1 equals Activity.RESULT_OK. The tapped item goes back under "classify".
                    setResult(-1,intent);
                    finish();
                }else { //详情分类
                    Intent intent = new Intent(ShopGuojiuAllClassActivity.this,ShopGoodsClassifyActivity.class);
                    // Any type other than "1" opens the goods list for the child's cgt_id, then
                    // closes this picker.
                    intent.putExtra("search_class_id",classItem.cgt_id);
                    startActivity(intent);
                    finish();
                }

            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The binding class attaches this to the back image.
     */
    public void onRightFinsh(View view){
    finish();
    }

    /*获取类目*/
    public void getGoodsClassify(String father_id) {
        RequestParams params = new RequestParams("com.api.goodsType.query");
        params.setData("father_id", father_id);
        // Both calls ask for ascending order; only father_id changes.
        params.setData("orderType","asc");
        Api.getGankService(Api.API_BASE_URL_SHOP).getGoodsClassify(params.getParamsString())
                .compose(XApi.<BaseModel<ClassItems>>getApiTransformer())
                .compose(XApi.<BaseModel<ClassItems>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<ClassItems>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure only a toast appears and nothing is cached, so tapping the
                        // parent again repeats the request.
                        ToastUtils.showToast(ShopGuojiuAllClassActivity.this,error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<ClassItems> classItems) {
                        // Top-level reply: every is_sel is reset, the row at current_po is marked,
                        // the left list is replaced, and the request for that row's children is
                        // chained. The top level itself is not cached.
                        if (father_id.equals("0")){//获取父类目

                            for (ClassItems.ClassItem classItem:classItems.getData().items){
                                classItem.is_sel = false;
                            }
                            classItems.getData().items.get(current_po).is_sel = true;
                            fristAdapter.setNewData(classItems.getData().items);
                            getGoodsClassify(classItems.getData().items.get(current_po).cgt_id);//获取第一个子类目
                        }else {
                            // Shows the children only if their parent is still selected. For
                            // example, if A is tapped and then B before A's reply arrives, A's
                            // list is cached but B's pane is not overwritten.
                            if (father_id.equals(fristAdapter.getItem(current_po).cgt_id)) {
                                secondAdapter.setNewData(classItems.getData().items);
                            }

                            // The child list is cached under its parent id, and later taps on
                            // that parent read it from here.
                            listHashMap.put(father_id,classItems.getData().items);
                        }
                    }
                });
    }
}
