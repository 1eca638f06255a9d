/*
 * Shows a share result card with three ConstraintLayout groups: the success group is shown, the
 * invite group hidden, and the WhatsApp group hidden again when that app is not installed.
 * Subclasses change texts and group visibility by overriding populateViews, which runs after every
 * lateinit view is bound and the window width is set. The close, Facebook, WhatsApp and bottom
 * views all route through onClick to open hooks. Only close acts by default, dismissing the
 * dialog.
 */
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

open class ShareSuccessDialog(context: Context,themeResId:Int): Dialog(context,themeResId),View.OnClickListener{

    lateinit var titleText:TextView
    lateinit var subtitleText:TextView
    lateinit var bonusText:TextView
    lateinit var shareText:TextView
    lateinit var ivClose:ImageView
    lateinit var topIcon:ImageView
    lateinit var ivFb:ImageView
    lateinit var ivWts:ImageView
    lateinit var btnBottom:Button

    /**
     * Setting a Group's visibility applies it to every view the group references in the layout.
     */
    lateinit var successGroup:Group
    lateinit var inviteGroup:Group
    lateinit var whatsappGroup:Group

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_abs_invite)
        titleText = findViewById(R.id.tv1)
        subtitleText = findViewById(R.id.tv2)
        bonusText = findViewById(R.id.tv3)
        shareText = findViewById(R.id.tv4)
        ivClose = findViewById(R.id.iv_close)
        topIcon = findViewById(R.id.iv1)
        ivFb = findViewById(R.id.iv_fb)
        ivWts = findViewById(R.id.iv_wts)
        btnBottom = findViewById(R.id.btn_bottom)
        successGroup = findViewById(R.id.group_1)
        inviteGroup = findViewById(R.id.group_2)
        whatsappGroup = findViewById(R.id.group_3)

        ivClose.setOnClickListener(this)
        ivFb.setOnClickListener(this)
        ivWts.setOnClickListener(this)
        btnBottom.setOnClickListener(this)

        // Width is 85% of the screen width, so 720 px gives 612. Without a window, the layout
        // width stays.
        val win = window
        if (win != null){
            val params = win.attributes
            params.width = (0.85*DensityUtil.screenWidth).toInt()
            win.attributes = params
        }

        // populateViews must run before the WhatsApp check, because it sets whatsappGroup VISIBLE and
        // would undo the hiding.
        populateViews()
        updateWhatsappVisibility()
    }

    /**
     * Only ever hides whatsappGroup and never shows it, so its visible state comes from populateViews.
     */
    fun updateWhatsappVisibility(){
        // Looks up the package by name using the context returned by getApplication2, not the
        // dialog's own context.
        val installed = AppUtils.isAppInstalled("com.whatsapp",getApplication2())
        if (!installed){
            whatsappGroup.visibility = View.GONE
        }
    }

    open fun populateViews(){
        titleText.text = "Share Successful"
        subtitleText.text = "Share Successful"
        bonusText.text = "Wanna earn extra 50 coins?"
        shareText.text = "Continue Share xxx with my friend"

        subtitleText.visibility = View.GONE
        inviteGroup.visibility = View.GONE
        successGroup.visibility = View.VISIBLE
        whatsappGroup.visibility = View.VISIBLE
    }

    /**
     * Views other than the four registered ones, or a null view, fall through without action.
     */
    override fun onClick(v: View?) {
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
