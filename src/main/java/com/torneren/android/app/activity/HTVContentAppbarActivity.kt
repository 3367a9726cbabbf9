/*
 * Base activity that binds the layout's HTVContentAppbar as the support action bar and lets
 * subclasses restyle it. Setup is lazy and happens once: onResume runs it if it has not run yet
 * and the appbar is enabled, and every setter except the two click-listener setters runs it first
 * when needed. This lets setters be called before onResume. The initialized flag keeps setup to a
 * single run, and enabled records whether the appbar was last enabled or disabled.
 */
package com.torneren.android.app.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.customview.appbar.HTVContentAppbar
import com.torneren.android.app.support.AppBarLogoType

abstract class HTVContentAppbarActivity: HTVActivity() {

    /**
     * Set at the very start of initAppbar, so later setters and onResume skip setup.
     */
    private var initialized = false
    /**
     * Cleared by disableAppbar; onResume only starts setup while this is true.
     */
    private var enabled = true
    private var appbar: HTVContentAppbar? = null

    public override fun onResume() {
        super.onResume()
        if (enabled && !initialized) {
            initAppbar()
        }
    }

    private fun initAppbar() {
        initialized = true
        // The cast fails if the content view has no R.id.appbar view of this type, so
        // setContentView must have run before any path reaches here.
        appbar = findViewById(R.id.appbar) as HTVContentAppbar
        setSupportActionBar(appbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            // The default look is the up indicator with the logo, the same as the
            // whiteArrowWithLogo case.
            actionBar.setHomeAsUpIndicator(R.drawable.logo_up_indicator)
        }
    }

    /**
     * Chooses between the toolbar's own up indicator and the separate appbar_back_arrow view in
     * the layout. The blackArrowNoLogo and whiteArrowBigNoLogo cases turn the home button off and
     * show that view instead. The other two cases keep the home button and swap only the indicator
     * drawable.
     */
    fun setAppbarLogo(type: AppBarLogoType) {
        if(!initialized) {
            initAppbar()
        }
        val actioBar = supportActionBar
        if(actioBar != null) {
            when(type) {
                AppBarLogoType.blackArrowNoLogo -> {
                    actioBar.setHomeButtonEnabled(false)
                    actioBar.setDisplayHomeAsUpEnabled(false)
                    actioBar.setHomeAsUpIndicator(null)
                    // The arrow keeps the colour the layout gives it; only whiteArrowBigNoLogo
                    // sets it to white.
                    findViewById<View>(R.id.appbar_back_arrow).visibility = View.VISIBLE
                }
                AppBarLogoType.whiteArrowNoLogo -> {
                    actioBar.setHomeButtonEnabled(true)
                    actioBar.setDisplayHomeAsUpEnabled(true)
                    actioBar.setHomeAsUpIndicator(R.drawable.up_indicator_nologo)
                }
                AppBarLogoType.whiteArrowWithLogo -> {
                    actioBar.setHomeButtonEnabled(true)
                    actioBar.setDisplayHomeAsUpEnabled(true)
                    actioBar.setHomeAsUpIndicator(R.drawable.logo_up_indicator)
                }
                AppBarLogoType.whiteArrowBigNoLogo -> {
                    actioBar.setHomeButtonEnabled(false)
                    actioBar.setDisplayHomeAsUpEnabled(false)
                    actioBar.setHomeAsUpIndicator(null)
                    findViewById<TextView>(R.id.appbar_back_arrow).run{
                        setTextColor(Color.WHITE)
                        this.visibility = View.VISIBLE}
                }
            }
        }
    }

    fun setAppbarTitle(title: String) {
        if(!initialized)
        {initAppbar()}
        appbar?.setAppbarTitle(title)
    }

    fun setAppbarShareIconVisibility(isVisible : Boolean){
        if(!initialized)
        {initAppbar()}
        appbar?.setShareIconVisibility(isVisible)
    }

    fun setAppbarSaveContentIconVisibility(isVisible : Boolean){
        if(!initialized)
        {initAppbar()}
        appbar?.setSaveContentIconVisibility(isVisible)
    }

    /**
     * Unlike the other setters, this one and the back-arrow setter look their views up directly
     * and never run initAppbar, so they only need the content view to contain those ids.
     */
    fun setAppbarShareIconOnClickListener(listener: View.OnClickListener){
        findViewById<ImageView>(R.id.appbarShareIV).setOnClickListener(listener)
    }



    fun setAppbarBackArrowOnClickListener(listener: View.OnClickListener){
        findViewById<TextView>(R.id.appbar_back_arrow).setOnClickListener(listener)
    }

    protected fun setAppbarColor(color: Int) {
        if (!initialized)
        {initAppbar()}
        appbar?.setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * Runs setup first so appbar is bound before it is hidden; otherwise appbar would still be
     * null and the hide would do nothing.
     */
    fun disableAppbar() {
        if (!initialized)
        { initAppbar() }
        enabled = false
        appbar?.visibility = View.GONE
    }

    fun enableAppbar() {
        if (!initialized)
        { initAppbar() }
        enabled = true
        appbar?.visibility = View.VISIBLE
    }
}
