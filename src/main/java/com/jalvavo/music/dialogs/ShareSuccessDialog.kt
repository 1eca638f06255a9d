package com.jalvavo.music.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.constraint.Group
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.jalvavo.music.getApplication2
import com.jalvavo.music.utils.AppUtils
import com.music.free.online.infinity.R
import music.commonui.utils.DensityUtil

/**
 * Base dialog: subclasses override populateViews and the click hooks, since the Facebook, WhatsApp
 * and bottom hooks do nothing here.
 */
open class ShareSuccessDialog(context: Context,themeResId:Int): Dialog(context,themeResId),View.OnClickListener{

    lateinit var tv1:TextView
    lateinit var tv2:TextView
    lateinit var tv3:TextView
    lateinit var tv4:TextView
    lateinit var ivClose:ImageView
    lateinit var topIcon:ImageView
    lateinit var ivFb:ImageView
    lateinit var ivWts:ImageView
    lateinit var btnBottom:Button

    lateinit var group1:Group
    lateinit var group2:Group
    lateinit var group3:Group

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_abs_invite)
        tv1 = findViewById(R.id.tv1)
        tv2 = findViewById(R.id.tv2)
        tv3 = findViewById(R.id.tv3)
        tv4 = findViewById(R.id.tv4)
        ivClose = findViewById(R.id.iv_close)
        topIcon = findViewById(R.id.iv1)
        ivFb = findViewById(R.id.iv_fb)
        ivWts = findViewById(R.id.iv_wts)
        btnBottom = findViewById(R.id.btn_bottom)
        group1 = findViewById(R.id.group_1)
        group2 = findViewById(R.id.group_2)
        group3 = findViewById(R.id.group_3)

        ivClose.setOnClickListener(this)
        ivFb.setOnClickListener(this)
        ivWts.setOnClickListener(this)
        btnBottom.setOnClickListener(this)

        // The window can be null; the default width then stays.
        val win = window
        if (win != null){
            val params = win.attributes
            // Width is 85% of the screen width: a 1080-wide screen gives a 918-wide dialog.
            params.width = (0.85*DensityUtil.screenWidth).toInt()
            win.attributes = params
        }

        // populateViews must run before the WhatsApp check, because it sets group3 VISIBLE and
        // would undo the hiding.
        populateViews()
        updateWhatsappVisibility()
    }

    /**
     * Only ever hides group3 and never shows it, so its visible state comes from populateViews.
     */
    fun updateWhatsappVisibility(){
        val installed = AppUtils.isAppInstalled("com.whatsapp",getApplication2())
        if (!installed){
            group3.visibility = View.GONE
        }
    }

    open fun populateViews(){
        tv1.text = "Share Successful"
        tv2.text = "Share Successful"
        tv3.text = "Wanna earn extra 50 coins?"
        tv4.text = "Continue Share xxx with my friend"

        tv2.visibility = View.GONE
        group2.visibility = View.GONE
        group1.visibility = View.VISIBLE
        group3.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        // A null view or any other id is ignored.
        when(v?.id){
            R.id.iv_close->onCloseClicked()
            R.id.iv_fb->onFacebookClicked()
            R.id.iv_wts->onWhatsappClicked()
            R.id.btn_bottom->onBottomClicked()
        }
    }

    open fun onCloseClicked(){
        dismiss()
    }

    open fun onFacebookClicked(){

    }

    open fun onWhatsappClicked(){

    }

    open fun onBottomClicked(){

    }
}
