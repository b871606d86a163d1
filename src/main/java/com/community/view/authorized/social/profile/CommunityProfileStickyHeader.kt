/*
 * Composes the profile's tab header with Posts, Replies and Media segments and keeps the shared
 * data state pointed at the timeline for the chosen segment. A remembered selected index drives
 * both parts. On each composition, the when block copies the pinned, replies-only or media-only
 * timeline into data. Each CFilterPostsRow receives that index, its own position and a handler
 * built from the view model and user account. Because the header is an extension on LazyItemScope,
 * it can only be invoked inside a lazy list item.
 */
package com.community.view.authorized.social.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.community.components.colors.AppColors
import com.community.models.response.Account
import com.community.models.response.TimelineResponse
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_30dp
import com.community.ui.theme.dimen_40dp
import com.community.ui.theme.dimen_6dp
import com.community.ui.theme.dimen_8dp
import com.community.viewModels.SocialPostsViewModel

class CommunityProfileStickyHeader(
    private val data: MutableState<TimelineResponse>,
    private val pinnedTimeLines: MutableState<TimelineResponse>,
    private val onlyRepliesTimeLines: MutableState<TimelineResponse>,
    private val onlyMediaTimeLines: MutableState<TimelineResponse>,
    private val postsViewModel: SocialPostsViewModel,
    private val userAccount: MutableState<Account>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The tab labels are in the same order as the indices 0 to 2 used in the when block and
        // the rows.
        val listOfTabs: List<String> = listOf("Posts", "Replies", "Media")
        // Held by remember, so the chosen tab survives recomposition but starts again at Posts (0)
        // when the header re-enters composition.
        val selectedIndex = remember { mutableIntStateOf(0) }

        // This runs during composition, so data is rewritten every time the header recomposes. For
        // example, index 1 sets data to the onlyRepliesTimeLines value. Any index other than 0, 1
        // or 2 leaves data unchanged.
        when (selectedIndex.intValue) {
            0 -> data.value = pinnedTimeLines.value
            1 -> data.value = onlyRepliesTimeLines.value
            2 -> data.value = onlyMediaTimeLines.value
        }

        Column(
            modifier = Modifier
                .background(AppColors.background)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SEGMENTED TABS
            val enrollmentModifier = Modifier
                .padding(horizontal = dimen_16dp, vertical = dimen_16dp)
                .fillMaxWidth()
                .height(dimen_40dp)
                .background(color = AppColors.tab_background, shape = RoundedCornerShape(size = dimen_8dp))
            // All three rows share selectedIndex and take weight 1, so they split the rounded bar
            // into equal widths.
            Row(
                modifier = enrollmentModifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The Posts tab is index 0 with an ExcludeRepliesTimelines handler, while the when
                // block above shows pinnedTimeLines for it. Start padding keeps it off the bar's
                // left edge.
                CFilterPostsRow(
                    Modifier
                        .padding(start = dimen_6dp)
                        .weight(1F)
                        .height(dimen_30dp),
                    selectedIndex,
                    0,
                    listOfTabs[0],
                    ExcludeRepliesTimelines(postsViewModel, userAccount)
                )

                // The Replies tab is index 1, paired with OnlyRepliesTimelines, and has no padding
                // because it sits between the outer tabs.
                CFilterPostsRow(
                    Modifier
                        .weight(1F)
                        .height(dimen_30dp),
                    selectedIndex,
                    1,
                    listOfTabs[1],
                    OnlyRepliesTimelines(postsViewModel, userAccount)
                )

                // The Media tab is index 2, paired with OnlyMediaTimelines. Its end padding
                // mirrors the start padding of the Posts tab.
                CFilterPostsRow(
                    Modifier
                        .padding(end = dimen_6dp)
                        .weight(1F)
                        .height(dimen_30dp),
                    selectedIndex,
                    2,
                    listOfTabs[2],
                    OnlyMediaTimelines(postsViewModel, userAccount)
                )
            }
        }
    }
}
