/*
 * Draws one row of a lazy list of watchlists for a given index: a 20dp icon, an 8dp gap, the
 * watchlist name filling the remaining width, and a 32dp edit icon on every row whose name is not
 * exactly "Default". The icon image and its tint depend on whether the row's name matches the
 * selected watchlist's name. Tapping anywhere on the row runs SwitchItemAction with the row's
 * item. Tapping the edit icon runs AddEditItemAction, which first stores the item in the view
 * model and then calls the edit callback. The instance is built once with the full list and the
 * selected watchlist, and the lazy list then calls it with each index.
 */
package com.brilaria.components.bottom_sheet

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontFamilyKt
import androidx.compose.ui.text.font.FontKt
import androidx.compose.ui.text.font.FontWeight

import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.TextKt
import com.brilaria.models.response.WatchlistData
import com.brilaria.ui.theme.DimensKt

// Row content for each entry of the switch-watchlist list: selection icon,
// watchlist name and, for every list but "Default", an edit icon.
internal class WatchlistItemContent(
    private val items: List<WatchlistData>,
    private val switchList: (WatchlistData) -> Unit,
    private val selectedWatch: WatchlistData,
    private val selected: Painter,
    private val unSelected: Painter,
    private val edit: Painter,
    private val tradeViewModal: TradeViewModal,
    private val editAction: (WatchlistData) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * Emits the row for items[index], so index must lie within items or the lookup throws. Every
     * group and marker opened here must be closed in reverse order, because the composer matches
     * slots by position.
     */
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        ComposerKt.sourceInformation(composer, "C188@8866L26:LazyDsl.kt#428nma")
        // Builds the dirty mask for scope. When the caller leaves scope's bits (mask 6) at zero,
        // the composer is asked, and 4 (changed) or 2 (unchanged) is added. Otherwise the caller's
        // bits are kept as they are.
        var dirty = if ((changed and 6) == 0) {
            changed or if (composer.changed(scope)) 4 else 2
        } else {
            changed
        }
        // Does the same for index under mask 0x30, adding 32 when it changed and 16 when it did
        // not.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips the row only when the masked bits equal 146 (bits 2, 16 and 128 set, bit 1 clear)
        // and the composer allows skipping. For example, an unchanged scope and index give 2 + 16,
        // so 128 must already come from changed; the earlier row output is then kept.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -1091073711, dirty, -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
            )
        }
        // The item is read from the list captured at construction, not from the lazy scope.
        val item = items[index]
        composer.startReplaceGroup(-934366154)
        ComposerKt.sourceInformation(composer, "C*599@20970L39,593@20710L2169:Watchlist.kt#n58eek")
        val height = SizeKt.height_3ABfNKs(
            SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null),
            DimensKt.getDimen_50dp()
        )
        composer.startReplaceGroup(801149339)
        ComposerKt.sourceInformation(composer, "CC(remember):Watchlist.kt#9igjgp")
        // Keeps the row's interaction source in its own remember group so the same instance
        // survives recompositions. The empty sentinel marks the first composition, when a new
        // source is created and stored.
        var rememberedValue = composer.rememberedValue()
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = InteractionSourceKt.MutableInteractionSource()
            composer.updateRememberedValue(rememberedValue)
        }
        composer.endReplaceGroup()
        // Makes the full-width, 50dp-tall area clickable. Each composition binds a new
        // SwitchItemAction to the current item.
        val clickable = ClickableKt.`clickable_O2vRcR0$default`(
            height,
            rememberedValue as MutableInteractionSource,
            null, false, null, null,
            SwitchItemAction(switchList, item),
            28, null
        )
        val centerVertically = Alignment.Companion.getCenterVertically()
        ComposerKt.sourceInformationMarkerStart(
            composer, 693286680,
            "CC(Row)P(2,1,3)99@5018L58,100@5081L130:Row.kt#2w3rfo"
        )
        // Row children are placed from the start and centred vertically.
        val rowMeasurePolicy = RowKt.rowMeasurePolicy(
            Arrangement.INSTANCE.getStart(), centerVertically, composer, 48
        )
        ComposerKt.sourceInformationMarkerStart(
            composer, -1323940314,
            "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh"
        )
        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
        val materializeModifier = ComposedModifierKt.materializeModifier(composer, clickable)
        val constructor = ComposeUiNode.Companion.getConstructor()
        ComposerKt.sourceInformationMarkerStart(
            composer, -692256719,
            "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp"
        )
        if (composer.getApplier() !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new layout node is created; later passes reuse it, so the setters
        // below only push changes.
        if (composer.getInserting()) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val applier = Updater.constructor_impl(composer)
        Updater.set_impl_2(applier, rowMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy())
        Updater.set_impl_2(
            applier, currentCompositionLocalMap,
            ComposeUiNode.Companion.getSetResolvedCompositionLocals()
        )
        val setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash()
        // Writes the composite key hash to the node only on insertion or when it differs from the
        // remembered one.
        if (applier.getInserting() || applier.rememberedValue() != Integer.valueOf(compositeKeyHash)) {
            applier.updateRememberedValue(Integer.valueOf(compositeKeyHash))
            applier.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash)
        }
        // Applies the materialized modifier, including the row click handler, to the node after
        // the measure policy, locals and key hash.
        Updater.set_impl_2(applier, materializeModifier, ComposeUiNode.Companion.getSetModifier())
        ComposerKt.sourceInformationMarkerStart(composer, -407840262, "C101@5126L9:Row.kt#2w3rfo")
        val rowScope: RowScope = RowScopeInstance.INSTANCE
        ComposerKt.sourceInformationMarkerStart(
            composer, -2017441515,
            "C606@21233L394,612@21648L44,613@21713L364:Watchlist.kt#n58eek"
        )
        // Selection compares names rather than objects, so any watchlist sharing the selected
        // one's name is shown as selected.
        val painter = if (item.getName() == selectedWatch.getName()) selected else unSelected
        // The selected row is tinted with the brand text colour; all others use the default icon
        // colour.
        val tint = ColorFilter.Companion.`tint_xETnrds$default`(
            ColorFilter.Companion,
            if (item.getName() == selectedWatch.getName())
                AppColors.Factory.getText_brand_0d7_KjU()
            else
                AppColors.Factory.getIcons_default_0d7_KjU(),
            0, 2, null
        )
        ImageKt.Image(
            painter, "warning",
            SizeKt.size_3ABfNKs(
                Modifier, DimensKt.getDimen_20dp()
            ),
            null, null, 0.0f, tint, composer, 56, 56
        )
        SpacerKt.Spacer(
            SizeKt.width_3ABfNKs(
                Modifier, DimensKt.getDimen_8dp()
            ),
            composer, 0
        )
        val name = item.getName()
        val fontSize = DimensKt.getDimen_18sp()
        // A weight of 1 lets the name take all width left after the icon, the spacer and the
        // optional edit icon, which pushes the edit icon to the end of the row.
        val modifier = RowScope.`weight$default`(
            rowScope, Modifier, 1.0f, false, 2, null
        )
        val fontWeight = FontWeight.Companion.getW400()
        val fontFamily = FontFamilyKt.FontFamily(
            FontKt.`Font_YpTlLL0$default`(com.brilaria.R.font.inter_regular, null, 0, 0, 14, null)
        )
        // Draws the name at 18sp in regular Inter with the heading text colour.
        TextKt.CustomText_GCTgNT8(
            name, modifier,
            AppColors.Factory.getText_heading_0d7_KjU(),
            fontSize, fontWeight, fontFamily,
            null, null, 0L, 0, 0,
            composer, 24576, 0, 1984
        )
        // The edit icon sits in its own replace group, so rows with and without it keep separate
        // slot layouts. The comparison with "Default" is exact and case-sensitive.
        composer.startReplaceGroup(627684748)
        ComposerKt.sourceInformation(composer, "630@22550L39,623@22153L685")
        if (item.getName() != "Default") {
            val editTint = ColorFilter.Companion.`tint_xETnrds$default`(
                ColorFilter.Companion,
                AppColors.Factory.getIcons_default_0d7_KjU(),
                0, 2, null
            )
            val editModifier = SizeKt.size_3ABfNKs(
                Modifier, DimensKt.getDimen_32dp()
            )
            composer.startReplaceGroup(627698458)
            ComposerKt.sourceInformation(composer, "CC(remember):Watchlist.kt#9igjgp")
            // A second remembered interaction source, used only by the edit icon, so its press
            // state is kept apart from the row's.
            var rememberedEditInteraction = composer.rememberedValue()
            if (rememberedEditInteraction == Composer.Companion.getEmpty()) {
                rememberedEditInteraction =
                    InteractionSourceKt.MutableInteractionSource()
                composer.updateRememberedValue(rememberedEditInteraction)
            }
            composer.endReplaceGroup()
            // The clickable is built on the 32dp size modifier, so the touch target matches the
            // drawn icon.
            val editClickable = ClickableKt.`clickable_O2vRcR0$default`(
                editModifier,
                rememberedEditInteraction as MutableInteractionSource,
                null, false, null, null,
                AddEditItemAction(tradeViewModal, item, editAction),
                28, null
            )
            ImageKt.Image(
                edit, "edit", editClickable, null, null, 0.0f, editTint,
                composer, 56, 56
            )
        }
        // Closes the edit group whether or not the icon was drawn, which keeps group nesting
        // balanced.
        composer.endReplaceGroup()
        // These five marker ends and the endNode call close, innermost first, the markers and the
        // row node opened above. Dropping or reordering any of them would unbalance the composer.
        ComposerKt.sourceInformationMarkerEnd(composer)
        ComposerKt.sourceInformationMarkerEnd(composer)
        composer.endNode()
        ComposerKt.sourceInformationMarkerEnd(composer)
        ComposerKt.sourceInformationMarkerEnd(composer)
        ComposerKt.sourceInformationMarkerEnd(composer)
        // Closes the per-item replace group opened before the row modifier was built.
        composer.endReplaceGroup()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
