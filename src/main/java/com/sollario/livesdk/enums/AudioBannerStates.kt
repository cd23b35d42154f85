/*
 * Lists the three states an audio banner can be in.
 */
package com.sollario.livesdk.enums

enum class AudioBannerStates { Disabled, AudioBannerPlaying, AudioBannerDetails }
