/*
 * Runs the screen for requesting a cash withdrawal to a linked bank card. The rate and the
 * withdrawal limit arrive as intent extras. The card list is reloaded through the presenter on
 * every resume and arrives through updateBankList(BanckCardBean). The header, the picker dialog
 * and the withdraw call all read the card at index currentPostion of banckCardBean, so removals
 * and reloads must keep that index in range. Picking or unbinding a card in the bottom dialog
 * calls back into this activity through BankListAdapter.UnBindBankListner.
 */
package com.lanlafen.guojiutoutiao.ui.bank;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.bank.adapter.BankListAdapter;
import com.lanlafen.guojiutoutiao.ui.bank.bean.BanckCardBean;
import com.lanlafen.guojiutoutiao.ui.bank.persent.BankWithdrawPresent;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.ToolsUtil;

import java.util.ArrayList;

/**
 * Also serves as the adapter's listener, so card selection and unbind requests from the picker
 * dialog come back here.
 */
public class BankWithdrawActivity extends XActivity<BankWithdrawPresent> implements BankListAdapter.UnBindBankListner {


    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layDefAddBank)
    LinearLayout layDefAddBank;
    @BindView(R.id.layBankDef)
    RelativeLayout layBankDef;
    @BindView(R.id.imgBankLogo)
    ImageView imgBankLogo;
    @BindView(R.id.txtBankName)
    TextView txtBankName;
    @BindView(R.id.btnWithdraw)
    TextView logininCardholder;
    /**
     * Read as plain text and parsed only when the withdraw button is pressed; its emptiness also
     * drives the button's look.
     */
    @BindView(R.id.edit_withnumber)
    TextView edit_withnumber;
    Dialog bankDialog;
    BankListAdapter bankListAdapter;
    /**
     * Backing list handed to the picker adapter; it is kept in step, index for index, with
     * banckCardBean.getItems().
     */
    ArrayList<BanckCardBean.ItemsBean> banckCards = new ArrayList<>();
    @BindView(R.id.txtWithMsg)
    TextView txtWithMsg;
    /**
     * Both values come from intent extras as strings; maxWithMoney is parsed with Double.valueOf
     * for every withdraw attempt.
     */
    String rate;
    String maxWithMoney;

    BanckCardBean banckCardBean;

    /**
     * Index of the selected card in banckCardBean.getItems(); the header, the dialog's highlighted
     * card and the withdraw request all use it.
     */
    int currentPostion = 0;

    @Override
    public int getLayoutId() {

        return R.layout.activity_bankwithdraw;
    }

    @Override
    public BankWithdrawPresent newP() {
        return new BankWithdrawPresent();
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        text_title.setText("申请提现");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        initview();
        initdata();
    }

    private void initview() {
        // Missing extras leave these null, and the info line then shows the text "null".
        rate = getIntent().getStringExtra("rate");
        maxWithMoney = getIntent().getStringExtra("maxWithMoney");
        txtWithMsg.setText("当前费率" + rate + "%" + "最大提现额度" + maxWithMoney + "元");
        edit_withnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Restyles the withdraw button each time the amount changes: any text gives the active
            // background, white text and clickable; empty text gives the inactive style and turns
            // clicking off.
            @Override
            public void afterTextChanged(Editable s) {

                String color = s.toString();
                if (color != null && !color.equals("")) {

                    logininCardholder.setBackgroundResource(R.drawable.add_shapebanknew);
                    logininCardholder.setTextColor(getResources().getColor(R.color.white));
                    logininCardholder.setClickable(true);
                } else {
                    logininCardholder.setBackgroundResource(R.drawable.add_shapebank);
                    logininCardholder.setTextColor(getResources().getColor(R.color.banknew));
                    logininCardholder.setClickable(false);
                }
            }
        });
    }

    private void initdata() {

    }


    //选择弹窗
    private void showDialog() {
        bankDialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog_withdraw_go, null);
        bankDialog.setContentView(view);
        TextView name = view.findViewById(R.id.tv_alert_name);
        TextView txtConfirm = view.findViewById(R.id.txtConfirm);
        RecyclerView rvContent = view.findViewById(R.id.rvLotteryMainContent);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        rvContent.setNestedScrollingEnabled(false);
        // A new adapter is created on every open, and updateBankList(int) later notifies this
        // field, so it refers to the most recently opened dialog.
        bankListAdapter = new BankListAdapter(R.layout.activity_bank_carditem, banckCards);
        rvContent.setAdapter(bankListAdapter);
        bankListAdapter.setBankNumber(banckCardBean.getItems().get(currentPostion).getCbc_card_no());
        bankListAdapter.setUnBindBankListner(this);
        LinearLayout layAdd = (LinearLayout) view.findViewById(R.id.layAddBank);

        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Closes the sheet before opening the add-card screen; the list refreshes when this
        // activity resumes.
        layAdd.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bankDialog.dismiss();
                startActivity(new Intent(BankWithdrawActivity.this, BankAddActivity.class));
            }
        });

        Window dialogWindow = bankDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Makes the sheet span the full screen width; the content view is set again with these
        // params so the width applies to the content.
        p.width = d.getWidth();  //宽度为屏幕宽度
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);

        bankDialog.setContentView(view, p);
        bankDialog.show();
    }


    @OnClick({R.id.layDefAddBank, R.id.layBankDef, R.id.btnWithdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.layDefAddBank:

                startActivity(new Intent(BankWithdrawActivity.this, BankAddActivity.class));
                break;
            case R.id.layBankDef:
                showDialog();
                break;
            // Checks run in order: empty text, then not a positive number, then no cards, then
            // over the limit, and each failure shows a toast. Example with a limit of "100": "abc"
            // parses to NaN, and NaN > 0 is false, so it is rejected like "0"; "150" hits the
            // limit check; "50" sends the amount string and the selected card's id to the
            // presenter.
            case R.id.btnWithdraw:
                String number = edit_withnumber.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showToast(BankWithdrawActivity.this, "请输入提现金额");
                } else {
                    if (!(parseAmount(number) > 0)) {
                        ToastUtils.showToast(BankWithdrawActivity.this, "请输入提现金额");
                    } else {
                        if (banckCardBean == null || banckCardBean.getItems().size() == 0) {
                            ToastUtils.showToast(BankWithdrawActivity.this, "请添加银行卡");
                        } else {
                            if (Double.valueOf(number) > Double.valueOf(maxWithMoney)) {
                                ToastUtils.showToast(BankWithdrawActivity.this, "请输入小于" + maxWithMoney + "元");
                            } else {
                                getP().cashApply(number, banckCardBean.getItems().get(currentPostion).getCbc_id());
                            }
                        }
                    }
                }
                break;

        }
    }

    @Override
    public void unBindBank(String bankId, int position) {
        // Builds a label from the bank name and the formatted card number, then asks for
        // confirmation before anything is removed.
        showDelBankDialog(banckCardBean.getItems().get(position).getCbc_bank_name() + "(" + ToolsUtil.formcardapl(banckCardBean.getItems().get(position).getCbc_card_no()) + ")", bankId, position);
    }

    @Override
    public void onSelectBank(int currentPosition) {
        // Closes the picker first, then points the header logo and name at the chosen card. The
        // same drawable is passed as both placeholder and error image, so a failed logo load still
        // shows an icon.
        bankDialog.dismiss();
        this.currentPostion = currentPosition;
        ILFactory.getLoader().loadNet(imgBankLogo, "https://pics.bankapp.example/" + banckCardBean.getItems().get(this.currentPostion).getCbc_bank_code() + ".png", new ILoader.Options(R.drawable.icon_bank_yinlian, R.drawable.icon_bank_yinlian));
        txtBankName.setText(banckCardBean.getItems().get(currentPosition).getCbc_bank_name() + "(" + ToolsUtil.formcardapl(banckCardBean.getItems().get(currentPosition).getCbc_card_no()) + ")");
    }

    /**
     * Removes the card at postion from both lists and keeps the selection on the same card. With
     * cards A, B, C and C selected at 2, removing index 0 leaves C selected at 1. Removing the
     * selected card itself reloads the header from the first remaining card through the other
     * overload.
     */
    public void updateBankList(int postion) {
        banckCards.remove(postion);
        banckCardBean.getItems().remove(postion);
        if (postion < currentPostion) {
            currentPostion--;
        } else if (postion == currentPostion) {
            updateBankList(banckCardBean);
        }
        bankListAdapter.notifyDataSetChanged();
    }

    /**
     * Turns any text Double.valueOf rejects into NaN, so the caller's "> 0" test fails instead of
     * throwing.
     */
    private static double parseAmount(String number) {
        try {
            return Double.valueOf(number);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Replaces the whole card list and resets the selection to the first card. The add-card row is
     * visible only with no cards and the selected-card row only with cards, so exactly one of them
     * shows.
     */
    public void updateBankList(BanckCardBean banckCardBean) {
        this.banckCardBean = banckCardBean;
        banckCards.clear();
        banckCards.addAll(banckCardBean.getItems());
        layDefAddBank.setVisibility(this.banckCardBean.getItems().size() > 0 ? View.GONE : View.VISIBLE);
        layBankDef.setVisibility(this.banckCardBean.getItems().size() > 0 ? View.VISIBLE : View.GONE);
        // the first card is shown again, so it becomes the selected one
        currentPostion = 0;
        if (banckCardBean.getItems().size() > 0) {

            setColoerCaenk(this.banckCardBean.getItems().get(0).getCbc_bank_name());
            txtBankName.setText(this.banckCardBean.getItems().get(0).getCbc_bank_name() + "(" + ToolsUtil.formcardapl(this.banckCardBean.getItems().get(0).getCbc_card_no()) + ")");
            ILFactory.getLoader().loadNet(imgBankLogo, "https://pics.bankapp.example/" + this.banckCardBean.getItems().get(0).getCbc_bank_code() + ".png", new ILoader.Options(R.drawable.icon_bank_yinlian, R.drawable.icon_bank_yinlian));

        }
    }

    /**
     * Maps a bank name to a pair {logo drawable, theme color} by substring search. Keywords are
     * tested top to bottom and the first match wins; a name matching none gets the generic logo
     * and the default top-bar color. A null name throws.
     */
    public static int[] setColoerCaenk(String bankname) {
        int[] logo = new int[2];
        if (bankname.indexOf("建设") != -1) {

            logo[0] = R.drawable.icon_bank_ccb;
            logo[1] = R.color.jianshe;
        } else if (bankname.indexOf("邮政") != -1) {
            logo[0] = R.drawable.icon_bank_psbc;
            logo[1] = R.color.youzheng;
        } else if (bankname.indexOf("招商") != -1) {
            logo[0] = R.drawable.icon_bank_cmb;
            logo[1] = R.color.zhaoshang;
        } else if (bankname.indexOf("中国银行") != -1) {
            logo[0] = R.drawable.icon_bank_boc;
            logo[1] = R.color.zhongguo;
        } else if (bankname.indexOf("交通") != -1) {
            logo[0] = R.drawable.icon_bank_comm;
            logo[1] = R.color.jiaotong;
        } else if (bankname.indexOf("农业") != -1) {
            logo[0] = R.drawable.icon_bank_abc;
            logo[1] = R.color.nongye;
        } else if (bankname.indexOf("工商") != -1) {
            logo[0] = R.drawable.icon_bank_icbc;
            logo[1] = R.color.gongshang;
        } else if (bankname.indexOf("广发") != -1) {
            logo[0] = R.drawable.icon_bank_gdb;
            logo[1] = R.color.guangfa;
        } else if (bankname.indexOf("兴业") != -1) {
            logo[0] = R.drawable.icon_bank_cib;
            logo[1] = R.color.xingye;
        } else if (bankname.indexOf("中信") != -1) {
            logo[0] = R.drawable.icon_bank_citic;
            logo[1] = R.color.zhongxin;
        } else if (bankname.indexOf("浦发") != -1) {
            logo[0] = R.drawable.icon_bank_spdb;
            logo[1] = R.color.pufa;
        } else if (bankname.indexOf("光大") != -1) {
            logo[0] = R.drawable.icon_bank_ceb;
            logo[1] = R.color.guangda;
        } else if (bankname.indexOf("支付宝") != -1) {
            logo[0] = R.drawable.zhifubaos;
            logo[1] = R.color.zhifubao;
        } else {

            logo[0] = R.drawable.icon_bank_yinlian;
            logo[1] = R.color.bg_top;
        }
        return logo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the card list every time the screen comes back, for example after returning from
        // the add-card screen.
        getP().getBank();
    }

    private void showDelBankDialog(String name, String bankId, int postion) {

        // show() comes before setContentView so that the custom layout replaces the AlertDialog's
        // built-in content rather than being replaced by it when the dialog is first created.
        final AlertDialog alertDialog = new AlertDialog.Builder(BankWithdrawActivity.this).create();
        alertDialog.show();
        View view = View.inflate(this, R.layout.dialog_alert_tip, null);
        alertDialog.setContentView(view);
        TextView tv_alert_name = view.findViewById(R.id.tv_alert_name);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView btn_off = view.findViewById(R.id.btn_off);
        TextView btn_confirm = view.findViewById(R.id.btn_confirm);
        tv_alert_name.setText("银行卡提示");
        tv_title.setText("确认要解绑"+name);
        tv_title.setGravity(Gravity.LEFT);
        btn_confirm.setText("确认解绑");
        btn_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Dismisses, then asks the presenter to delete the card, passing the id and the list
        // position so the matching row can be removed afterwards.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                getP().DelBank(bankId, postion);
            }
        });
    }
}
