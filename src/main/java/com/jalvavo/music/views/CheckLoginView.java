/*
 * Draws a row of seven numbered steps with a progress line and colors them up to a given count.
 * onFinishInflate gathers the seven radio images and seven number labels from the inflated
 * children into two ordered lists, so setLoginState works only after inflation has finished.
 * setLoginState paints reached steps red and the rest gray, puts a check icon on the last reached
 * step and stretches the line to that step.
 */
package com.jalvavo.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

import music.commonui.utils.DensityUtil;

public class CheckLoginView extends RelativeLayout {
    /**
     * Indexes 0 to 6 map to radio1..radio7 and num1..num7. Both lists stay null until
     * onFinishInflate.
     */
    List<ImageView> radios;
    List<TextView> numLabels;

    ImageView radio1;
    ImageView radio2;
    ImageView radio3;
    ImageView radio4;
    ImageView radio5;
    ImageView radio6;
    ImageView radio7;

    TextView numLabel1;
    TextView numLabel2;
    TextView numLabel3;
    TextView numLabel4;
    TextView numLabel5;
    TextView numLabel6;
    TextView numLabel7;

    TextView loginLine;

    public CheckLoginView(Context context) {
        super(context);
    }

    public CheckLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CheckLoginView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        radios = new ArrayList<>();
        numLabels = new ArrayList<>();

        radio1 = (ImageView) findViewById(R.id.radio1);
        radio2 = (ImageView) findViewById(R.id.radio2);
        radio3 = (ImageView) findViewById(R.id.radio3);
        radio4 = (ImageView) findViewById(R.id.radio4);
        radio5 = (ImageView) findViewById(R.id.radio5);
        radio6 = (ImageView) findViewById(R.id.radio6);
        radio7 = (ImageView) findViewById(R.id.radio7);

        radios.add(radio1);
        radios.add(radio2);
        radios.add(radio3);
        radios.add(radio4);
        radios.add(radio5);
        radios.add(radio6);
        radios.add(radio7);

        numLabel1 = (TextView) findViewById(R.id.num1);
        numLabel2 = (TextView) findViewById(R.id.num2);
        numLabel3 = (TextView) findViewById(R.id.num3);
        numLabel4 = (TextView) findViewById(R.id.num4);
        numLabel5 = (TextView) findViewById(R.id.num5);
        numLabel6 = (TextView) findViewById(R.id.num6);
        numLabel7 = (TextView) findViewById(R.id.num7);

        numLabels.add(numLabel1);
        numLabels.add(numLabel2);
        numLabels.add(numLabel3);
        numLabels.add(numLabel4);
        numLabels.add(numLabel5);
        numLabels.add(numLabel6);
        numLabels.add(numLabel7);

        loginLine = (TextView) findViewById(R.id.login_line);
    }

    public void setLoginState(int state){
        // Values above 7 are clamped to 7; zero or negative values leave every step gray.
        if(state > 7){
            state = 7;
        }



        for(int i = 0 ; i < 7 ; i ++){
            // Steps before the count turn red. For example, state 3 paints steps 1 and 2 red and
            // steps 4 to 7 gray.
            if(i < state){
                radios.get(i).setBackgroundResource(R.drawable.icon_login_red);
                numLabels.get(i).setTextColor(getResources().getColor(R.color.base_red));
            }else{
                radios.get(i).setBackgroundResource(R.drawable.icon_login_gray);
                numLabels.get(i).setTextColor(getResources().getColor(R.color.base_gray1));
            }

            // The last reached step gets the check icon instead of red, and the line is sized to
            // it. With state 0 or below no step matches, so the line keeps its old width.
            if( i == state -1 ){
                radios.get(i).setBackgroundResource(R.drawable.icon_task_login_check);
                numLabels.get(i).setTextColor(getResources().getColor(R.color.base_red));
                updateLineWidth(i);
            }
        }
    }

    private void updateLineWidth(int index){
        // The available row width is the screen width minus the list padding on both sides and
        // this view's own start and end padding.
        int width = DensityUtil.screenWidth
                - getResources().getDimensionPixelOffset(R.dimen.library_list_padding)*2
                - getPaddingStart() - getPaddingEnd();
        // Seven steps leave six gaps, so each gap is a sixth of the width, truncated. With 1080 px
        // available each gap is 180 px, and index 2 gives a 360 px line.
        width = width /6;
        loginLine.getLayoutParams().width = width * index;
        loginLine.requestLayout();
    }
}
