/*
 * Lays out a list of local image file paths, either as one image capped in height or as rows of
 * equal square cells. Rows hold two cells when there are exactly four images and three otherwise.
 * Cell sizes depend on the static MAX_WIDTH, which is taken from the first EXACTLY width
 * measurement. Until that width is known, setList only adds an empty placeholder View; onMeasure
 * then records the width and calls setList again to build the real layout. Each image view gets a
 * position-based id that getPo maps back to its index for click reporting.
 */
package com.lanlafen.guojiutoutiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;

import java.io.File;
import java.util.List;

public class MultiImageLocalView extends LinearLayout {

  private List<String> imagesList;// 显示的图片列表地址

  /* 图片的操作接口 */
  private OnItemClickListener mOnItemClickListener;


  private int pxMoreWandH = 0;// 多张图片的宽高
  private int pxImagePadding = UIUtils.dp2px(3f);// 图片间的间距
  private int pxImagePaddingnew = UIUtils.dp2px(20f);// 图片间的间距
  private LayoutParams onePicPara;// 一张图片的参数
  private LayoutParams morePara, moreParaColumnFirst;// 多张图片的参数
  private LayoutParams rowPara;// 行参数
  private int pxOneMaxWandH;// 单图的最大宽高

  private int MAX_PER_ROW_COUNT = 3;// 每行显示最大数

  public MultiImageLocalView(Context context) {
    super(context);
  }

  public MultiImageLocalView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  /**
   * 图片点击处理接口
   */
  public interface OnItemClickListener {
     void onItemClick(View v, int postion);
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  // 自定义点点击监听器
  @SuppressWarnings("deprecation")
  private View.OnClickListener mImageViewOnClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // The position is recovered from the view id by getPo, which reverses the mapping that getId
      // applied in createImageView.
      if (mOnItemClickListener != null) {
        int position = getPo( v.getId());
        mOnItemClickListener.onItemClick(v, position);
      }

    }
  };

  /**
   * 设置图片列表
   *
   * @param list
   * @throws IllegalArgumentException
   */
  public void setList(List<String> list) throws IllegalArgumentException {
    // A null list is rejected, but an empty list is accepted; initView then removes all children
    // and adds nothing.
    if (list == null) {
      throw new IllegalArgumentException("imageList is null...");
    }
    imagesList = list;

    // Without a measured width the layout params are not built, and initView falls back to the
    // placeholder. Example: with MAX_WIDTH 1000, pxImagePadding 9 and pxImagePaddingnew 60, each
    // cell is (1000 - 18 - 60) / 3 = 307 px and the single-image cap is 1000 * 2 / 3 = 666 px.
    if (MAX_WIDTH > 0) {
      pxMoreWandH = (MAX_WIDTH - pxImagePadding * 2 - pxImagePaddingnew) / 3;
      pxOneMaxWandH = MAX_WIDTH * 2 / 3;
      // 在这里为图片的宽高指定相应的值， 以方便在initImageLayoutParams中使用
      initImageLayoutParams();
    }
    initView();
  }

  private int measureWidth(int widthMeasureSpec) {
    int result = 0;
    int specSize = MeasureSpec.getSize(widthMeasureSpec);
    int specMode = MeasureSpec.getMode(widthMeasureSpec);
    // 一般有两种情况，一种是填充父布局，一种是包裹内容
    switch (specMode) {
      // Only EXACTLY yields a nonzero width: result starts at 0, so Math.min gives 0 for AT_MOST,
      // and other modes keep 0.
      case MeasureSpec.EXACTLY:
        result = specSize;
        break;
      // wrap_content
      case MeasureSpec.AT_MOST:
        result = Math.min(result, specSize);
        break;
      default:
        break;
    }
    return result;
  }

  /**
   * Static, so the first width measured by any instance sets the cell sizes for every instance;
   * onMeasure skips measuring once it is nonzero.
   */
  public static int MAX_WIDTH = 0;

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (MAX_WIDTH == 0) {
      int width = measureWidth(widthMeasureSpec);
      if (width > 0) {
        MAX_WIDTH = width;

        // Rebuilds the children now that cell sizes can be computed, replacing the placeholder
        // View added by initView.
        if (imagesList != null && imagesList.size() > 0) {
          setList(imagesList);
        }
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * 初始化图片的布局参数
   */
  private void initImageLayoutParams() {
    int wrap = LayoutParams.WRAP_CONTENT;
    int match = LayoutParams.MATCH_PARENT;
    onePicPara = new LayoutParams(wrap, wrap);
    // The first cell of each row has no left margin and the other cells get pxImagePadding on the
    // left, so rows start flush at the left edge. These same param objects are shared by all the
    // cells that use them.
    moreParaColumnFirst = new LayoutParams(pxMoreWandH, pxMoreWandH);
    morePara = new LayoutParams(pxMoreWandH, pxMoreWandH);
    morePara.setMargins(pxImagePadding, 0, 0, 0);
    rowPara = new LayoutParams(match, wrap);
  }

  /**
   * 根据图片的数量初始化不同的View布局
   */
  private void initView() {
    this.setOrientation(VERTICAL);
    this.removeAllViews();
    if (MAX_WIDTH == 0) {
      // 为了触发onMeasure()来测量MultiImageLocalView的最大宽度，MultiImageLocalView的宽设置为match_parent
      addView(new View(getContext()));
      return;
    }
    if (imagesList == null || imagesList.size() == 0) {
      return;
    }

    if (imagesList.size() == 1) {
      addView(createImageView(0, false));
    } else {
      // 初始化每行数量
      int allCount = imagesList.size();
      if (allCount == 4) {
        // This field is also read by createImageView to spot first-column cells, so it must be set
        // before the rows are built.
        MAX_PER_ROW_COUNT = 2;
      } else {
        MAX_PER_ROW_COUNT = 3;
      }

      // Ceiling division: 5 images at 3 per row give 5 / 3 + 1 = 2 rows, and 4 images at 2 per row
      // give 2 rows.
      int rowCount = allCount / MAX_PER_ROW_COUNT + (allCount % MAX_PER_ROW_COUNT > 0 ? 1 : 0);// 行数
      for (int rowCursor = 0; rowCursor < rowCount; rowCursor++) {
        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setOrientation(HORIZONTAL);
        rowLayout.setLayoutParams(rowPara);

        if (rowCursor != 0) {
          rowLayout.setPadding(0, pxImagePadding, 0, 0);
        }
        // 每行显示数目
        int columnCount = allCount % MAX_PER_ROW_COUNT == 0 ? MAX_PER_ROW_COUNT : allCount % MAX_PER_ROW_COUNT;
        // 不是最后一行
        if (rowCursor != (rowCount - 1)) {
          columnCount = MAX_PER_ROW_COUNT;
        }
        addView(rowLayout);

        // The row offset plus the column index gives the list index, e.g. row 1, column 1 at 3 per
        // row is image 4.
        int rowOffset = rowCursor * MAX_PER_ROW_COUNT;// 行偏移
        for (int columnCursor = 0; columnCursor < columnCount; columnCursor++) {
          int position = columnCursor + rowOffset;
          rowLayout.addView(createImageView(position, true));
        }
      }
    }
  }

  /**
   * 根据图片的位置创建一个加载本地文件的ImageView
   *
   * @param pos 图片在列表中的位置
   */
  private ImageView createImageView(int pos, boolean isMultiImages) {
    String url = imagesList.get(pos);
    ImageView imageView = new ColorFilterImageView(getContext());

    if (isMultiImages) {
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // A position divisible by the row size is in the first column, e.g. positions 0, 3 and 6
      // when there are 3 per row.
      imageView.setLayoutParams(pos % MAX_PER_ROW_COUNT == 0 ? moreParaColumnFirst : morePara);

        ILFactory.getLoader()
                .loadFile(imageView,new File(StringUtils.getFilePath(url)),new ILoader.Options(R.mipmap.fales_asd,R.mipmap.fales_asd));

    } else {
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageView.setAdjustViewBounds(true);
      imageView.setLayoutParams(onePicPara);

      // URLs carrying this marker hold two sizes, which StringUtils.getUrlWH returns as strings.
      // Integer.valueOf throws NumberFormatException if they are not numeric.
      if(url.contains("wine_Com_Img_size")) {
                    String[] urlWH = StringUtils.getUrlWH(url);
                    //正方形
                    if (urlWH[0].equals(urlWH[1])) {
                        // Equal sizes are treated as square and capped at 100 px below the
                        // single-image maximum.
                        imageView.setMaxHeight(pxOneMaxWandH-100);

                        ILFactory.getLoader()
                                .loadFile(imageView,new File(StringUtils.getFilePath(url)),new ILoader.Options(R.mipmap.fales_asd,R.mipmap.fales_asd));
                        //宽大于高
                    } else if (Integer.valueOf(urlWH[0]) > Integer.valueOf(urlWH[1])) {
                        //设置显示控件最大高
                        imageView.setMaxHeight(pxOneMaxWandH / 2);
                        // This branch is reached only when the first size is larger, so x is
                        // positive here. A difference under 150 picks the fales_asd_w_1
                        // placeholder, and a larger one picks fales_asd_w.
                        int x = Integer.valueOf(urlWH[0]) - Integer.valueOf(urlWH[1]);
                        //宽与高之差小于150时使用另一张占位图
                        if (x > 0 && x < 150)
                            ILFactory.getLoader()
                                    .loadFile(imageView,new File(StringUtils.getFilePath(url)),new ILoader.Options(R.mipmap.fales_asd_w_1,R.mipmap.fales_asd_w_1));

                        else
                            ILFactory.getLoader()
                                    .loadFile(imageView,new File(StringUtils.getFilePath(url)),new ILoader.Options(R.mipmap.fales_asd_w,R.mipmap.fales_asd_w));

                        //高大于宽
                    } else {
                        //设置控件最大高
                        imageView.setMaxHeight(pxOneMaxWandH);
                        // Here the second size is at least the first; they cannot be equal, so x
                        // is positive. The 150 threshold chooses between the two height
                        // placeholders.
                        int x = Integer.valueOf(urlWH[1]) - Integer.valueOf(urlWH[0]);
                        //高与宽之差小于150时使用另一张占位图
                        if (x > 0 && x < 150)
                            ILFactory.getLoader()
                                    .loadFile(imageView,new File(StringUtils.getFilePath(url)),new ILoader.Options(R.mipmap.fales_asd_h_1,R.mipmap.fales_asd_h_1));
                        else
                            ILFactory.getLoader()
                                    .loadFile(imageView,new File(StringUtils.getFilePath(url)),new ILoader.Options(R.mipmap.fales_asd_h,R.mipmap.fales_asd_h));
                    }

                } else {
                    // With no size marker, the image gets the full single-image height cap and the
                    // default placeholder.
                    imageView.setMaxHeight(pxOneMaxWandH);
                    ILFactory.getLoader()
                            .loadFile(imageView,new File(StringUtils.getFilePath(url)),new ILoader.Options(R.mipmap.fales_asd,R.mipmap.fales_asd));
                }
    }

    // The id encodes the position so that getPo can turn it back into an index.
    imageView.setId(getId(pos));

    return imageView;
  }

  private int getId(int position) {
    // Only positions 0 to 8 have their own id; any other position keeps tag_imgview_0.
    int id = R.id.tag_imgview_0;
    if (position == 0) {
      id = R.id.tag_imgview_0;
    } else if (position == 1) {
      id = R.id.tag_imgview_1;
    } else if (position == 2) {
      id = R.id.tag_imgview_2;
    } else if (position == 3) {
      id = R.id.tag_imgview_3;
    } else if (position == 4) {
      id = R.id.tag_imgview_4;
    } else if (position == 5) {
      id = R.id.tag_imgview_5;
    } else if (position == 6) {
      id = R.id.tag_imgview_6;
    } else if (position == 7) {
      id = R.id.tag_imgview_7;
    } else if (position == 8) {
      id = R.id.tag_imgview_8;
    }

    return id;
  }

  // 通过View id来获取 位置
  private int getPo( int id) {
    // Any id outside the nine tag ids maps to position 0.
    int po = 0;
    if (id == R.id.tag_imgview_0) {
      po = 0;
    } else if (id == R.id.tag_imgview_1) {
      po = 1;
    } else if (id == R.id.tag_imgview_2) {
      po = 2;
    } else if (id == R.id.tag_imgview_3) {
      po = 3;
    } else if (id == R.id.tag_imgview_4) {
      po = 4;
    } else if (id == R.id.tag_imgview_5) {
      po = 5;
    } else if (id == R.id.tag_imgview_6) {
      po = 6;
    } else if (id == R.id.tag_imgview_7) {
      po = 7;
    } else if (id == R.id.tag_imgview_8) {
      po = 8;
    }

    return po;
  }
}
