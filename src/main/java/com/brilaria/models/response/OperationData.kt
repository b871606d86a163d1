package com.brilaria.models.response

/** The "OperationData" object of its response; no caller reads a field of it. */
class OperationData
