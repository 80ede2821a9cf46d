/*
 * Countdown for a resend button. On each tick it disables the button and shows the remaining whole
 * seconds; when it finishes it re-enables the button with a resend label.
 */
package com.bellevik.szkj.findjob.account;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownButtonTimer extends CountDownTimer {
    private Button button;

    public CountDownButtonTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        this.button.setText("重新发送");
        this.button.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.button.setClickable(false);
        // Integer division truncates, so 59,500 ms remaining shows 59.
        this.button.setText(millisUntilFinished / 1000 + "秒后重发");
    }
}
