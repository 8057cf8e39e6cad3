/*
 * Finds the launcher activity through the package manager, builds it with a copy of that intent,
 * then walks the window's views to print the visible texts and tab titles. It then draws the decor
 * view into a bitmap and writes it as a PNG. Native graphics mode and the fixed qualifiers give
 * real drawing at a set screen size.
 */
package com.calnovo.baseapplication

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as the launcher would, prints the texts on screen and saves a screenshot to
 * target/home.png. Not part of the test suite: run it with README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The !! fails if the manifest declares no launcher activity for the package.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityName = launch.component!!.className
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(activityName) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get()
        val root = activity.window.decorView
        println("Started $activityName")
        printTexts(root)
        // The decor view's laid-out size is used. At w360dp-h640dp and xxhdpi (3x), a full-screen
        // decor would be 1080 by 1920 pixels. createBitmap throws if either side is zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/home.png")
        // PNG is lossless, so the quality value 100 has no effect. The target folder must already
        // exist or opening the stream throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A hidden or fully clipped view ends the walk for its whole subtree.
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(android.graphics.Rect())) return
        when (view) {
            is TextView -> if (view.text.isNotBlank()) println("  text: ${view.text}")
            is BottomNavigationView -> (0 until view.menu.size()).map { view.menu.getItem(it) }
                .forEach { println("  tab: ${it.title}${if (it.isChecked) " (selected)" else ""}") }
        }
        // BottomNavigationView is left out of the recursion because its items were already printed
        // from its menu, which avoids printing its labels twice.
        if (view is ViewGroup && view !is BottomNavigationView) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
