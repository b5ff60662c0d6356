/*
 * Keeps the app's counter settings in one shared LiveData and gives tick-sound and vibration
 * feedback based on them. Callers get the single instance from getInstance and call init, which
 * installs a default CounterSettings and builds the sound pool. Each update method then changes
 * one field on that same settings object in place and saves the new value through SpManager.
 * playSound and doVibrate read the current flags each time they are called, and playSound depends
 * on the pool, sound id, load flag and volume that the setup path fills in.
 */
package com.belbera.apps.countereasy.alerts

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.lifecycle.MutableLiveData
import com.belbera.apps.countereasy.db.entity.CounterSettings
import com.belbera.apps.countereasy.pro.R
import com.belbera.apps.countereasy.sp.SpManager

class FeedbackManager() {
    /**
     * Holds the one CounterSettings object that every update method mutates directly; the setter
     * is private, so outside code can only read or observe it.
     */
    var settingsData = MutableLiveData<CounterSettings>()
        private set
    private var soundPool: SoundPool? = null
    /**
     * Set to true only by the load-complete callback for the current soundId, so playSound never
     * calls play before loading has finished.
     */
    private var soundLoaded = false
    /**
     * The stream volume as a fraction from 0 to 1, used for both the left and right channels.
     */
    private var volume = 0f
    
    /**
     * -1 means no sample is loaded; playSound skips any negative id.
     */
    private var soundId = -1

    private fun initializeMediaPlayer(context: Context) {
        // The SoundPool is built only when isSoundEnabled is true. Otherwise playSound does nothing.
        val isSoundEnabled = settingsData.value?.isSoundEnabled ?: false

        if(isSoundEnabled) {
            try {
                soundPool?.release()
                // Lollipop and later use the builder with default attributes; older versions use
                // the constructor with at most 2 streams at once on the music stream.
                soundPool = if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    SoundPool.Builder()
                        .build()
                } else {
                    SoundPool(2, AudioManager.STREAM_MUSIC, 0)
                }

                // The listener is registered before load is called, and the id check ignores
                // completions for any other sample.
                soundPool?.setOnLoadCompleteListener { _, id, _ ->
                    if (id == soundId) {
                        soundLoaded = true
                    }
                }

                soundId = soundPool?.load(context, R.raw.tick, 1) ?: -1

                val mgr = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val curVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC)
                val maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                // Example: a current music volume of 6 with a maximum of 15 gives 0.4; toFloat
                // avoids integer division, which would give 0.
                volume = curVolume / maxVolume.toFloat()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * A null settings value counts as vibration disabled; on API 26 and above the one-shot
     * VibrationEffect is used, and older versions use the duration-only call, both for 500 ms.
     */
    fun doVibrate(context: Context) {
        val settings = settingsData.value
        if (settings?.isVibrationEnabled == true) {
            val isApiAbove26 = SDK_INT >= Build.VERSION_CODES.O
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (isApiAbove26) {
                vibrator.vibrate(
                    VibrationEffect
                        .createOneShot(
                            500,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                )
            } else {
                vibrator.vibrate(500)
            }
        }
    }

    /**
     * Rebuilds the pool after saving, so turning sound on loads the tick sample at once;
     * settingsData is not re-posted here.
     */
    fun updateSoundState(context: Context, newState: Boolean) {
        var settings = settingsData.value
        if(settings != null){
            settings.isSoundEnabled = newState
        }

        SpManager.getInstance().saveSound(newState)

        initializeMediaPlayer(context)
    }

    fun updateLimit(limit: Int) {
        var settings = settingsData.value
        if(settings != null){
            settings.defaultLimit = limit
        }

        // LiveData does not notice in-place changes, so the same instance is posted again to
        // notify observers; postValue delivers on the main thread later, so this can be called
        // from any thread.
        settingsData.postValue(settingsData.value)

        SpManager.getInstance().saveDefaultLimit(limit)
    }

    fun updateNotificationTime(time: Long) {
        var settings = settingsData.value
        if(settings != null){
            settings.intervalMillis = time
        }

        settingsData.postValue(settingsData.value)

        SpManager.getInstance().saveNotificationTime(time)
    }

    fun updateIsShowLapCountState(newState: Boolean) {
        var settings = settingsData.value
        if(settings != null){
            settings.isShowLapCount = newState
        }

        settingsData.postValue(settingsData.value)

        SpManager.getInstance().saveIsShowLapCount(newState)
    }

    /**
     * Never returns null: if nothing has been set yet, a default CounterSettings is stored and
     * returned, and setValue means this first call must run on the main thread.
     */
    fun getSettings(): CounterSettings {
        if (settingsData.value == null) {
            settingsData.setValue(CounterSettings())
        }
        return settingsData.value ?: CounterSettings()
    }

    fun init(context: Context) {
        // Defaults are set before the pool is built, so initial sound setup follows the default
        // isSoundEnabled.
        settingsData.setValue(CounterSettings())

        initializeMediaPlayer(context)
    }

    fun updateMinusButtonState(newState: Boolean) {
        var settings = settingsData.value
        if(settings != null){
            settings.isShowMinusButton = newState
        }

        settingsData.postValue(settingsData.value)

        SpManager.getInstance().saveMinusButton(newState)
    }

    /**
     * Plays the tick once at the stored volume, priority 1, no loop, normal rate; it does nothing
     * until the sample has finished loading.
     */
    fun playSound() {
        val isSoundEnabled = settingsData.value?.isSoundEnabled ?: false

        if(isSoundEnabled) {

            try {
                if (soundLoaded && soundPool != null && soundId >= 0) {
                    soundPool?.play(soundId, volume, volume, 1, 0, 1f)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
    }

    fun updateShowNotification(newState: Boolean) {
        var settings = settingsData.value
        if(settings != null){
            settings.isNotifyEnabled = newState
        }

        settingsData.postValue(settingsData.value)

        SpManager.getInstance().saveNotificationEnabled(newState)
    }

    fun saveAppVersionCode() {
        SpManager.getInstance().saveAppVersionCode(1)
    }

    fun updateShowPercentState(newState: Boolean) {
        var settings = settingsData.value
        if(settings != null){
            settings.isShowPercent = newState
        }

        settingsData.postValue(settingsData.value)

        SpManager.getInstance().saveShowPercent(newState)
    }

    fun updateShowTimer(newState: Boolean) {
        var settings = settingsData.value
        if(settings != null){
            settings.isShowTimer = newState
        }

        settingsData.postValue(settingsData.value)

        SpManager.getInstance().saveTimerEnabled(newState)
    }

    fun updateTutorialState(newState: Boolean) {
        // Only enabling calls resetTutorial; disabling just clears the flag.
        if(newState) TutorialManager.getInstance().resetTutorial()
        
        var settings = settingsData.value
        if(settings != null){
            settings.isTutorialEnabled = newState
        }

        settingsData.postValue(settingsData.value)

        SpManager.getInstance().saveTutorial(newState)
    }

    /**
     * Saves the flag without re-posting settingsData; doVibrate reads the field directly, so the
     * change applies on its next call.
     */
    fun updateVibrationState(newState: Boolean) {
        var settings = settingsData.value
        if(settings != null){
            settings.isVibrationEnabled = newState
        }

        SpManager.getInstance().saveVibration(newState)
    }

    fun updateVolumeControlState(newState: Boolean) {
        var settings = settingsData.value
        if(settings != null){
            settings.isVolumeControlEnabled = newState
        }

        SpManager.getInstance().saveVolumeControl(newState)
    }

    companion object {

        @Volatile
        private var instance: FeedbackManager? = null

        /**
         * Double-checked locking: the unsynchronized read covers the common case, and the second
         * check inside the lock makes sure only one instance is created when threads race.
         */
        fun getInstance(): FeedbackManager {
            return instance ?: synchronized(this) {
                instance ?: newInstance().also { instance = it }
            }
        }

        private fun newInstance(): FeedbackManager {
            return FeedbackManager()
        }
    }
}
