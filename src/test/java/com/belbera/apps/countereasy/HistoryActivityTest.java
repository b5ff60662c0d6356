/*
 * Tests HistoryActivity against the real database. Counters are created through CounterManager,
 * the screen is opened, and rows are read back from the RecyclerView after a forced layout.
 * flushDb calls between steps keep database writes in order, and waitFor covers the list arriving
 * late through LiveData. The default counter "Counter Easy" exists from the start, so opening
 * after adding n counters waits for n + 1 rows.
 */
package com.belbera.apps.countereasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.AlertDialog;

import com.belbera.apps.countereasy.alerts.CounterManager;
import com.belbera.apps.countereasy.locale.FilterDialogFragment;
import com.belbera.apps.countereasy.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivityTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Creates a counter as the New dialog does, then sets its count. */
    private void addCounter(String name, int count) throws Exception {
        // Flushed first, so the previous counter's writes finish before the next counter is
        // created.
        flushDb();
        Thread.sleep(5);
        CounterManager.Companion.getInstance().createNewCounter(context, name, 33);
        // The count is set in memory, then written by updateCurrentCounterToDb; the flushes in
        // between let the insert and its callback finish first.
        CounterManager.Companion.getInstance().updateCurrentCounterCount(count);
        flushDb();
        CounterManager.Companion.getInstance().updateCurrentCounterToDb(context);
        flushDb();
    }

    private static List<String> shownNames(HistoryActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycleView);
        List<String> names = new ArrayList<>();
        // RecyclerView creates child views only on layout; laying out at 480 by 2000 pixels gives
        // room for the few rows these tests use, so the child count matches the rows shown.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private static HistoryActivity open(int expectedRows) throws Exception {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // Waits on the adapter count rather than the child views, because the data arrives after
        // setup.
        waitFor(() -> list.getAdapter().getItemCount() == expectedRows);
        return activity;
    }

    private static Menu menu(HistoryActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private static <T extends DialogFragment> T dialog(HistoryActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails the test with the dialog type's name when no fragment of that type is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void listsNewestFirstAndTappingOneMakesItCurrent() throws Exception {
        addCounter("Alpha", 4);
        addCounter("Beta", 9);
        // MainActivity is kept alive in the background, so the test can check afterwards what the
        // history tap changed.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        HistoryActivity activity = open(3);
        assertEquals(List.of("Beta", "Alpha", "Counter Easy"), shownNames(activity));

        ((RecyclerView) activity.findViewById(R.id.recycleView)).getChildAt(1).performClick();
        // The tapped row is Alpha, second in the newest-first list; choosing it closes the history
        // screen.
        assertTrue(activity.isFinishing());
        main.restart().start().resume();
        assertEquals("Alpha", ((TextView) main.get().findViewById(R.id.tvCounterName)).getText().toString());
        main.get().findViewById(R.id.btnPlus).performClick();
        // Alpha was saved with count 4, so one plus click showing 5 proves its stored count came
        // back with it.
        assertEquals("5", ((TextView) main.get().findViewById(R.id.tvCount)).getText().toString());
        main.pause();
        flushDb();
        HistoryActivity again = open(3);
        assertTrue(shownNames(again).contains("Beta"));
    }

    @Test
    public void searchKeepsMatchingNamesOnSubmitAndShowsTheEmptyViewForNone() throws Exception {
        addCounter("Morning walk", 1);
        addCounter("Evening WALK", 2);
        HistoryActivity activity = open(3);
        shadowOf(Looper.getMainLooper()).idle();
        SearchView search = (SearchView) menu(activity).findItem(R.id.action_search).getActionView();

        // Submitting the query applies the filter; "walk" then matches both names whatever their
        // case.
        search.setQuery("walk", true);
        shadowOf(Looper.getMainLooper()).idle();
        // Evening WALK comes first as the newer match, so filtering keeps newest-first order.
        assertEquals(List.of("Evening WALK", "Morning walk"), shownNames(activity));

        search.setQuery("run", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), shownNames(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyCounterList).getVisibility());
    }

    @Test
    public void chosenSortOrdersTheListIsSavedAndANewCounterResetsIt() throws Exception {
        // Two counters named A, with counts 1 and 5, make the second sort key visible.
        addCounter("B", 7);
        addCounter("A", 1);
        addCounter("A", 5);
        HistoryActivity activity = open(4);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.action_sort));
        FilterDialogFragment filter = dialog(activity, FilterDialogFragment.class);
        LinearLayout boxes = filter.getView().findViewById(R.id.llFilters);
        ((CheckBox) boxes.getChildAt(0)).setChecked(true);   // name
        ((CheckBox) boxes.getChildAt(1)).setChecked(true);   // count
        filter.getView().findViewById(R.id.tvOk).performClick();
        // With name then count chosen, "A" < "B" < "Counter Easy", and between the two A rows the
        // count 5 comes first, as the next check shows.
        waitFor(() -> shownNames(activity).equals(List.of("A", "A", "B", "Counter Easy")));
        RecyclerView list = activity.findViewById(R.id.recycleView);
        assertEquals("5", ((TextView) list.getChildAt(0).findViewById(R.id.tvCount)).getText().toString());

        // restartApp drops every singleton, so the same order afterwards must come from the saved
        // setting.
        restartApp();
        assertEquals(List.of("A", "A", "B", "Counter Easy"), shownNames(open(4)));
        addCounter("C", 0);
        // Creating C drops the saved sort, and the list returns to newest first with C on top.
        assertEquals(List.of("C", "A", "A", "B", "Counter Easy"), shownNames(open(5)));
    }

    @Test
    public void deletingOneOrAllButTheCurrentIsConfirmedFirst() throws Exception {
        addCounter("Old", 1);
        addCounter("Older", 2);
        addCounter("Current", 3);
        HistoryActivity activity = open(4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ibDelete).getVisibility());
        shownNames(activity);
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // Row 0 is the current counter, whose delete button is hidden, so it cannot be removed
        // from its row.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.ibDeleteRow).getVisibility());

        // Row 1 is Older; it is deleted only after the confirmation's positive button is pressed.
        list.getChildAt(1).findViewById(R.id.ibDeleteRow).performClick();
        AlertDialog confirm = dialog(activity, AlertDialog.class);
        confirm.getView().findViewById(R.id.tvPositive).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(List.of("Current", "Old", "Counter Easy"), shownNames(activity));

        activity.findViewById(R.id.ibDelete).performClick();
        dialog(activity, AlertDialog.class).getView().findViewById(R.id.tvPositive).performClick();
        // Delete-all removes every counter but the current one, the default counter included.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Current"), shownNames(activity));
        // With nothing left to delete, the header delete button is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ibDelete).getVisibility());
    }

    @Test
    public void infoButtonShowsTheInfoDialog() throws Exception {
        HistoryActivity activity = open(1);
        activity.findViewById(R.id.ibInfo).performClick();
        AlertDialog info = dialog(activity, AlertDialog.class);
        assertEquals(context.getString(R.string.info), ((TextView) info.getView().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(context.getString(R.string.info_description_history),
                ((TextView) info.getView().findViewById(R.id.tvMessage)).getText().toString());
    }
}
