package com.brilaria.components.blur

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/** The community AsyncImageBlurHash, for this package's ImageBlurHashModel. */
@Composable
fun AsyncImageBlurHash(
    modifier: Modifier = Modifier,
    imageBlurHashModel: ImageBlurHashModel,
    placeholder: Int? = null,
    error: Int? = null,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
) = com.community.components.blur.AsyncImageBlurHash(
    modifier, com.community.components.blur.ImageBlurHashModel(imageBlurHashModel.blurHash, imageBlurHashModel.data),
    placeholder, error, contentDescription, contentScale
)
