package com.brilaria.chartiq.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brilaria.chartiq.ui.chart.ChartFragment
import com.brilaria.databinding.ActivityMainBinding

/** The chart activity: it hosts ChartFragment under the tag the chart screens look it up by. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(binding.content.id, ChartFragment(), "ChartFragmentTag").commit()
        }
    }
}
