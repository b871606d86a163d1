/*
 * Accepts a search response, null or not, and does nothing with it.
 */
package com.community.view.authorized.social.posts

import com.community.models.response.SearchResponse

object SearchResponseIgnore : (SearchResponse?) -> Unit {
    override fun invoke(response: SearchResponse?) {}
}
