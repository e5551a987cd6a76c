/*
 * Drives the paged account-flow list of AccountingStatisticsActivity: getAccountFlueAdapter builds
 * and keeps the adapter, and getAccountList fetches pages of ten into it, replacing the rows on
 * refresh or appending them on load-more. The page counter is shared between calls and is reset,
 * advanced or rolled back so that the next request asks for the right page. The adapter must exist
 * before getAccountList runs, because both callbacks use the stored field. Tapping the status view
 * of a row whose status is "2" opens a dialog showing that row's image.
 */
package com.lanlafen.guojiutoutiao.ui.bank.persent;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AccountFlueItem;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AccountFlueItems;
import com.lanlafen.guojiutoutiao.ui.bank.AccountingStatisticsActivity;
import com.lanlafen.guojiutoutiao.ui.bank.adapter.AccountFlueAdapter;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

public class AccountStatisticsPresent   extends XPresent<AccountingStatisticsActivity> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Set by getAccountFlueAdapter; each call replaces it, so only the adapter returned last
     * receives loaded data.
     */
    private AccountFlueAdapter flueAdapter;
    /**
     * One-based number of the last page requested.
     */
    private int page=1;

    public AccountFlueAdapter getAccountFlueAdapter(){
        ArrayList<AccountFlueItem> list = new ArrayList<>();
        flueAdapter = new AccountFlueAdapter(R.layout.item_guojiu_account_statistics_list,list);
        flueAdapter.setOnItemChildClickListener(this);
        return flueAdapter;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter holding only AccountFlueItem rows, as it is built in
        // getAccountFlueAdapter.
        AccountFlueItem item= (AccountFlueItem) adapter.getItem(position);
        if(view.getId()==R.id.tv_deal_state){
            if(item.cff_trade_status!=null&&item.cff_trade_status.equals("2")){
                // The dialog is shown before its content is replaced, so the inflated layout is
                // set after the AlertDialog has built its default content.
                AlertDialog alertDialog1 = new AlertDialog.Builder(getV()).create();//创建对话框
                alertDialog1.show();
                View vv = View.inflate(getV(), R.layout.dialog_scan_img, null);
                alertDialog1.setContentView(vv);
                ImageView imgView = (ImageView)vv.findViewById(R.id.img);
                // Both Options arguments use the same mipmap, so that image shows while loading
                // and also if loading fails.
                ILFactory.getLoader().loadNet(imgView,item.cff_avidance,
                        new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));
            }
        }
    }


    public void getAccountList(final boolean isDrow) {
        // A refresh restarts at page 1; load-more moves to the next page before sending, for
        // example from 2 to 3.
        if(isDrow){
            page=1;
        }else {
            page++;
        }
        RequestParams params = new RequestParams("com.api.finance.queryFinanceFlow");
        params.setData("userId", UserCenter.getCcr_id());
        params.setData("pageNum", page);
        params.setData("pageSize", 10);
        Api.getGankService(Api.API_BASE_URL_SHOP).getAccountStatisticsList(params.getParamsString())
                .compose(XApi.<BaseModel<AccountFlueItems>>getApiTransformer())
                .compose(XApi.<BaseModel<AccountFlueItems>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<AccountFlueItems>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Ends the refresh indicator. A failed load-more restores the page and is
                        // marked failed. The list is left as it was.
                        if (!isDrow) {
                            page--;
                            flueAdapter.loadMoreFail();
                        }
                        getV().dropDown();
                        ToastUtils.showToast(getV(),error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel< AccountFlueItems> t) {
                        AccountFlueItems data = t.getData();
                        if (data!=null&&!data.isFlow.equals("0")){
                            getV().setHeaderData(data);
                            if (isDrow) {
                                getV().dropDown();
                                flueAdapter.setNewData(data.items);
                            } else {
                                flueAdapter.addData(data.items);
                            }
                            // More pages remain while the loaded total is below the server count
                            // and the last page was not empty. With a count of 25 and pages of
                            // ten, totals of 10 and 20 keep load-more open and 25 ends it; a page
                            // of 0 rows also ends it, even when the count is larger.
                            if (flueAdapter.getData().size() < data.count && data.items.size() != 0) {
                                flueAdapter.loadMoreComplete();
                            }else {
                                flueAdapter.loadMoreEnd();
                            }
                        }else {
                            // When there is no data, or isFlow equals "0", the header is cleared,
                            // then either the refresh indicator stops or load-more ends, and the
                            // rows already shown stay as they were.
                            getV().setHeaderData(null);
                            if (isDrow) {
                                getV().dropDown();
                            } else {
                                flueAdapter.loadMoreEnd();
                            }
                        }
                        // Runs after either branch, so the empty background follows the adapter's
                        // final item count.
                        if (flueAdapter.getItemCount()<=0){
                            getV().shwNoDataBg(true);
                        }else {
                            getV().shwNoDataBg(false);
                        }
                    }
                });
    }
}
