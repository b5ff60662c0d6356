/*
 * Tests theme and language choice. Picking a row in ThemeActivity recreates the open MainActivity
 * in the new colours, while setting the same theme again does not recreate it. The choice is
 * logged to analytics and kept after a restart, and an unreadable stored theme yields the default.
 * Picking a language in the dialog recreates the screen in that locale, cancelling leaves the
 * setting at default, and default follows the system locale. row forces a layout, so the list's
 * child views exist and can be clicked.
 */
package com.belbera.apps.countereasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbera.apps.countereasy.alerts.ThemeManager;
import com.belbera.apps.countereasy.locale.LanguageListDialog;
import com.belbera.apps.countereasy.models.ThemeData;
import com.belbera.apps.countereasy.pro.R;
import com.belbera.apps.countereasy.sp.SpManager;
import com.belbera.apps.countereasy.utils.LocaleHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Locale;

public class ThemeAndLanguageTest extends AppTestCase {

    private static View row(RecyclerView list, int position) {
        // A RecyclerView has no child views until it is laid out; with a fixed 480 by 4000 box the
        // top rows are laid out, and child index matches adapter position from the top.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position);
    }

    private static int color(View view) {
        // Expects a plain ColorDrawable background; any other drawable makes the cast fail.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int rootColor(MainActivity activity) {
        return color(activity.findViewById(R.id.rlRoot));
    }

    @Test
    public void chosenThemeRecoloursOpenScreensAndSurvivesARestart() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = main.get();
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        RecyclerView list = themes.findViewById(R.id.rvTheme);
        assertEquals(ThemeData.getThemes().size(), list.getAdapter().getItemCount());
        // Index 3 is taken as the Dark theme, and the row's name check below confirms it.
        ThemeData dark = ThemeData.getThemes().get(3);
        assertEquals("Dark", ((TextView) row(list, 3).findViewById(R.id.tvThemeName)).getText().toString());

        row(list, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a theme recreates MainActivity, so the controller now holds a new instance.
        assertNotSame(before, main.get());
        assertEquals(dark.getBgColor(), rootColor(main.get()));
        assertEquals(dark.getBgColor(), color(main.get().findViewById(R.id.rlTaskBar)));
        assertEquals(dark.getForegroundColor(), color(main.get().findViewById(R.id.btnPlus)));
        MainActivity recoloured = main.get();
        // Setting the theme already in use must not recreate the screen, as the same-instance
        // check shows.
        ThemeManager.Companion.getInstance().setTheme(dark);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(recoloured, main.get());
        // The choice is logged under the analytics tag with its theme name.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("theme=Dark")));

        restartApp();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The theme is read from storage after the restart, so the new screen has the dark
        // background.
        assertEquals(dark.getBgColor(), rootColor(restarted));
    }

    @Test
    public void unreadableStoredThemeFallsBackToTheDefault() throws Exception {
        // Stores text that cannot be parsed as a theme, then restarts so the manager has to load
        // it again.
        SpManager.Companion.getInstance().saveTheme("{not a theme");
        restartApp();
        // The first read makes the manager load the stored value; idling then lets any work it
        // posted finish before the second read.
        ThemeManager.Companion.getInstance().getBgColor();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThemeData.getDefault().getBgColor(), ThemeManager.Companion.getInstance().getBgColor());
    }

    @Test
    public void chosenLanguageRecreatesTheScreenInThatLocale() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // One plus press before the change, so the count view has a value to check after
        // recreation.
        main.get().findViewById(R.id.btnPlus).performClick();
        main.get().findViewById(R.id.tvOptions).performClick();
        main.get().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_language));
        shadowOf(Looper.getMainLooper()).idle();
        LanguageListDialog dialog = (LanguageListDialog) main.get().getSupportFragmentManager()
                .findFragmentByTag(LanguageListDialog.class.getSimpleName());
        RecyclerView list = dialog.getView().findViewById(R.id.rvLanguage);
        // With no language chosen yet, the first row is marked as selected.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tvSelected).getVisibility());   // "Default"
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.tvSelected).getVisibility());

        row(list, 2).performClick();   // Arabic
        shadowOf(Looper.getMainLooper()).idle();
        // The choice is saved as the language code ar.
        assertEquals("ar", LocaleHelper.INSTANCE.getLanguage(main.get()));
        assertEquals("\u0661", ((TextView) main.get().findViewById(R.id.tvCount)).getText().toString());
    }

    @Test
    public void cancelKeepsTheLanguageAndDefaultFollowsTheSystem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tvOptions).performClick();
        activity.onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_language));
        shadowOf(Looper.getMainLooper()).idle();
        LanguageListDialog dialog = (LanguageListDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(LanguageListDialog.class.getSimpleName());
        dialog.getView().findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel removes the dialog and leaves the stored language unchanged.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(LanguageListDialog.class.getSimpleName()) == null);
        assertEquals("default", LocaleHelper.INSTANCE.getLanguage(activity));

        Context context = RuntimeEnvironment.getApplication();
        // Switching to fr first means the later switch to default has to change something to pass.
        LocaleHelper.INSTANCE.setLocale(context, "fr");
        Context localized = LocaleHelper.INSTANCE.setLocale(context, "default");
        // The system Resources carry the device locale, separate from the app context's
        // configuration.
        String system = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        assertEquals(system, localized.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // default also resets Locale.getDefault, not only the configuration of the returned
        // context.
        assertEquals(system, Locale.getDefault().getLanguage());
    }
}
