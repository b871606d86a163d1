package com.alvevik.ui.compose.home.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.sheets.BottomSheet
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_24sp
import kotlinx.coroutines.launch

/**
 * Lists each section as a header and a body, plus a "sort by" sheet; onTap goes to both the
 * headers and the sheet rows.
 */
@Composable
fun SectionList(sections: List<Section>, onTap: (Int, Int) -> Unit) {
    val getIndex = listOf(0, 1, 2)
    // Remembered so the choice survives recomposition; the headers and the sheet rows share the
    // same state objects.
    val selectedIndex = remember { mutableStateOf(0) }
    val isShowBottomSheet = remember { mutableStateOf(false) }
    val filterBottomSheet =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // List order sets the row positions in the sheet: asset type first, then instrument.
    val listOfType = listOf(
        stringResource(id = R.string.asset_type),
        stringResource(id = R.string.instrument)
    )

    // The sheet is composed only while isShowBottomSheet is true; dismissing it runs
    // sectionSheetAction inside scope, so that work can suspend outside composition.
    if (isShowBottomSheet.value)
        BottomSheet(sheetState = filterBottomSheet, onDismiss = {
            scope.launch { sectionSheetAction(filterBottomSheet, isShowBottomSheet) }
        }) {
            Column(
                modifier = Modifier.padding(horizontal = dimen_24dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(dimen_16dp))
                CustomText(
                    text = stringResource(id = R.string.sort_by),
                    modifier = Modifier,
                    color = AppColors.Factory.text_heading_0d7,
                    fontSize = dimen_24sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    lineHeight = dimen_24sp
                )
                Spacer(modifier = Modifier.height(dimen_16dp))
                LazyColumn(
                    content = sectionTypeItems(
                        list = listOfType,
                        handler = onTap,
                        selectedIndex = selectedIndex,
                        isShowSheet = isShowBottomSheet
                    )
                )
            }
        }

    // Each section adds two items, header then body, so three sections give six items.
    LazyColumn {
        sections.forEachIndexed { i, section ->
            item {
                sectionItemHeader(
                    section = section,
                    i = i,
                    getIndex = getIndex,
                    onTap = onTap,
                    isShowBottomSheet = isShowBottomSheet,
                    selectedIndex = selectedIndex
                )
            }
            item {
                sectionItemBody(section = section
                    )
            }

        }
    }
}
