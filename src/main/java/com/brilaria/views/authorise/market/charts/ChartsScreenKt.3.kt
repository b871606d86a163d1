package com.brilaria.views.authorise.market.charts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brilaria.R
import com.brilaria.application.OrderValidationTypeMessage
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.header.ImageView
import com.brilaria.components.text.CustomText

/**
 * With isShowColor set, index 0 is drawn in the buy colour and every other index in the sell
 * colour. Item order must put buy first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleDropdownMenu(
    items: List<String> = listOf(),
    selectedItem: MutableState<Int>,
    isShowColor: Boolean = false,
    handleSelect : (Int) -> Unit
) {

    val expanded = remember {
        mutableStateOf(false)
    }

    val imagePainter = painterResource(id = R.mipmap.down_arrow)

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .background(AppColors.background, shape = RoundedCornerShape(8.dp))
                .border(
                    width = 1.dp,
                    color = AppColors.border_faded,
                    shape = RoundedCornerShape(8.dp)
                )
                .height(50.dp)
                .fillMaxWidth()
                .clickable {
                    // A tap here only opens the menu. It is closed by a dismiss request or by
                    // choosing an item.
                    expanded.value = true
                },
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // selectedItem.value must be a valid index into items. With the default empty list
            // this lookup throws, so callers pass at least one item.
            CustomText(
                text = items[selectedItem.value],
                color = if (isShowColor) if(selectedItem.value == 0) colorResource(id = R.color.buy_background_dark) else colorResource(id = R.color.sell_background_dark)  else AppColors.white
            )

            ImageView(
                imgUrl = imagePainter, modifier = Modifier
                    .height(20.dp)
                    .width(20.dp)
            )
        }

        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value = false
            },
            modifier = Modifier
                .background(color = AppColors.background)
        ) {

            // The selection is written and the menu closed before handleSelect runs, so the
            // callback already sees the new index in selectedItem.
            items.forEachIndexed { index,item ->
                DropdownMenuItem(
                    onClick = {
                        selectedItem.value = index
                        expanded.value = false
                        handleSelect(index)
                    }) {
                    CustomText(
                        text = item,
                        color = if (isShowColor) if(index == 0) colorResource(id = R.color.buy_background_dark) else colorResource(id = R.color.sell_background_dark)   else AppColors.white
                    )
                }
            }

        }
    }
}

/**
 * Re-enables the control and publishes an empty message and type, clearing any earlier order
 * validation message.
 */
fun resetOrderTypeMessage(TradeViewModal: TradeViewModal, enabled: MutableState<Boolean>){
    enabled.value = true

    val orderValidationResult = OrderValidationTypeMessage().apply {
        message = ""
        type = ""
    }

    TradeViewModal.updateOrderValidationTypeMessage(orderValidationResult)
}
