package com.brilaria.models.response

/** The "TelegramConnectData" object of its response; no caller reads a field of it. */
class TelegramConnectData
