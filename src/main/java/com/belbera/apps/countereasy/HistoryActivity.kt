/*
 * Shows the stored counters in a searchable list where a row can be chosen as the current counter
 * or deleted, and all counters can be deleted at once. A LiveData list from CounterManager feeds
 * historyObserver, which copies it into historyList and re-runs the last submitted search.
 * performSearch then rebuilds searchedHistoryList, the list the adapter was built on, and toggles
 * the empty view. Applying the filter dialog swaps in a fresh LiveData through loadCounterList.
 * Deletions go straight to CounterManager and neither list is edited directly, so the screen
 * changes only when the observed data emits again.
 */
package com.belbera.apps.countereasy

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.AlertDialog
import app.dialogs.EditTextDialog
import com.belbera.apps.countereasy.adapter.HistoryAdapter
import com.belbera.apps.countereasy.alerts.CounterManager
import com.belbera.apps.countereasy.alerts.FirebaseAnalyticsManager
import com.belbera.apps.countereasy.alerts.ThemeManager
import com.belbera.apps.countereasy.db.entity.Counter
import com.belbera.apps.countereasy.locale.FilterDialogFragment
import com.belbera.apps.countereasy.pro.R

class HistoryActivity : BaseActivity(), FilterDialogFragment.OnFilterApplied, SearchView.OnQueryTextListener {

    private var historyAdapter: HistoryAdapter? = null
    private val historyList = ArrayList<Counter>()
    /**
     * Filtered view of historyList that the adapter holds as the same instance, so it must be
     * changed in place and followed by notifyDataSetChanged rather than reassigned.
     */
    private val searchedHistoryList = ArrayList<Counter>()
    /**
     * Kept so loadCounterList can detach historyObserver from the old source before observing a
     * new one.
     */
    private var historyListLiveData: LiveData<List<Counter>>? = null
    private var etSearchView: EditText? = null
    /**
     * Last submitted query, where null means no filter; it survives data updates so a refreshed
     * list stays filtered.
     */
    private var searchedText: String? = null

    private val historyObserver = object : Observer<List<Counter>> {
        override fun onChanged(historyList: List<Counter>?) {
            updateHistoryList(historyList)
        }

        private fun updateHistoryList(list: List<Counter>?) {
            if (list != null) {
                // The delete-all button shows only with two or more counters: a size of 1 hides
                // it, a size of 2 shows it. INVISIBLE keeps its layout space.
                findViewById<ImageButton>(R.id.ibDelete).visibility = if (list.size > 1) View.VISIBLE else View.INVISIBLE
                this@HistoryActivity.historyList.clear()
                this@HistoryActivity.historyList.addAll(list)
                // Filters the new data with the last submitted query instead of showing the raw
                // list.
                performSearch(searchedText)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        FirebaseAnalyticsManager.getInstance().trackScreen(javaClass.simpleName)
        setUp()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_history_activity, menu)
        val searchItem = menu?.findItem(R.id.action_search)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = searchItem?.let { it.actionView as SearchView }
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // The SearchView's inner text field is found by the search_src_text id so its text and
        // hint can be recolored white and light grey.
        etSearchView = searchView?.findViewById<EditText>(R.id.search_src_text)
        etSearchView?.setTextColor(ContextCompat.getColor(applicationContext, R.color.white))
        etSearchView?.setHintTextColor(ContextCompat.getColor(applicationContext, R.color.light_grey))
        val searchCloseIcon = searchView?.findViewById<ImageView>(R.id.search_close_btn)
        searchCloseIcon?.setImageResource(R.drawable.ic_close_white_24dp)
        searchView?.setOnQueryTextListener(this)

        // While the search field is expanded every other menu item is hidden, and they return on
        // collapse; returning true lets the expand or collapse go ahead.
        searchItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem?): Boolean {
                setToolBarIconVisibility(menu, searchItem, false)
                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem?): Boolean {
                setToolBarIconVisibility(menu, searchItem, true)
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_sort -> {
                val filterDialog = FilterDialogFragment()
                filterDialog.setOnFilterApplied(this)
                filterDialog.show(supportFragmentManager, "FilterDialogFragment")
                true
            }
            R.id.action_delete_all -> {
                handleDeleteAllClicked()
                true
            }
            R.id.action_info -> {
                handleInfoButtonClicked()
                true
            }
            // Consumed without action, since the SearchView action view handles its own expansion.
            R.id.action_search -> {
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        searchedText = query
        performSearch(searchedText)
        // Returning false leaves the SearchView to run its default submit handling after the list
        // is filtered.
        return false
    }

    /**
     * Typing alone never filters; the list changes only on submit, so the filter stays at the last
     * submitted query until another one is submitted.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }

    /**
     * Re-queries through a new LiveData once the filter dialog reports that it was applied.
     */
    override fun onFilterApplied() {
        loadCounterList()
    }

    private fun setUp() {
        setSupportActionBar(findViewById(R.id.toolbar))
        title = getString(R.string.counter_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The first listener deletes a row and the second selects it; both read the Counter from
        // the clicked view's tag, and the delete listener does nothing when the tag is not a
        // Counter.
        historyAdapter = HistoryAdapter(searchedHistoryList, View.OnClickListener { view ->
            val counter = if (view.tag is Counter) (view.tag as Counter) else null
            counter?.let {
                createDeleteCounterAlert(it)
            }
        }, View.OnClickListener { view ->
            val counter = if (view.tag is Counter) (view.tag as Counter) else null
            handleHistoryItemClicked(counter)
        })

        findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleView).setAdapter(historyAdapter)
        // Runs after the adapter is attached, so the first emission has an adapter to notify.
        loadCounterList()

        findViewById<ImageButton>(R.id.ibDelete).setOnClickListener {
            handleDeleteAllClicked()
        }
        findViewById<ImageButton>(R.id.ibInfo).setOnClickListener {
            handleInfoButtonClicked()
        }
    }

    private fun performSearch(text: String?) {
        // Posting to the RecyclerView defers the rebuild to a later main-thread turn, so the
        // adapter is not notified in the middle of the current layout or callback.
        findViewById<RecyclerView>(R.id.recycleView).post {
            if (text.isNullOrEmpty())  {
                searchedHistoryList.clear()
                searchedHistoryList.addAll(historyList)
            } else {
                searchedHistoryList.clear()
                // Matching is a case-insensitive substring test on the name, so the query "cup"
                // matches "Coffee Cups"; an exception on any row just skips that row.
                for (i in 0 until historyList.size) {
                    try {
                        val counter = historyList[i]
                        if (counter.name.contains(text.toString(), true)) {
                            searchedHistoryList.add(counter)
                        }
                    } catch (ignore: Exception) { }
                }
            }
            historyAdapter?.notifyDataSetChanged()
            // The empty view shows when nothing matches, which also covers having no counters at
            // all.
            if (searchedHistoryList.isEmpty()) findViewById<View>(R.id.emptyCounterList)?.visibility = View.VISIBLE
            else findViewById<View>(R.id.emptyCounterList)?.visibility = View.GONE
        }
    }

    private fun loadCounterList() {
        // Without detaching first, an old source could keep pushing its list into historyList
        // alongside the new one.
        historyListLiveData?.removeObserver(historyObserver)
        historyListLiveData = CounterManager.getInstance().getCounterListOrdered(applicationContext)
        historyListLiveData?.observe(this, historyObserver)
    }

    private fun handleHistoryItemClicked(counter: Counter?) {
        if (counter != null) {
            // The chosen counter's id is saved as the current one, and every other row loses its
            // current flag, before it is handed over as the current instance.
            CounterManager.getInstance().saveCurrentCounterId(applicationContext, counter.id)
            // The flag is set on the clicked instance before that instance is handed to
            // CounterManager, and then the activity closes.
            counter.isCurrent = true
            CounterManager.getInstance().setMCurrentCounter(counter)
            finish()
        }
    }

    // Shows or hides every menu item except the given one
    private fun setToolBarIconVisibility(menu: Menu?, exceptionalItem: MenuItem?, visible: Boolean) {
        // Posted to the toolbar so the changes run on a later main-thread turn rather than inside
        // the expand or collapse callback.
        findViewById<Toolbar>(R.id.toolbar).post {
            if (menu != null)
                // The item equal to exceptionalItem is skipped, which keeps the search item itself
                // visible while the others toggle.
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    if (item != exceptionalItem)
                        item.isVisible = visible
                }
        }
    }

    private fun handleInfoButtonClicked() {
        // An info dialog with only a positive button, colored from the current theme.
        val infoAlert = AlertDialog.create(1, getString(R.string.info), getString(R.string.info_description_history))
        infoAlert.setPositiveText(getString(R.string.ok))
        infoAlert.setPrimaryColor(ThemeManager.getInstance().counterBgColor)
        infoAlert.setSecondaryColor(ThemeManager.getInstance().textColor)
        infoAlert.show(supportFragmentManager, AlertDialog::class.java.simpleName)
    }

    private fun handleDeleteAllClicked() {
        val dialog = AlertDialog.create(1, getString(R.string.alert), getString(R.string.delete_all_counters))
        // Only the OK button deletes anything, because cancel is given no listener.
        dialog.setPositiveButton(getString(R.string.ok), object : AlertDialog.ButtonClickListener {
            override fun onButtonClick(action: Int, tag: Int) {
                handleDeleteAllItem()
            }
        })
        dialog.setNegativeButton(getString(R.string.cancel), null)
        dialog.setPrimaryColor(ThemeManager.getInstance().counterBgColor)
        dialog.setSecondaryColor(ThemeManager.getInstance().textColor)
        dialog.show(supportFragmentManager, EditTextDialog::class.java.simpleName)
    }

    private fun handleDeleteAllItem() {
        // Neither list is touched here; any change on screen must arrive through historyObserver.
        CounterManager.getInstance().deleteALLCountersFromDb(applicationContext)
    }

    private fun createDeleteCounterAlert(counter: Counter) {
        val dialog = AlertDialog.create(1, getString(R.string.alert), getString(R.string.delete_this_counter))
        // The counter confirmed here is the one captured when its row's delete listener created
        // this alert.
        dialog.setPositiveButton(getString(R.string.ok), object : AlertDialog.ButtonClickListener {
            override fun onButtonClick(action: Int, tag: Int) {
                handleDeleteCounter(counter)
            }
        })
        dialog.setNegativeButton(getString(R.string.cancel), null)
        dialog.setPrimaryColor(ThemeManager.getInstance().counterBgColor)
        dialog.setSecondaryColor(ThemeManager.getInstance().textColor)
        dialog.show(supportFragmentManager, EditTextDialog::class.java.simpleName)
    }

    private fun handleDeleteCounter(counter: Counter) {
        // As with delete-all, the lists are left alone and the row disappears only if the observed
        // LiveData emits again.
        CounterManager.getInstance().deleteCounterFromDb(applicationContext, counter)
    }

}
