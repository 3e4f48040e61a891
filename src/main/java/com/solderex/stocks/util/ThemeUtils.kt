/*
 * Applies the stored theme preference to an activity in three places: its style, its
 * recents-screen task description, and its status bar color. Each method reads the preference
 * afresh. Only DARK selects dark resources, so SYSTEM and LIGHT both get the light ones.
 */
package com.solderex.stocks.util

import android.app.Activity
import android.app.ActivityManager
import android.graphics.BitmapFactory
import android.os.Build
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.model.preferences.Theme

object ThemeUtils {

    /**
     * Apply theme
     */
    fun applyTheme(activity: Activity) {
        val theme = App.instance.component.preferencesRepository.theme
        when (theme) {
            // setTheme only affects views inflated afterwards, so this must run before the
            // activity sets its content view.
            Theme.DARK -> activity.setTheme(R.style.DarkAppTheme_NoActionBar)
            else -> activity.setTheme(R.style.AppTheme_NoActionBar)
        }
    }

    fun updateTaskDescription(activity: Activity) {
        val app_name = activity.getString(R.string.app_name)
        val theme = App.instance.component.preferencesRepository.theme
        val topColor: Int = when (theme) {
            Theme.DARK -> color(activity, R.color.darkColorPrimary)
            else -> color(activity, android.R.color.white)
        }
        // Decoded on every call, though only the pre-P branch below uses the bitmap.
        val bitmap = BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_launcher)
        var taskDescription: ActivityManager.TaskDescription
        // From Android P, TaskDescription accepts an icon resource id. Earlier versions need the
        // decoded bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            taskDescription = ActivityManager.TaskDescription(app_name, R.mipmap.ic_launcher, topColor)
        } else {
            taskDescription = ActivityManager.TaskDescription(app_name, bitmap, topColor)
        }
        activity.setTaskDescription(taskDescription)
    }

    /**
     * Set status bar color
     */
    fun setStatusBarColor(activity: AppCompatActivity, color: Int) {
        // statusBarColor exists only from Lollipop, so older versions leave the bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            // Without this flag the window does not paint the status bar background with
            // statusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The color argument is a color resource id, not a packed color, because it is
            // resolved here.
            window.statusBarColor = ContextCompat.getColor(activity, color)
        }
    }

}
