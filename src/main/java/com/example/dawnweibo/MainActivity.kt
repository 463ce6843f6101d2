/*
 * Sets up the activity: applies the app theme, inflates its binding layout and installs the
 * toolbar as the action bar with a fixed title.
 */
package com.example.dawnweibo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.dawnweibo.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Apply the app theme before the activity window is created.
        setTheme(R.style.Theme_DawnWeibo)

        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.app_title)
        // Clears any subtitle so only the app title shows.
        supportActionBar?.subtitle = null
    }
}
