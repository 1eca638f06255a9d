/*
 * Defines the task keyed "Exchange Product", with a space unlike the other keys, using
 * point_exchange as description, Enter as action label and exchange_coins as detail text.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.MusicApplication;
import com.music.free.online.infinity.R;

public class ExchangeProductTask extends TaskBase {
    public ExchangeProductTask() {
        super("Exchange Product",
                MusicApplication.instance.getString(
                        R.string.point_exchange),
                R.drawable.icon_task_exchange_store,
                MusicApplication.instance.getString(
                        R.string.Enter),
                MusicApplication.instance.getString(
                        R.string.exchange_coins));
    }
}
