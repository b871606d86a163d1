/*
 * Models a response that is a plain list of leader data items by extending ArrayList. Each
 * override below only forwards to the ArrayList implementation, so the class behaves exactly like
 * an ordinary list of these items.
 */
package com.community.models.response.zulu_response

import com.melvobex.models.response.zulu_response.ZuluLeaderDataResponseItem

class ZuluLeaderDataResponse : ArrayList<ZuluLeaderDataResponseItem>(){
    override fun remove(element: ZuluLeaderDataResponseItem): Boolean {
        return super.remove(element)
    }

    override fun contains(element: ZuluLeaderDataResponseItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ZuluLeaderDataResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ZuluLeaderDataResponseItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): ZuluLeaderDataResponseItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size


}
