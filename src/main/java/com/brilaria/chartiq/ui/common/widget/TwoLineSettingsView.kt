/*
 * Shows a settings row whose title and subtitle come from the XML attributes settingsTitle and
 * settingsSubtitle, and can be changed later through the title and subtitle properties.
 */
package com.brilaria.chartiq.ui.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brilaria.R
import com.brilaria.databinding.WidgetTwoLineSettingBinding

/**
 * A settings row with a title, a subtitle (the current value) and a forward arrow.
 */
class TwoLineSettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this FrameLayout, so the title, subtitle and arrow views are its children.
     */
    private val binding = WidgetTwoLineSettingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Proxies the title text view, with no copy kept.
     */
    var title: CharSequence?
        get() = binding.settingsTitleTextView.text
        set(value) { binding.settingsTitleTextView.text = value }

    /**
     * Callers set this to show the row's current value, such as a chosen name.
     */
    var subtitle: CharSequence?
        get() = binding.settingsSubtitleTextView.text
        set(value) { binding.settingsSubtitleTextView.text = value }

    init {
        // Either attribute, when missing, gives a null text.
        context.obtainStyledAttributes(attrs, R.styleable.TwoLineSettingsView).apply {
            title = getString(R.styleable.TwoLineSettingsView_settingsTitle)
            subtitle = getString(R.styleable.TwoLineSettingsView_settingsSubtitle)
            // Recycling after the reads releases the TypedArray.
            recycle()
        }
    }
}
