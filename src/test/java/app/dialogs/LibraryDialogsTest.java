/*
 * Shows the shared dialogs inside a Robolectric host activity and checks them through their
 * inflated views. Each test builds a dialog, shows it and reads text, hints, text colours and
 * backgrounds by view id. It then clicks a button and checks the string the listener appended to
 * calls, and whether the fragment was removed. The helpers idle the main looper after show and
 * click because fragment transactions and click results are posted, not run at once. Each check
 * removes the entry it reads, so a leftover entry makes a later assertion fail.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.belbera.apps.countereasy.AppTestCase;
import com.belbera.apps.countereasy.pro.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The library dialogs: texts and colours shown, each button reported to the listener, empty fields refused. */
public class LibraryDialogsTest extends AppTestCase {
    /**
     * JUnit creates a new instance for each test, so each test gets its own set-up host whose
     * FragmentManager the dialogs are shown in.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Each listener appends "alertId:result". Tests take entries from the front as they check
     * them, so the list is empty between steps.
     */
    private final List<String> calls = new ArrayList<>();

    private <T extends DialogFragment> T show(T dialog) {
        dialog.show(host.getSupportFragmentManager(), "dialog");
        // show() only commits a fragment transaction; idling runs it, so the dialog's view exists
        // before view() is called.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static <T extends View> T view(DialogFragment dialog, int id) {
        // Works only after show(), because getView() is null until the fragment has created its
        // view.
        return dialog.getView().findViewById(id);
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    private static void click(DialogFragment dialog, int id) {
        view(dialog, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int background(DialogFragment dialog, int id) {
        // Assumes the background is a plain ColorDrawable; any other drawable throws
        // ClassCastException here.
        return ((ColorDrawable) view(dialog, id).getBackground()).getColor();
    }

    /** Clicks OK with the field emptied: refused with a toast, the dialog stays and nothing is reported. */
    private void assertEmptyRefused(DialogFragment dialog, int field) {
        TextView input = view(dialog, field);
        String before = input.getText().toString();
        // Counted before the click, so the check tells a new toast from one left by an earlier
        // step.
        int toasts = ShadowToast.shownToastCount();
        input.setText("");
        click(dialog, R.id.tvOk);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Field cannot be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertEquals(0, calls.size());
        // Restores the text, so the next field check or the final OK click sees valid input again.
        input.setText(before);
    }

    @Test
    public void alertDialogShowsTextsAndColoursAndReportsEachButton() {
        // Pairs each button id with the value expected as buttonId in the callback, so tvNegative
        // must report "7:2". The loop builds a new dialog for each button because a click
        // dismisses the dialog.
        int[][] buttons = {{R.id.tvPositive, 1}, {R.id.tvNegative, 2}, {R.id.tvNeutral, 3}};
        for (int[] button : buttons) {
            AlertDialog dialog = AlertDialog.create(7, "Delete", "Delete this item?");
            dialog.setPositiveButton("OK", (alertId, pressed) -> calls.add(alertId + ":" + pressed));
            dialog.setNegativeButton("Cancel", (alertId, pressed) -> calls.add(alertId + ":" + pressed));
            dialog.setNeutralButton("Later", (alertId, pressed) -> calls.add(alertId + ":" + pressed));
            dialog.setPrimaryColor(Color.RED);
            dialog.setSecondaryColor(Color.BLUE);
            show(dialog);
            assertEquals("Delete", text(dialog, R.id.tvTitle));
            assertEquals("Delete this item?", text(dialog, R.id.tvMessage));
            assertEquals("OK Cancel Later", text(dialog, R.id.tvPositive) + " " + text(dialog, R.id.tvNegative) + " " + text(dialog, R.id.tvNeutral));
            assertEquals(View.VISIBLE, view(dialog, R.id.tvNeutral).getVisibility());
            assertEquals(Color.RED, background(dialog, R.id.rlTitleBg));
            // Only the button under test is checked for the primary colour, so each pass covers
            // one of the three buttons.
            assertEquals(Color.RED, ((TextView) view(dialog, button[0])).getCurrentTextColor());
            assertEquals(Color.BLUE, background(dialog, R.id.rlContainer));

            click(dialog, button[0]);
            // remove(0) both checks the entry and empties calls, so a second report from one click
            // would make the next pass read the wrong entry.
            assertEquals("7:" + button[1], calls.remove(0));
            assertFalse(dialog.isAdded());
        }
    }

    @Test
    public void editTextDialogRefusesEmptyTextThenReportsTextOrCancel() {
        EditTextDialog.TextEditedListener listener = new EditTextDialog.TextEditedListener() {
            @Override
            public void onCancel(int alertId) {
                calls.add(alertId + ":cancel");
            }

            @Override
            public void onTextEdited(int alertId, String text, Object editingObject) {
                calls.add(alertId + ":" + text);
            }
        };
        // Going by the assertions below, the arguments are id 4, the title, the initial text "33",
        // the hint "Limit", and false, with which an empty field is refused.
        EditTextDialog dialog = EditTextDialog.Companion.create(4, "Default limit", "33", "Limit", false, listener);
        dialog.setPrimaryColor(Color.RED);
        show(dialog);
        assertEquals("Default limit", text(dialog, R.id.tvTitle));
        assertEquals("33", text(dialog, R.id.etAppName));
        assertEquals("Limit", ((TextInputLayout) view(dialog, R.id.tilAppName)).getHint().toString());
        assertEquals(Color.RED, ((TextView) view(dialog, R.id.tvOk)).getCurrentTextColor());
        // Runs before the OK click, so the refused attempt leaves calls empty and the original
        // "33" is back for the accepted click.
        assertEmptyRefused(dialog, R.id.etAppName);
        click(dialog, R.id.tvOk);
        assertEquals("4:33", calls.remove(0));
        assertFalse(dialog.isAdded());

        // With true, empty text is accepted and reported as "5:", with nothing after the colon.
        EditTextDialog optional = show(EditTextDialog.Companion.create(5, "Note", "", "Note", true, listener));
        click(optional, R.id.tvOk);
        assertEquals("5:", calls.remove(0));
        EditTextDialog cancelled = show(EditTextDialog.Companion.create(6, "Note", "x", "Note", false, listener));
        click(cancelled, R.id.tvCancel);
        assertEquals("6:cancel", calls.remove(0));
        assertFalse(cancelled.isAdded());
    }

    @Test
    public void multipleEditTextDialogRequiresEachShownFieldAndReportsValuesOrCancel() {
        MultipleEditTextDialog.TextEditedListener listener = new MultipleEditTextDialog.TextEditedListener() {
            @Override
            public void onCancel(int alertId) {
                calls.add(alertId + ":cancel");
            }

            @Override
            public void onSave(int alertId, String text, int count, int limit, Object editingObject) {
                // Joined as id:text:count:limit, so "3:Beads:5:33" means name Beads, count 5,
                // limit 33.
                calls.add(alertId + ":" + text + ":" + count + ":" + limit);
            }
        };
        // The arguments run id, title, name, count, name hint, limit, limit hint, then the flag
        // and the listener. The count 5 comes before the limit 33 here, while the view check below
        // reads the limit field before the count field.
        MultipleEditTextDialog edit = MultipleEditTextDialog.companion.create(3, "Edit", "Beads", 5, "Name", 33, "Limit", false, listener);
        edit.setSecondaryColor(Color.BLUE);
        show(edit);
        assertEquals("Edit", text(edit, R.id.tvTitle));
        assertEquals("Beads 33 5", text(edit, R.id.etAppName) + " " + text(edit, R.id.etLimit) + " " + text(edit, R.id.etCount));
        assertEquals("Name", ((TextInputLayout) view(edit, R.id.tilAppName)).getHint().toString());
        assertEquals("Limit", ((TextInputLayout) view(edit, R.id.tilLimit)).getHint().toString());
        assertEquals(Color.BLUE, background(edit, R.id.rlContainer));
        // Each of the three fields, emptied on its own, must make OK fail; assertEmptyRefused
        // restores each field before the next one.
        for (int field : new int[]{R.id.etAppName, R.id.etLimit, R.id.etCount}) {
            assertEmptyRefused(edit, field);
        }
        click(edit, R.id.tvOk);
        assertEquals("3:Beads:5:33", calls.remove(0));
        assertFalse(edit.isAdded());

        // Without a count the count row is hidden, not required, and reported as -1.
        MultipleEditTextDialog create = show(MultipleEditTextDialog.companion.create(2, "New", "", -1, "Name", 10, "Limit", false, listener));
        assertEquals(View.GONE, view(create, R.id.rlCountContainer).getVisibility());
        ((TextView) view(create, R.id.etAppName)).setText("Steps");
        click(create, R.id.tvOk);
        assertEquals("2:Steps:-1:10", calls.remove(0));
        MultipleEditTextDialog cancelled = show(MultipleEditTextDialog.companion.create(2, "New", "", -1, "Name", 10, "Limit", false, listener));
        click(cancelled, R.id.tvCancel);
        assertEquals("2:cancel", calls.remove(0));
        assertFalse(cancelled.isAdded());
    }
}
