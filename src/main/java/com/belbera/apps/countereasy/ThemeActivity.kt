/*
 * Lists the themes from ThemeData.getThemes() and applies the one the user taps. onCreate inflates
 * the layout, logs the screen to analytics and then builds the list. The adapter receives this
 * activity as its click listener, so row taps come back to onClick, which reads the theme from the
 * row's tag.
 */
package com.belbera.apps.countereasy

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belbera.apps.countereasy.alerts.FirebaseAnalyticsManager
import com.belbera.apps.countereasy.alerts.ThemeManager
import com.belbera.apps.countereasy.adapter.ThemeRecyclerAdapter
import com.belbera.apps.countereasy.models.ThemeData
import com.belbera.apps.countereasy.pro.R
import kotlinx.android.synthetic.main.activity_theme.*

class ThemeActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theme)
        FirebaseAnalyticsManager.getInstance().trackScreen(javaClass.simpleName)
        initUI()
    }

    private fun initUI() {
        rvTheme.layoutManager = LinearLayoutManager(this@ThemeActivity)
        rvTheme.adapter = ThemeRecyclerAdapter(ThemeData.getThemes(), this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Any exception here, such as a tag that is not a ThemeData, is caught and ignored, so
            // the tap applies and logs nothing.
            R.id.rlThemeRoot -> try {
                val selection = v?.tag as ThemeData
                ThemeManager.getInstance().setTheme(selection)
                FirebaseAnalyticsManager.getInstance().trackeThemeSelection(selection.name)
            } catch (e: Exception) {
            }
        }
    }
}
