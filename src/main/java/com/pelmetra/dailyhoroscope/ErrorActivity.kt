/*
 * Builds its layout in code: a padded TextView holding the launching intent's text, wrapped in a
 * ScrollView so text longer than the screen stays reachable.
 */
package com.pelmetra.dailyhoroscope

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the error text handed over in the "error" extra, such as a failed request's stack trace.
 */
class ErrorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this).apply {
            text = intent.getStringExtra("error")
            // Padding is in raw pixels, not dp.
            setPadding(32, 32, 32, 32)
        }
        setContentView(ScrollView(this).apply { addView(text) })
    }
}
