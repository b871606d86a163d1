/*
 * Maps each SDK drawing tool offered here to an icon, a display name, a category and a section.
 * Each constant wraps the SDK constant of the same name and pairs it with resource IDs from the
 * app's R class. Category and section are independent: category buckets tools by kind, while
 * section sets the single OTHER entry apart from the 36 MAIN ones. Declaration order fixes ordinal
 * and values() order, so any code that walks the entries sees them in the order written here.
 */
package com.brilaria.chartiq.ui.chart

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.chartiq.sdk.model.drawingtool.DrawingTool
import com.brilaria.R
import com.brilaria.chartiq.ui.chart.drawingtools.list.model.DrawingToolCategory
import com.brilaria.chartiq.ui.chart.drawingtools.list.model.DrawingToolSection

/**
 * All five constructor fields are required and non-null. iconRes and nameRes carry drawable and
 * string resource annotations, so lint flags a wrong resource type passed here. A new SDK tool is
 * not reachable through this enum until an entry is added, and its category and section must be
 * given explicitly because none has a default.
 */
enum class DrawingTools(
    val tool: DrawingTool,
    @DrawableRes val iconRes: Int,
    @StringRes val nameRes: Int,
    val category: DrawingToolCategory,
    val section: DrawingToolSection
) {
    /**
     * The only entry with category NONE and the only one in section OTHER, so filtering by section
     * MAIN yields the other 36 tools and drops this one. It is declared first, so its ordinal is 0
     * and it leads values().
     */
    MEASURE(
        tool = DrawingTool.MEASURE,
        iconRes = R.drawable.ic_drawing_tool_measure,
        nameRes = R.string.trade_drawing_tool_measure,
        category = DrawingToolCategory.NONE,
        section = DrawingToolSection.OTHER
    ),
    /**
     * TEXT has two members, this and CALLOUT, and they are not adjacent because entries follow
     * name order rather than grouping by category.
     */
    ANNOTATION(
        tool = DrawingTool.ANNOTATION,
        iconRes = R.drawable.ic_drawing_tool_annotation,
        nameRes = R.string.trade_drawing_tool_annotation,
        category = DrawingToolCategory.TEXT,
        section = DrawingToolSection.MAIN
    ),
    /**
     * First of eight MARKINGS tools: ARROW, CHECK, CROSS, ELLIPSE, FOCUS, HEART, RECTANGLE and
     * STAR.
     */
    ARROW(
        tool = DrawingTool.ARROW,
        iconRes = R.drawable.ic_drawing_tool_arrow,
        nameRes = R.string.trade_drawing_tool_arrow,
        category = DrawingToolCategory.MARKINGS,
        section = DrawingToolSection.MAIN
    ),
    /**
     * One of four STATISTICS tools, together with QUADRANT_LINES, REGRESSION_LINE and
     * TIRONE_LEVELS.
     */
    AVERAGE_LINE(
        tool = DrawingTool.AVERAGE_LINE,
        iconRes = R.drawable.ic_drawing_tool_average_line,
        nameRes = R.string.trade_drawing_tool_average_line,
        category = DrawingToolCategory.STATISTICS,
        section = DrawingToolSection.MAIN
    ),
    /**
     * Second and last TEXT tool, at ordinal 4.
     */
    CALLOUT(
        tool = DrawingTool.CALLOUT,
        iconRes = R.drawable.ic_drawing_tool_callout,
        nameRes = R.string.trade_drawing_tool_callout,
        category = DrawingToolCategory.TEXT,
        section = DrawingToolSection.MAIN
    ),
    /**
     * LINES is the largest category: grouping values() by category gives it ten entries, from
     * CHANNEL through VOLUME_PROFILE.
     */
    CHANNEL(
        tool = DrawingTool.CHANNEL,
        iconRes = R.drawable.ic_drawing_tool_channel,
        nameRes = R.string.trade_drawing_tool_channel,
        category = DrawingToolCategory.LINES,
        section = DrawingToolSection.MAIN
    ),
    CHECK(
        tool = DrawingTool.CHECK,
        iconRes = R.drawable.ic_drawing_tool_check,
        nameRes = R.string.trade_drawing_tool_check,
        category = DrawingToolCategory.MARKINGS,
        section = DrawingToolSection.MAIN
    ),
    CONTINUOUS_LINE(
        tool = DrawingTool.CONTINUOUS_LINE,
        iconRes = R.drawable.ic_drawing_tool_continuous_line,
        nameRes = R.string.trade_drawing_tool_continuous_line,
        category = DrawingToolCategory.LINES,
        section = DrawingToolSection.MAIN
    ),
    CROSS(
        tool = DrawingTool.CROSS,
        iconRes = R.drawable.ic_drawing_tool_cross,
        nameRes = R.string.trade_drawing_tool_cross,
        category = DrawingToolCategory.MARKINGS,
        section = DrawingToolSection.MAIN
    ),
    CROSSLINE(
        tool = DrawingTool.CROSSLINE,
        iconRes = R.drawable.ic_drawing_tool_crossline,
        nameRes = R.string.trade_drawing_tool_crossline,
        category = DrawingToolCategory.LINES,
        section = DrawingToolSection.MAIN
    ),
    DOODLE(
        tool = DrawingTool.DOODLE,
        iconRes = R.drawable.ic_drawing_tool_doodle,
        nameRes = R.string.trade_drawing_tool_doodle,
        category = DrawingToolCategory.LINES,
        section = DrawingToolSection.MAIN
    ),
    /**
     * First of seven TECHNICALS tools; the others are GANN_FAN, GARTLEY, PITCHFORK, both
     * SPEED_RESISTANCE entries and TIME_CYCLE.
     */
    ELLIOTT_WAVE(
        tool = DrawingTool.ELLIOTT_WAVE,
        iconRes = R.drawable.ic_drawing_tool_elliott_wave,
        nameRes = R.string.trade_drawing_tool_elliott_wave,
        category = DrawingToolCategory.TECHNICALS,
        section = DrawingToolSection.MAIN
    ),
    ELLIPSE(
        tool = DrawingTool.ELLIPSE,
        iconRes = R.drawable.ic_drawing_tool_ellipse,
        nameRes = R.string.trade_drawing_tool_ellipse,
        category = DrawingToolCategory.MARKINGS,
        section = DrawingToolSection.MAIN
    ),
    /**
     * Starts a run of five consecutive FIBONACCI entries, FIB_ARC to FIB_TIME_ZONE, the only
     * category with several members that are declared back to back.
     */
    FIB_ARC(
        tool = DrawingTool.FIB_ARC,
        iconRes = R.drawable.ic_drawing_tool_fib_arc,
        nameRes = R.string.trade_drawing_tool_fib_arc,
        category = DrawingToolCategory.FIBONACCI,
        section = DrawingToolSection.MAIN
    ),
    FIB_FAN(
        tool = DrawingTool.FIB_FAN,
        iconRes = R.drawable.ic_drawing_tool_fib_fan,
        nameRes = R.string.trade_drawing_tool_fib_fan,
        category = DrawingToolCategory.FIBONACCI,
        section = DrawingToolSection.MAIN
    ),
    FIB_PROJECTION(
        tool = DrawingTool.FIB_PROJECTION,
        iconRes = R.drawable.ic_drawing_tool_fib_projection,
        nameRes = R.string.trade_drawing_tool_fib_projection,
        category = DrawingToolCategory.FIBONACCI,
        section = DrawingToolSection.MAIN
    ),
    FIB_RETRACEMENT(
        tool = DrawingTool.FIB_RETRACEMENT,
        iconRes = R.drawable.ic_drawing_tool_fib_retracement,
        nameRes = R.string.trade_drawing_tool_fib_retracement,
        category = DrawingToolCategory.FIBONACCI,
        section = DrawingToolSection.MAIN
    ),
    /**
     * Last FIBONACCI entry; counting from MEASURE at 0, its ordinal is 17.
     */
    FIB_TIME_ZONE(
        tool = DrawingTool.FIB_TIME_ZONE,
        iconRes = R.drawable.ic_drawing_tool_fib_time_zone,
        nameRes = R.string.trade_drawing_tool_fib_time_zone,
        category = DrawingToolCategory.FIBONACCI,
        section = DrawingToolSection.MAIN
    ),
    FOCUS(
        tool = DrawingTool.FOCUS,
        iconRes = R.drawable.ic_drawing_tool_focus,
        nameRes = R.string.trade_drawing_tool_focus,
        category = DrawingToolCategory.MARKINGS,
        section = DrawingToolSection.MAIN
    ),
    GANN_FAN(
        tool = DrawingTool.GANN_FAN,
        iconRes = R.drawable.ic_drawing_tool_gann_fan,
        nameRes = R.string.trade_drawing_tool_gann_fan,
        category = DrawingToolCategory.TECHNICALS,
        section = DrawingToolSection.MAIN
    ),
    GARTLEY(
        tool = DrawingTool.GARTLEY,
        iconRes = R.drawable.ic_drawing_tool_gartley,
        nameRes = R.string.trade_drawing_tool_gartley,
        category = DrawingToolCategory.TECHNICALS,
        section = DrawingToolSection.MAIN
    ),
    HEART(
        tool = DrawingTool.HEART,
        iconRes = R.drawable.ic_drawing_tool_heart,
        nameRes = R.string.trade_drawing_tool_heart,
        category = DrawingToolCategory.MARKINGS,
        section = DrawingToolSection.MAIN
    ),
    HORIZONTAL_LINE(
        tool = DrawingTool.HORIZONTAL_LINE,
        iconRes = R.drawable.ic_drawing_tool_horizontal_line,
        nameRes = R.string.trade_drawing_tool_horizontal_line,
        category = DrawingToolCategory.LINES,
        section = DrawingToolSection.MAIN
    ),
    /**
     * Shares LINES with HORIZONTAL_LINE, RAY, TREND_LINE and VERTICAL_LINE; the category field,
     * not the name, decides grouping, so AVERAGE_LINE and REGRESSION_LINE fall under STATISTICS
     * instead.
     */
    LINE(
        tool = DrawingTool.LINE,
        iconRes = R.drawable.ic_drawing_tool_line,
        nameRes = R.string.trade_drawing_tool_line,
        category = DrawingToolCategory.LINES,
        section = DrawingToolSection.MAIN
    ),
    PITCHFORK(
        tool = DrawingTool.PITCHFORK,
        iconRes = R.drawable.ic_drawing_tool_pitchfork,
        nameRes = R.string.trade_drawing_tool_pitchfork,
        category = DrawingToolCategory.TECHNICALS,
        section = DrawingToolSection.MAIN
    ),
    QUADRANT_LINES(
        tool = DrawingTool.QUADRANT_LINES,
        iconRes = R.drawable.ic_drawing_tool_quadrant_lines,
        nameRes = R.string.trade_drawing_tool_quadrant_lines,
        category = DrawingToolCategory.STATISTICS,
        section = DrawingToolSection.MAIN
    ),
    RAY(
        tool = DrawingTool.RAY,
        iconRes = R.drawable.ic_drawing_tool_ray,
        nameRes = R.string.trade_drawing_tool_ray,
        category = DrawingToolCategory.LINES,
        section = DrawingToolSection.MAIN
    ),
    RECTANGLE(
        tool = DrawingTool.RECTANGLE,
        iconRes = R.drawable.ic_drawing_tool_rectangle,
        nameRes = R.string.trade_drawing_tool_rectangle,
        category = DrawingToolCategory.MARKINGS,
        section = DrawingToolSection.MAIN
    ),
    REGRESSION_LINE(
        tool = DrawingTool.REGRESSION_LINE,
        iconRes = R.drawable.ic_drawing_tool_regression_line,
        nameRes = R.string.trade_drawing_tool_regression_line,
        category = DrawingToolCategory.STATISTICS,
        section = DrawingToolSection.MAIN
    ),
    /**
     * Declared before the two SPEED_RESISTANCE entries, so values() is not strictly alphabetical
     * at this point; sorting by name would move STAR after them.
     */
    STAR(
        tool = DrawingTool.STAR,
        iconRes = R.drawable.ic_drawing_tool_star,
        nameRes = R.string.trade_drawing_tool_star,
        category = DrawingToolCategory.MARKINGS,
        section = DrawingToolSection.MAIN
    ),
    /**
     * Both the arc and line variants sit in TECHNICALS, whereas FIB_ARC, with the same suffix, is
     * in FIBONACCI.
     */
    SPEED_RESISTANCE_ARC(
        tool = DrawingTool.SPEED_RESISTANCE_ARC,
        iconRes = R.drawable.ic_drawing_tool_speed_resistance_arc,
        nameRes = R.string.trade_drawing_tool_speed_resistance_arc,
        category = DrawingToolCategory.TECHNICALS,
        section = DrawingToolSection.MAIN
    ),
    SPEED_RESISTANCE_LINE(
        tool = DrawingTool.SPEED_RESISTANCE_LINE,
        iconRes = R.drawable.ic_drawing_tool_speed_resistance_line,
        nameRes = R.string.trade_drawing_tool_speed_resistance_line,
        category = DrawingToolCategory.TECHNICALS,
        section = DrawingToolSection.MAIN
    ),
    /**
     * Last TECHNICALS entry; it is not grouped with FIB_TIME_ZONE, which stays under FIBONACCI.
     */
    TIME_CYCLE(
        tool = DrawingTool.TIME_CYCLE,
        iconRes = R.drawable.ic_drawing_tool_time_cycle,
        nameRes = R.string.trade_drawing_tool_time_cycle,
        category = DrawingToolCategory.TECHNICALS,
        section = DrawingToolSection.MAIN
    ),
    /**
     * Fourth and last STATISTICS tool, at ordinal 33.
     */
    TIRONE_LEVELS(
        tool = DrawingTool.TIRONE_LEVELS,
        iconRes = R.drawable.ic_drawing_tool_tirone_levels,
        nameRes = R.string.trade_drawing_tool_tirone_levels,
        category = DrawingToolCategory.STATISTICS,
        section = DrawingToolSection.MAIN
    ),
    TREND_LINE(
        tool = DrawingTool.TREND_LINE,
        iconRes = R.drawable.ic_drawing_tool_trend_line,
        nameRes = R.string.trade_drawing_tool_trend_line,
        category = DrawingToolCategory.LINES,
        section = DrawingToolSection.MAIN
    ),
    VERTICAL_LINE(
        tool = DrawingTool.VERTICAL_LINE,
        iconRes = R.drawable.ic_drawing_tool_vertical_line,
        nameRes = R.string.trade_drawing_tool_vertical_line,
        category = DrawingToolCategory.LINES,
        section = DrawingToolSection.MAIN
    ),
    /**
     * Last entry at ordinal 36, so values().size is 37; it is filed under LINES rather than
     * STATISTICS.
     */
    VOLUME_PROFILE(
        tool = DrawingTool.VOLUME_PROFILE,
        iconRes = R.drawable.ic_drawing_tool_volume_profile,
        nameRes = R.string.trade_drawing_tool_volume_profile,
        category = DrawingToolCategory.LINES,
        section = DrawingToolSection.MAIN
    )
}
