/*
 * Builds the shop home tab. initData sets up the status bar and toolbar and three goods-list pages
 * under tabs. It then asks the presenter for categories, banner, news and the shop user, and
 * showData, showTopBanner, showTopNews and showUserInfo display those results. A login event on
 * the bus drops the stored user and fetches it again. Taps reach setOnClick, which opens screens,
 * some only after a login check, while toAuth picks the authentication step from the stored user.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.blankj.rxbus.RxBus;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.chat.ui.MsgActivity;
import com.lanlafen.guojiutoutiao.net.ShopGlideImageLoader;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ClassItems;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopBanner;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopNews;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopUserDetial;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.present.HomeGuoJiuPresent;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAuthActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAuthPayActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsSearchActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGuojiuAllClassActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPublishGoodsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPublishNeedsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeFragmentAdapter;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.ShopMenuDialog;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.NoScrollGridView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 2, the shop: search bar, categories, banner, headline news, goods tabs, publish buttons and
 * the entries to the shop menu, chat messages and seller authentication.
 */
public class HomeGuoJiuFragment extends XFragment<HomeGuoJiuPresent> {
    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    TextView search_content;
    ImageView img_center;
    ImageView img_search;
    ImageView img_msg;
    View view_search_content;
    NoScrollGridView gridview_home;
    AppBarLayout appbar;
    TabLayout tabs;
    ViewPager viewpager;
    Banner home_banner;
    TextView tv_news_title;
    TextView tv_unread_count;
    ImageView img_to_auth;

    /**
     * Last news passed to showTopNews; a tap on the news title uses its first item.
     */
    private ShopNews shopNews;
    /**
     * Last shop user from showUserInfo, reset to null on login; toAuth and the menu dialog read
     * it, and null means not loaded or no record.
     */
    private ShopUserDetial userDetial;

    public static HomeGuoJiuFragment newInstance() {
        return new HomeGuoJiuFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_guojiu;
    }

    @Override
    public HomeGuoJiuPresent newP() {
        return new HomeGuoJiuPresent();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        // Goods pages by list type: all, around the user, purchase needs.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(HomeGuoJiuListFragment.newInstance("recommend", "", "推荐"));
        titles.add("推荐");
        fragments.add(HomeGuoJiuListFragment.newInstance("nearby", "", "附近"));
        titles.add("附近");
        fragments.add(HomeGuoJiuListFragment.newInstance("buy", "", "求购"));
        titles.add("求购");
        // getChildFragmentManager makes the pages children of this fragment rather than of the
        // activity.
        viewpager.setAdapter(new HomeFragmentAdapter(getChildFragmentManager(), fragments, titles));
        // The limit equals the page count, so all three pages stay created while switching tabs
        // instead of being rebuilt.
        viewpager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle, so titles must
        // match fragments index for index.
        tabs.setupWithViewPager(viewpager);

        // The four requests are started one after another without waiting on each other.
        getP().getGoodsClassify();
        getP().getTopBanner();
        getP().getTopNews();
        getP().getShopUserInfo();
        // After a login the old user is dropped and the authentication entry is shown again until
        // the new user's status hides it. The unread badge is then recounted for the new account.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LogInMessage>() {
            @Override
            public void onEvent(LogInMessage message) {
                userDetial = null;
                img_to_auth.setVisibility(View.VISIBLE);
                getP().getShopUserInfo();
                showUnreadCount();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips the badge while the view has not been assigned yet.
        if (tv_unread_count != null) {
            showUnreadCount();
        }
    }

    /**
     * Badge with the number of unread chat messages.
     */
    private void showUnreadCount() {
        // Sums unread messages over every chat conversation, but only while logged in; when logged
        // out the count stays 0 and the badge is hidden.
        int count = 0;
        if (UserCenter.isLogIn()) {
            for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        tv_unread_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped in the text: 100 shows "99+" and 42 shows "42".
        tv_unread_count.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * Top categories; a tap opens the category screen with that category selected.
     */
    public void showData(final ClassItems classItems) {
        // A null response or null list becomes an empty list, so the grid shows nothing instead of
        // failing.
        final List<ClassItems.ClassItem> items = classItems == null || classItems.items == null
                ? new ArrayList<ClassItems.ClassItem>() : classItems.items;
        gridview_home.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row view passed back by the grid is reused; only new rows are inflated, and
                // every row is refilled below.
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.item_home_gj_class, null);
                }
                ClassItems.ClassItem item = items.get(position);
                ((TextView) convertView.findViewById(R.id.tv_class_name)).setText(item.cgt_name);
                ILFactory.getLoader().loadNet((ImageView) convertView.findViewById(R.id.img_class_icon), item.getCgtIcon(),
                        new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
                return convertView;
            }
        });
        gridview_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShopGuojiuAllClassActivity.class);
                // Only the tapped position is passed, so the category screen must list categories
                // in the same order as this grid.
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
    }

    /**
     * A banner with a product opens that goods item, one with a url opens the page.
     */
    public void showTopBanner(ShopBanner banner) {
        // Missing or empty banner data hides the banner instead of starting an empty one.
        if (banner == null || banner.item == null || banner.item.isEmpty()) {
            home_banner.setVisibility(View.GONE);
            return;
        }
        final List<ShopBanner.ShopBannerItem> items = banner.item;
        List<String> images = new ArrayList<>();
        for (ShopBanner.ShopBannerItem item : items) {
            // images is built in the same order as items, so the click position indexes items
            // directly.
            images.add(item.acr_photo);
        }
        home_banner.setVisibility(View.VISIBLE);
        home_banner.setImages(images);
        home_banner.setImageLoader(new ShopGlideImageLoader());
        home_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ShopBanner.ShopBannerItem item = items.get(position);
                // A product id takes precedence over a url, and a banner with neither does nothing
                // when tapped.
                if (!TextUtils.isEmpty(item.acr_product_id)) {
                    Intent intent = new Intent(getActivity(), ShopGoodsDetialActivity.class);
                    intent.putExtra("goods_id", item.acr_product_id);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(item.acr_url)) {
                    openWeb(item.acr_desc, item.acr_url);
                }
            }
        });
        home_banner.start();
    }

    public void showTopNews(ShopNews news) {
        // The news is stored even when empty, so the title tap checks it again; an empty result
        // leaves the previous title text unchanged.
        shopNews = news;
        if (news != null && news.item != null && !news.item.isEmpty()) {
            tv_news_title.setText(news.item.get(0).fp_title);
        }
    }

    /**
     * The authentication entry stays visible until the seller is authenticated (status "2").
     */
    public void showUserInfo(ShopUserDetial detial) {
        userDetial = detial;
        // A null user, as between a login and the refetch, also keeps the entry visible.
        img_to_auth.setVisibility(detial != null && "2".equals(detial.ca_author_status) ? View.GONE : View.VISIBLE);
    }

    public void setOnClick(View v) {
        // Handles taps by view id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.view_guojiu_search:
                startActivity(new Intent(getActivity(), ShopGoodsSearchActivity.class));
                break;
            case R.id.tv_news_title:
                if (shopNews != null && shopNews.item != null && !shopNews.item.isEmpty()) {
                    // jumpDetailsPage gets the first news item, the same one whose title is shown.
                    getP().jumpDetailsPage(shopNews.item.get(0));
                }
                break;
            case R.id.img_to_auth:
                // Entries wrapped in jumpLogIn go ahead only when it returns true; search, news
                // and both guides skip that check.
                if (UserCenter.jumpLogIn(getActivity())) {
                    toAuth();
                }
                break;
            case R.id.view_guojiu_center:
                if (UserCenter.jumpLogIn(getActivity())) {
                    ShopMenuDialog dialog = new ShopMenuDialog(getActivity());
                    // The dialog is shown first and given the user only when one is loaded, so
                    // before showUserInfo it opens without user details.
                    dialog.show();
                    if (userDetial != null) {
                        dialog.setUserInfo(userDetial);
                    }
                }
                break;
            case R.id.view_guojiu_msg:
                if (UserCenter.jumpLogIn(getActivity())) {
                    startActivity(new Intent(getActivity(), MsgActivity.class));
                }
                break;
            case R.id.img_publish_goods:
                if (UserCenter.jumpLogIn(getActivity())) {
                    startActivity(new Intent(getActivity(), ShopPublishGoodsActivity.class));
                }
                break;
            case R.id.img_publish_needs:
                if (UserCenter.jumpLogIn(getActivity())) {
                    startActivity(new Intent(getActivity(), ShopPublishNeedsActivity.class));
                }
                break;
            case R.id.img_publish_goods_guide:
                // Both guides open fixed pages from DataUtils in the web screen, each with its own
                // title.
                openWeb("如何卖酒", DataUtils.ShopPublishGoodsGuide);
                break;
            case R.id.img_publish_needs_guide:
                openWeb("如何买酒", DataUtils.ShopPublishNeedsGuide);
                break;
        }
    }

    /**
     * Same rules as the profile screen: no application yet opens the application, an accepted
     * but unpaid one opens the payment.
     */
    private void toAuth() {
        // This branch is also taken when the user has not loaded yet, so a tap before showUserInfo
        // opens the form.
        if (userDetial == null || userDetial.ca_id == null) {
            startActivity(new Intent(getActivity(), ShopAuthActivity.class));
        } else if ("1".equals(userDetial.ca_author_status) && "1".equals(userDetial.ca_author_pay_status)) {
            // Status "1" with pay status "1" opens payment with the application id and type;
            // status "1" alone falls through to the pending toast.
            Intent intent = new Intent(getActivity(), ShopAuthPayActivity.class);
            intent.putExtra("ca_id", userDetial.ca_id);
            intent.putExtra("auth_type", userDetial.ca_author_type);
            startActivity(intent);
        } else if ("1".equals(userDetial.ca_author_status)) {
            ToastUtils.showToast(getActivity(), "用户认证待审核");
        } else {
            // Every other status, "2" included, ends here, although showUserInfo hides the entry
            // for "2".
            ToastUtils.showToast(getActivity(), "认证未通过，请拨打400-1234-567联系客服");
        }
    }

    /**
     * Shared by the banner and both guide entries; the web screen gets the title and url as
     * extras.
     */
    private void openWeb(String title, String url) {
        Intent intent = new Intent(getActivity(), ShowWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
