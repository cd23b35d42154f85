package com.sollario.livesdk.screens.play

/** The kinds of media whose access the security manager decides. */
enum class MediaItems { VIDEO }
