package com.alvevik.ui.compose

class ListToolsContentType(private val items:List<Any>):
    (Int)->Any?{
    override fun invoke(index: Int): Any? {
        // Items share no content type; the lookup only checks the index
        items[index]
        // Every item gets the same null content type.
        return  null
    }
}
