/*
 * An Android screen for writing a purchase-need listing and handing it to ShopPublishNeedsPresent:
 * images, title, description, deal types, category, year, spec, quantity, a min–max price and a
 * province/city/district. When the intent carries a PublishOrderItem under "publish_needs_data",
 * the form is pre-filled and its cg_id is sent so the entry is edited; otherwise a new one is
 * created. The region comes from three places: the presenter's positioning() result arriving in
 * setLocation, AddressMessage events on the shared bus, or the edited item. Category and images
 * come back through onActivityResult. Submitting runs showSend, copies every field into the
 * presenter and disables the button until setCommint re-enables it.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.location.BDLocation;
import com.blankj.rxbus.RxBus;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ClassItems;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PublishOrderItem;
import com.lanlafen.guojiutoutiao.net.entity.tag.AddressMessage;
import com.lanlafen.guojiutoutiao.present.ShopPublishNeedsPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.GuoJiuImageAdapter;
import com.lanlafen.guojiutoutiao.utils.AndroidWorkaround;
import com.lanlafen.guojiutoutiao.utils.ArearUtil;
import com.lanlafen.guojiutoutiao.utils.CommonUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.NoScrollGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ShopPublishNeedsActivity extends XActivity<ShopPublishNeedsPresent> {

    /**
     * Request code for the category picker; onActivityResult matches on it to read the "classify"
     * extra.
     */
    private static final int CATEGORY_RES = 100;
    Toolbar toolbar;

    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;

    @BindView(R.id.img_protrol)
    ImageView img_protrol;
    @BindView(R.id.view_scroll)
    ScrollView view_scroll;
    @BindView(R.id.view_edit_price)
    View view_edit_price;
    @BindView(R.id.activityRootView)
    View activityRootView;

    @BindView(R.id.tv_category)
    TextView tv_category;

    @BindView(R.id.tv_get_style_1)
    TextView   tv_get_style_1;

    @BindView(R.id.tv_get_style_2)
    TextView   tv_get_style_2;

    @BindView(R.id.tv_get_style_3)
    TextView   tv_get_style_3;

    @BindView(R.id.tv_pack_style_1)
    TextView   tv_pack_style_1;


    @BindView(R.id.tv_pack_style_2)
    TextView   tv_pack_style_2;

    @BindView(R.id.tv_input_prise)
    TextView   tv_input_prise;
    @BindView(R.id.tv_publish_address)
    TextView   tv_publish_address;
    @BindView(R.id.ed_publish_year)
    EditText   ed_publish_year;
    @BindView(R.id.ed_publish_model)
    EditText   ed_publish_model;
    @BindView(R.id.ed_buy_count)
    EditText   ed_buy_count;
    @BindView(R.id.edit_price_1)
    EditText   edit_price_1;
    @BindView(R.id.edit_price_2)
    EditText   edit_price_2;

    @BindView(R.id.edit_title)
    EditText   edit_title;

    @BindView(R.id.tv_go_next)
    TextView   tv_go_next;


    @BindView(R.id.ed_goods_desc)
    EditText   ed_goods_desc;

    @BindView(R.id.myGridView)
    NoScrollGridView myGridView;

    /**
     * Built in initData before initView runs, because initView pushes the edited item's pictures
     * into it.
     */
    private GuoJiuImageAdapter imageAdapter;
    /**
     * Image paths shown in the grid and uploaded on submit; its size also caps how many more the
     * picker may return (9 in total).
     */
    private List<String>       img_list = new ArrayList<>();
    /**
     * Selected category id; stays empty until the picker returns or an edited item supplies one,
     * and showSend rejects it while empty.
     */
    private String cgt_id = "";
    private boolean protrol=false;
    /**
     * True while the global-layout listener judges the soft keyboard to be open; touches on the
     * scroll view use it to close the keyboard.
     */
    private boolean boardType = false;
    /**
     * Set only by a tap on the price label, so the price input panel appears with the keyboard
     * only when the user asked to edit the price.
     */
    private boolean is_show = false;
    /**
     * Pack mode, "1" or "2" as tracked by the two pack buttons; it defaults to "1" and is sent as
     * cg_pack.
     */
    private String pack = "1";

    /**
     * Region ids must all be non-empty for showSend to pass; they are filled by setLocation, the
     * address bus events or the edited item.
     */
    private String districtId = "";
    private String prvoiceId = "";
    private String cityId = "";
    private String prvoicename = "";
    private String cityname = "";
    private String districtname = "";
    private String address = "";
    /**
     * Selected deal types as the strings "1", "2" and "3"; each tap adds or removes one, and on
     * submit they are joined with commas.
     */
    private ArrayList<String>  deal_style;
    private PublishOrderItem orderItem;

    /**
     * Last location from the presenter, passed to the address picker so it can start from the
     * current position.
     */
    private BDLocation  mylocation;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Load address data and start positioning before the region is needed; the positioning
        // result arrives later in setLocation.
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar,0,null);

        //接收从app端传过来的对象，有此对象是编辑模式
        orderItem = (PublishOrderItem) getIntent().getSerializableExtra("publish_needs_data");


        ArearUtil.getAddressBeans(this);//加载地址json数据

        AndroidWorkaround.assistActivity(this);   //解决键盘遮挡问题

        getP().positioning();

        imageAdapter = new GuoJiuImageAdapter(this, UIUtils.setScreenWidth(this,80,3));
        myGridView.setAdapter(imageAdapter);

        // Edit mode takes deal types from the item; create mode starts with type "1" selected to
        // match the layout's default look.
        if (orderItem!=null){
            initView();
        }else {
            deal_style = new ArrayList<>();
            deal_style.add("1");//默认选中第一种交易方式
        }

        setEvent();

        // Deleting an image removes the same index from img_list so the list and the grid stay in
        // step.
        imageAdapter.setDeleteMap(new GuoJiuImageAdapter.SetOnBitmapDelete() {
            @Override
            public void onDelete(int position) {
                img_list.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });

        setEvent();
        // The grid shows one extra cell after the images; with 3 images its position is 3, equal
        // to img_list.size(), and only that cell opens the picker.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == img_list.size()) {
                    selPic();
                }
            }
        });


        // Any touch-down or drag on the form closes an open keyboard and the price panel;
        // returning false lets the scroll view still scroll.
        view_scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (boardType) {
                            setInitialization();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (boardType){
                            setInitialization();
                        }
                        break;
                    case MotionEvent.ACTION_UP:

                        break;
                }
                return false;
            }
        });



        // Infers the keyboard from the gap between the root view and this layout: root 1920 minus
        // view 1100 gives 820, above 150, so it counts as open.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                        if (heightDiff > 150) {
                            boardType = true;
                            // While the keyboard is open and price editing was requested, show the
                            // panel and copy any typed bounds into the label, such as "100-200".
                            if (is_show) {
                                view_edit_price.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(edit_price_1.getText().toString().trim()) || !TextUtils.isEmpty(edit_price_2.getText().toString().trim())) {
                                    tv_input_prise.setText(edit_price_1.getText().toString().trim() + "-" +edit_price_2.getText().toString().trim());
                                }
                            }

                        } else {
                            boardType = false;
                            // When the keyboard closes, the price panel is hidden too and is_show
                            // reset, so the next keyboard opening for another field will not show
                            // it.
                            if (view_edit_price.getVisibility() == View.VISIBLE) {
                                view_edit_price.setVisibility(View.GONE);
                                is_show = false;
                            }
                        }
                    }
                });

    }

    //将传过来的实体类里面的数据转到页面中显示
    private void initView(){
        // The item's picture list replaces img_list, so later additions and removals act on that
        // list.
        img_list=orderItem.getPicUrl();
        imageAdapter.setDataList(img_list);
        edit_title.setText(orderItem.cg_title);
        ed_goods_desc.setText(orderItem.cg_desc);
        tv_publish_address.setText(orderItem.cg_address);
        // Each deal-type button is drawn checked or unchecked from the item's list, the same look
        // the click handler uses.
        deal_style=orderItem.getDealType();
        if (!deal_style.contains("1")) {
            tv_get_style_1.setBackgroundResource(R.mipmap.gj_item_check);
            tv_get_style_1.setTextColor(getResources().getColor(R.color.color_F7423E));
        }else {
            tv_get_style_1.setBackgroundResource(R.mipmap.gj_item_checked);
            tv_get_style_1.setTextColor(getResources().getColor(R.color.white));
        }
        if (!deal_style.contains("2")) {
            tv_get_style_2.setBackgroundResource(R.mipmap.gj_item_check);
            tv_get_style_2.setTextColor(getResources().getColor(R.color.color_F7423E));
        }else {
            tv_get_style_2.setBackgroundResource(R.mipmap.gj_item_checked);
            tv_get_style_2.setTextColor(getResources().getColor(R.color.white));
        }
        if (!deal_style.contains("3")) {
            tv_get_style_3.setBackgroundResource(R.mipmap.gj_item_check);
            tv_get_style_3.setTextColor(getResources().getColor(R.color.color_F7423E));
        }else {
            tv_get_style_3.setBackgroundResource(R.mipmap.gj_item_checked);
            tv_get_style_3.setTextColor(getResources().getColor(R.color.white));
        }
        // Keeps the category id for submission while showing only its name.
        cgt_id =orderItem.cg_category;
        tv_category.setText(orderItem.cgt_name);//名字
        ed_publish_year.setText(orderItem.cg_year);
        ed_publish_model.setText(orderItem.cg_standard);
        pack=orderItem.cg_pack;
        // Any pack value other than "1" draws the second pack button as selected.
        if (pack.equals("1")) {
            tv_pack_style_1.setBackgroundResource(R.mipmap.gj_singl_sel_left_1);
            tv_pack_style_1.setTextColor(getResources().getColor(R.color.white));
            tv_pack_style_2.setBackgroundResource(R.mipmap.gj_singl_sel_right_2);
            tv_pack_style_2.setTextColor(getResources().getColor(R.color.color_F7423E));
            ed_publish_model.setHint("输入容量ml/瓶");
        }else{
            tv_pack_style_1.setBackgroundResource(R.mipmap.gj_singl_sel_left_2);
            tv_pack_style_1.setTextColor(getResources().getColor(R.color.color_F7423E));
            tv_pack_style_2.setBackgroundResource(R.mipmap.gj_singl_sel_right_1);
            tv_pack_style_2.setTextColor(getResources().getColor(R.color.white));
            ed_publish_model.setHint("输入数量瓶/箱");
        }

        ed_buy_count.setText(orderItem.cg_number);
        edit_price_1.setText(orderItem.cg_min_price);
        edit_price_2.setText(orderItem.cg_max_price);
        // The item's region ids are kept directly, so showSend passes without picking an address;
        // setLocation leaves them alone in edit mode.
        districtId=orderItem.cg_district_id;
        prvoiceId=orderItem.cg_province_id;//省id
        cityId=orderItem.cg_city_id;//城市id
        address=orderItem.cg_address;//地址名称
        tv_input_prise.setText(orderItem.cg_min_price + "-" + orderItem.cg_max_price);
    }

    private void selPic() {
        // Room left under the 9-image limit: with 3 images already chosen, the picker allows 6
        // more.
        int nums = 9 - img_list.size();
        PictureSelector.create(this)
                .themeStyle(R.style.picture_QQ_style)
                .maxSelectNum(nums)
                .imageSpanCount(4)
                .previewImage(true)
                .imageFormat(".png")
                .enableCrop(false)
                .compress(true)
                .isDragFrame(true)
                .forResult(188);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_publish_need;
    }

    @Override
    public ShopPublishNeedsPresent newP() {
        return new ShopPublishNeedsPresent();
    }

    /**
     * One handler for all bound clicks; the view id picks the action.
     */
    @OnClick({R.id.img_back,R.id.tv_category,R.id.tv_get_style_1,R.id.tv_get_style_2,R.id.tv_get_style_3,R.id.tv_go_next,
            R.id.view_location,R.id.tv_right,R.id.tv_pack_style_1,R.id.tv_pack_style_2,R.id.tv_input_prise,R.id.view_protrol})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;

            // Toggles the agreement check state and its icon.
            case R.id.view_protrol:
                if(protrol){
                    protrol=false;
                    img_protrol.setImageResource(R.mipmap.protocl_no_sel);
                }else{
                    protrol=true;
                    img_protrol.setImageResource(R.mipmap.protocl_sel);
                }
                break;

            case R.id.tv_category:
                // Opens the category list with "type" "1" and waits for a result under
                // CATEGORY_RES.
                Intent intentcategory = new Intent(this, ShopGuojiuAllClassActivity.class);
                intentcategory.putExtra("type", "1");
                startActivityForResult(intentcategory, CATEGORY_RES);
                break;

            // Each deal-type button flips membership of its code in deal_style and redraws checked
            // or unchecked to match.
            case R.id.tv_get_style_1:
                if (deal_style.contains("1")) {
                    deal_style.remove("1");
                    tv_get_style_1.setBackgroundResource(R.mipmap.gj_item_check);
                    tv_get_style_1.setTextColor(getResources().getColor(R.color.color_F7423E));
                }else {
                    deal_style.add("1");
                    tv_get_style_1.setBackgroundResource(R.mipmap.gj_item_checked);
                    tv_get_style_1.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.tv_get_style_2:
                if (deal_style.contains("2")) {
                    deal_style.remove("2");
                    tv_get_style_2.setBackgroundResource(R.mipmap.gj_item_check);
                    tv_get_style_2.setTextColor(getResources().getColor(R.color.color_F7423E));
                }else {
                    deal_style.add("2");
                    tv_get_style_2.setBackgroundResource(R.mipmap.gj_item_checked);
                    tv_get_style_2.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.tv_get_style_3:
                if (deal_style.contains("3")) {
                    deal_style.remove("3");
                    tv_get_style_3.setBackgroundResource(R.mipmap.gj_item_check);
                    tv_get_style_3.setTextColor(getResources().getColor(R.color.color_F7423E));
                }else {
                    deal_style.add("3");
                    tv_get_style_3.setBackgroundResource(R.mipmap.gj_item_checked);
                    tv_get_style_3.setTextColor(getResources().getColor(R.color.white));
                }
                break;

            // Switching pack mode clears the spec and quantity fields, since those values were
            // entered for the other mode; tapping the already active button does nothing.
            case R.id.tv_pack_style_1:
                if (!pack.equals("1")){
                    pack = "1";
                    tv_pack_style_1.setBackgroundResource(R.mipmap.gj_singl_sel_left_1);
                    tv_pack_style_1.setTextColor(getResources().getColor(R.color.white));
                    tv_pack_style_2.setBackgroundResource(R.mipmap.gj_singl_sel_right_2);
                    tv_pack_style_2.setTextColor(getResources().getColor(R.color.color_F7423E));
                    ed_publish_model.setHint("输入数量/瓶");
                    ed_publish_model.setText("");
                    ed_buy_count.setText("");
                }
                break;

            case R.id.tv_pack_style_2:
                if (pack.equals("1")){
                    pack = "2";
                    tv_pack_style_1.setBackgroundResource(R.mipmap.gj_singl_sel_left_2);
                    tv_pack_style_1.setTextColor(getResources().getColor(R.color.color_F7423E));
                    tv_pack_style_2.setBackgroundResource(R.mipmap.gj_singl_sel_right_1);
                    tv_pack_style_2.setTextColor(getResources().getColor(R.color.white));
                    ed_publish_model.setHint("输入数量/箱");
                    ed_publish_model.setText("");
                    ed_buy_count.setText("");
                }
                break;
            // Marks price editing as wanted and opens the keyboard on the min field; the layout
            // listener then shows the panel.
            case R.id.tv_input_prise:
                is_show=true;
                edit_price_1.requestFocus();
                CommonUtils.showSoftInput(edit_price_1.getContext(), edit_price_1);
                break;

            // Leaves this form for the listing manager with "pub_type" "2".
            case R.id.tv_right:
                Intent  intent=new Intent(this, ShopPublishManageActivity.class);
                intent.putExtra("pub_type","2");
                startActivity(intent);
                finish();
                break;

            // The address picker does not return a result here; its choices come back as
            // AddressMessage events handled in setEvent.
            case R.id.view_location:
                Intent intentadd=new Intent(this, ShopSelAddressActivity.class);
                intentadd.putExtra("location", mylocation);
                startActivity(intentadd);
                break;

            // Only a form that passes showSend is submitted; after that every value is read fresh
            // from the views and fields.
            case R.id.tv_go_next:
                if (showSend()) {
                    getP().setCg_title(edit_title.getText().toString().trim());   //标题
                    getP().setCg_desc(ed_goods_desc.getText().toString().trim());
                    // Joins the codes with a trailing comma and cuts the last character: ["1","3"]
                    // gives "1,3," and then "1,3". showSend has made sure the list is not empty.
                    String deal_style="";
                    for (String str : this.deal_style){
                        deal_style=deal_style+str+",";
                    }
                    getP().setCg_deal_type(deal_style.substring(0,deal_style.length()-1));
                    getP().setCg_category(cgt_id);      //品种
                    getP().setCg_year(ed_publish_year.getText().toString().trim());  //年份
                    getP().setCg_pack(pack);   //1:整瓶，2:整箱
                    getP().setCg_number(ed_buy_count.getText().toString().trim());  //数量
                    getP().setCg_min_price(edit_price_1.getText().toString().trim());   //最小价格
                    getP().setCg_max_price(edit_price_2.getText().toString().trim());   //最大价格
                    getP().setCg_standard(ed_publish_model.getText().toString().trim());  //酒的规格
                    getP().setCg_address(address);      //地址
                    getP().setCg_province_id(prvoiceId);//省id
                    getP().setCg_city_id(cityId);       //市id
                    getP().setCg_district_id(districtId);  //区id
                    // A non-empty cg_id makes the request edit the existing item; the empty string
                    // is sent for a new one.
                    if (orderItem!=null){
                        getP().setCg_id(orderItem.cg_id); //发布id，如果是编辑的话，需要
                    }else{
                        getP().setCg_id(""); //发布id，如果是编辑的话，需要
                    }
                    // Disabled to stop repeat taps while the request runs; setCommint turns it
                    // back on.
                    tv_go_next.setEnabled(false);
                    getP().publishNeeds(img_list);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Canceled pickers return another result code and leave the form unchanged.
        if (resultCode==RESULT_OK){
            switch (requestCode) {
                case CATEGORY_RES:
                    // The category picker returns a ClassItems.ClassItem; its name is shown in the
                    // normal text colour and its id is kept for submit.
                    ClassItems.ClassItem classItem = (ClassItems.ClassItem) intent.getSerializableExtra("classify");
                    tv_category.setTextColor(getResources().getColor(R.color.light_text));
                    tv_category.setText(classItem.cgt_name);
                    cgt_id=classItem.cgt_id;
                    break;

                //上传图片的返回
                case 188:
                    // Picked file paths are added after the existing ones, and the adapter is
                    // given the updated list.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);

                    for (LocalMedia media : selectList) {
                        img_list.add(media.getPath());
                    }
                    imageAdapter.setDataList(img_list);
                    imageAdapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    /**
     * 设置发布的enable
     *
     * @param is_commit
     */
    public void setCommint(boolean is_commit) {
        // Lets the presenter enable or disable the submit button again once the request ends.
        tv_go_next.setEnabled(is_commit);
    }


    /**
     * Checks the form in display order and stops at the first problem, showing one toast for it;
     * true means every later read in the submit branch has a value.
     */
    public boolean showSend() {
        if (img_list.size() == 0) {
            ToastUtils.showToast(this, "请添加商品的相关图片");
            return false;
        }
        if (TextUtils.isEmpty(edit_title.getText().toString().trim())) {
            ToastUtils.showToast(this,"请输入宝贝标题");
            return false;
        }
        if (TextUtils.isEmpty(ed_goods_desc.getText().toString().trim())) {
            ToastUtils.showToast(this,"请输入商品的描述");
            return false;
        }
        // The region is checked from the largest level down, so a missing province is reported
        // before a missing city or district.
        if(TextUtils.isEmpty(prvoiceId)){
            ToastUtils.showToast(this,"请选择省");
            return false;
        }
        if(TextUtils.isEmpty(cityId)){
            ToastUtils.showToast(this,"请选择市");
            return false;
        }

        if(TextUtils.isEmpty(districtId)){
            ToastUtils.showToast(this, "请选择区");
            return false;
        }

        if (deal_style.size()==0) {
            ToastUtils.showToast(this, "请选择交易方式");
            return false;
        }


        if (TextUtils.isEmpty(cgt_id)) {
            ToastUtils.showToast(this,"请选择种类");
            return false;
        }

        if (TextUtils.isEmpty(ed_publish_year.getText().toString().trim())) {
            ToastUtils.showToast(this,"请输入酒水年份/年");
            return false;
        }

        // Year, spec and quantity must be non-empty and must not parse to zero; "0" and "00" are
        // both rejected.
        if (Integer.parseInt(ed_publish_year.getText().toString().trim())==0) {
            ToastUtils.showToast(this,"酒水的年份不能为0");
            return false;
        }

        if (TextUtils.isEmpty(ed_publish_model.getText().toString().trim())) {
            ToastUtils.showToast(this,"请输入规格内容");
            return false;
        }

        if (Integer.parseInt(ed_publish_model.getText().toString().trim())==0) {
            ToastUtils.showToast(this,"酒水的规格不能为0");
            return false;
        }

        if (TextUtils.isEmpty(ed_buy_count.getText().toString().trim())) {
            ToastUtils.showToast(this,"请输入收购数量");
            return false;
        }

        if (Integer.parseInt(ed_buy_count.getText().toString().trim())==0) {
            ToastUtils.showToast(this,"收购数量不能为0");
            return false;
        }

        if (TextUtils.isEmpty(edit_price_1.getText().toString().trim())) {
            ToastUtils.showToast(this,"请输入商品出售的最低价");
            return false;
        }


        if (TextUtils.isEmpty(edit_price_2.getText().toString().trim())) {
            ToastUtils.showToast(this,"请输入商品出售的最高价");
            return false;
        }


        // Each price must be digits with an optional dot and decimals, or a dot then digits: "12",
        // "12." and ".5" pass; "-3" and "1.2.3" do not.
        if (!edit_price_1.getText().toString().trim().matches("\\d+\\.?\\d*|\\.\\d+")
                || !edit_price_2.getText().toString().trim().matches("\\d+\\.?\\d*|\\.\\d+")) {
            ToastUtils.showToast(this,"请输入正确的价格！");
            return false;
        }
        // The maximum must be strictly above the minimum: min 100 with max 100 is rejected.
        if (Double.valueOf(edit_price_2.getText().toString().trim()) <= Double.valueOf(edit_price_1.getText().toString().trim())) {
            ToastUtils.showToast(this,"最高价不可低于最低价");
            return false;
        }
        return true;
    }

    /**
     * 加载软键盘组件的隐藏
     */
    public void setInitialization() {
        // Does nothing unless the keyboard is thought open; it also hides the price panel if price
        // editing was on, then closes the keyboard.
        if (boardType) {
            boardType = false;
            if (is_show) {
                is_show = false;
                view_edit_price.setVisibility(View.GONE);
            }
            CommonUtils.hideSoftInput(edit_title.getContext(), edit_title);
        }
    }

    /**
     * 获取定位地址
     */
    public void setLocation(BDLocation mylocation){
        // Kept for the address picker; the district code is looked up from the stored province id,
        // city id and district, and stored as "" if none is found.
        this.mylocation=mylocation;
        if(ArearUtil.getDistrictId(UserCenter.getPveId(), UserCenter.getCityId(), UserCenter.getDistrict())!=null){
            UserCenter.setDistrictId(ArearUtil.getDistrictId(UserCenter.getPveId(), UserCenter.getCityId(), UserCenter.getDistrict()).code);
        }else{
            UserCenter.setDistrictId("");
        }

       // Only a new listing takes the located region; an edited one keeps the region it came with.
       if (orderItem==null){
           districtId= UserCenter.getDistrictId();
           // No district code means the location cannot be used, so all region fields are cleared
           // and showSend will ask for a choice.
           if(TextUtils.isEmpty(districtId)){
               prvoiceId = "";
               cityId = "";
               address = "";
               tv_publish_address.setText("定位失败，请选择地址");
           }else{
               prvoiceId = UserCenter.getPveId();
               cityId = UserCenter.getCityId();
               address =  UserCenter.getPvename() + UserCenter.getcity() + UserCenter.getDistrict();
               tv_publish_address.setText(UserCenter.getPvename() + UserCenter.getcity() + UserCenter.getDistrict());
           }
       }
    }
    private void setEvent() {
        // Region picks arrive as bus events; each tag sets its level and clears the levels under
        // it, so picking a new province clears city and district until they are picked again.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<AddressMessage>() {
            @Override
            public void onEvent(AddressMessage message) {
                switch (message.getTag()) {
                    // Tag 0 takes the whole located region from UserCenter at once.
                    case 0: //定位地址
                        prvoiceId = UserCenter.getPveId();
                        prvoicename = UserCenter.getPvename();
                        cityId = UserCenter.getCityId();
                        cityname = UserCenter.getcity();
                        districtId = UserCenter.getDistrictId();
                        districtname = UserCenter.getDistrict();
                        break;
                    case 1: //省
                        prvoiceId = message.getId();
                        prvoicename = message.getName();
                        cityId = "";
                        cityname = "";
                        districtId = "";
                        districtname = "";
                        break;
                    case 2: //市
                        cityId = message.getId();
                        cityname = message.getName();
                        districtId = "";
                        districtname = "";
                        break;
                    case 3: //区
                        districtId = message.getId();
                        districtname = message.getName();
                        break;

                }
                // The shown and submitted address is the three names joined: after only a province
                // pick it is the province name alone.
                address = prvoicename + cityname + districtname;

                tv_publish_address.setText(address);

            }
        });
    }
}
