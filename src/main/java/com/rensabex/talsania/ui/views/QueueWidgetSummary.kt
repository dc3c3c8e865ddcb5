package com.rensabex.talsania.ui.views

import app.binding.BarrierImagesBinding

/** The queue summary's views under the names QueueWidget reads: its text and its close image. */
internal val BarrierImagesBinding.summaryText get() = textA

internal val BarrierImagesBinding.closeButton get() = imageB
