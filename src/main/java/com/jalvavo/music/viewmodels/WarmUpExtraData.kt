/*
 * Holds which invite dialog to show and an image-URL flag, passed as Serializable.
 */
package com.jalvavo.music.viewmodels

import java.io.Serializable

data class WarmUpExtraData(val dialogID:String,val isUseUrlImg:Boolean) : Serializable
