/*
 * Runs a form for listing a goods item for sale. It either fills the fields from an item passed in
 * the launching intent or starts empty, then collects images, trade methods, packing mode,
 * category, prices and region, and checks them in showSend before passing every value to the
 * presenter and calling publishGoods. Region ids come from two places, setLocation and the address
 * events subscribed in setEvent, and both write the same province, city, district and address
 * fields. A global layout listener and a scroll touch listener share boardType and is_show, so the
 * quick price editor shows only while the soft keyboard is up.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.lanlafen.guojiutoutiao.present.ShopPublishGoodsPresent;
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

public class ShopPublishGoodsActivity extends XActivity<ShopPublishGoodsPresent> {

    /**
     * Request code for the category picker started from tv_category; onActivityResult matches it
     * to read the chosen class item.
     */
    private final static int CATEGORY_RES = 100;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;//状态栏
    @BindView(R.id.edit_title)
    EditText edit_title;//标题
    @BindView(R.id.ed_goods_desc)
    EditText ed_goods_desc;//商品的描述
    @BindView(R.id.my_grid_view)
    NoScrollGridView myGridView;
    @BindView(R.id.view_scroll)
    ScrollView view_scroll;
    @BindView(R.id.img_protrol)
    ImageView img_protrol;//是否同意协议
    @BindView(R.id.img_post)
    ImageView img_post;//是否不要邮费
    @BindView(R.id.activityRootView)
    View activityRootView;//跟布局
    @BindView(R.id.tv_go_next)
    TextView tv_go_next;//发布按钮
    @BindView(R.id.edit_source_price)
    EditText edit_source_price;//出售原价
    @BindView(R.id.view_edit_price)
    View view_edit_price;
    @BindView(R.id.tv_input_prise)
    TextView tv_input_prise;//快速输入的TextView
    @BindView(R.id.ed_publish_price)
    EditText ed_publish_price;//出售单价
    @BindView(R.id.ed_buy_count)
    EditText ed_buy_count;//出售数量
    @BindView(R.id.ed_publish_model)
    EditText ed_publish_model;//规格的型号
    @BindView(R.id.ed_publish_year)
    EditText ed_publish_year;//酒水的年份
    @BindView(R.id.tv_category)
    TextView tv_category;//酒水的种类
    @BindView(R.id.tv_publish_address)
    TextView tv_publish_address;//发布地
    @BindView(R.id.tv_get_style_1)
    TextView tv_get_style_1;
    @BindView(R.id.tv_get_style_2)
    TextView tv_get_style_2;
    @BindView(R.id.tv_get_style_3)
    TextView tv_get_style_3;
    @BindView(R.id.tv_pack_style_1)
    TextView tv_pack_style_1;
    @BindView(R.id.tv_pack_style_2)
    TextView tv_pack_style_2;
    @BindView(R.id.view_set_post)
    View view_set_post;
    @BindView(R.id.edit_post_cast)
    EditText edit_post_cast;

    /**
     * True while the free-postage option next to img_post is checked. Typing anything into
     * edit_post_cast clears it through the text watcher.
     */
    private boolean is_sel = false;
    private PublishOrderItem orderItem;//上一步的传进来的商品数据
    private GuoJiuImageAdapter imageAdapter;
    /**
     * Image paths or URLs shown in the grid, in grid order. selPic caps the list at 9 entries, and
     * the cell at index size() is the add-picture cell.
     */
    private List<String> img_list = new ArrayList<>();
    /**
     * Agreement checkbox state, flipped by view_protrol together with the img_protrol icon.
     */
    private boolean protrol = false;
    /**
     * Set by the global layout listener while the soft keyboard appears open. setInitialization
     * reads it to decide whether to hide the keyboard.
     */
    private boolean boardType = false;
    /**
     * Set when the quick price text is tapped. It makes the layout listener show view_edit_price
     * once the keyboard opens, and it is cleared again when the editor closes.
     */
    private boolean is_show = false;
    /**
     * Packing mode: "1" pairs with the capacity per bottle hint and "2" with the bottles per case
     * hint. Any value other than "1" is styled as "2".
     */
    private String pack = "1";//默认装的方式
    /**
     * Category id chosen in the category picker or taken from the passed-in item. showSend rejects
     * an empty value.
     */
    private String cgt_id = "";//酒水的种类的ID
    /**
     * Province, city and district ids must all be non-empty to pass showSend. Picking a higher
     * level resets the lower ones to empty.
     */
    private String districtId = "";//区的id
    private String prvoiceId = "";//省的id
    private String cityId = "";//市的ID
    private String prvoicename = "";//省
    private String cityname = "";//市
    private String districtname = "";//区
    private String address = "";//具体的名字
    /**
     * Selected trade method codes "1", "2" and "3", where "3" is mail and reveals the postage row.
     * initData assigns it before any click can read it, and codes are added only when absent, so
     * none repeats.
     */
    private ArrayList<String> deal_style;
    /**
     * Stored by setLocation. It stays null until then, and it is forwarded to the address picker
     * and read by address events with tag 0.
     */
    private BDLocation mylocation;

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        AndroidWorkaround.assistActivity(this);
        // A null item means a new listing. A non-null item pre-fills every field in initView, and
        // its cg_id is sent on publish.
        orderItem = (PublishOrderItem) getIntent().getSerializableExtra("publish_goods_data");
        ArearUtil.getAddressBeans(this);
        getP().positioning();
        // The adapter is created before initView runs, because initView hands it the item's image
        // list.
        imageAdapter = new GuoJiuImageAdapter(this, UIUtils.setScreenWidth(ShopPublishGoodsActivity.this, 80f, 3));
        myGridView.setAdapter(imageAdapter);
        if (orderItem != null) {
            initView();
        } else {
            // A new listing starts with trade method "1" already in the list.
            deal_style = new ArrayList<>();
            deal_style.add("1");
        }
        //订阅地址选择的事件
        setEvent();
        //设置图片的删除
        imageAdapter.setDeleteMap(new GuoJiuImageAdapter.SetOnBitmapDelete() {
            @Override
            public void onDelete(int pos) {
                // Removing by position keeps img_list aligned with the grid cells, so the add cell
                // moves back one index after a delete.
                img_list.remove(pos);
                imageAdapter.notifyDataSetChanged();
            }
        });
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the trailing add cell opens the picker. For example, with 2 images, cells 0
                // and 1 are pictures and cell 2 adds more.
                if (position == img_list.size()) {
                    //添加图片
                    selPic();
                }
            }
        });
        // Touching or dragging the scroll view while the keyboard is up hides the keyboard and
        // commits the quick price. Returning false leaves scrolling itself untouched.
        view_scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 开始节点
                        if (boardType) {
                            // 关闭软键盘
                            setInitialization();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (boardType) {
                            setInitialization();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        //结束节点
                        break;
                }
                return false;
            }
        });
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //根布局与窗口的高度差
                int rect = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                // rect的大小超过150，说明此时软键盘弹出
                if (rect > 150) {
                    boardType = true;
                    if (is_show) {
                        view_edit_price.setVisibility(View.VISIBLE);
                    }
                } else {
                    boardType = false;
                    // When the keyboard closes, the price editor is hidden. The typed price is
                    // copied to tv_input_prise only if it is non-empty, so clearing the field
                    // keeps the price shown before.
                    if (view_edit_price.getVisibility() == View.VISIBLE) {
                        view_edit_price.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(ed_publish_price.getText().toString().trim())) {
                            tv_input_prise.setText(ed_publish_price.getText().toString().trim());
                        }
                        is_show = false;
                    }
                }
            }
        });
        edit_post_cast.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the postage text unchecks free postage. Callers that empty the field
                // and then check free postage must call setText before setting is_sel to true, or
                // this watcher undoes the check.
                if (is_sel) {
                    is_sel = false;
                    img_post.setImageResource(R.mipmap.protocl_no_sel);
                }
            }
        });
    }

    private void initView() {
        // img_list is replaced by the item's list, so later picks and deletes act on that list.
        img_list = orderItem.getPicUrl();
        imageAdapter.setDataList(img_list);//商品的轮播图
        edit_title.setText(orderItem.cg_title);
        ed_goods_desc.setText(orderItem.cg_desc);//商品的描述
        tv_publish_address.setText(orderItem.cg_address);
        deal_style = orderItem.getDealType();
        // Each of the three trade buttons gets the checked style exactly when its code is in
        // deal_style.
        if (!deal_style.contains("1")) {
            tv_get_style_1.setBackgroundResource(R.mipmap.gj_item_check);
            tv_get_style_1.setTextColor(getResources().getColor(R.color.color_F7423E));
        } else {
            tv_get_style_1.setBackgroundResource(R.mipmap.gj_item_checked);
            tv_get_style_1.setTextColor(getResources().getColor(R.color.white));
        }
        if (!deal_style.contains("2")) {
            tv_get_style_2.setBackgroundResource(R.mipmap.gj_item_check);
            tv_get_style_2.setTextColor(getResources().getColor(R.color.color_F7423E));
        } else {
            tv_get_style_2.setBackgroundResource(R.mipmap.gj_item_checked);
            tv_get_style_2.setTextColor(getResources().getColor(R.color.white));
        }
        if (!deal_style.contains("3")) {
            tv_get_style_3.setBackgroundResource(R.mipmap.gj_item_check);
            tv_get_style_3.setTextColor(getResources().getColor(R.color.color_F7423E));
        } else {
            tv_get_style_3.setBackgroundResource(R.mipmap.gj_item_checked);
            tv_get_style_3.setTextColor(getResources().getColor(R.color.white));
        }
        cgt_id = orderItem.cg_category;
        tv_category.setText(orderItem.cgt_name);
        ed_publish_year.setText(orderItem.cg_year);
        ed_publish_model.setText(orderItem.cg_standard);
        pack = orderItem.cg_pack;
        if (pack.equals("1")) {
            tv_pack_style_1.setBackgroundResource(R.mipmap.gj_singl_sel_left_1);
            tv_pack_style_1.setTextColor(getResources().getColor(R.color.white));
            tv_pack_style_2.setBackgroundResource(R.mipmap.gj_singl_sel_right_2);
            tv_pack_style_2.setTextColor(getResources().getColor(R.color.color_F7423E));
            // The spec field's meaning follows the packing mode, so the hint changes with it.
            ed_publish_model.setHint("输入容量ml/瓶");
        } else {
            tv_pack_style_1.setBackgroundResource(R.mipmap.gj_singl_sel_left_2);
            tv_pack_style_1.setTextColor(getResources().getColor(R.color.color_F7423E));
            tv_pack_style_2.setBackgroundResource(R.mipmap.gj_singl_sel_right_1);
            tv_pack_style_2.setTextColor(getResources().getColor(R.color.white));
            ed_publish_model.setHint("输入数量瓶/箱");
        }
        ed_buy_count.setText(orderItem.cg_number);
        ed_publish_price.setText(orderItem.cg_price);
        edit_source_price.setText(orderItem.cg_ori_price);
        districtId = orderItem.cg_district_id;
        prvoiceId = orderItem.cg_province_id;
        cityId = orderItem.cg_city_id;
        address = orderItem.cg_address;
        tv_input_prise.setText(orderItem.cg_price);
        // A postage of 0 means free postage. The field is emptied before is_sel is set, so the
        // text watcher does not clear the check.
        if (orderItem.cg_postage == 0) {
            edit_post_cast.setText("");
            is_sel = true;
            img_post.setImageResource(R.mipmap.protocl_sel);
        } else {
            edit_post_cast.setText(String.valueOf(orderItem.cg_postage));
            is_sel = false;
            img_post.setImageResource(R.mipmap.protocl_no_sel);
        }
    }

    /**
     * 启动相册
     */
    private void selPic() {
        // Only the remaining slots up to 9 can be picked. For example, 4 existing images allow at
        // most 5 more. The request code 188 is the one handled in onActivityResult.
        int count = 9 - img_list.size();
        PictureSelector.create(ShopPublishGoodsActivity.this)
                .themeStyle(R.style.picture_QQ_style)
                .maxSelectNum(count)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .imageFormat(".png")
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .isDragFrame(true)
                .forResult(188);
    }


    @Override
    public ShopPublishGoodsPresent newP() {
        return new ShopPublishGoodsPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_publish_goods;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.img_back, R.id.tv_category, R.id.tv_get_style_1, R.id.tv_get_style_2, R.id.tv_get_style_3, R.id.tv_pack_style_1,
            R.id.tv_pack_style_2, R.id.view_protrol, R.id.tv_input_prise, R.id.tv_go_next, R.id.tv_publish_address, R.id.tv_right,R.id.view_post_way})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_post_way:
                // Checking free postage first empties the postage field and only then sets is_sel,
                // so the text watcher sees is_sel still false and leaves it alone.
                if (is_sel) {
                    is_sel = false;
                    img_post.setImageResource(R.mipmap.protocl_no_sel);
                } else {
                    edit_post_cast.setText("");
                    is_sel = true;
                    img_post.setImageResource(R.mipmap.protocl_sel);
                }
                break;
            case R.id.tv_right:
                // Opens the publish management screen with pub_type "1" and closes this form.
                Intent intent = new Intent(ShopPublishGoodsActivity.this, ShopPublishManageActivity.class);
                intent.putExtra("pub_type", "1");
                startActivity(intent);
                finish();
                break;
            case R.id.tv_publish_address:
                //选择地址
                Intent intent1 = new Intent(ShopPublishGoodsActivity.this, ShopSelAddressActivity.class);
                // Passes the last location from setLocation, which is null if positioning has not
                // reported yet.
                intent1.putExtra("location", mylocation);
                startActivity(intent1);
                break;
            case R.id.tv_go_next:
                //开始发布商品
                if (showSend()) {
                    getP().setCg_title(edit_title.getText().toString().trim());
                    getP().setCg_desc(ed_goods_desc.getText().toString().trim());
                    // Joins the codes with commas and drops the trailing one. For example,
                    // ["1","3"] becomes "1,3," and then "1,3". showSend guarantees the list is not
                    // empty, so the substring has a comma to drop.
                    String str = "";
                    for (String type : deal_style) {
                        str += type + ",";
                    }
                    getP().setCg_deal_type(str.substring(0, str.length() - 1));
                    getP().setCg_category(cgt_id);
                    getP().setCg_year(ed_publish_year.getText().toString().trim());
                    getP().setCg_pack(pack);
                    getP().setCg_number(ed_buy_count.getText().toString().trim());
                    getP().setCg_price(ed_publish_price.getText().toString().trim());
                    getP().setCg_ori_price(edit_source_price.getText().toString().trim());
                    // The postage goes out as typed text, and it is empty when free postage is
                    // checked.
                    getP().setCg_postage(edit_post_cast.getText().toString().trim());
                    getP().setCg_standard(ed_publish_model.getText().toString().trim());
                    getP().setCg_address(address);
                    getP().setCg_province_id(prvoiceId);
                    getP().setCg_city_id(cityId);
                    getP().setCg_district_id(districtId);
                    // An item passed in at launch sends its own id; a new listing sends an empty
                    // id.
                    if (orderItem != null) {
                        getP().setCg_id(orderItem.cg_id);
                    } else {
                        getP().setCg_id("");
                    }
                    // The button stays disabled after a tap, so the listing cannot be sent twice,
                    // until setCommint re-enables it.
                    tv_go_next.setEnabled(false);
                    getP().publishGoods(img_list);
                }
                break;
            case R.id.tv_input_prise:
                //开始快速的输入

                is_show = true;
                ed_publish_price.requestFocus();
                CommonUtils.showSoftInput(ed_publish_price.getContext(), ed_publish_price);
                break;
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tv_category://选择种类
                Intent itemintent = new Intent(ShopPublishGoodsActivity.this, ShopGuojiuAllClassActivity.class);
                itemintent.putExtra("type", "1");
                startActivityForResult(itemintent, CATEGORY_RES);
                break;
            case R.id.tv_get_style_1:
                // Each trade button toggles its code in deal_style and swaps between the checked
                // and unchecked styles.
                if (deal_style.contains("1")) {
                    deal_style.remove("1");
                    tv_get_style_1.setBackgroundResource(R.mipmap.gj_item_check);
                    tv_get_style_1.setTextColor(getResources().getColor(R.color.color_F7423E));
                } else {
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
                } else {
                    deal_style.add("2");
                    tv_get_style_2.setBackgroundResource(R.mipmap.gj_item_checked);
                    tv_get_style_2.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.tv_get_style_3://邮寄
                // Mail also shows or hides the postage row, which showSend only requires while "3"
                // is selected.
                if (deal_style.contains("3")) {
                    deal_style.remove("3");
                    view_set_post.setVisibility(View.GONE);
                    tv_get_style_3.setBackgroundResource(R.mipmap.gj_item_check);
                    tv_get_style_3.setTextColor(getResources().getColor(R.color.color_F7423E));
                } else {
                    deal_style.add("3");
                    view_set_post.setVisibility(View.VISIBLE);
                    tv_get_style_3.setBackgroundResource(R.mipmap.gj_item_checked);
                    tv_get_style_3.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.tv_pack_style_1:
                // Acts only on a real change. It clears the spec and count because their meaning
                // changes with the packing mode.
                if (!pack.equals("1")) {
                    pack = "1";
                    tv_pack_style_1.setBackgroundResource(R.mipmap.gj_singl_sel_left_1);
                    tv_pack_style_1.setTextColor(getResources().getColor(R.color.white));
                    tv_pack_style_2.setBackgroundResource(R.mipmap.gj_singl_sel_right_2);
                    tv_pack_style_2.setTextColor(getResources().getColor(R.color.color_F7423E));
                    ed_publish_model.setHint("输入容量ml/瓶");
                    ed_publish_model.setText("");
                    ed_buy_count.setText("");
                }
                break;
            case R.id.tv_pack_style_2:
                // The mirror of the case above: it switches to "2", swaps the styles and hints,
                // and clears the spec and count.
                if (pack.equals("1")) {
                    pack = "2";
                    tv_pack_style_1.setBackgroundResource(R.mipmap.gj_singl_sel_left_2);
                    tv_pack_style_1.setTextColor(getResources().getColor(R.color.color_F7423E));
                    tv_pack_style_2.setBackgroundResource(R.mipmap.gj_singl_sel_right_1);
                    tv_pack_style_2.setTextColor(getResources().getColor(R.color.white));
                    ed_publish_model.setHint("输入数量瓶/箱");
                    ed_publish_model.setText("");
                    ed_buy_count.setText("");
                }
                break;
            case R.id.view_protrol:
                //协议
                if (protrol) {
                    protrol = false;
                    img_protrol.setImageResource(R.mipmap.protocl_no_sel);
                } else {
                    protrol = true;
                    img_protrol.setImageResource(R.mipmap.protocl_sel);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled pickers return another code and leave all state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CATEGORY_RES:
                    // The picked class gives both the shown name and the id sent on publish.
                    ClassItems.ClassItem classItem = (ClassItems.ClassItem) data.getSerializableExtra("classify");
                    tv_category.setTextColor(getResources().getColor(R.color.light_text));
                    tv_category.setText(classItem.cgt_name);
                    cgt_id = classItem.cgt_id;
                    break;
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : selectList) {
                        // Appends the original path of each picked file after the existing images,
                        // keeping the order in which they were picked.
                        img_list.add(media.getPath());
                    }
                    imageAdapter.setDataList(img_list);
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Enables or disables the publish button. This is the counterpart to disabling it at the start
     * of a publish.
     */
    public void setCommint(boolean isable) {
        tv_go_next.setEnabled(isable);
    }

    /**
     * Checks the fields in screen order and stops at the first failure with a toast. For example,
     * with no images and an empty title, only the image message appears.
     */
    public boolean showSend() {
        if (img_list.size() == 0) {
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "请添加商品的相关图片");
            return false;
        }
        if (TextUtils.isEmpty(edit_title.getText().toString().trim())) {
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "请输入宝贝标题");
            return false;
        }
        if (TextUtils.isEmpty(ed_goods_desc.getText().toString().trim())) {
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "请输入商品的描述");
            return false;
        }
        if (TextUtils.isEmpty(prvoiceId)) {
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "请选择省");
            return false;
        } else if (TextUtils.isEmpty(cityId)) {
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "请选择市");
            return false;
        } else if (TextUtils.isEmpty(districtId)) {
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "请选择区");
            return false;
        }
        if (deal_style.size() == 0) {
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "请选择交易方式");
            return false;
        }
        if (TextUtils.isEmpty(cgt_id)) {
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "请选择种类");
            return false;
        }
        if (TextUtils.isEmpty(ed_publish_year.getText().toString().trim())) {
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "请输入酒水年份/年");
            return false;
        }else if(Integer.parseInt(ed_publish_year.getText().toString().trim())==0){
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "酒水的年份不能为0");
            return false;
        }
        if (TextUtils.isEmpty(ed_publish_model.getText().toString().trim())) {
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "请输入规格内容");
            return false;
        }else if(Integer.parseInt(ed_publish_model.getText().toString().trim())==0){
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "酒水的规格不能为0");
            return false;
        }
        if (TextUtils.isEmpty(ed_buy_count.getText().toString().trim())) {
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "请输入出售数量");
            return false;
        }else if(Integer.parseInt(ed_buy_count.getText().toString().trim())==0){
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "出售数量不能为0");
            return false;
        }
        // Both prices are checked only for being non-empty; their values are not compared.
        if (TextUtils.isEmpty(ed_publish_price.getText().toString().trim())) {
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "请输入商品的出售单价");
            return false;
        }
        if (TextUtils.isEmpty(edit_source_price.getText().toString().trim())) {
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "请输入商品的出售原价");
            return false;
        }
        // Postage is required only when mail is selected and free postage is not checked.
        if (deal_style.contains("3") && TextUtils.isEmpty(edit_post_cast.getText().toString().trim())&&!is_sel) {
            ToastUtils.showToast(ShopPublishGoodsActivity.this, "请输入商品的邮费");
            return false;
        }
        return true;
    }

    /**
     * Hides the keyboard and commits the quick price even when it is empty. boardType is reset at
     * once, so repeated move events do nothing until the layout listener sees the keyboard open
     * again.
     */
    public void setInitialization() {
        if (boardType) {
            boardType = false;
            if (is_show) {
                is_show = false;
                tv_input_prise.setText(ed_publish_price.getText().toString().trim());
                view_edit_price.setVisibility(View.GONE);
            }
            CommonUtils.hideSoftInput(edit_title.getContext(), edit_title);
        }
    }

    public void setLocation(BDLocation location) {
        mylocation = location;
        // Looks up the district id from the stored province, city and district names through
        // ArearUtil. If nothing matches, it stores an empty id.
        if (ArearUtil.getDistrictId(UserCenter.getPveId(), UserCenter.getCityId(), UserCenter.getDistrict()) != null) {
            UserCenter.setDistrictId(ArearUtil.getDistrictId(UserCenter.getPveId(), UserCenter.getCityId(), UserCenter.getDistrict()).code);
        } else {
            UserCenter.setDistrictId("");
        }
        // Only a new listing takes the located region; a passed-in item keeps its own ids and
        // address.
        if (orderItem == null) {
            districtId = UserCenter.getDistrictId();
            // Without a district id, the whole region is cleared, so showSend will ask the user to
            // pick a province.
            if (TextUtils.isEmpty(districtId)) {
                prvoiceId = "";
                cityId = "";
                address = "";
                tv_publish_address.setText("定位失败，请选择地址");
            } else {
                prvoiceId = UserCenter.getPveId();
                cityId = UserCenter.getCityId();
                address = UserCenter.getPvename() + UserCenter.getcity() + UserCenter.getDistrict();
                tv_publish_address.setText(UserCenter.getPvename() + UserCenter.getcity() + UserCenter.getDistrict());

            }
        }
    }

    /**
     * 订阅地址选择的事件
     */
    private void setEvent() {
        // Address events update the region by level: tag 0 reuses the located region, tag 1 sets
        // the province and clears city and district, tag 2 sets the city and clears the district,
        // and tag 3 sets the district.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<AddressMessage>() {
            @Override
            public void onEvent(AddressMessage addressMessage) {
                switch (addressMessage.getTag()) {
                    case 0:
                        prvoiceId = UserCenter.getPveId();
                        prvoicename = UserCenter.getPvename();
                        cityId = UserCenter.getCityId();
                        cityname = UserCenter.getcity();
                        districtId = UserCenter.getDistrictId();
                        districtname = mylocation.getDistrict();
                        break;
                    case 1:
                        prvoiceId = addressMessage.getId();
                        prvoicename = addressMessage.getName();
                        cityId = "";
                        cityname = "";
                        districtId = "";
                        districtname = "";
                        break;
                    case 2:
                        cityId = addressMessage.getId();
                        cityname = addressMessage.getName();
                        districtId = "";
                        districtname = "";
                        break;
                    case 3:
                        districtId = addressMessage.getId();
                        districtname = addressMessage.getName();
                        break;
                }
                // The shown address is rebuilt from the names after each event. For example, after
                // tag 1 it shows only the province, and after tag 2 it shows province plus city.
                address = prvoicename + cityname + districtname;
                tv_publish_address.setText(address);
            }
        });
    }
}
