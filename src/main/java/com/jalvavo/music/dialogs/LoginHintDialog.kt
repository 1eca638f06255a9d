package com.jalvavo.music.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.music.free.online.infinity.R
import music.commonui.utils.DensityUtil

/**
 * Same pattern as ShareSuccessDialog, but only close and the bottom button are wired; subclasses
 * fill populateViews and onBottomClicked.
 */
open class LoginHintDialog(context: Context, themeResId:Int) : Dialog(context, themeResId), View.OnClickListener {

    lateinit var tv1:TextView
    lateinit var tv2:TextView
    lateinit var tv3:TextView
    lateinit var tv4:TextView
    lateinit var iv1: ImageView
    lateinit var ivLabelImg:ImageView
    lateinit var ivTopImg:ImageView
    lateinit var ivClose: ImageView
    lateinit var btnBottom:Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_abs_login_hint)
        tv1 = findViewById(R.id.tv1)
        tv2 = findViewById(R.id.tv2)
        tv3 = findViewById(R.id.tv3)
        tv4 = findViewById(R.id.tv4)
        iv1 = findViewById(R.id.iv1)
        ivLabelImg = findViewById(R.id.iv_label_img)
        ivTopImg = findViewById(R.id.iv_top_img)
        ivClose = findViewById(R.id.iv_close)
        btnBottom = findViewById(R.id.btn_bottom)

        ivClose.setOnClickListener(this)
        btnBottom.setOnClickListener(this)

        val win = window
        if (win != null){
            val params = win.attributes
            // 85% of the screen width, as in ShareSuccessDialog; left unchanged when the window is
            // null.
            params.width = (0.85*DensityUtil.screenWidth).toInt()
            win.attributes = params
        }
        // Runs after every lateinit view is bound; calling it earlier throws on first access.
        populateViews()
    }

    open fun populateViews(){
        tv1.text = "Share Successful"
        tv2.text = "Share Successful"
        tv3.text = "Wanna earn extra 50 coins?"
        tv4.text = "Continue Share xxx with my friend"

        // tv2 starts hidden; a subclass that uses it must make it visible itself.
        tv2.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_close->onCloseClicked()
            R.id.btn_bottom->onBottomClicked()
        }
    }

    open fun onCloseClicked(){
        dismiss()
    }

    open fun onBottomClicked(){

    }

}
