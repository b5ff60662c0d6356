/*
 * Shows an elapsed-time counter in a tappable text view. While it runs, the count rises by one
 * each second, driven by a Handler. Tapping the text switches between running and paused, and a
 * play or pause icon sits to its left. The timerRunning flag is shared by the tick runnable and
 * the controls, and it alone keeps ticks going: stopping clears it and removes queued posts.
 * setCurrentTime restores a saved count and leaves the timer paused, and getTime reads the count
 * back.
 */
package com.belbera.apps.countereasy.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belbera.apps.countereasy.pro.R;

public final class TimerView extends RelativeLayout implements View.OnClickListener {

    public TimerView(Context context) {
        super(context);
        initUI();
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    public interface TimerListener {
    }


    /**
     * A no-argument Handler binds to the looper of the constructing thread, so ticks run on the
     * thread that created the view.
     */
    private final Handler timerHandler = new Handler();
    private final TimerRunnable timerRunnable = new TimerRunnable();

    private boolean timerRunning = false;
    private TextView tvTimer;

    private long time = 0;
    private TimerListener timerListener;

    /**
     * Field initializers run before this is called from the constructor, so the handler and
     * runnable already exist when resetTimer stops them. Resetting shows 00:00 with the play icon.
     */
    private void initUI() {
        View lay = LayoutInflater.from(getContext()).inflate(R.layout.layout_timer, null);
        tvTimer = (TextView) lay.findViewById(R.id.tvTimer);
        tvTimer.setOnClickListener(this);
        addView(lay);
        resetTimer();
    }

    /**
     * Stopping first ensures that at most one tick chain is queued. post runs the first tick right
     * away, so the count rises by one as soon as the timer resumes.
     */
    private void startTimerHandler() {
        stopTimerHandler();
        timerRunning = true;
        timerHandler.post(timerRunnable);
    }

    /**
     * Clearing the flag also stops a tick that has already been dequeued, because run() checks it
     * before counting.
     */
    private void stopTimerHandler() {
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacks(timerRunnable);
        timerRunning = false;
    }

    /**
     * This is the only place the count grows, and it refreshes the text on every tick.
     */
    private void updateTimeUI() {
        time += 1;
        tvTimer.setText(getFormattedTime(time));
    }

    /**
     * Example: 3725 gives hours 1, mins 2, secs 5, shown as "01:02:05". 125 gives hours 0, so the
     * short form "02:05" is used. Hours are not wrapped.
     */
    private String getFormattedTime(long timeRemain) {
        long hours;
        long mins;
        long secs;
        String format;
        Object[] arg;

        secs = timeRemain % 60;
        long timeRemain1 = timeRemain / 60;
        mins = timeRemain1 % 60;
        hours = timeRemain1 / 60;

        if (hours > 0) {
            format = "%02d:%02d:%02d";
            arg = new Object[]{hours, mins, secs};
        } else {
            format = "%02d:%02d";
            arg = new Object[]{mins, secs};
        }
        return String.format(format, arg);
    }


    private void setPlayPauseDrawable(boolean isPlaying) {
        Drawable drawable;
        int drResId = !isPlaying
                ? R.drawable.ic_play_arrow_white_24dp
                : R.drawable.ic_pause_black_24dp;
        drawable = ContextCompat.getDrawable(getContext(), drResId);
        if (drawable != null) {
            // setCompoundDrawables uses the bounds exactly as given, so they must be set first,
            // here to 50 by 50 px.
            drawable.setBounds(0, 0, 50, 50);
        }
        tvTimer.setCompoundDrawables(drawable, null, null, null);
    }

    final class TimerRunnable implements Runnable {
        @Override
        public void run() {
            if (timerRunning) {
                updateTimeUI();
                // Each tick reschedules itself about 1 s later, so the chain ends only when the
                // flag is cleared or the posts are removed.
                timerHandler.postDelayed(this, 1000L);
            }
        }
    }

    public final void pauseTimer() {
        setPlayPauseDrawable(false);
        stopTimerHandler();
    }

    public final void resetTimer() {
        pauseTimer();
        time = 0L;
        tvTimer.setText(getFormattedTime(time));
    }

    /**
     * This does nothing while the timer is already running, so repeated calls cannot double the
     * tick rate.
     */
    public final void resumeTimer() {
        if (!timerRunning) {
            setPlayPauseDrawable(true);
            startTimerHandler();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A closed screen's timer must not keep posting ticks that hold the view.
        stopTimerHandler();
    }

    public final long getTime() {
        return time;
    }

    /**
     * Only the stored count changes. The text keeps its old value until the next tick.
     */
    public final void setTime(long time) {
        this.time = time;
    }

    public final TimerListener getTimerListener() {
        return timerListener;
    }

    public final void setTimerListener(TimerListener timerListener) {
        this.timerListener = timerListener;
    }

    @Override
    public void onClick(View v) {
        // Only taps on the time text toggle the timer.
        if (v != null && v.getId() == R.id.tvTimer) {
            if (timerRunning) {
                pauseTimer();
            } else {
                resumeTimer();
            }
        }
    }

    /**
     * The count is shown, then the timer is paused, so a restored value appears stopped with the
     * play icon.
     */
    public final void setCurrentTime(long currentCounterTimer) {
        time = currentCounterTimer;
        tvTimer.setText(getFormattedTime(time));
        pauseTimer();
    }

}
