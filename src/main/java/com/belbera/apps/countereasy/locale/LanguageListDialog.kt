/*
 * Dialog that lists the languages from LanguageList and returns the user's choice to a
 * caller-supplied listener. Build it through create(), which stores the alert id and listener and
 * makes the dialog non-cancelable. onViewCreated first styles the views with the optional colors
 * from BaseDialogFragment. It then builds the adapter from the language list and the current
 * language from LocaleHelper. The dialog is the adapter's click listener, so row taps and the
 * cancel text both arrive in onClick.
 */
package com.belbera.apps.countereasy.locale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.BaseDialogFragment
import com.belbera.apps.countereasy.adapter.LanguageRecyclerAdapter
import com.belbera.apps.countereasy.languages.LanguageList
import com.belbera.apps.countereasy.pro.R
import com.belbera.apps.countereasy.utils.LocaleHelper
import com.belbera.apps.countereasy.utils.WrapContentLinearLayoutManager

class LanguageListDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Assigned only in setUp. While it is null, row taps leave the dialog open (see onClick).
     */
    private var languageSelectionListener: LanguageSelectionListener? =
        null
    private var adapter: LanguageRecyclerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_language_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI(view)
        listLanguages()
    }

    private fun initUI(v: View) {
        activity?.let {
            v.findViewById<RecyclerView>(R.id.rvLanguage).layoutManager =
                WrapContentLinearLayoutManager(it)
        }
        // When a title color is set, the same int colors both the title background and the cancel
        // text. A null color leaves the layout's own colors.
        val alertTitleBGColor = alertTitleColor
        if (alertTitleBGColor != null) {
            val titleBgColor = alertTitleBGColor.toInt()
            v.findViewById<RelativeLayout>(R.id.rlTitleBg)
                .setBackgroundColor(titleBgColor)
            v.findViewById<TextView>(R.id.tvCancel).setTextColor(titleBgColor)
        }
        // Only the container background uses this color. Null keeps the layout default.
        val alertBgColor = alertBackgroundColor
        if (alertBgColor != null) {
            val bgColor = alertBgColor.toInt()
            v.findViewById<RelativeLayout>(R.id.rlContainer).setBackgroundColor(bgColor)
        }
        v.findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)

    }

    private fun listLanguages() {
        try {
            // With no context (the fragment is detached), no adapter is built. Any exception is
            // printed and the list stays empty.
            context?.let {
                val languages: MutableList<LanguageData> = LanguageList.INSTANCE.getLanguages()
                val currentLanguage: String? = LocaleHelper.INSTANCE.getLanguage(it)
                adapter = LanguageRecyclerAdapter(
                    languages,
                    currentLanguage, this
                )
                // The view exists here because listLanguages is called only from onViewCreated.
                view!!.findViewById<RecyclerView>(R.id.rvLanguage).adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.rlLanguageRoot -> {
                // A row whose tag is not a LanguageData is ignored.
                val languageData: LanguageData = view.tag as? LanguageData ?: return
                // With no listener set, this returns and the dialog stays open. Otherwise dismiss runs
                // after the listener has handled the selection.
                languageSelectionListener?.onLanguageSelected(languageData) ?: return
                dismiss()
            }

            R.id.tvCancel -> this.dismiss()
        }
    }

    /**
     * isCancelable = false means back presses and outside touches do not close the dialog. Only
     * the cancel text or a selection handled by a listener dismisses it.
     */
    private fun setUp(alertId: Int, languageSelectionListener: LanguageSelectionListener) {
        setAlertId(alertId)
        this.languageSelectionListener = languageSelectionListener
        this.isCancelable = false
    }


    interface LanguageSelectionListener {
        fun onLanguageSelected(languageData: LanguageData)
    }

    data class LanguageData(
        val languageName: String? = null,
        val language: String? = null,
        val code: String? = null
    )

    companion object {

        /**
         * This is the path that sets the listener and alert id, so a dialog built through the
         * plain constructor has no listener.
         */
        fun create(
            alertId: Int,
            languageSelectionListener: LanguageSelectionListener
        ): LanguageListDialog {
            val dialog = LanguageListDialog()
            dialog.setUp(alertId, languageSelectionListener)
            return dialog
        }
    }
}
