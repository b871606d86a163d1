/*
 * Names an ArrayList of ZuluLeaderDataResponseItem, so the list stays mutable after creation.
 */
package com.brilaria.models.response.zulu_response

class ZuluLeaderDataResponse : ArrayList<ZuluLeaderDataResponseItem>()
