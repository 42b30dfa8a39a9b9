package com.fenrato.currency

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.fenrato.currency.Views.CurrencyConverterActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not part of the test run): starts the app from its launcher under
 * Robolectric, prints what it shows and saves the converter screen as target/converter.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        val splash = TestApp.splash()
        println("Dialog: " + TestApp.dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        TestApp.clickDialog(DialogInterface.BUTTON_POSITIVE)
        val converter = TestApp.open(splash, CurrencyConverterActivity::class.java)
        println("Toast: " + TestApp.waitForToast())
        println("Dialog: " + TestApp.dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        TestApp.rows(converter).forEach { println("Row: $it") }
        val screen = converter.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/converter.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: target/converter.png")
    }
}
