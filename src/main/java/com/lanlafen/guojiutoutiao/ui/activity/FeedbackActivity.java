/*
 * A feedback screen: initData sets the title, shows the current user name from UserCenter, and
 * makes the button send the trimmed text from the input to the presenter's inittext.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.FeedbackPresent;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class FeedbackActivity extends XActivity<FeedbackPresent> {

    Toolbar toolbar;
    TextView text_title;
    private EditText text_ed;
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        text_title.setText("用户反馈");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        TextView name_id =(TextView)findViewById(R.id.name_id);
        text_ed =(EditText)findViewById(R.id.text_ed);

        Button bt_pay =(Button)findViewById(R.id.bt_pay);
        bt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No empty or length check happens here; surrounding whitespace is stripped and
                // the text is passed on as it is.
                getP().inittext(text_ed.getText().toString().trim());
            }
        });
        name_id.setText("当前用户："+ UserCenter.getCcr_name());

    }
    @Override
    public FeedbackPresent newP() {
        return new FeedbackPresent();
    }
    @OnClick({R.id.img_back})
    public void balckView() {
        // The back icon only closes this screen.
        finish();
    }

}
