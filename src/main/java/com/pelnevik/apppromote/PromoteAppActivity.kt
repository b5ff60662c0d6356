/*
 * Shows a list of apps passed in by the launching intent and opens a tapped app's store listing.
 * onCreate reads the parcelable list and closes the screen when it is missing or empty. Otherwise
 * initUI sets the title from an extra, and populateList attaches a vertical list whose adapter
 * receives the data and this activity as click listener. onClick reads PromoteAppData from the
 * clicked view's tag and hands its package name to KeyboardUtils.openAppStore.
 */
package com.pelnevik.apppromote

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.KeyboardUtils
import com.belbera.apps.countereasy.pro.R

public class PromoteAppActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Set only in onCreate; the adapter is built from this same list.
     */
    private var appDataList: List<PromoteAppData>? = null
    private var adapter: PromoteAppRecyclerAdapter? = null

    //------------------------------------------------------------------------------------------------------
    // initialise UI
    //------------------------------------------------------------------------------------------------------
    private fun initUI() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        // A missing "TITLE" extra yields null and leaves the title empty.
        tvTitle.text = intent.getStringExtra("TITLE")
    }

    //------------------------------------------------------------------------------------------------------
    // initialise list
    //------------------------------------------------------------------------------------------------------
    private fun populateList() {
        val context = applicationContext
        context?.let {
            val rvPromoteApp = findViewById<RecyclerView>(R.id.rvPromoteApp)
            rvPromoteApp.layoutManager = LinearLayoutManager(context)
        }

        // Depends on appDataList already being set, since the adapter takes the list at
        // construction.
        adapter = PromoteAppRecyclerAdapter(appDataList, this)
        val rvPromoteApp = findViewById<RecyclerView>(R.id.rvPromoteApp)
        rvPromoteApp.adapter = adapter
    }

    //-----------------------------------------------------------------------------------
    // on click
    //-----------------------------------------------------------------------------------
    override fun onClick(view : View?) {
        when (view?.id) {
            // Only this view id is handled; clicks from any other view do nothing.
            R.id.rlPromoteAppRoot -> {
                // The type check guards the cast below, so a view with no tag or another kind of
                // tag is ignored.
                if (view?.tag != null && view?.tag is PromoteAppData) {
                    val data = view?.tag as PromoteAppData
                    KeyboardUtils.openAppStore(this, data.packageName)
                }
            }


        }//closing switch-case's curly brace
    }

    //-----------------------------------------------------------------------------------------
    // On Create Method Implemented
    //-----------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {

        //01. initialise and create UI
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promote_app)

        appDataList = intent.getParcelableArrayListExtra<PromoteAppData>("APP_LIST")
        // A null or zero-size list finishes the activity and returns before any view is bound; for
        // example, an intent carrying an empty list closes at once.
        if (appDataList == null || appDataList?.size == 0) {
            finish()
            return
        }

        initUI()
        populateList()
    }

    //------------------------------------------------------------------------------------------------------
    // STATICS
    //------------------------------------------------------------------------------------------------------
    public companion object {

    }
}
