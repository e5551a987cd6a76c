/*
 * Counts down and writes the remaining time into the TextView on every tick, after the fixed
 * prefix, as HH:MM:SS, and keeps the view unclickable while running. On finish it hides the
 * TextView and calls the MinuteLinenter if one has been set.
 */
package com.lanlafen.guojiutoutiao.widget;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class MinuteSecondsView extends CountDownTimer {

  private static final int MINUTE_SECOND = 60;
  private static final int HOUR_SECOND = 60 * 60;

  private TextView mTextView;
  String startHit;

  MinuteLinenter minuteLinenter;

  public MinuteSecondsView(TextView textView, String hit, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    startHit = hit;
    mTextView = textView;
  }

  /**
   * Splits the seconds by integer division: 3725 gives 1 hour with 125 left, then 2 minutes with 5
   * left, so "01:02:05". Zero or negative input gives "00:00:00".
   */
  public String getTimeStrBySecond(int second){
    if (second <= 0) {
      return "00:00:00";
    }

    StringBuilder time = new StringBuilder();
    int hour = second / HOUR_SECOND;
    if (hour > 0) {
      second -= hour * HOUR_SECOND;
    }

    int minute = second / MINUTE_SECOND;
    if(minute > 0){
      second -= minute * MINUTE_SECOND;
    }
    // 10小时及以上只显示小时数
    String timeToalStr = hour+"";

    if(hour < 10){
      timeToalStr = "0"+hour+":";
      timeToalStr += (minute < 10 ? "0" + minute  : ""+minute)+":";
      timeToalStr += second<10?"0"+second:""+second+"";
    }

    return timeToalStr;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    mTextView.setClickable(false);
    // Milliseconds are truncated to whole seconds, so 59999 shows as "00:00:59".
    mTextView.setText(startHit + getTimeStrBySecond((int) (millisUntilFinished / 1000)));
  }

  @Override
  public void onFinish() {
    mTextView.setVisibility(View.INVISIBLE);
    mTextView.setClickable(false);
    if(minuteLinenter != null){
        minuteLinenter.onFinnish();
    }
  }

  public void setMinuteLinenter(MinuteLinenter minuteLinenter) {
    this.minuteLinenter = minuteLinenter;
  }

  public interface MinuteLinenter{
    void onFinnish();
  }
}
