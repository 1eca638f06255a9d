/*
 * Shows a hint card from a fixed layout whose texts and images subclasses fill by overriding
 * populateViews, which runs once the views are bound. Clicks on the close icon and the bottom
 * button go to open hooks. Closing dismisses by default, and the bottom button does nothing unless
 * overridden.
 */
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

open class LoginHintDialog(context: Context, themeResId:Int) : Dialog(context, themeResId), View.OnClickListener {

    lateinit var titleText:TextView
    lateinit var subtitleText:TextView
    lateinit var bonusText:TextView
    lateinit var shareText:TextView
    lateinit var topIconTitle: ImageView
    lateinit var labelImage:ImageView
    lateinit var topImage:ImageView
    lateinit var ivClose: ImageView
    lateinit var bottomButton:Button

    /**
     * Fields must be bound before populateViews runs, since an override reads these lateinit views
     * and would throw on an unbound one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_abs_login_hint)
        titleText = findViewById(R.id.tv1)
        subtitleText = findViewById(R.id.tv2)
        bonusText = findViewById(R.id.tv3)
        shareText = findViewById(R.id.tv4)
        topIconTitle = findViewById(R.id.iv1)
        labelImage = findViewById(R.id.iv_label_img)
        topImage = findViewById(R.id.iv_top_img)
        ivClose = findViewById(R.id.iv_close)
        bottomButton = findViewById(R.id.btn_bottom)

        ivClose.setOnClickListener(this)
        bottomButton.setOnClickListener(this)

        // The window is sized to 85% of the screen width, so 1080 px gives 918. With no window,
        // the layout's own width stays.
        val win = window
        if (win != null){
            val params = win.attributes
            params.width = (0.85*DensityUtil.screenWidth).toInt()
            win.attributes = params
        }
        populateViews()
    }

    open fun populateViews(){
        titleText.text = "Share Successful"
        subtitleText.text = "Share Successful"
        bonusText.text = "Wanna earn extra 50 coins?"
        shareText.text = "Continue Share xxx with my friend"

        // subtitleText starts hidden; a subclass that uses it must make it visible itself.
        subtitleText.visibility = View.GONE
    }

    /**
     * Any other view ID, or a null view, is ignored.
     */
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
