/*
 * Shows the wealth page as a two-level list. Level-0 rows carry a name, a block text and an arrow
 * that reflects whether the row is expanded. Level-1 rows carry a description and a button
 * caption. The item type decides which bean class each entity is cast to.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.wealth.WealthTextCBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.WealthTextFBean;

import java.util.List;

/**
 * Wealth 首页适配器
 */

public class HomeWealthAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
 public static final int TYPE_LEVEL_0 = 0;
 public static final int TYPE_LEVEL_1 = 1;

 public HomeWealthAdapter(List<MultiItemEntity> data) {
  super(data);
  addItemType(TYPE_LEVEL_0, R.layout.item_wealth_descf);
  addItemType(TYPE_LEVEL_1, R.layout.item_wealth_descc);
 }

 @Override
 protected void convert(BaseViewHolder helper, MultiItemEntity item) {
  switch (item.getItemType()) {
   //第一层条目的初始化
   case TYPE_LEVEL_0:
    setFViewLayout(helper,item);
    break;
   //第二层条目的初始化
   case TYPE_LEVEL_1:
    setCViewLayout(helper,item);
    break;
  }
 }

 /**
  * 处理第二层条目,显示描述和跳转按钮文本
  */
 private void setCViewLayout(BaseViewHolder helper, MultiItemEntity item) {
  // Items of type 1 must be WealthTextCBean, or the cast fails.
  WealthTextCBean wealthTextCBean=(WealthTextCBean)item;
  helper.setText(R.id.tv_item_desc,wealthTextCBean.nameDesc)
          .setText(R.id.btn_jump,wealthTextCBean.jumpName);

 }

 /**
  * 处理第一层条目,带有点击事件,和文本显示
  */
 private void setFViewLayout(BaseViewHolder helper, MultiItemEntity item) {
  WealthTextFBean wealthTextFBean = (WealthTextFBean) item;
  helper.setText(R.id.tv_item_name, wealthTextFBean.name)
          .setText(R.id.tv_item_black, wealthTextFBean.block);
  // The arrow points up while the group is expanded and down otherwise, so it is correct after any
  // rebind.
  helper.setImageResource(R.id.iv_item_direction, wealthTextFBean.isExpanded() ? R.mipmap.icon_up_arrow : R.mipmap.icon_down_arrow);
  // The arrow tap goes to the adapter's item-child click listener, which the caller supplies.
  helper.addOnClickListener(R.id.iv_item_direction);
 }
}
