/*
 * Holds a title, a subtitle and a styled copy of a text. The styled copy is built once in the
 * constructor by StyleUtils.highlight, using the given style and a fixed color resource.
 */
package com.jalvavo.music.viewmodels.title;

import android.content.Context;
import android.text.SpannableString;

import com.jalvavo.music.utils.StyleUtils;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.music.free.online.infinity.R;

public class TitleViewModel extends BaseViewModel {

    public String title;
    public SpannableString styledText;
    public String subtitle;


    public TitleViewModel(Context context,String title,String text,String style,String subtitle)
    {
        super(context);
        this.title = title;
        this.styledText = StyleUtils.highlight(text,style, R.color.timer_picker_text_selected);
        this.subtitle = subtitle;
    }
}
