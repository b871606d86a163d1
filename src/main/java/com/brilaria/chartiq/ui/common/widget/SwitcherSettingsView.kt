/*
 * Shows a title and a switch in one row, filled from the XML attributes settingsSwitcherTitle and
 * settingsSwitcherChecked. The title and isChecked properties read and write the inflated views
 * directly. A tap on the row toggles the switch, which fires the same listener as a direct tap on
 * the switch.
 */
package com.brilaria.chartiq.ui.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brilaria.R
import com.brilaria.databinding.WidgetSwitcherSettingBinding

/**
 * A settings row with a title and an on/off switch; a tap anywhere on the row flips the switch.
 */
class SwitcherSettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this FrameLayout at inflation, so the row layout becomes its child.
     */
    private val binding = WidgetSwitcherSettingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Has no backing field: it proxies the title text view, so it stays in step with it.
     */
    var title: CharSequence?
        get() = binding.parameterTextView.text
        set(value) { binding.parameterTextView.text = value }

    /**
     * Has no backing field: it proxies the switch. A set that changes the state also fires any
     * listener already registered.
     */
    var isChecked: Boolean
        get() = binding.parameterSwitch.isChecked
        set(value) { binding.parameterSwitch.isChecked = value }

    init {
        // A missing title attribute gives null, and a missing checked attribute gives false.
        context.obtainStyledAttributes(attrs, R.styleable.SwitcherSettingsView).apply {
            title = getString(R.styleable.SwitcherSettingsView_settingsSwitcherTitle)
            isChecked = getBoolean(R.styleable.SwitcherSettingsView_settingsSwitcherChecked, false)
            // The TypedArray must be recycled after the last read.
            recycle()
        }
        // toggle flips the state and fires the checked-change listener, just like tapping the
        // switch.
        binding.root.setOnClickListener { binding.parameterSwitch.toggle() }
    }

    /**
     * Sets the switch's single listener, replacing any earlier one. Values set during init are not
     * reported, since no listener exists then.
     */
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) =
        binding.parameterSwitch.setOnCheckedChangeListener { _, checked -> listener(checked) }
}
