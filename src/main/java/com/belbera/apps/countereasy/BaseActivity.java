/*
 * Base activity that other screens extend for shared setup. Its context is wrapped by LocaleHelper
 * before attachment, it asks for portrait orientation and colours the status bar from
 * ThemeManager. It rebuilds itself when the observed theme id differs from the one seen at
 * creation. After each setContentView it tints the common root and task-bar views and wires up the
 * back button when they exist.
 */
package com.belbera.apps.countereasy;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.belbera.apps.countereasy.alerts.ThemeManager;
import com.belbera.apps.countereasy.models.ThemeData;
import com.belbera.apps.countereasy.pro.R;
import com.belbera.apps.countereasy.utils.LocaleHelper;

import com.pelnevik.dialogs.ProUpgradeDialog;

import kotlin.jvm.internal.Intrinsics;

public class BaseActivity extends AppCompatActivity implements ProUpgradeDialog.DialogActionListener {

    @Override
    protected void attachBaseContext(Context newBase) {
        Intrinsics.checkParameterIsNotNull(newBase, "newBase");
        // The context returned by LocaleHelper.onAttach, not newBase itself, becomes the base
        // context.
        super.attachBaseContext(LocaleHelper.INSTANCE.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Any failure here is swallowed silently, so creation continues in whatever
            // orientation the system allows.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Throwable e) {
        }

        //set status bar color
        try {
            // setStatusBarColor exists only from API 21. Translucent status is cleared and
            // system-bar backgrounds enabled first, because otherwise the colour does not show.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(ThemeManager.Companion.getInstance().getBgColor());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The id is captured once per instance. LiveData hands the current value to a new
        // observer, so an unchanged id is ignored instead of causing an endless recreate loop.
        final int initialThemeId = ThemeManager.Companion.getInstance().getThemeId();
        // recreate the activity once the theme changes
        ThemeManager.Companion.getInstance().getThemeData().observe(this, new Observer<ThemeData>() {
            @Override
            public final void onChanged(ThemeData themeData) {
                if (themeData != null) {
                    if (themeData.getThemeId() != initialThemeId) {
                        // The rebuilt instance captures the new id as its own initialThemeId.
                        recreate();
                    }
                }
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        final ThemeManager themeManager = ThemeManager.Companion.getInstance();

        // The lookup returns null for layouts without this view, and the check skips tinting in
        // that case.
        RelativeLayout rlRoot = (RelativeLayout) findViewById(R.id.rlRoot);
        if (rlRoot != null)
            rlRoot.setBackgroundColor(themeManager.getBgColor());

        // action bar
        RelativeLayout rlTaskBar = (RelativeLayout) findViewById(R.id.rlTaskBar);
        if (rlTaskBar != null)
            rlTaskBar.setBackgroundColor(themeManager.getBgColor());

        View ibBack = findViewById(R.id.ibBack);
        if (ibBack != null)
            ibBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Routing through onBackPressed keeps any subclass override in effect.
                    BaseActivity.this.onBackPressed();
                }
            });

        // Only HistoryActivity gets its toolbar tinted, and only if its layout has R.id.toolbar.
        if (this instanceof HistoryActivity) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (toolbar != null) {
                toolbar.setBackgroundColor(themeManager.getBgColor());
            }
        }
    }

    /**
     * Empty default for the dialog callback, so subclasses override it only when they react to
     * button presses.
     */
    public void onButtonPressed(int alertId, int buttonId) {
    }
}
