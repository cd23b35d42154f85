/*
 * Shows a full-screen player sheet whenever the view model's banner state is AudioBannerDetails.
 * The sheet lists the audio queue and lets the user reorder it, remove items and control playback.
 * On first composition it copies the helper's queue into a local snapshot list, and the drag,
 * remove and skip actions then work on that list; only some reorders are sent back to the
 * controller with setItems. A one-second ticker polls the audio controller and writes the play
 * state and position into remembered state, which keeps the slider, time labels and play button
 * current. Leaving by system back or the back icon sets the banner to AudioBannerPlaying when the
 * controller's queue has items, or to Disabled otherwise.
 */
package com.sollario.livesdk.ui.audio

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.R
import com.sollario.livesdk.enums.AudioBannerStates
import com.sollario.livesdk.media.SDKAudioHelper
import com.sollario.livesdk.ui.dragdrop.rememberDragDropListState
import com.sollario.livesdk.ui.shared.SettingsSubscreenDescription
import com.sollario.livesdk.ui.shared.SettingsSubscreenTitle
import com.sollario.livesdk.ui.theme.localCustomColorPalette
import com.sollario.livesdk.util.translation.TranslateString
import com.sollario.livesdk.viewmodels.AudioSheetsViewModel
import com.sollario.reader_sdk.component.audio.IAudioItem
import com.sollario.reader_sdk.component.text_to_speech.TTSData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

/**
 * The controller is fetched through sdkAudioHelper.getAudioController() at each use rather than
 * held. Each use allows for it being null, and then position falls back to 0, duration to
 * Long.MAX_VALUE and play state to null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AudioQueue(viewModel: AudioSheetsViewModel, sdkAudioHelper: SDKAudioHelper) {
    // System back follows the same rule as the back icon. A controller with a non-empty queue
    // returns to the playing banner, while a missing controller or an empty queue disables the
    // banner.
    BackHandler(onBack = {
        val ctrl = sdkAudioHelper.getAudioController()
        viewModel.setAudioBannerState(
            if (ctrl?.queue != null && ctrl.queue.isNotEmpty()) {
                AudioBannerStates.AudioBannerPlaying
            } else {
                AudioBannerStates.Disabled
            }
        )
    })
    val coroutineScope = rememberCoroutineScope()
    val audioBanner: State<AudioBannerStates> =
        viewModel.audioBannerState.observeAsState(AudioBannerStates.Disabled)
    // The snapshot is taken once, with no key, so changes made to sdkAudioHelper.queue elsewhere
    // do not show while this sheet stays composed. Edits made here change only this list unless a
    // reorder reaches setItems.
    val audioQueueList = remember {
        mutableStateListOf<IAudioItem>().apply { addAll(sdkAudioHelper.queue) }
    }
    // Null means there was no controller; the play button gets false in that case through the
    // elvis operator where RoundedIcon is called.
    val isPlaying: MutableState<Boolean?> = remember { mutableStateOf(sdkAudioHelper.getAudioController()?.isPlaying) }
    // Holds the controller's position divided by 1000, for example 65000 becomes 65. The slider
    // shows this value and multiplies by 1000 again before seeking, so the two conversions must
    // stay matched.
    val timerValue: MutableFloatState = remember {
        mutableFloatStateOf(
            (sdkAudioHelper.getAudioController()?.currentPosition?.div(1000) ?: 0f)
        )
    }
    // This is a plain local, read again from the controller on each recomposition. Without a
    // controller it is Long.MAX_VALUE, and the slider uses this value as the upper end of its
    // range.
    var currentDuration = sdkAudioHelper.getAudioController()?.currentDuration ?: Long.MAX_VALUE
    // ticker sends its first element after 1000 ms, then one every 1000 ms. One ticker serves the
    // sheet while it is composed, and it is cancelled when the sheet leaves.
    val coroutineChannel = remember { ticker(1000L, 1000L) }
    DisposableEffect(coroutineChannel) { onDispose { coroutineChannel.cancel() } }
    // Keyed on the remembered scope, so it runs once each time AudioQueue enters composition. The
    // loop it launches ends when the ticker channel is cancelled on dispose or when that scope is
    // cancelled.
    LaunchedEffect(coroutineScope) {
        coroutineScope.launch(Dispatchers.Main) {
            // Refresh the playback state once per tick
            for (tick in coroutineChannel) {
                // The controller is fetched again on every tick, so a null result resets the
                // display to not playing, position 0 and an open-ended duration.
                val ctrl = sdkAudioHelper.getAudioController()
                isPlaying.value = ctrl?.isPlaying
                timerValue.floatValue = ctrl?.currentPosition?.div(1000) ?: 0f
                currentDuration = ctrl?.currentDuration ?: Long.MAX_VALUE
            }
        }
    }
    // The ticker and the state above sit outside this block, so polling continues while AudioQueue
    // is composed, even when the sheet is hidden.
    AnimatedVisibility(
        visible = audioBanner.value == AudioBannerStates.AudioBannerDetails,
        enter = slideInVertically(initialOffsetY = IdentityIntMapper),
        exit = slideOutVertically(targetOffsetY = IdentityIntMapper)
    ) {
        // A clickable with no indication and NoOpAction makes the full-size background take taps
        // itself. Touches on empty parts of the sheet are therefore not passed to content
        // underneath.
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = NoOpAction)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                // The weights of .1 for this header, 1 for the list and .25 for the controls share
                // the height left after the title, description and divider. That is roughly 7%,
                // 74% and 19% of what remains.
                Row(
                    Modifier
                        .fillMaxWidth(1f)
                        .padding(start = 8.dp, end = 8.dp, top = 16.dp, bottom = 0.dp)
                        .weight(.1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Image(
                        painter = painterResource(R.drawable.back),
                        contentDescription = "",
                        modifier = Modifier
                            .clickable {
                                // Applies the same banner rule as the BackHandler above, checking
                                // the controller's queue rather than the local list.
                                val ctrl = sdkAudioHelper.getAudioController()
                                viewModel.setAudioBannerState(
                                    if (ctrl?.queue != null && ctrl.queue.isNotEmpty()) {
                                        AudioBannerStates.AudioBannerPlaying
                                    } else {
                                        AudioBannerStates.Disabled
                                    }
                                )
                            }
                            .weight(.1f)
                            .size(16.dp),
                        colorFilter = ColorFilter.tint(
                            MaterialTheme.colorScheme.primary
                        )
                    )
                    // Spacer
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .size(16.dp)
                    )
                }
                // getTranslation may return null. The title is then left out instead of being
                // drawn empty.
                val playerTitle = TranslateString.getTranslation(stringResource(R.string.ps_player))
                playerTitle?.let {
                    SettingsSubscreenTitle(
                        it, modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(start = 24.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
                    )
                }

                // Looked up by a literal key instead of a string resource. A null result hides the
                // description.
                val descriptionText = TranslateString.getTranslation("playerDescription")
                descriptionText?.let {
                    SettingsSubscreenDescription(
                        it, modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(start = 24.dp, end = 16.dp, top = 0.dp, bottom = 16.dp)
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 16.dp),
                    color = localCustomColorPalette.current.dividerColor,
                    thickness = 2.dp
                )
                // Chooses between the reorderable list and two placeholder rows. The check uses
                // the local snapshot, so emptying that list here also switches to the
                // placeholders.
                if (audioQueueList.size > 0) {
                    val scope = rememberCoroutineScope()
                    // Drag views
                    val overScrollJob = remember { mutableStateOf<Job?>(null) }
                    // onMove decides whether a reorder also reaches the controller. With no
                    // controller, or when the current item is not the one being moved and reports
                    // isAndroSoundQueueSource() as true, only the local list changes. Otherwise
                    // the move is applied and sent with setItems, unless the target slot holds the
                    // current item, in which case the move is dropped entirely.
                    val dragDropListState = rememberDragDropListState(onMove =
                        { fromIndex, toIndex ->
                        if (sdkAudioHelper.getAudioController() == null || (sdkAudioHelper.currentItem != audioQueueList[fromIndex] && sdkAudioHelper.currentItem
                                ?.isAndroSoundQueueSource() == true
                            )
                        ) {
                            // Removes and then inserts at the target index. For example, [A, B, C]
                            // moved from 0 to 2 becomes [B, C] and then [B, C, A].
                            audioQueueList.add(
                                toIndex,
                                audioQueueList.removeAt(fromIndex)
                            )
                        } else {
                            // This guard keeps the current item's slot from being taken by a
                            // dragged row while the controller owns the order.
                            if (sdkAudioHelper.currentItem != audioQueueList[toIndex]) {
                                audioQueueList.add(toIndex, audioQueueList.removeAt(fromIndex))
                                // Passes the whole reordered local list with an empty completion
                                // callback.
                                sdkAudioHelper.getAudioController()?.setItems(audioQueueList) {}
                            }
                        }
                    })
                    // A value of -1 means no row is being dragged. Only the row at this index is
                    // shifted by the drag displacement below.
                    val draggingItemIndex = remember { mutableIntStateOf(-1) }
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .pointerInput(Unit) {
                                // Dragging starts only after a long press. onDragEnd resets the
                                // index itself, while onDragCancel leaves that to
                                // DragInterruptHandlerB; both cancel any overScrollJob still
                                // running.
                                detectDragGesturesAfterLongPress(
                                    onDragStart = { offset -> // get index that was long pressed
                                        dragDropListState.onDragStart(offset)
                                        draggingItemIndex.intValue =
                                            dragDropListState.currentIndexOfDraggedItem ?: -1
                                    },
                                    onDrag = DragMoveHandler(dragDropListState, draggingItemIndex, overScrollJob, scope),
                                    onDragEnd = {
                                        dragDropListState.onDragInterrupted()
                                        draggingItemIndex.intValue = -1
                                        overScrollJob.value?.cancel()
                                    },
                                    onDragCancel = {
                                        DragInterruptHandlerB(dragDropListState, draggingItemIndex)()
                                        overScrollJob.value?.cancel()
                                    }
                                )
                            }
                            .fillMaxSize(1f)
                            .padding(start = 10.dp, end = 10.dp, top = 10.dp),
                        state = dragDropListState.lazyListState,
                        content = {
                            itemsIndexed(audioQueueList) { index, mediaItem ->
                                // The dragged item follows the drag gesture
                                val offsetY =
                                    if (index == draggingItemIndex.intValue) dragDropListState.elementDisplacement ?: 0f
                                    else 0f
                                // The first callback switches the banner to the playing state and
                                // the second removes the row. The third re-reads isPlaying at once
                                // instead of waiting up to a second for the next tick.
                                MediaQueueItem(
                                    sdkAudioHelper,
                                    mediaItem,
                                    index,
                                    { viewModel.setAudioBannerState(AudioBannerStates.AudioBannerPlaying) },
                                    {
                                        // The current item cannot be removed here. Removal changes
                                        // only the displayed local list, not the controller's
                                        // queue.
                                        if (mediaItem != sdkAudioHelper.currentItem) {
                                            audioQueueList.remove(mediaItem)
                                        }
                                    },
                                    { isPlaying.value = sdkAudioHelper.getAudioController()?.isPlaying },
                                    Modifier.graphicsLayer {
                                        translationY = offsetY
                                    }
                                )
                            }
                        })
                } else {
                    // Two rows with a null item, at indices 0 and 1, fill the list area when the
                    // local queue is empty.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        MediaQueueItem(
                            sdkAudioHelper,
                            null,
                            0,
                            PlaceholderRowOpen,
                            PlaceholderRowRemove,
                            PlaceholderRowPlayPause
                        )
                        MediaQueueItem(
                            sdkAudioHelper,
                            null,
                            1,
                            PlaceholderRowOpen,
                            PlaceholderRowRemove,
                            PlaceholderRowPlayPause
                        )
                    }
                }
                // The controls read sdkAudioHelper.currentItem and the formatted strings at
                // composition. They refresh when the ticker's writes to timerValue or isPlaying
                // cause a recomposition.
                Column(
                    modifier = Modifier
                        .weight(.25f)
                        .fillMaxWidth(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val accentColor = MaterialTheme.colorScheme.primary
                    // Playback Controls
                    val currentSoundItem = sdkAudioHelper.currentItem
                    // Both strings fall back to "0" without a controller. The labels below show
                    // that fallback as "00:00".
                    val position = sdkAudioHelper.getAudioController()?.formattedPosition() ?: "0"
                    val duration = sdkAudioHelper.getAudioController()?.formattedDuration() ?: "0"
                    // Dark theme uses a grey thumb and light theme the primary color. The same
                    // color is reused for ticks and for the disabled thumb.
                    val thumbColor = if (isSystemInDarkTheme()) {
                        colorResource(R.color.ps_theme_darkerGrey)
                    } else {
                        accentColor
                    }
                    val sliderColors: SliderColors = SliderDefaults.colors(
                        thumbColor = thumbColor,
                        activeTrackColor = accentColor,
                        activeTickColor = thumbColor,
                        inactiveTrackColor = localCustomColorPalette.current.uniqueGrayColor,
                        disabledThumbColor = thumbColor,
                        disabledActiveTickColor = thumbColor
                    )

                    // The slider's value is timerValue, and onValueChange does not write it. After
                    // a seek, the thumb moves to the new spot only when the next tick reads the
                    // new position. When the duration is 0 or negative, the range runs to
                    // Float.MAX_VALUE instead.
                    Slider(
                        modifier = Modifier
                            .fillMaxWidth(1f),
                        value = timerValue.floatValue,
                        onValueChange = {
                            // Text-to-speech items can't be seeked
                            if (currentSoundItem !is TTSData) {
                                // Converts back to the controller's units, for example a slider
                                // value of 30 seeks to 30000. currentSoundItem is the item
                                // captured at the last recomposition.
                                sdkAudioHelper.getAudioController()?.seekTo((it * 1000).toLong())
                            }
                        },
                        colors = sliderColors,
                        thumb = {
                            SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
                        },
                        track = { sliderPosition ->
                            SliderDefaults.Track(
                                enabled = false,
                                colors = sliderColors,
                                sliderState = sliderPosition
                            )
                        },
                        valueRange = 0f..if (currentDuration > 0) currentDuration.toFloat() else Float.MAX_VALUE
                    )
                    // Text-to-speech items show progress as "Paragraph" followed by position and
                    // duration, centred. Other items show the two times at opposite ends of a row.
                    if (sdkAudioHelper.currentItem is TTSData) {
                        Text(
                            "Paragraph $position / $duration",
                            modifier = Modifier
                                .fillMaxWidth(1f),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodySmall.copy(textAlign = TextAlign.Center)
                        )
                    } else Row(
                        Modifier
                            .fillMaxWidth(1f)
                            .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 0.dp),
                        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                        verticalAlignment = Alignment.Top

                    ) {
                        // A position of "0" comes from the missing-controller fallback and is
                        // shown as "00:00"; the duration label below does the same.
                        Text(
                            text = if (position == "0") "00:00" else position,
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodySmall
                        )
                        Text(
                            text = if (duration == "0") "00:00" else duration,
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxSize(1f),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically

                    ) {
                        // Skip back acts only when an item is current.
                        Image(
                            painter = painterResource(R.drawable.skip_last),
                            contentDescription = "",
                            modifier = Modifier
                                .clickable(
                                    onClick = {
                                        if (currentSoundItem != null) {
                                            // Called with an empty completion callback, so nothing
                                            // in this sheet updates until the next tick.
                                            sdkAudioHelper.getAudioController()?.seekToPrevious {}
                                        }
                                    }
                                )
                                .padding(start = 0.dp, end = 8.dp, top = 0.dp, bottom = 0.dp)
                                .size(20.dp),
                            colorFilter = ColorFilter.tint(
                                MaterialTheme.colorScheme.primary
                            )
                        )
                        // Takes its play state from the last tick or the play-pause callback, and
                        // treats null as not playing.
                        RoundedIcon(
                            isPlaying.value ?: false,
                            sdkAudioHelper
                        ) {
                            // setPlayWhenReady(true) is called first, and playPause is then called
                            // on what it returns. Both are skipped without a controller, and
                            // playPause is also skipped when setPlayWhenReady returns null.
                            sdkAudioHelper.getAudioController()
                                ?.setPlayWhenReady(playWhenReady = true)?.playPause {}
                        }
                        Image(
                            painter = painterResource(R.drawable.skip_next),
                            contentDescription = "",
                            modifier = Modifier
                                .clickable(
                                    onClick = {
                                        if (audioQueueList.isNotEmpty()) {
                                            // Skip forward runs only while the local list has
                                            // rows. AudioQueueSkipAndRefresh receives that list
                                            // and returns an action that is invoked immediately.
                                            AudioQueueSkipAndRefresh(sdkAudioHelper, audioQueueList)()
                                        }
                                    }
                                )
                                .padding(start = 0.dp, end = 8.dp, top = 0.dp, bottom = 0.dp)
                                .size(20.dp),
                            colorFilter = ColorFilter.tint(
                                MaterialTheme.colorScheme.primary
                            )
                        )
                    }
                }
            }
        }
    }
}
